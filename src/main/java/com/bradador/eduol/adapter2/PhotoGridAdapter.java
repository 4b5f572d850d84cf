/*
 * Shows picked photos in a grid followed by an add tile. The item at the last position is drawn as
 * the add tile whatever its LocalMedia holds, and every other item shows its path with a delete
 * button. Tapping the add tile posts the string event "selectPhoto" on the default EventBus. When
 * the adapter already holds maxPhotoNums photos plus the tile, the tap shows a toast with the
 * limit instead.
 */
package com.bradador.eduol.adapter2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltevan.base.common.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoGridAdapter extends BaseListAdapter<LocalMedia> {

    /**
     * Defaults to 5 unless the three-argument constructor sets it.
     */
    private int maxPhotoNums = 5;

    public PhotoGridAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    public PhotoGridAdapter(int layoutResId, @Nullable List<LocalMedia> data, int maxPhotoNums) {
        super(layoutResId, data);
        this.maxPhotoNums = maxPhotoNums;
    }

    @Override
    protected void convert(final BaseViewHolder holder, LocalMedia localMedia) {
        ImageView imgPhoto = holder.getView(R.id.img_photo);
        ImageView imgDelect = holder.getView(R.id.img_delect);

        if (holder.getLayoutPosition() == getItemCount() - 1) {
            GlideUtils.loadImage(mContext, "", imgPhoto, R.drawable.app_bg, R.drawable.bg_white_add);
            imgDelect.setVisibility(View.GONE);
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With maxPhotoNums 5, an item count of 6 means five photos plus the tile, so
                    // the toast shows instead of posting the event. The context must be a
                    // BaseActivity for this cast.
                    if (getItemCount() == maxPhotoNums + 1) {
                        ((BaseActivity) mContext).showToast("您已选择" + maxPhotoNums + "张图片");
                    } else {
                        EventBus.getDefault().post("selectPhoto");
                    }
                }
            });
        } else {
            GlideUtils.loadRoundCircleImage(mContext, localMedia.getPath(), imgPhoto);
            imgDelect.setVisibility(View.VISIBLE);
            imgDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so a row that
                    // moved after earlier deletions still removes its own item. The range change
                    // then rebinds every row after it, so their positions and the last-position
                    // tile check are refreshed.
                    mData.remove(holder.getLayoutPosition());
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder
                            .getLayoutPosition(), getItemCount() - holder.getLayoutPosition());
                }
            });
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
