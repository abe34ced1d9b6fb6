/*
 * Robolectric tests of SplashActivity's routing. With no active network it opens
 * NoInternetActivity. Once the network is restored and no mobile is saved, it opens Login. With a
 * saved mobile it opens MainActivity.
 */
package com.prirador.naim_t;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offlineOpensNoInternetAndRetryChecksAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network info is kept so it can be restored before Retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        NoInternetActivity noInternet = Host.next(splash, NoInternetActivity.class);

        shadowOf(cm).setActiveNetworkInfo(online);
        noInternet.findViewById(R.id.btnRetry).performClick();
        SplashActivity again = Host.next(noInternet, SplashActivity.class);
        // No mobile is saved in this test, so SplashActivity continues to Login.
        Host.next(again, Login.class);
    }

    @Test
    public void savedMobileOpensMain() throws Exception {
        // This test needs the server because MainActivity requests the donor list when it opens;
        // the offline test stops at Login.
        Host.startServer(null);
        context.getSharedPreferences("myapp", Context.MODE_PRIVATE).edit().putString("mobile", "01712345678").apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.next(splash, MainActivity.class);
    }
}
