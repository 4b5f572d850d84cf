/*
 * Wraps another adapter and replaces its list with a single full-width row when an empty view or
 * layout is set and the wrapped adapter has no items. Otherwise every call passes through with
 * positions unchanged.
 */
package recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recyclerview.base.ViewHolderFactory;
import recyclerview.spanutil.SpanUtils;

public class EmptyViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * LoadMoreAdapter uses MAX_VALUE - 2, so the two wrappers' types differ when nested.
     */
    public static final int VIEW_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private View emptyView;

    private int emptyLayoutRes;
    private RecyclerView.Adapter wrappedAdapter;

    public EmptyViewAdapter(RecyclerView.Adapter wrapped) {
        wrappedAdapter = wrapped;
    }

    // An empty view is configured and the wrapped adapter has no items
    private boolean isEmptyMode() {
        return (emptyView != null || emptyLayoutRes != 0) && wrappedAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        if (isEmptyMode()) {
            // Empty mode yields exactly one row, at position 0.
            return 1;
        } else {
            return wrappedAdapter.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyMode()) {
            return VIEW_TYPE_EMPTY;
        } else {
            return wrappedAdapter.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanUtils.attachSpanLookup(wrappedAdapter, recyclerView, new SpanUtils.SpanSizeResolver() {
            @Override
            public int resolveSpanSize(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup originLookup, int position) {
                // In empty mode the single row takes all grid columns, for example 3 of 3.
                if (isEmptyMode()) {
                    return grid.getSpanCount();
                } else {
                    return originLookup != null ? originLookup.getSpanSize(position) : 1;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmptyMode()) {
            // The empty row has no data to bind.
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        if (isEmptyMode()) {
            // A set view wins over a layout resource when both are set.
            if (emptyView != null) {
                return ViewHolderFactory.createFromView(parent.getContext(), emptyView);
            } else {
                return ViewHolderFactory.createFromLayout(parent.getContext(), parent, emptyLayoutRes);
            }
        }
        return wrappedAdapter.onCreateViewHolder(parent, vt);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwarded even for the empty holder, so the inner adapter sees every attach.
        wrappedAdapter.onViewAttachedToWindow(holder);
        if (isEmptyMode()) {
            SpanUtils.setFullSpan(holder);
        }
    }

    /**
     * Neither setter notifies observers; the mode is recomputed on the next count or type query.
     */
    public void setEmptyView(View empty) {
        emptyView = empty;
    }

    public void setEmptyView(int resource) {
        emptyLayoutRes = resource;
    }
}
