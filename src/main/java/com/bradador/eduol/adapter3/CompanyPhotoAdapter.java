/*
 * Shows company photos in grid cells of a fixed height and opens a zoomable preview on tap.
 * convert sets each cell's height, loads the image from a fixed base address plus the stored link,
 * and wires the click to openPreview. openPreview rebuilds the full URL list from all items and
 * starts ZoomImageActivity at the tapped position.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CompanyPhotosBean;
import com.bradador.eduol.ui.activity.work.ui.ZoomImageActivity;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompanyPhotoAdapter extends BaseListAdapter<CompanyPhotosBean> {

    /**
     * This is the cell height in pixels, applied in convert. The cell width comes from the grid's
     * column split.
     */
    private int photoSize;

    public CompanyPhotoAdapter(@Nullable List<CompanyPhotosBean> data, int photoWidth) {
        super(R.layout.company_photo_item, data);
        this.photoSize = photoWidth;
    }

    private void onPhotoClick(final BaseViewHolder helper, View v) {
        // getLayoutPosition is read when the click happens, not at bind time, so the index matches
        // the row's current place in the list.
        openPreview(helper.getLayoutPosition());
    }

    private void openPreview(final int position) {
        ArrayList<String> imageUrls = new ArrayList<>();
        // Each item gets the same base prefix that convert uses, so index N in the preview list is
        // the photo at adapter position N.
        for (Iterator iterator = getData().iterator(); iterator.hasNext(); ) {
            CompanyPhotosBean photo = (CompanyPhotosBean) iterator.next();
            String imgUrl = "http://photos.example/" + photo.getImgLink();
            imageUrls.add(imgUrl);
        }
        Intent intent = new Intent(mContext, ZoomImageActivity.class);
        // These extra keys must match what ZoomImageActivity reads, including the "currentPostion"
        // spelling.
        intent.putExtra("currentPostion", position);
        intent.putStringArrayListExtra("imageData", imageUrls);
        mContext.startActivity(intent);
        ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyPhotosBean item) {
        ImageView iv = helper.getView(R.id.item_img_photo);
        // The cast needs the image view to be the root of the item layout, since only the grid's
        // direct children carry GridLayoutManager.LayoutParams.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) iv.getLayoutParams();
        params.height = photoSize;
        iv.setLayoutParams(params);
        GlideUtils.loadImage(mContext, "http://photos.example/" + item.getImgLink(), iv);
        iv.setOnClickListener(v -> onPhotoClick(helper, v));
    }


}
