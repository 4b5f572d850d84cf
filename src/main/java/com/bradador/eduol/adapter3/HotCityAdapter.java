/*
 * Binds each CityInfo to whatever item layout the caller passes in, writing only the area name
 * into item_rtv_name. Because the layout id is a constructor argument, the hot-city grid and the
 * group grids both reuse this class, and any layout used must contain that view id.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.CityInfo;

import java.util.List;

public class HotCityAdapter extends BaseListAdapter<CityInfo> {

    public HotCityAdapter(int layoutResId, @Nullable List<CityInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo item) {
        helper.setText(R.id.item_rtv_name, item.getAreaName());
    }
}
