// Stand-in for StatusLayoutManager 1.0.x (me.bakumon.statuslayoutmanager, not served): StatusLayoutManager.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a status layout in the place of the content view in its parent: the loading layout, the error
 * layout (its click view reports onErrorChildClick) or the content again.
 */
public class StatusLayoutManager {
    private final Builder builder;
    private View currentLayout, loadingLayout;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        currentLayout = builder.contentLayout;
    }

    /**
     * Inflates loadingLayoutId with no fallback, while the library shows its own default loading
     * layout when none is set.
     */
    public void showLoadingLayout() {
        if (loadingLayout == null) {
            ViewGroup parent = (ViewGroup) builder.contentLayout.getParent();
            loadingLayout = LayoutInflater.from(builder.contentLayout.getContext()).inflate(builder.loadingLayoutId, parent, false);
            if (builder.backgroundColor != 0) loadingLayout.setBackgroundColor(builder.backgroundColor);
        }
        replaceLayout(loadingLayout);
    }

    /**
     * errorLayout is used unchecked, so setErrorLayout must have been called; the library falls
     * back to its default error layout instead.
     */
    public void showErrorLayout() {
        View clickView = builder.errorLayout.findViewById(builder.errorClickViewId);
        if (clickView != null && builder.listener != null) clickView.setOnClickListener(builder.listener::onErrorChildClick);
        replaceLayout(builder.errorLayout);
    }

    public void showSuccessLayout() {
        replaceLayout(builder.contentLayout);
    }

    private void replaceLayout(View layout) {
        if (layout == currentLayout) return;
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams lp = builder.contentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        parent.addView(layout, index, lp);
        currentLayout = layout;
    }

    public static final class Builder {
        private final View contentLayout;
        private int loadingLayoutId, errorClickViewId, emptyClickViewId, backgroundColor;
        private View errorLayout, emptyLayout;
        private String defaultEmptyText;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setDefaultLayoutsBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setLoadingLayout(int loadingLayoutResId) {
            this.loadingLayoutId = loadingLayoutResId;
            return this;
        }

        public Builder setErrorLayout(View errorLayout) {
            this.errorLayout = errorLayout;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        /**
         * The empty layout, empty text and empty click id are stored but never read, as this stub
         * has no showEmptyLayout, unlike the library.
         */
        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setDefaultEmptyText(String defaultEmptyText) {
            this.defaultEmptyText = defaultEmptyText;
            return this;
        }

        public Builder setEmptyClickViewID(int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
