/*
 * Centered popup with two controls: the ok text passes the stored Activity to
 * HaoOuBaUtils.shangYan and then dismisses, while the dismiss icon only closes the popup. Both
 * views are bound and wired in initPopupContent.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Description: <GoLoginDialog><br>
 */
public class GoLoginDialog extends CenterPopupView {

    private TextView loginButton;
    private ImageView dismissView;
    private Activity activity;

    /**
     * The Context builds the popup, while mActivity is kept separately and is what goToLogin
     * passes on.
     */
    public GoLoginDialog(@NonNull Context context, Activity mActivity) {
        super(context);
        this.activity = mActivity;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        loginButton = (TextView) findViewById(R.id.pop_tv_ok);
        dismissView = (ImageView) findViewById(R.id.pop_img_dismiss);
        loginButton.setOnClickListener((v) -> goToLogin(v));
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void goToLogin(View v) {
        // The utility call runs before dismiss, so it happens while the popup is still showing.
        HaoOuBaUtils.shangYan(activity);
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.login_view_ppw;
    }
}
