/*
 * Reports whether the device has an active network that is both available and connected, and
 * answers false when any lookup returns null or throws.
 */
package com.bradador.eduol.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetMonitor {
	
	/**
	 * 网络连接是否可用
	 * @param context
	 * @return
	 */
    public static boolean isNetworkAvailable(Context context) {
    	if (context == null){
            return false;
        }
        boolean isConnect = false;
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null){
                return false;
            }
            // Null when the system has no default network, which counts as offline.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetInfo == null){
            	return false;
            }
            
            // Both flags are required, because a network can be available while still connecting.
            isConnect = activeNetInfo.isAvailable() && activeNetInfo.isConnected();

        } catch (Exception e) {
            isConnect = false;
        }
        return isConnect;
    }
}
