/*
 * Binds product records into cells, loading the main photo and showing the name, market price and
 * sales count.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.ui.activity.shop.entity.ShopProductListByItemsIdBean;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class ShopProductRvAdapter extends BaseListAdapter<ShopProductListByItemsIdBean.RecordsBean> {
    public ShopProductRvAdapter(List<ShopProductListByItemsIdBean.RecordsBean> data) {
        super(R.layout.item_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopProductListByItemsIdBean.RecordsBean data) {
        // Scans the photo list for entries flagged isMainPic == 1. If several match, the last one
        // wins. If none match, the string stays empty and only the prefix from
        // StringUtils.getImageUrl() is passed to Glide.
        String mainPicUrl = "";
        for (int i = 0; i < data.getShopProductPhotoList().size(); i++) {
            if (data.getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                mainPicUrl = data.getShopProductPhotoList().get(i).getUrl();
            }
        }
        GlideUtils.loadImage(mContext, StringUtils.getImageUrl() + mainPicUrl, (ImageView) holder.getView(R.id.img_product_icon));
        holder.setText(R.id.tv_product_title, data.getName());
        // Concatenating with an empty string turns the price into text for setText.
        holder.setText(R.id.item_product_price, "" + data.getMarketPrice());
        // The sales count is followed by a fixed suffix.
        holder.setText(R.id.tv_product_payment, data.getSales() + "人付款");
    }
}
