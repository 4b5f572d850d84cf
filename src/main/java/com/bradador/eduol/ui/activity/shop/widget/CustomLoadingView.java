/*
 * A RelativeLayout that inflates one layout and switches among three children: a loading block
 * with its text, an empty-state TextView and an error TextView. Each setShow method makes the
 * container visible and shows exactly one child. setHideAllView hides only the container and
 * leaves the child states as they were. Text and click listeners can be set on any child once
 * construction ends, because both constructors inflate the layout first.
 */
package com.bradador.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradador.eduol.R;

public class CustomLoadingView extends RelativeLayout {

    /**
     * Assigned by initData through findViewById; if the layout lacks the id, the field stays null
     * and the matching setter throws NullPointerException.
     */
    LinearLayout mLoadingLoad;
    TextView mLoadingLoadText;
    TextView mLoadingEmpty;
    TextView mLoadingError;

    public CustomLoadingView(Context context) {
        super(context);
        initData(context);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        // Inflation must precede the lookups below, because findViewById only finds children
        // already attached to this view.
        View.inflate(context, R.layout.view_custom_loading, this);
        mLoadingLoad = findViewById(R.id.custom_loading_load_layout);
        mLoadingLoadText = findViewById(R.id.custom_loading_load_text);
        mLoadingEmpty = findViewById(R.id.custom_loading_empty_layout);
        mLoadingError = findViewById(R.id.custom_loading_error_layout);
        ButterKnife.bind(this);
    }

    public void setEmptyListener(OnClickListener onClickListener) {
        mLoadingEmpty.setOnClickListener(onClickListener);
    }

    public void setEmptyText(String text) {
        mLoadingEmpty.setText(text);
    }

    public void setErrorListener(OnClickListener onClickListener) {
        mLoadingError.setOnClickListener(onClickListener);
    }

    public void setErrorText(String text) {
        mLoadingError.setText(text);
    }

    /**
     * The next setShow call restores the container's visibility.
     */
    public void setHideAllView() {
        setVisibility(GONE);
    }

    public void setLoadingText(String msg) {
        mLoadingLoadText.setText(msg);
    }

    public void setShowEmptyView() {
        setVisibility(VISIBLE);
        mLoadingLoad.setVisibility(GONE);
        mLoadingEmpty.setVisibility(VISIBLE);
        mLoadingError.setVisibility(GONE);
    }

    public void setShowEmptyViewNew(String showText) {
        setShowEmptyView();
        Drawable drawable = getResources().getDrawable(R.drawable.icon_nodata);
        // The negative padding pulls the text 20 pixels toward the icon drawn above it.
        mLoadingEmpty.setCompoundDrawablePadding(-20);
        mLoadingEmpty.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        mLoadingEmpty.setTextColor(Color.parseColor("#666666"));
        mLoadingEmpty.setText(showText);
    }

    public void setShowErrorView() {
        setVisibility(VISIBLE);
        mLoadingLoad.setVisibility(GONE);
        mLoadingEmpty.setVisibility(GONE);
        mLoadingError.setVisibility(VISIBLE);
    }

    public void setShowLoading() {
        setVisibility(VISIBLE);
        mLoadingLoad.setVisibility(VISIBLE);
        mLoadingEmpty.setVisibility(GONE);
        mLoadingError.setVisibility(GONE);
    }
}
