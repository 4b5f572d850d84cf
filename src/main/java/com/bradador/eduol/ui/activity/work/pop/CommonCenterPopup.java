/*
 * Shows a centered confirm dialog whose title, message, button texts and button callbacks are set
 * through chained setters before it is shown. initPopupContent finds the views and calls initData,
 * which applies those fields once. A blank title or message hides that view, blank button texts
 * fall back to defaults, and the click listeners are attached. Setter calls made after the content
 * is initialized do not change what is shown. The cancel and confirm aliases map onto the left and
 * right button setters.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CommonCenterPopup extends CenterPopupView{
    private String mContent;
    private String mLeftText;
    private String mRightText;
    private String mTitle;
    /**
     * Set only by setLeftGone; no setter clears it again.
     */
    private boolean mLeftGone;
    private OnRightButtomClick mOnRightClick;
    private OnLeftButtomClick mOnLeftClick;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView imgClose;

    public CommonCenterPopup(@NonNull Context context) {
        super(context);
    }

    private void initData() {
        if (!StringUtils.isSpace(mTitle)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isSpace(mContent)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(mContent);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // The default texts apply when StringUtils.isSpace is true for the given text.
        tvLeft.setText(StringUtils.isSpace(mLeftText) ? "取消" : mLeftText);
        tvRight.setText(StringUtils.isSpace(mRightText) ? "确认" : mRightText);
        if (mLeftGone) {
            tvLeft.setVisibility(View.GONE);
        }

        // The right button dismisses only when a right callback is set; without one, a tap does
        // nothing.
        tvRight.setOnClickListener(view -> {
            if (mOnRightClick != null) {
                mOnRightClick.onClick();
                dismiss();
            }
        });

        // The left button always dismisses, calling its callback first when one is set.
        tvLeft.setOnClickListener(view -> {
            if (mOnLeftClick != null) {
                mOnLeftClick.onClick();
                dismiss();
            } else {
                dismiss();
            }
        });
        // The close icon dismisses without calling either callback.
        imgClose.setOnClickListener(view -> dismiss());
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvTitle =  findViewById(R.id.pop_tv_title);
        imgClose = findViewById(R.id.pop_img_close);
        tvContent = findViewById(R.id.pop_tv_content);
        tvRight = findViewById(R.id.pop_tv_right);
        tvLeft = findViewById(R.id.pop_tv_left);
        // Must follow the lookups above, because initData writes to these views.
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_center_popup;
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * CommonCenterPopup(ctx).setTitle(t).setContent(c).
     */
    public CommonCenterPopup setContent(String content) {
        mContent = content;
        return this;
    }

    public CommonCenterPopup setLeftButtomClick(OnLeftButtomClick onLeftClick) {
        mOnLeftClick = onLeftClick;
        return this;
    }

    public CommonCenterPopup setLeftGone() {
        mLeftGone = true;
        return this;
    }

    public CommonCenterPopup setLeftText(String leftText) {
        mLeftText = leftText;
        return this;
    }

    public CommonCenterPopup setRightButtomClick(OnRightButtomClick onRightClick) {
        mOnRightClick = onRightClick;
        return this;
    }

    public CommonCenterPopup setRightText(String rightText) {
        mRightText = rightText;
        return this;
    }

    public CommonCenterPopup setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonCenterPopup setCancelText(String cancelText) {
        return setLeftText(cancelText);
    }

    public CommonCenterPopup setConfirmText(String confirmText) {
        return setRightText(confirmText);
    }

    /**
     * Adapts a CancelListener into the left-button callback and replaces any earlier one.
     */
    public CommonCenterPopup setOnCancelListener(CancelListener listener) {
        return setLeftButtomClick(listener::cancel);
    }

    /**
     * Adapts a ConfirmListener into the right-button callback; setting it is what lets the right
     * button dismiss.
     */
    public CommonCenterPopup setOnConfirmListener(ConfirmListener listener) {
        return setRightButtomClick(listener::confirm);
    }

    public interface CancelListener {
        void cancel();
    }

    public interface ConfirmListener {
        void confirm();
    }

    public interface OnLeftButtomClick {
        void onClick();
    }

    public interface OnRightButtomClick {
        void onClick();
    }

}
