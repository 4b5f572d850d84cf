/*
 * Binds course records to shop rows. Each row shows a cover image built from a site prefix plus
 * getBigPicUrl, the course name, the discounted price, and a purchase count with a paid-count
 * suffix.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class ShopCourseRvAdapter extends BaseListAdapter<HomeVideoBean> {

    public ShopCourseRvAdapter(List<HomeVideoBean> data) {
        super(R.layout.item_shop_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean data) {
        // The price and count are concatenated with strings, so they appear in Java's default text
        // form for their types.
        GlideUtils.loadImage(mContext,
                 "http://www.course-site.example/" + data.getBigPicUrl(), (ImageView) helper.getView(R.id.img_product_icon));
        ((TextView) helper.getView(R.id.tv_product_title)).setText(data.getKcname());
        ((TextView) helper.getView(R.id.item_product_price)).setText(data.getDisPrice() + "");
        ((TextView) helper.getView(R.id.tv_product_payment)).setText(data.getNumber()+ "人付款");
    }
}
