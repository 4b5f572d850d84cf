/*
 * JSONObject subclass whose putData suppresses put errors, so callers can chain insertions.
 */
package com.sdk.base.framework.bean;

import org.json.JSONObject;

public class DataInfo extends JSONObject {
    public JSONObject putData(String key, Object value) {
        try {
            return super.put(key, value);
        } catch (Exception e) {
            // A failed put leaves this unchanged and still returns it.
            return this;
        }
    }
}
