/*
 * Shows a centered tip popup whose body text the caller can replace, and whose single button
 * reports the tap through an optional OnConfimClick listener.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PermissionTipsPop extends CenterPopupView {
    private String content;
    private TextView popup_tv_content;
    private TextView popup_tv_ok;
    private OnConfimClick onConfimClick;

    /**
     * content only replaces the text from premission_dialog_popup when StringUtils.c returns false for it;
     * otherwise the layout's own text is shown.
     */
    public PermissionTipsPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.premission_dialog_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popup_tv_content = (TextView) findViewById(R.id.popup_tv_content);
        popup_tv_ok = (TextView) findViewById(R.id.popup_tv_dismiss);

        // blankj StringUtils.isSpace is true for null, empty or whitespace-only strings, so such
        // content keeps the layout's own text.
        if (!StringUtils.isSpace(content)) {
            popup_tv_content.setText(content);
        }


        // The button only calls the listener; closing the popup, if that is wanted, is left to the
        // listener.
        popup_tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at tap time, so setOnConfimClick works whether it is called
                // before or after the popup is shown. With no listener set, the tap does nothing.
                if(onConfimClick != null){
                    onConfimClick.onOkClick();
                }

            }
        });
    }

    public OnConfimClick getOnConfimClick() {
        return onConfimClick;
    }

    public void setOnConfimClick(OnConfimClick onConfimClick) {
        this.onConfimClick = onConfimClick;
    }

    public interface OnConfimClick{
         void onOkClick();
    }
}
