/*
 * Hands out Retrofit service proxies for the company, personal and upload APIs. Each getter calls
 * RetrofitFactory.getRetrofit, which builds a new Retrofit and OkHttpClient on every call, so two
 * calls return proxies on different instances.
 */
package com.bradador.eduol.ui.activity.work.base.http;

import com.bradador.eduol.ui.activity.work.api.CompanyApi;
import com.bradador.eduol.ui.activity.work.api.PersonalApi;
import com.bradador.eduol.ui.activity.work.api.UpLoadApi;

public class HttpManager {


    public static CompanyApi getCompanyApi() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.DOMAIN_TYPE_YZB).create(CompanyApi.class);
    }

    public static PersonalApi getPersonalApi() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.DOMAIN_TYPE_YZB).create(PersonalApi.class);
    }

    /**
     * The upload type selects the upload base URL and the 120-second timeouts from
     * RetrofitFactory.getTimeOut.
     */
    public static UpLoadApi getUpLoadApi() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.UPLOAD_TYPE_YZB).create(UpLoadApi.class);
    }
}
