/*
 * Mutable holder of a device position: province and city names plus latitude and longitude, each
 * with a plain getter and setter.
 */
package com.bradador.eduol.entity;

import java.io.Serializable;

/**
 * Where the device is.
 */
public class LocationInfo implements Serializable {

    private String province;
    private String city;
    /**
     * Coordinates are primitive doubles, so an object that was never given a position reports 0.0,
     * not null, while province and city stay null.
     */
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
