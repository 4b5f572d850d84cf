/*
 * Callbacks for choosing a city: a city-list query reports a CityInfoResponse and a city search
 * reports a CityInfo list, and each failure reports a message with an error code.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.CityInfo;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.ui.activity.work.api.IBaseView;

import java.util.List;

/**
 * 城市地址选择
 */
public interface CityLocationView extends IBaseView {
    void queryCityListSuccess(CityInfoResponse response);

    void queryCityListFailure(String msg, int code);

    void searchCitySuccess(List<CityInfo> cityList);

    void searchCityFailure(String msg, int code);
}
