/*
 * Retrofit service whose one call POSTs to the annotated path, sending the map's entries as URL
 * query parameters and emitting a BaseResponse-wrapped login result as an RxJava Observable.
 */
package com.bradador.eduol.ui.activity.work.api.view;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.entity.work.YZBUserLoginRsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EmploymentService {
    /**
     * yzb 登陆
     */
    @POST("/app/yzb/yzbUserLogin.todo")
    Observable<BaseResponse<YZBUserLoginRsBean>> yzbUserLogin(@QueryMap Map<String, String> params);

}
