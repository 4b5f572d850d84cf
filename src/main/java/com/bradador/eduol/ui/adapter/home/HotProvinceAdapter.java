/*
 * Lists hot provinces by name and marks as selected the row whose id equals the id given to the
 * constructor.
 */
package com.bradador.eduol.ui.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.ui.activity.home.city.ProvinceInfoRsBean;

import java.util.List;

public class HotProvinceAdapter extends BaseRecycleAdapter<ProvinceInfoRsBean.VBean.HotProvinceBean> {

    /**
     * This value is set once in the constructor and is private, so highlighting a different
     * province needs a new adapter.
     */
    private int selectCityId;

    public HotProvinceAdapter(int layoutResId, List<ProvinceInfoRsBean.VBean.HotProvinceBean> data, int id) {
        super(layoutResId, data);
        selectCityId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceInfoRsBean.VBean.HotProvinceBean item) {
        TextView textView = helper.getView(R.id.rtv_item_rv_choose_location_content);
        textView.setText(item.getProvince_name());
        // Both branches set the state explicitly because a recycled view would otherwise keep the
        // previous row's selection.
        if (selectCityId == item.getId()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }
}
