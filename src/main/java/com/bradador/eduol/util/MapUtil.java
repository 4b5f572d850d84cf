/*
 * Builds a driving-route deep link for Baidu Maps or Amap and starts it with ACTION_VIEW. If no
 * installed app handles the scheme, startActivity throws ActivityNotFoundException.
 */
package com.bradador.eduol.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Route planning in the installed map apps. A start point of 0,0 means "from where I am".
 */
public class MapUtil {

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // The coordinates are given as GCJ-02.
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        // The origin is skipped only when both values are 0; slat 0 with slon 116.4 still sends an
        // origin.
        if (slat != 0 || slon != 0) {
            // The name is URI-encoded so characters such as "|" or "&" cannot break the origin
            // field or the query.
            uri.append("&origin=latlng:").append(slat).append(',').append(slon).append("|name:").append(Uri.encode(sname));
        }
        uri.append("&destination=latlng:").append(dlat).append(',').append(dlon).append("|name:").append(Uri.encode(dname));
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())));
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?dev=0&t=0");
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(Uri.encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(Uri.encode(dname));
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())));
    }
}
