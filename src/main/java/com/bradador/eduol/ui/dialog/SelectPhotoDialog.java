/*
 * Bottom popup offering a choice between picking a photo and picking a video, plus a cancel
 * button. Photo and video each call the matching SelectPhotoListener method and then close the
 * popup. Cancel only closes it.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectPhotoDialog extends BottomPopupView {
    /**
     * Called without a null check by the photo and video buttons, so the constructor must receive
     * a listener.
     */
    private SelectPhotoListener listener;

    public interface SelectPhotoListener {
        void onSelectPhoto();

        void onSelectVideo();
    }

    public SelectPhotoDialog(@NonNull Context context, SelectPhotoListener onClick) {
        super(context);
        this.listener = onClick;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView photoText = findViewById(R.id.pop_tv_select_photo);
        TextView videoText = findViewById(R.id.pop_tv_select_video);
        TextView cancleText = findViewById(R.id.pop_tv_cancle);

        photoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller can start its picker while the
                // popup is still attached.
                listener.onSelectPhoto();
                dismiss();
            }
        });

        videoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectVideo();
                dismiss();
            }
        });

        cancleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener method is called for cancel.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.choose_media_ppw;
    }
}
