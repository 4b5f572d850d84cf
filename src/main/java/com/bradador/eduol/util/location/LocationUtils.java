/*
 * Requests one location fix, stores the city name (with "市" removed) and the latitude and
 * longitude in MMKV, then saves the province as the selected city and asks the server for its id.
 * A reply that parses with status 1 and a non-null payload stores the id and posts
 * "SELECT_CITY_HOME" on the default EventBus. Failures are ignored, so the saved name and the
 * earlier stored id can then disagree.
 */
package com.bradador.eduol.util.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.home.ProvinceBean;
import com.bradador.eduol.util.CustomLocationManager;
import com.bradador.eduol.util.JsonUtil;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {

    /**
     * 首次定位并保存 location 信息
     */
    @SuppressLint("MissingPermission")
    public static void firstLocationAndSaveLocationInfo(Context context) {
        CustomLocationManager.getInstance().requestLocation(location -> {
            // replace removes every "市", not only a trailing one; for example "济南市" becomes "济南".
            String cityName = location.getCity().replace("市", "");
            MMKVUtils.getInstance().setLocationCityName(cityName);
            MMKVUtils.getInstance().setLatAndLng(location.getLatitude(), location.getLongitude());
            // The province, not the city, is passed on as the selected city name; this runs only
            // once a fix has arrived.
            saveCityName(location.getProvince(), context);
        });


    }

    /**
     * The name is saved locally before the request, so it is kept even if the lookup below fails.
     */
    private static void saveCityName(String cityName, Context context) {
        //存储选择的城市---
        SharedPreferencesUtil.saveCityName(context, "selectedcity", cityName);
        Map<String, String> map = new HashMap<>();// 将所需请求结合放入map中
        map.put("name", cityName);
        EduolGetUtil.SelectCity(map, new ResponseCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                ProvinceBean cityBean = JsonUtil.deserialize(result, ProvinceBean.class);
                // Requires status field 1 and a payload before the id is saved and listeners are
                // notified.
                if (cityBean != null && cityBean.getS() == 1) {
                    if (cityBean.getV() != null) {
                        SharedPreferencesUtil.saveCityID(context, "selectedcityId", cityBean.getV().getId());
                        EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
                    }

                }
            }

            @Override
            protected void onFail(String error, int errorCode, boolean isNetWorkError) {

            }
        });
    }


}
