/*
 * Renders company search results: the name, a line joining industry and size (with "人" after the
 * size, separated by a tab-padded bar), the job names, a "等N个职位" job-count line and a circular
 * logo.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CompanySearchInfo;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class CompanySearchAdapter extends BaseListAdapter<CompanySearchInfo> {

    public CompanySearchAdapter(List<CompanySearchInfo> data) {
        super(R.layout.company_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanySearchInfo item) {
        ((TextView) helper.getView(R.id.item_company_search_name)).setText(item.getCompanyName());
        ((TextView) helper.getView(R.id.item_company_search_desc)).setText(item.getIndustryName() + "\t\t|\t\t" + item.getSizeValue() + "人");
        ((TextView) helper.getView(R.id.item_company_search_position)).setText(item.getJobsName());
        ((TextView) helper.getView(R.id.item_company_search_count)).setText("等" + item.getJobNum() + "个职位");
        ImageView logo = helper.getView(R.id.item_company_search_logo);
        // The same default drawable is passed for both the placeholder and the error image, so a
        // missing or failing logo shows the default company logo.
        GlideUtils.loadCircleImage(mContext, "https://assets.example/" + item.getCompanyLogo(), logo, R.drawable.ic_company_default_logo, R.drawable.ic_company_default_logo);
    }
}
