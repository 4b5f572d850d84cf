/*
 * Lets the user pull its content down at the top to refresh or up at the bottom to load more,
 * showing a head above and a foot below the content. dispatchTouchEvent sees every event before
 * the children; once a pull starts it turns half the finger's travel into pullDistance, cancels
 * the content's own handling, and keeps the rest of the gesture. onLayout shifts content, head and
 * foot by that distance. On release, release either springs back or holds the head or foot open,
 * sets the state and calls the listener; refreshFinish and loadmoreFinish return to IDLE with no
 * offset. While a refresh or load is running, moves pass to the content untouched.
 */
package com.bradador.eduol.widget.list.pullable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull down at the top of its content to refresh, pull up at the bottom to load more.
 * It holds its content and, above and below it, a head and a foot that tell the state. A layout
 * may give all three (head, content, foot); with only the content the layout makes its own.
 */
public class PullToRefreshLayout extends ViewGroup {
    /** Results for refreshFinish and loadmoreFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Only IDLE accepts a new pull; REFRESHING and LOADING last until a finish call.
     */
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View head;
    private View content;
    private View foot;
    private OnRefreshListener listener;
    private int state = IDLE;
    /** Content offset: above 0 pulled down, below 0 pulled up. */
    private float pullDistance;
    /**
     * The previous event's Y, so each move adds only its own delta.
     */
    private float lastY;
    /**
     * Set once the content has been sent its cancel; later events of the gesture then stop here.
     */
    private boolean dragging;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh (SUCCEED or FAIL): the head goes away. */
    public void refreshFinish(int refreshResult) {
        finish();
    }

    /** Ends a load (SUCCEED or FAIL): the foot goes away. */
    public void loadmoreFinish(int refreshResult) {
        finish();
    }

    /**
     * Both finish calls end the same way, since state and offset are shared: whichever of head or
     * foot is open closes.
     */
    private void finish() {
        state = IDLE;
        pullDistance = 0;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With only the content given, a head goes before it and a foot after, so by index the
        // children are always head, content, foot; with two children foot stays null and only
        // pulling down works.
        if (getChildCount() == 1) {
            addView(makeTip("下拉刷新"), 0);
            addView(makeTip("上拉加载更多"));
        }
        head = getChildAt(0);
        content = getChildAt(1);
        foot = getChildAt(2);
    }

    private TextView makeTip(String text) {
        TextView tip = new TextView(getContext());
        // 16 dp of padding above and below the tip text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tip.setPadding(0, pad, 0, pad);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setText(text);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tip;
    }

    private static void setText(View tip, String text) {
        // A head or foot that is not a TextView keeps its own look; text updates skip it.
        if (tip instanceof TextView) {
            ((TextView) tip).setText(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view takes the size its parent offers; the children are then measured against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills this view exactly; head and foot get their natural height.
            int height = child == content
                    ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content == null) {
            return;
        }
        // Pulled down 120 pixels, the content's top sits at 120 and the head ends at 120, right
        // above it; at -80 the content rises 80 and the foot follows its bottom into view.
        int offset = (int) pullDistance;
        int width = r - l;
        content.layout(0, offset, width, offset + content.getMeasuredHeight());
        head.layout(0, offset - head.getMeasuredHeight(), width, offset);
        if (foot != null) {
            int bottom = offset + content.getMeasuredHeight();
            foot.layout(0, bottom, width, bottom + foot.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta and lastY update even while refreshing, so a pull that starts right
                // after a finish does not jump by the distance moved meanwhile.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (state != IDLE || content == null) {
                    break;
                }
                boolean pulling = false;
                // A pull down starts only from rest, on a downward move, with content that cannot
                // scroll further up; once started, every move in either direction changes it.
                if (pullDistance > 0 || (pullDistance == 0 && dy > 0 && !content.canScrollVertically(-1))) {
                    // Half the finger's travel: a 100-pixel move opens 50 pixels. The floor of 0
                    // keeps a pull down from turning into a pull up within one gesture.
                    pullDistance = Math.max(0, pullDistance + dy / 2);
                    // The text switches once the head is fully out.
                    setText(head, pullDistance >= head.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    pulling = true;
                } else if (foot != null && (pullDistance < 0 || (pullDistance == 0 && dy < 0 && !content.canScrollVertically(1)))) {
                    pullDistance = Math.min(0, pullDistance + dy / 2);
                    setText(foot, -pullDistance >= foot.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
                    pulling = true;
                }
                if (pulling) {
                    if (!dragging) {
                        // the content stops following this gesture
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        dragging = true;
                    }
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel with an offset and no running refresh decides between springing
                // back and starting work.
                if (state == IDLE && pullDistance != 0) {
                    release();
                }
                // The content was already cancelled, so the end of the gesture is kept from it.
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Past the head (or foot) height a release starts the refresh (or load); short of it, springs back. */
    private void release() {
        // With a 60-pixel head, a release at 75 starts a refresh and snaps the offset to 60 so the
        // head shows whole; at 40 the content springs back to 0.
        if (pullDistance >= head.getMeasuredHeight()) {
            state = REFRESHING;
            pullDistance = head.getMeasuredHeight();
            setText(head, "正在刷新...");
            requestLayout();
            // With no listener the state still stays REFRESHING until refreshFinish, so no new
            // pull can start.
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (foot != null && -pullDistance >= foot.getMeasuredHeight()) {
            state = LOADING;
            pullDistance = -foot.getMeasuredHeight();
            setText(foot, "正在加载...");
            requestLayout();
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            // Too short a pull: the offset returns to 0 in one layout.
            pullDistance = 0;
            requestLayout();
        }
    }

    /**
     * Each release past the head or foot height calls one of these once, from the touch dispatch.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
