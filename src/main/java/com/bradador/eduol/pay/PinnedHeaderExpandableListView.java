package com.bradador.eduol.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list whose topmost visible group keeps its header pinned at the top while its
 * children scroll under it; the next group's header pushes it away. A tap on the pinned header
 * is a tap on that group's row.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View header;
    private OnHeaderUpdateListener headerUpdateListener;
    private OnScrollListener scrollListener;
    private int headerTop;
    private int headerGroup = -1;
    private boolean headerTouched;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        header = listener == null ? null : listener.createHeaderView();
        if (header != null && header.getLayoutParams() == null) {
            header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && headerGroup != -1) {
            int save = canvas.save();
            canvas.translate(0, headerTop);
            canvas.clipRect(0, 0, header.getWidth(), header.getHeight());
            header.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean onHeader = header != null && headerGroup != -1
                && ev.getY() >= headerTop && ev.getY() <= headerTop + header.getHeight();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            headerTouched = onHeader;
        }
        if (headerTouched) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && onHeader) {
                // a tap on the pinned header is a tap on its group's row (group click listener, then toggle)
                int group = headerGroup;
                performItemClick(header, getFlatListPosition(getPackedPositionForGroup(group)),
                        getExpandableListAdapter().getGroupId(group));
                if (!isGroupExpanded(group)) {
                    setSelectedGroup(group);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Finds the topmost visible group, lets the listener fill the header and pushes it up when the next group arrives. */
    private void updateHeader() {
        if (header == null || getExpandableListAdapter() == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        headerGroup = getPackedPositionGroup(getExpandableListPosition(first));
        headerUpdateListener.updatePinnedHeader(header, headerGroup);
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, getWidth(), header.getMeasuredHeight());
        headerTop = 0;
        int nextGroup = getPackedPositionGroup(getExpandableListPosition(first + 1));
        View next = getChildAt(1);
        if (nextGroup != headerGroup && next != null && next.getTop() < header.getHeight()) {
            headerTop = next.getTop() - header.getHeight();
        }
        invalidate();
    }

    public interface OnHeaderUpdateListener {
        /** The view pinned at the top: a group header of the list's own look. */
        View createHeaderView();

        /** Fills the pinned header for the group shown at the top (-1: none). */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }
}
