/*
 * Robolectric tests of donor registration and the donor profile. Each test starts with a saved
 * login, so SplashActivity goes straight to MainActivity. There the add item opens Doner_person
 * while "isDoner" in the "DonerData" preferences is false. A registration with a picked photo must
 * save the donor's fields there and list the donor with the uploaded image. After that, the same
 * item opens Doner_Profile_Pages, whose confirmed delete removes the donor and clears the flag.
 */
package com.prirador.naim_t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DonerTest {

    /**
     * Robolectric gives each test a fresh application, so isDoner starts false in every test.
     */
    private final SharedPreferences donerData =
            RuntimeEnvironment.getApplication().getSharedPreferences("DonerData", Context.MODE_PRIVATE);

    @Before
    public void startServer() throws Exception {
        Host.startServer(null);
    }

    // Starts the app with a saved login, so that neither Login nor SignUp runs before registering.
    private Doner_person openRegistration() throws Exception {
        // apply() updates the in-memory preferences at once, so the SplashActivity built next
        // already sees the mobile.
        RuntimeEnvironment.getApplication().getSharedPreferences("myapp", Context.MODE_PRIVATE)
                .edit().putString("mobile", "01712345678").apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Host.next(splash, MainActivity.class);
        // With isDoner unset, MainActivity sends this item to Doner_person.
        shadowOf(main).clickMenuItem(R.id.Doner_add);
        return Host.next(main, Doner_person.class);
    }

    private void fill(Doner_person screen, String name, String blood, String age, String address) {
        Host.type(screen, R.id.doner_name, name);
        // Every registration uses this mobile, which the profile later shows.
        Host.type(screen, R.id.doner_mobile, "01712345678");
        Host.type(screen, R.id.blood_group, blood);
        Host.type(screen, R.id.age, age);
        Host.type(screen, R.id.address, address);
        screen.findViewById(R.id.doner_button).performClick();
    }

    // Registers a donor with a photo and returns the MainActivity that opens.
    private MainActivity register() throws Exception {
        Doner_person screen = openRegistration();
        screen.findViewById(R.id.edit_photo).performClick();
        Host.pickPhoto(screen);
        // The picked 8x8 PNG must be decoded into the preview before submit.
        assertTrue(((ImageView) screen.findViewById(R.id.doner_profile)).getDrawable() instanceof BitmapDrawable);
        fill(screen, "Naim", "O+", "24", "Sylhet");
        return Host.next(screen, MainActivity.class);
    }

    @Test
    public void registeringSavesDonerDataAndListsTheDonorWithPhoto() throws Exception {
        MainActivity main = register();
        assertTrue(donerData.getBoolean("isDoner", false));
        assertEquals("Naim", donerData.getString("donerName", null));
        assertEquals("O+", donerData.getString("donerBlood", null));

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The newly opened MainActivity loads the list again and finds the one registered donor.
        Host.await(() -> list.getChildCount() == 1);
        assertEquals("Naim", ((TextView) list.getChildAt(0).findViewById(R.id.doner_name)).getText().toString());
        ImageView photo = list.getChildAt(0).findViewById(R.id.doner_image);
        // The photo loads after the row. Width 8 shows it is the picked image served back from the
        // server's images path, not a default image.
        Host.await(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 8);
    }

    @Test
    public void registrationFieldRules() throws Exception {
        Doner_person screen = openRegistration();
        // Each fill leaves one field empty and checks that field's error.
        fill(screen, "", "O+", "24", "Sylhet");
        assertNotNull(((TextView) screen.findViewById(R.id.doner_name)).getError());
        fill(screen, "Naim", "", "24", "Sylhet");
        assertNotNull(((TextView) screen.findViewById(R.id.blood_group)).getError());
        fill(screen, "Naim", "O+", "", "Sylhet");
        assertNotNull(((TextView) screen.findViewById(R.id.age)).getError());
        fill(screen, "Naim", "O+", "24", "");
        assertNotNull(((TextView) screen.findViewById(R.id.address)).getError());
        // None of the failed attempts may mark the user as a donor.
        assertFalse(donerData.getBoolean("isDoner", false));
    }

    @Test
    public void profileShowsTheDonorAndDeletes() throws Exception {
        MainActivity main = register();
        // Now that isDoner is true, the same item opens the profile.
        shadowOf(main).clickMenuItem(R.id.Doner_add);
        Doner_Profile_Pages profile = Host.next(main, Doner_Profile_Pages.class);
        assertEquals("Name: Naim", ((TextView) profile.findViewById(R.id.textname)).getText().toString());
        assertEquals("Mobile: 01712345678", ((TextView) profile.findViewById(R.id.textfon)).getText().toString());
        assertEquals("Blood Group: O+", ((TextView) profile.findViewById(R.id.textblood)).getText().toString());
        Drawable photo = ((ImageView) profile.findViewById(R.id.profile_image)).getDrawable();
        assertEquals(8, ((BitmapDrawable) photo).getBitmap().getWidth());

        profile.findViewById(R.id.change_photo2).performClick();
        // The change-photo button only shows this toast.
        Host.awaitToast("Change photo feature not implemented");

        profile.findViewById(R.id.button_Delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainActivity after = Host.next(profile, MainActivity.class);
        assertFalse(donerData.getBoolean("isDoner", false));
        // The server's list is empty again, so the new MainActivity shows the no-donor toast and
        // its adapter holds no items.
        Host.awaitToast(Host.NO_DONERS);
        assertEquals(0, ((RecyclerView) after.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
