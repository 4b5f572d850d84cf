/*
 * Centered confirmation popup in which the close icon only dismisses, while the confirm text first
 * calls OnClearCacheListener.onConfirm and then dismisses. The listener comes from the
 * constructor, and the views are bound in onCreate.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @描述 清除缓存
 */
public class ClearCachePop extends CenterPopupView {

    private Context context;
    private ImageView dismissView;
    private TextView confirmView;
    private OnClearCacheListener listener;

    public ClearCachePop(@NonNull Context context, OnClearCacheListener onClearCacheListener) {
        super(context);
        this.context = context;
        listener = onClearCacheListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dismissView = (ImageView) findViewById(R.id.iv_clear_cache_dismiss);
        confirmView = (TextView) findViewById(R.id.rtv_clear_cache_confirm);

        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it fires while the popup is still showing.
                // The constructor must be given a non-null listener, since it is called directly.
                listener.onConfirm();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.clear_cache_ppw;
    }

    public interface OnClearCacheListener {
        void onConfirm();
    }

}
