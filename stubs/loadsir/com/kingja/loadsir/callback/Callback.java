// Stand-in for LoadSir 1.3 (com.kingja.loadsir, not served): Callback, one state view (loading, empty, error...).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** A state view: its layout comes from {@link #onCreateView()}; a tap reloads unless {@link #onReloadEvent} consumes it. */
public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) return;
                if (onReloadListener != null) onReloadListener.onReload(v);
            });
        }
        return rootView;
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
