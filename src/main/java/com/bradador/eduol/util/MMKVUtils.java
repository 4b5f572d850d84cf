/*
 * Reads and writes app settings in the default MMKV store: the device token, the selected city,
 * location coordinates and city name, and any typed value passed to SetStoredData. getInstance
 * returns one shared object with no fields of its own, so all state lives in the store.
 */
package com.bradador.eduol.util;

import android.util.Log;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_CUR_SKIN = "cur-skin";
    private static final String KEY_MODE_NIGHT = "mode-night";

    /**
     * The holder class loads only on the first getInstance call, and the JVM initialises it once,
     * which makes creation lazy and thread-safe.
     */
    private static class MMKVHolder {
        private static final MMKVUtils INSTANCE = new MMKVUtils();
    }

    public static MMKVUtils getInstance() {
        return MMKVHolder.INSTANCE;
    }

    /**
     * Chooses the typed encode overload from the boxed type; any other object, such as a String,
     * is stored as its toString text. A null value is logged and nothing is saved.
     */
    public void SetStoredData(String key, Object object) {
        if (object == null) {
            Log.e("SetStoredData()", "can not save  null");
            return;
        }
        if (object instanceof Boolean) {
            MMKV.defaultMMKV().encode(key, (boolean) object);
        } else if (object instanceof Integer) {
            MMKV.defaultMMKV().encode(key, (int) object);
        } else if (object instanceof Float) {
            MMKV.defaultMMKV().encode(key, (float) object);
        } else if (object instanceof Long) {
            MMKV.defaultMMKV().encode(key, (long) object);
        } else if(object instanceof Double){
            MMKV.defaultMMKV().encode(key, (double) object);
        }else {
            MMKV.defaultMMKV().encode(key,object.toString());
        }
    }

    /**
     * 保存设备唯一标识
     */
    public void setDeviceToken(String deviceToken) {
        MMKV.defaultMMKV().encode("deviceToken", deviceToken);
    }

    /**
     * 获取设备唯一标识
     */
    public String getDeviceToken() {
        return MMKV.defaultMMKV().decodeString("deviceToken", "");
    }

    public void remove(String key) {
        MMKV.defaultMMKV().remove(key);
    }


    public void setSelectCityId(int id) {
        MMKV.defaultMMKV().encode("MMKV_SELECT_CITY_ID", id);
    }

    /**
     * Both coordinates are stored as doubles, and getLat and getLng return 0.0 when nothing has
     * been stored.
     */
    public void setLatAndLng(double lat, double lng) {
        MMKV.defaultMMKV().encode("MMKV_LOCATION_LAT", lat);
        MMKV.defaultMMKV().encode("MMKV_LOCATION_LNG", lng);
    }

    public void setLocationCityName(String cityName) {
        MMKV.defaultMMKV().encode("MMKV_LOCATION_CITY_NAME", cityName);
    }

    public double getLat() {
        return MMKV.defaultMMKV().decodeDouble("MMKV_LOCATION_LAT", 0.0);
    }

    public double getLng() {
        return MMKV.defaultMMKV().decodeDouble("MMKV_LOCATION_LNG", 0.0);
    }

    public void setSelectCityName(String cityName) {
        MMKV.defaultMMKV().encode("MMKV_SELECT_CITY_NAME", cityName);
    }

    public String getSelectCityName() {
        // No default is given, so this returns null when no name has been stored.
        return MMKV.defaultMMKV().decodeString("MMKV_SELECT_CITY_NAME");
    }

    public String getLocationCityName() {
        return MMKV.defaultMMKV().decodeString("MMKV_LOCATION_CITY_NAME");
    }

}
