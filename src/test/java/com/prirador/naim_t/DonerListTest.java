/*
 * Robolectric tests of MainActivity's donor list. Each test starts the server with an optional
 * seed file, builds MainActivity and waits until the RecyclerView shows the expected number of
 * rows. They check row text, filtering by blood group, empty and failed loads, and the call and
 * message icons. They also check the last-donation line that the Settings switch turns on.
 * BASE_URL is static, so the tests that aim it at a dead or silent port change it after open or
 * instead of it.
 */
package com.prirador.naim_t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DonerListTest {

    /**
     * This is resolved from the test resources root. The assertions show it holds two donors,
     * Rahim first and Karim second.
     */
    private static final String DONORS = DonerListTest.class.getResource("/donors.json").getPath();

    private MainActivity main;
    private RecyclerView list;

    private void open(String donorsFile, int rows) throws Exception {
        Host.startServer(donorsFile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerView);
        // Rows appear only after Volley's reply is delivered on the main looper, which Host.await
        // idles while polling.
        Host.await(() -> list.getChildCount() == rows);
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachDonor() throws Exception {
        open(DONORS, 2);
        assertEquals("Rahim", text(0, R.id.doner_name));
        // Each row puts a label before the value, so the expected text includes "Phone: " and
        // similar prefixes.
        assertEquals("Phone: 01711111111", text(0, R.id.doner_number));
        assertEquals("Blood: A+", text(0, R.id.doner_blood));
        assertEquals("Age: 25", text(0, R.id.doner_age));
        assertEquals("Address: Dhaka", text(0, R.id.doner_address));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.doner_image)).getDrawable());
        assertEquals("Karim", text(1, R.id.doner_name));
    }

    @Test
    public void emptyListAndFailedLoadShowToasts() throws Exception {
        open(null, 0);
        // With no seed file the server returns an empty array, which produces the no-donor toast.
        Host.awaitToast(Host.NO_DONERS);

        // Port 1 on loopback normally refuses the connection, so the load fails and the toast
        // starts with the error prefix.
        MyMethods.BASE_URL = "http://127.0.0.1:1/apps/";
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.await(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed to load data: "));
    }

    @Test
    public void leavingBeforeTheListArrivesDoesNotCrash() throws Exception {
        AtomicBoolean finished = new AtomicBoolean();
        MyMethods.requestQueue(RuntimeEnvironment.getApplication()).addRequestFinishedListener(request -> finished.set(true));
        // The socket never accepts or answers, so the request is still pending when the activity
        // is destroyed. Closing the socket at the end of the block ends the request. The finished
        // listener then shows that its callback ran after the activity was gone, without a crash.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MyMethods.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/apps/";
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        Host.await(finished::get);
    }

    @Test
    public void searchFiltersByBloodGroup() throws Exception {
        open(DONORS, 2);
        SearchView search = main.findViewById(R.id.searchView);
        // Passing true submits the query, which reaches MainActivity's onQueryTextSubmit and
        // leaves only the B+ donor.
        search.setQuery("B+", true);
        Host.await(() -> list.getChildCount() == 1);
        assertEquals("Karim", text(0, R.id.doner_name));

        // This query brings back both rows.
        search.setQuery("সব", true);
        Host.await(() -> list.getChildCount() == 2);

        search.setQuery("O-", true);
        // A group with no donors shows a toast that begins with the query and empties the list.
        Host.awaitToast("O- \u09b0\u0995\u09cd\u09a4\u09c7\u09b0 \u0997\u09cd\u09b0\u09c1\u09aa\u09c7\u09b0 \u0995\u09cb\u09a8\u09cb \u09a1\u09cb\u09a8\u09be\u09b0 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf");
        Host.await(() -> list.getChildCount() == 0);
    }

    @Test
    public void rowIconsOpenDialerAndSms() throws Exception {
        open(DONORS, 2);
        list.getChildAt(1).findViewById(R.id.icon_call).performClick();
        // ACTION_DIAL only pre-fills the dialer, so no call permission is involved; the second
        // row's number is used.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01822222222", call.getDataString());

        list.getChildAt(1).findViewById(R.id.icon_message).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:01822222222", sms.getDataString());
    }

    @Test
    public void settingSwitchShowsLastDonationTime() throws Exception {
        open(DONORS, 2);
        View time = list.getChildAt(0).findViewById(R.id.doner_time);
        // The last-donation line stays hidden until the setting is on.
        assertEquals(View.GONE, time.getVisibility());

        shadowOf(main).clickMenuItem(R.id.Settings);
        Setting setting = Host.next(main, Setting.class);
        setting.findViewById(R.id.switchNotify).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("myapp", Context.MODE_PRIVATE)
                .getBoolean("suges_enabled", false));
        // The visible MainActivity is not rebuilt, so the await polls until the change reaches the
        // row.
        Host.await(() -> list.getChildAt(0).findViewById(R.id.doner_time).getVisibility() == View.VISIBLE);
        assertEquals("শেষ রক্তদান: 2026-10-01", text(0, R.id.doner_time));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.doner_time).getVisibility());

        setting.findViewById(R.id.switchNotify).performClick();
        Host.await(() -> list.getChildAt(0).findViewById(R.id.doner_time).getVisibility() == View.GONE);
    }
}
