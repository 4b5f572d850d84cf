package com.sdk.base.framework.bean;

import l.e.i_2;

public class DataInfo extends i_2 {
    public i_2 putData(String key, Object value) {
        try {
            return super.put(key, value);
        } catch (Exception e) {
            // Any exception from put is swallowed, so chained calls continue.
            return this;
        }
    }
}
