/*
 * Wraps an adapter and places fixed header views before its items and footer views after them,
 * each getting its own view type from a separate numeric range. Positions are shifted by the
 * header count before they reach the wrapped adapter. Header and footer rows take the full width
 * of grid and staggered layouts, and they are only created from their stored views, never bound.
 */
package recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import recyclerview.base.ViewHolderFactory;
import recyclerview.spanutil.SpanUtils;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Separate bases keep header and footer types apart. A wrapped view type equal to one in use
     * here would be given the stored view in onCreateViewHolder.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    // View type of each header/footer is its index plus the matching base
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();


    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    /**
     * Rows run as headers, then wrapped items, then footers. With 2 headers, 5 items and 1 footer,
     * positions 0–1 are headers, 2–6 map to inner 0–4 and 7 is a footer.
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * Neither add method notifies observers.
     */
    public void addFooter(View v) {
        footerViews.o(FOOTER_TYPE_BASE + footerViews.z(), v);
    }

    public void addHeader(View v) {
        headerViews.o(HEADER_TYPE_BASE + headerViews.z(), v);
    }

    public int getFooterCount() {
        return footerViews.z();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.n(position);
        } else if (isFooterPosition(position)) {
            // Footer rows pass their index among the footers, which is 7 - 2 - 5 = 0 in the
            // example above.
            return footerViews.n(position - getHeaderCount() - getWrappedItemCount());
        } else {
            // Inner positions are offset by the header count, so position 2 becomes inner 0.
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    public int getHeaderCount() {
        return headerViews.z();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanUtils.attachSpanLookup(wrappedAdapter, recyclerView, new SpanUtils.SpanSizeResolver() {
            @Override
            public int resolveSpanSize(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup originLookup, int position) {
                // Span is decided by view type: a type found among the header or footer views
                // fills all columns, and the rest defer to the previous lookup or to 1.
                final int viewType = getItemViewType(position);
                if (headerViews.h(viewType) != null) {
                    return grid.getSpanCount();
                } else if (footerViews.h(viewType) != null) {
                    return grid.getSpanCount();
                }
                return originLookup != null ? originLookup.getSpanSize(position) : 1;
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Header and footer rows show their stored views as they are.
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checked before delegating, so header and footer types take precedence over the wrapped
        // adapter's types.
        if (headerViews.h(viewType) != null) {
            return ViewHolderFactory.createFromView(parent.getContext(), headerViews.h(viewType));
        } else if (footerViews.h(viewType) != null) {
            return ViewHolderFactory.createFromView(parent.getContext(), footerViews.h(viewType));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // Uses the layout position, so the full-span decision follows where the holder currently
        // sits.
        final int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanUtils.setFullSpan(holder);
        }
    }

}
