/*
 * Binds picked images into a grid whose last adapter position is always drawn as an add tile
 * rather than as the item at that position. Tapping the add tile posts the string "selectPhoto" on
 * the default EventBus, unless the limit is already reached. Tapping the delete icon on a photo
 * removes it from the backing list.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltevan.base.common.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 批量上传图片adapter
 */

public class CommonSelectPhotoAdapter extends BaseRecycleAdapter<LocalMedia> {

    /**
     * Maximum number of photos; the add tile counts as one extra item, so the list is full when it
     * holds this number plus one.
     */
    private int defultPhotoNums = 5;

    public CommonSelectPhotoAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    public CommonSelectPhotoAdapter(int layoutResId, List<LocalMedia> data, int photoNums) {
        super(layoutResId, data);
        this.defultPhotoNums = photoNums;
    }

    @Override
    protected void convert(final BaseViewHolder holder, LocalMedia item) {
        ImageView imgPhoto = (ImageView) holder.getView(R.id.img_photo);
        ImageView imgDelect = (ImageView) holder.getView(R.id.img_delect);
        // The last position is treated as the add tile regardless of which LocalMedia item
        // occupies it.
        if (holder.getLayoutPosition() == (getItemCount() - 1)) {
            GlideUtils.loadImage(mContext, "",
                    imgPhoto, R.drawable.app_bg, R.drawable.bg_white_add);
            imgDelect.setVisibility(View.GONE);
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the default limit of 5, six items means five photos plus the tile, so a
                    // toast is shown and no event is posted.
                    if (getItemCount() == defultPhotoNums + 1) {
                        ((BaseActivity) mContext).showToast("您已选择" + defultPhotoNums + "张图片");
                        return;
                    }
                    EventBus.getDefault().post("selectPhoto");
                }
            });
        } else {
            GlideUtils.loadRoundCircleImage(mContext, item.getPath(), imgPhoto);
            imgDelect.setVisibility(View.VISIBLE);
            imgDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so
                    // removal still targets the right item after earlier deletions.
                    mData.remove(holder.getLayoutPosition());
                    notifyItemRemoved(holder.getLayoutPosition());
                    // Rows after the removed one are rebound so their captured holders and the
                    // add-tile check use the new positions.
                    notifyItemRangeChanged(holder.getLayoutPosition(),
                            getItemCount() - holder.getLayoutPosition());
                }
            });
            // Any listener left on a recycled row is replaced with one that does nothing, so a tap
            // on a photo starts no action.
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }


}
