/*
 * Binds each express-tracking entry to a row of a vertical timeline that shows the entry's status
 * text and time. The row at layout position 0 is styled as the current step, with a blue dot, blue
 * text and no line above it. Every later row gets a gray dot, gray text and a visible connecting
 * line.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.ui.activity.shop.entity.ShopExpressInfo;

import java.util.List;

public class ShopExpressRvAdapter extends BaseListAdapter<ShopExpressInfo.ExpressDetail> {

    public ShopExpressRvAdapter(int layoutResId, @Nullable List<ShopExpressInfo.ExpressDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopExpressInfo.ExpressDetail item) {
        // Both branches set the same four properties because rows are recycled, and a view reused
        // from position 0 would otherwise keep its blue styling or hidden top line.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.item_express_content, mContext.getResources().getColor(R.color.color_5F8BFF));
            helper.getView(R.id.item_express_topLine).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_express_midDot).setPadding(0, 0, 0, 0);
            helper.setImageResource(R.id.item_express_midDot, R.drawable.icon_express_blue_dot);
        } else {
            helper.setTextColor(R.id.item_express_content, mContext.getResources().getColor(R.color.course_light_gray));
            helper.getView(R.id.item_express_topLine).setVisibility(View.VISIBLE);
            // The 3-pixel padding shrinks the gray dot inside its view, so the first row's
            // unpadded blue dot draws larger.
            helper.getView(R.id.item_express_midDot).setPadding(3, 3, 3, 3);
            helper.setImageResource(R.id.item_express_midDot, R.drawable.icon_express_gray_dot);
        }
        helper.setText(R.id.item_express_content, item.getStatus());
        helper.setText(R.id.item_express_time,item.getTime());
    }
}
