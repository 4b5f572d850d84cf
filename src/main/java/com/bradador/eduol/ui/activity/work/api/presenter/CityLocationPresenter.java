/*
 * Loads the full city list and searches cities by name for a city-location view. Each method gets
 * a stream from CityLocationModel, subscribes a CommonSubscriber to it and registers that
 * subscriber with addSubscribe. The subscriber then forwards the result, or the error message and
 * code, to the matching view callback.
 */
package com.bradador.eduol.ui.activity.work.api.presenter;

import androidx.annotation.NonNull;

import com.bradador.eduol.entity.work.CityInfo;
import com.bradador.eduol.entity.work.CityInfoResponse;
import com.bradador.eduol.ui.activity.work.api.model.CityLocationModel;
import com.bradador.eduol.ui.activity.work.api.view.CityLocationView;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;

import java.util.List;

public class CityLocationPresenter extends BasePresenter<CityLocationModel, CityLocationView> {
    /**
     * Hands the view and a new model to the base class; the request methods read them back as
     * mView and mModel.
     */
    public CityLocationPresenter(CityLocationView view) {
        initPresenter(view, new CityLocationModel());
    }

    public void queryCityList() {
        addSubscribe(mModel.queryCityList()
                .subscribeWith(new CommonSubscriber<CityInfoResponse>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.queryCityListFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull CityInfoResponse response) {
                        mView.queryCityListSuccess(response);
                    }
                }));
    }

    public void searchCity(String cityName) {
        // The name goes to the model unchanged, and a successful search delivers the matching
        // cities as a list.
        addSubscribe(mModel.searchCity(cityName)
                .subscribeWith(new CommonSubscriber<List<CityInfo>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        mView.searchCityFailure(errorMsg, code);
                    }

                    @Override
                    protected void onSuccess(@NonNull List<CityInfo> response) {
                        mView.searchCitySuccess(response);
                    }
                }));
    }
}
