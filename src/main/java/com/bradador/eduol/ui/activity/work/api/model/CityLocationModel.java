/*
 * Wraps two city lookups from the personal API in Flowables: one fetches the full city list and
 * the other searches by a city name. Each method passes its result through
 * YzbRxSchedulerHepler.handleResult(), using the method's return type as the type argument.
 */
package com.bradador.eduol.ui.activity.work.api.model;

import com.bradador.eduol.entity.work.CityInfo;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.ui.activity.work.api.BaseModel;
import com.bradador.eduol.ui.activity.work.base.http.HttpManager;
import com.bradador.eduol.ui.activity.work.base.http.YzbRxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.List;

/**
 *  城市列表
 */

public class CityLocationModel extends BaseModel {
    /**
     * 获取城市列表
     *
     * @return
     */
    public Flowable<CityInfoResponse> queryCityList() {
        return HttpManager.getPersonalApi().queryCityList()
                .compose(YzbRxSchedulerHepler.<CityInfoResponse>handleResult());
    }

    /**
     * 搜索城市信息
     *
     * @param cityName
     * @return
     */
    public Flowable<List<CityInfo>> searchCity(String cityName) {
        // cityName goes to the API unchanged, and nothing here checks it for null or empty.
        return HttpManager.getPersonalApi().searchCity(cityName)
                .compose(YzbRxSchedulerHepler.<List<CityInfo>>handleResult());
    }
}
