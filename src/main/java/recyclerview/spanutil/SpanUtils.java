/*
 * Lets the wrapper adapters make their extra rows span the full width. In a GridLayoutManager this
 * is done by wrapping the current span size lookup with a resolver, and in a
 * StaggeredGridLayoutManager by marking a holder's layout params as full span.
 */
package recyclerview.spanutil;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpanUtils {

    public static void attachSpanLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeResolver resolver) {
        // Runs the inner adapter's attach hook first, so any lookup it installs is the one
        // captured below as originLookup. Nested wrappers therefore chain, with the outermost
        // lookup calling inward.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager man = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup originLookup = man.getSpanSizeLookup();
            // Wrap the existing lookup so the resolver can fall back to it
            man.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return resolver.resolveSpanSize(man, originLookup, position);
                }
            });
            man.setSpanCount(man.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Layout params of other managers are left unchanged.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public interface SpanSizeResolver {
        int resolveSpanSize(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup originLookup, int position);
    }
}
