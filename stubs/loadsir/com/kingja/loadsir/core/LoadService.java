// Stand-in for LoadSir 1.3 (com.kingja.loadsir, not served): LoadService, swaps a registered view for state views.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered view is moved into a FrameLayout put at its place in its parent; showCallback hides it
 * (INVISIBLE) under the state's view, showSuccess shows it again.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final Context context;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final View successView;
    private View current;

    LoadService(View target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        this.context = target.getContext();
        this.successView = target;
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each registered Callback is copied by building a new instance through its no-arg
        // constructor, so fields set on the registered object are not carried over. Without such a
        // constructor, the registered object itself is used by every LoadService. The library
        // copies callbacks by serializing them.
        for (Callback prototype : builder.callbacks) {
            try {
                java.lang.reflect.Constructor<? extends Callback> c = prototype.getClass().getDeclaredConstructor();
                c.setAccessible(true);
                callbacks.put(prototype.getClass(), c.newInstance().setCallback(null, context, onReloadListener));
            } catch (ReflectiveOperationException e) {
                callbacks.put(prototype.getClass(), prototype.setCallback(null, context, onReloadListener));
            }
        }
        if (builder.defaultCallback != null) showCallback(builder.defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(status));
            return;
        }
        if (current != null) loadLayout.removeView(current);
        current = null;
        if (status == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = callbacks.get(status);
        if (callback == null) throw new IllegalArgumentException(status.getSimpleName() + " must be registered (addCallback) first");
        successView.setVisibility(View.INVISIBLE);
        current = callback.getRootView();
        if (current.getParent() instanceof ViewGroup) ((ViewGroup) current.getParent()).removeView(current);
        loadLayout.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Lets the caller change the state's view (e.g. its text) before or while it shows. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        Callback c = callbacks.get(callback);
        if (c == null) throw new IllegalArgumentException(callback.getSimpleName() + " must be registered (addCallback) first");
        transport.order(context, c.getRootView());
        return this;
    }
}
