/*
 * Lists a company's products, one row each with name, introduction, link text and a rounded logo
 * loaded from a fixed base address plus the stored logo path.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CompanyDetailsTypeBean;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class CompanyProductAdapter extends BaseListAdapter<CompanyDetailsTypeBean.CompanyProducts> {

    public CompanyProductAdapter(@Nullable List<CompanyDetailsTypeBean.CompanyProducts> data) {
        super(R.layout.company_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailsTypeBean.CompanyProducts item) {
        helper.setText(R.id.item_tv_title, item.getProductName());
        helper.setText(R.id.item_tv_content, item.getProductIntroduce());
        TextView url = helper.getView(R.id.item_tv_url);
        // The product link is only set as text here; this code makes nothing in the row open it.
        url.setText(item.getProductLink());
        // The item's logo path is appended to the base address as it is, so it must be a relative
        // path.
        GlideUtils.loadRoundCircleImage(mContext, "https://assets.example/" + item.getProductLogo(), (ImageView) helper.getView(R.id.item_img_logo));
        helper.getView(R.id.rl_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
