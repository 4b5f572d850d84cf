/*
 * Lists hot provinces as text rows, marking a row selected when its id equals the id given to the
 * constructor so the row layout can style it. Only the constructor writes that id, so it stays the
 * same for the adapter's whole life.
 */
package com.bradador.eduol.adapter.home;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.ProvinceInfoRsBean;

import java.util.List;

/**
 * 选择地域的Adapter
 */
public class ProvinceAdapter extends BaseListAdapter<ProvinceInfoRsBean.VBean.HotProvinceBean> {


    private int selectedCityId;// 选中的城市Id,用于控件的选中

    public ProvinceAdapter(int layoutResId, @Nullable List<ProvinceInfoRsBean.VBean.HotProvinceBean> data, int selectCityid) {
        super(layoutResId, data);
        this.selectedCityId = selectCityid;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProvinceInfoRsBean.VBean.HotProvinceBean item) {
        final TextView tvChooseLocation = helper.getView(R.id.rtv_item_rv_choose_location_content);
        tvChooseLocation.setText(item.getProvince_name());
        // Both branches set the state explicitly, so a recycled view never keeps the selection of
        // the row it showed before.
        if (selectedCityId == item.getId()) {
            tvChooseLocation.setSelected(true);
        } else {
            tvChooseLocation.setSelected(false);
        }
    }
}
