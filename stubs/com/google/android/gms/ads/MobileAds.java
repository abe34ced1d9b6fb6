// Stand-in for Google Mobile Ads' MobileAds: an ad service is not rebuilt, so there is nothing to
// initialize and the listener is told so at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(null);
    }
}
