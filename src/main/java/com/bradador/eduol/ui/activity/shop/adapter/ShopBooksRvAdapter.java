/*
 * Binds book product records to rows whose layout id the caller chooses. Each row shows the main
 * photo, the sales count, the discounted price, the name and the brief introduction. It also
 * toggles a free-postage tag and wires a more button that opens a share popup.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.ui.activity.shop.entity.ShopBookInfo;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class ShopBooksRvAdapter extends BaseListAdapter<ShopBookInfo> {

    public ShopBooksRvAdapter(int layoutResId, @Nullable List<ShopBookInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBookInfo shopBookInfo) {
        String imgUrl = "";
        // The last photo with isMainPic 1 wins; if none is flagged, only the getImageUrl base is
        // passed to Glide.
        for (int i = 0 ; i < shopBookInfo.getShopProductPhotoList().size() ; i++){
            if (shopBookInfo.getShopProductPhotoList().get(i).getIsMainPic() == 1){
                imgUrl = shopBookInfo.getShopProductPhotoList().get(i).getUrl();
            }
        }
        GlideUtils.loadImage(mContext, StringUtils.getImageUrl() + imgUrl,
                (ImageView) helper.getView(R.id.item_book_icon));
        // The sales figure is shown with a paid-count suffix, and the price is shown in Java's
        // default string form.
        helper.setText(R.id.item_book_sales, shopBookInfo.getSales() + "人付款");
        helper.setText(R.id.item_book_price, shopBookInfo.getDiscountPrice() + "");
        helper.setText(R.id.item_book_title, shopBookInfo.getName());
        helper.setText(R.id.item_book_hint, shopBookInfo.getBriefIntroduction());
        // The tag shows only when deliveryMethod is 1 and is hidden for any other value, and it is
        // reset on every bind so recycled rows stay correct.
        if (shopBookInfo.getDeliveryMethod() == 1){
            helper.getView(R.id.tv_no_postage).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_no_postage).setVisibility(View.GONE);
        }
        double disPrice = shopBookInfo.getDiscountPrice();
        double deduction = shopBookInfo.getDeduction();

        if (disPrice > deduction &&deduction != 0) {
            helper.getView(R.id.tv_xkb_deduction).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_xkb_deduction).setVisibility(View.GONE);
        }
        helper.getView(R.id.item_book_more).setOnClickListener(view -> {
            // The cast needs the adapter to have been built with an Activity context; the popup is
            // anchored to the tapped view and all its content arguments are null.
            SharePopup pop = new SharePopup((Activity) mContext);
            pop.showShare(view,null,null,null);
        });
    }
}
