/*
 * Binds SearchQuestionAct's five view fields and routes clicks on the close, clear-history and
 * search icons to the activity's onViewClicked. unbind nulls those fields and detaches the three
 * listeners, and it may run only once.
 */
package com.bradador.eduol.ui.activity.testbank.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchQuestionAct_ViewBinding implements Unbinder {
    private SearchQuestionAct target;

    /**
     * The start-search icon is kept only here, because the activity has no field for it. Without
     * this reference its listener could not be removed.
     */
    private View viewImgStartSearch;
    private View viewImgDelete;
    private View viewImgFinish;

    @UiThread
    public SearchQuestionAct_ViewBinding(SearchQuestionAct target) {
        // The window's decor view is the lookup root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchQuestionAct_ViewBinding(final SearchQuestionAct target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws, with the quoted field and method named in the
        // error.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        viewImgFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        viewImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlHistorySearch = Utils.findRequiredViewAsType(source, R.id.tl_history_search, "field 'tlHistorySearch'", TagFlowLayout.class);
        target.tlLikeSearch = Utils.findRequiredViewAsType(source, R.id.tl_like_search, "field 'tlLikeSearch'", TagFlowLayout.class);
        // The description names only the method, since this view fills no field.
        view = Utils.findRequiredView(source, R.id.img_start_search, "method 'onViewClicked'");
        viewImgStartSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchQuestionAct target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFinish = null;
        target.etSearch = null;
        target.imgDelete = null;
        target.tlHistorySearch = null;
        target.tlLikeSearch = null;

        // Listeners are removed through the binding's stored views, since the target's fields are
        // null by now.
        viewImgFinish.setOnClickListener(null);
        viewImgFinish = null;
        viewImgDelete.setOnClickListener(null);
        viewImgDelete = null;
        viewImgStartSearch.setOnClickListener(null);
        viewImgStartSearch = null;
    }
}
