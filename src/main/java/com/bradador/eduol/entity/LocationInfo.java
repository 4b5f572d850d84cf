package com.bradador.eduol.entity;

import java.io.Serializable;

/**
 * Where the device is.
 */
public class LocationInfo implements Serializable {

    private String province;

    public String getProvince() {
        return province;
    }
}
