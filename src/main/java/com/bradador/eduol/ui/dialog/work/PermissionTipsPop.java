/*
 * Centered popup that shows a permission message and a single button. onCreate puts the
 * constructor's content into the message view and wires the button to the listener set through
 * setOnConfimClick. The button only calls onConfirm and does not dismiss the popup, so closing it
 * is left to the listener.
 */
package com.bradador.eduol.ui.dialog.work;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 通用权限提示弹窗
 **/
public class PermissionTipsPop extends CenterPopupView {

    private TextView titleView;
    private TextView dismissView;
    private String content;
    private OnConfirmClickListener listener;

    public PermissionTipsPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    public OnConfirmClickListener getOnConfimClick() {
        return listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_tv_content);
        dismissView = findViewById(R.id.popup_tv_dismiss);
        // When StringUtils.c(content) is true, the layout's default text stays.
        if (!StringUtils.c(content)) {
            titleView.setText(content);
        }
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * The click handler reads this field at tap time, so setting it after the popup is shown still
     * takes effect.
     */
    public void setOnConfimClick(OnConfirmClickListener onConfimClick) {
        listener = onConfimClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.premission_dialog_popup;
    }

    public interface OnConfirmClickListener {

        void onConfirm();
    }
}
