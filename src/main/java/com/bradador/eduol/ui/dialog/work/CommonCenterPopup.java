/*
 * Configurable centered dialog with a title, a message, left and right buttons and a close icon.
 * Callers chain the setters, each of which returns this, before the popup is shown.
 * initPopupContent binds the views and calls updateViews once, so later setter calls do not change
 * views already filled. Taps on the buttons go to the optional left and right listeners, and the
 * close icon only dismisses.
 */
package com.bradador.eduol.ui.dialog.work;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 通用居中弹窗
 **/
public class CommonCenterPopup extends CenterPopupView {

    private TextView titleView;
    private TextView contentView;
    private TextView rightView;
    private TextView leftView;
    private String title;
    private String content;
    private String rightText, leftText;
    private boolean leftHidden;
    private OnRightClickListener rightListener;
    private OnLeftClickListener leftListener;
    private ImageView closeView;

    public CommonCenterPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * When StringUtils.c is true for title or content, that view is hidden. Under the same test, the left
     * and right buttons fall back to 取消 and 确认.
     */
    private void updateViews() {
        if (!StringUtils.c(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!StringUtils.c(content)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(GONE);
        }
        leftView.setText(StringUtils.c(leftText) ? "取消":leftText );
        rightView.setText(StringUtils.c(rightText) ? "确认":rightText );
        // Hiding is one-way: leftHidden is never cleared, so a hidden left button stays gone.
        if (leftHidden) {
            leftView.setVisibility(GONE);
        }
        // Each click reads the listener fields at tap time, so a listener set after the views are
        // bound still takes effect.
        rightView.setOnClickListener((View v) -> onRightClick(v));
        leftView.setOnClickListener((View v) -> onLeftClick(v));
        closeView.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * The right button dismisses only when a right listener is set. With no listener, tapping it
     * leaves the dialog open.
     */
    private void onRightClick(View v) {
        if (rightListener != null) {
            rightListener.onClick();
            this.dismiss();
        }
    }

    /**
     * The left button always dismisses, calling the left listener first when one is set.
     */
    private void onLeftClick(View v) {
        if (leftListener != null) {
            leftListener.onClick();
            this.dismiss();
        } else
            this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        titleView = findViewById(R.id.pop_tv_title);
        closeView = findViewById(R.id.pop_img_close);
        contentView = findViewById(R.id.pop_tv_content);
        rightView = findViewById(R.id.pop_tv_right);
        leftView = findViewById(R.id.pop_tv_left);
        updateViews();
    }

    /**
     * The setters only store values, so they must run before initPopupContent for the values to
     * appear.
     */
    public CommonCenterPopup setContent(String Content) {
        this.content = Content;
        return this;
    }

    public CommonCenterPopup setLeftListener(OnLeftClickListener onLeftClick) {
        this.leftListener = onLeftClick;
        return this;
    }

    public CommonCenterPopup hideLeftButton() {
        this.leftHidden = true;
        return this;
    }

    public CommonCenterPopup setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CommonCenterPopup setRightListener(OnRightClickListener onRightClick) {
        this.rightListener = onRightClick;
        return this;
    }

    public CommonCenterPopup setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CommonCenterPopup setPopupTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_center_popup;
    }

    public interface OnLeftClickListener {

        void onClick();
    }

    public interface OnRightClickListener {

        void onClick();
    }
}
