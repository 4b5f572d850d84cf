/*
 * Centered popup whose title, message, button visibility, button labels and header image come from
 * a PopViewBean. initPopupContent finds the views, wires the three clicks and then calls bindData,
 * which copies the bean into the views. Title and message are rendered as HTML through
 * Html.fromHtml.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Description: <DefaultDialog><br>
 */
public class DefaultDialog extends CenterPopupView {

    private Context context;
    private ImageView headerImage;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView okButton;
    private ImageView dismissView;
    private OnDialogClickListener listener;
    private PopViewBean bean;

    public interface OnDialogClickListener {
        void onClick();

        void onCancle();
    }

    public DefaultDialog(@NonNull Context context, PopViewBean bean, OnDialogClickListener onClick) {
        super(context);
        this.context = context;
        this.listener = onClick;
        // A null bean is replaced with a new PopViewBean, so bindData can read it without null
        // checks.
        this.bean = bean == null ? new PopViewBean() : bean;
    }

    private void bindData() {
        titleView.setText(Html.fromHtml(bean.getTitle()));
        // The message view is hidden whenever StringUtils.isEmpty reports the message as empty,
        // and is made visible otherwise.
        if (StringUtils.isEmpty(bean.getMessage())) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setText(Html.fromHtml(bean.getMessage()));
        }
        messageView.setVisibility(StringUtils.isEmpty(bean.getMessage()) ? GONE : VISIBLE);
        // The close icon is only ever made visible here, together with the cancel button. When
        // isShowBtnNo is false, its visibility is left unchanged.
        if (bean.isShowBtnNo()) {
            cancelButton.setVisibility(VISIBLE);
            dismissView.setVisibility(VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }
        okButton.setVisibility(bean.isShowBtnYes()?VISIBLE:GONE);
        // A custom label replaces the button's current text only when it is non-empty, so an empty
        // name keeps the existing label.
        if (!StringUtils.isEmpty(bean.getBtnNoName())) {
            cancelButton.setText(bean.getBtnNoName());
        }
        if (!StringUtils.isEmpty(bean.getBtnYesName())) {
            okButton.setText(bean.getBtnYesName());
        }
        // The header drawable is applied as the image view's background, not as its image source.
        if (bean.getImgHeader() != null) {
            headerImage.setBackground(bean.getImgHeader());
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        headerImage = (ImageView) findViewById(R.id.pop_img_header);
        titleView = (TextView) findViewById(R.id.pop_tv_title);
        messageView = (TextView) findViewById(R.id.pop_tv_message);
        cancelButton = (TextView) findViewById(R.id.pop_tv_cancle);
        okButton = (TextView) findViewById(R.id.pop_tv_ok);
        dismissView = (ImageView) findViewById(R.id.pop_img_dismiss);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss whether or not a listener is set. The listener only adds
                // the onCancle or onClick notification before the popup closes.
                if (listener != null) {
                    listener.onCancle();
                }
                dismiss();
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.default_view_ppw;
    }
}
