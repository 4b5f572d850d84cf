/*
 * Wraps an adapter and, once a footer view or layout is set, appends one extra row after its
 * items. Binding that row calls the load-more listener, so the listener fires each time the end of
 * the list is bound. The footer row fills all columns in grid and staggered layouts, and all other
 * positions pass through unchanged.
 */
package recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import recyclerview.base.ViewHolderFactory;
import recyclerview.spanutil.SpanUtils;

public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int footerLayoutRes;
    private View footerView;
    private RecyclerView.Adapter wrappedAdapter;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Distinct from EmptyViewAdapter's MAX_VALUE - 1, so both wrappers can be nested.
     */
    public static final int VIEW_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    public LoadMoreAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    private boolean hasFooter() {
        // The footer counts whenever one is configured, even if the wrapped adapter is empty, in
        // which case the list shows only the footer.
        return footerView != null || footerLayoutRes != 0;
    }

    private boolean isLoadMorePosition(int position) {
        // With 10 inner items and a footer, only position 10 is the load-more row.
        return hasFooter() && position >= wrappedAdapter.getItemCount();
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /**
     * These setters return this for chaining and do not notify observers.
     */
    public LoadMoreAdapter setFooterLayoutRes(int resource) {
        footerLayoutRes = resource;
        return this;
    }

    public LoadMoreAdapter setFooterView(View footer) {
        footerView = footer;
        return this;
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            return wrappedAdapter.getItemViewType(position);
        }
    }

    public LoadMoreAdapter setLoadMoreListener(OnLoadMoreListener listener) {
        // A null argument is ignored, so the listener cannot be cleared through this setter.
        if (listener != null)
            loadMoreListener = listener;
        return this;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanUtils.attachSpanLookup(wrappedAdapter, recyclerView, new SpanUtils.SpanSizeResolver() {
            @Override
            public int resolveSpanSize(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup originLookup, int position) {
                if (isLoadMorePosition(position)) {
                    return grid.getSpanCount();
                }
                return originLookup != null ? originLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            if (loadMoreListener != null) {
                // The footer row receives no data; binding it only triggers the listener, which
                // runs again each time the row is rebound.
                loadMoreListener.onLoadMore();
            }
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            // A footer view wins over a layout resource when both are set.
            if (footerView != null) {
                return ViewHolderFactory.createFromView(parent.getContext(), footerView);
            } else {
                return ViewHolderFactory.createFromLayout(parent.getContext(), parent, footerLayoutRes);
            }
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwarded for every holder, the footer included.
        wrappedAdapter.onViewAttachedToWindow(holder);
        final int position = holder.getLayoutPosition();
        if (isLoadMorePosition(position)) {
            setFullSpan(holder);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
