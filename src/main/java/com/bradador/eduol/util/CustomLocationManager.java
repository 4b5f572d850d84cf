/*
 * Works out the device's position once per requestLocation call, synchronously on the caller's
 * thread: it picks the newest last-known fix among the enabled providers, then asks the geocoder
 * for that point's province and city. The listener is called only if every step succeeds; any
 * failure returns without calling it, so no coordinates are ever reported without an address. The
 * geocoder lookup blocks and may use the network.
 */
package com.bradador.eduol.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.bradador.eduol.entity.LocationInfo;
import com.taltevan.base.common.BaseApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's position: the newest last-known fix of the enabled providers, with province and
 * city from the geocoder. Nothing is reported without a fix, its address or the location
 * permission.
 */
public class CustomLocationManager {

    public interface OnLocationListener {
        void onLocation(LocationInfo location);
    }

    /**
     * One shared instance is created eagerly; it holds no state between calls.
     */
    private static final CustomLocationManager INSTANCE = new CustomLocationManager();

    public static CustomLocationManager getInstance() {
        return INSTANCE;
    }

    public void requestLocation(OnLocationListener listener) {
        Context context = BaseApplication.getAppContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers; none enabled leaves best null.
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                // Picks the newest fix by its time: a GPS fix at 10:00 loses to a network fix at
                // 10:05.
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            // Thrown when the location permission is missing; in that case the listener is never
            // called.
            return;
        }
        if (best == null) {
            return;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(best.getLatitude());
        info.setLongitude(best.getLongitude());
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            // An empty result also ends the call without a callback.
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            // The first address gives the province from its admin area and the city from its
            // locality; either can be null.
            info.setProvince(addresses.get(0).getAdminArea());
            info.setCity(addresses.get(0).getLocality());
        } catch (IOException e) {
            return;
        }
        listener.onLocation(info);
    }
}
