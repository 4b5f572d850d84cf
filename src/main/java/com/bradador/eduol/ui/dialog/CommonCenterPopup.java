/*
 * Configurable centered popup with an optional title, optional body text and two buttons. Callers
 * chain the setters, which only store values. initPopupContent later finds the views and calls
 * initData, which applies those values and wires the clicks. Settings therefore take effect only
 * if they are made before the content is initialized.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Description: <CommonCenterPopup><br>
 */
public class CommonCenterPopup extends CenterPopupView {

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    /**
     * Once hideLeftButton sets this flag it cannot be cleared, and initData only ever hides the
     * left button, never shows it.
     */
    private boolean leftHidden;
    private OnRightClickListener rightClickListener;
    private OnLeftClickListener leftClickListener;

    private ImageView closeView;
    private TextView titleView;
    private TextView contentView;
    private TextView rightButton;
    private TextView leftButton;


    public interface OnRightClickListener {
        public abstract void onClick();
    }

    public interface OnLeftClickListener {
        public abstract void onClick();
    }


    public CommonCenterPopup(@NonNull Context context) {
        super(context);
    }


    /**
     * When StringUtils.c is true for the title or content, that view is hidden. For the button labels it
     * falls back to "取消" and "确认".
     */
    private void initData() {
        // StringUtils.isSpace treats null, empty and whitespace-only text alike, so a title of "
        // " hides the title view instead of showing a blank line.
        if (!StringUtils.isSpace(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }

        if (!StringUtils.isSpace(content)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(GONE);
        }

        leftButton.setText(StringUtils.isSpace(leftText) ? "取消" : leftText);
        rightButton.setText(StringUtils.isSpace(rightText) ? "确认" : rightText);
        if (leftHidden) {
            leftButton.setVisibility(GONE);
        }
        // The right button dismisses only after running its listener. When no listener is set, a
        // tap leaves the popup open.
        rightButton.setOnClickListener(view -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
                dismiss();
            }
        });
        // The left button always dismisses, and it runs its listener first when one is set.
        leftButton.setOnClickListener(view -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
                dismiss();
            } else {
                dismiss();
            }
        });
        closeView.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Returns this so the setters can be chained, e.g. new
     * CommonCenterPopup(ctx).setTitle(t).setContent(c).
     */
    public CommonCenterPopup setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonCenterPopup setContent(String content) {
        this.content = content;
        return this;
    }


    public CommonCenterPopup setLeftClickListener(OnLeftClickListener onLeftClick) {
        this.leftClickListener = onLeftClick;
        return this;
    }

    /**
     * Must be called before the content is initialized, because initData reads the flag only once.
     */
    public CommonCenterPopup hideLeftButton() {
        this.leftHidden = true;
        return this;
    }

    public CommonCenterPopup setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        titleView = findViewById(R.id.pop_tv_title);
        closeView = findViewById(R.id.pop_img_close);
        contentView = findViewById(R.id.pop_tv_content);
        rightButton = findViewById(R.id.pop_tv_right);
        leftButton = findViewById(R.id.pop_tv_left);
        // initData must run after every findViewById above, since it dereferences each of those
        // views.
        initData();
    }

    public CommonCenterPopup setRightClickListener(OnRightClickListener onRightClick) {
        this.rightClickListener = onRightClick;
        return this;
    }

    public CommonCenterPopup setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.common_center_popup;
    }
}
