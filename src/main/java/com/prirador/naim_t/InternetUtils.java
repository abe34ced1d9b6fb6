/*
 * Reports whether the device has a connected default network, returning false when the
 * connectivity service or active network is missing.
 */
package com.prirador.naim_t;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetUtils {

    // ইন্টারনেট চালু আছে কিনা check করার method
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as not connected.
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }
}
