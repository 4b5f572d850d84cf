// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): BasePopupView, a popup laid over the Activity's window.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * show() lays the popup over the whole Activity window (decor view), inflates its layout
 * (getImplLayoutId) into a container placed by the subclass, calls initPopupContent and onCreate once,
 * fades in and then calls onShow. dismiss() fades out, takes it off the window and calls onDismiss.
 * Back and a tap outside the layout dismiss it unless the Builder turned that off.
 */
public abstract class BasePopupView extends FrameLayout {
    protected static final int SHADOW_COLOR = 0x7F000000;
    public PopupInfo popupInfo;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean isCreated;
    private View implView;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return -1;
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0: as the layout asks. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Puts the popup's layout into its container; subclasses place the container. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** A container that applies getMaxWidth, getMaxHeight and getPopupHeight to what it holds. */
    protected FrameLayout newContainer() {
        return new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, 0, getMaxWidth()), limit(heightSpec, getPopupHeight(), getMaxHeight()));
            }
        };
    }

    private static int limit(int spec, int exact, int max) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        if (max <= 0) return spec;
        int size = MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? max : Math.min(max, MeasureSpec.getSize(spec));
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /** Inflates getImplLayoutId() into the container (once), a fixed width wider than getMaxWidth() narrowed to it. */
    protected View addInnerContent(ViewGroup container, int gravity) {
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            LayoutParams lp = new LayoutParams(implView.getLayoutParams());
            lp.gravity = gravity;
            if (getMaxWidth() > 0 && lp.width > getMaxWidth()) lp.width = getMaxWidth();
            container.addView(implView, lp);
        }
        return implView;
    }

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = activity(getContext());
        if (activity == null) throw new IllegalArgumentException("a popup needs an Activity context");
        popupStatus = PopupStatus.Showing;
        removeCallbacks(afterDismiss);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
            if (callback != null) callback.onCreated();
        }
        if (callback != null) callback.beforeShow();
        requestFocus();
        setAlpha(0f);
        animate().alpha(1f).setDuration(XPopup.getAnimationDuration()).start();
        postDelayed(afterShow, XPopup.getAnimationDuration());
        return this;
    }

    private final Runnable afterShow = () -> {
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
    };

    private final Runnable afterDismiss = () -> {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
        if (dismissWithRunnable != null) {
            Runnable r = dismissWithRunnable;
            dismissWithRunnable = null;
            r.run();
        }
    };

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        removeCallbacks(afterShow);
        clearFocus();
        animate().alpha(0f).setDuration(XPopup.getAnimationDuration()).start();
        postDelayed(afterDismiss, XPopup.getAnimationDuration());
    }

    /** Dismisses, then runs the given task once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    /** True from show() until the dismissal has finished. */
    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect r = new Rect();
            if (implView != null) {
                implView.getDrawingRect(r);
                offsetDescendantRectToMyCoords(implView, r);
            }
            if (!r.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
