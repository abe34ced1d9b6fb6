/*
 * Robolectric tests drive the sign-up and login screens by typing into their fields and clicking
 * their buttons, with Host starting a server before each test. The helpers build an activity, fill
 * it and submit it. Tests then follow the next activity with Host.next, wait for toast text with
 * Host.awaitToast, and read the mobile stored in the "myapp" shared preferences.
 */
package com.prirador.naim_t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Runs before every test so that the sign-up and login requests have a server to answer
        // them.
        Host.startServer(null);
    }

    private String savedMobile() {
        // Returns "" when nothing is stored, which is the value the login test checks after a
        // refused login.
        return context.getSharedPreferences("myapp", Context.MODE_PRIVATE).getString("mobile", "");
    }

    private SignUp signUp(String name, String mobile, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // Host.type fills them.
        return submit(Robolectric.buildActivity(SignUp.class).setup().get(), name, mobile, password);
    }

    private SignUp submit(SignUp signUp, String name, String mobile, String password) {
        Host.type(signUp, R.id.inputname, name);
        Host.type(signUp, R.id.inputmobaile, mobile);
        Host.type(signUp, R.id.inputpassword, password);
        signUp.findViewById(R.id.buttonsignup).performClick();
        return signUp;
    }

    private Login logIn(String mobile, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Host.type(login, R.id.input_number, mobile);
        Host.type(login, R.id.input_password, password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void signUpWithPhotoOpensMainAndRefusesATakenMobile() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.signup).performClick();
        SignUp signUp = Host.next(login, SignUp.class);
        signUp.findViewById(R.id.change_photo).performClick();
        Host.pickPhoto(signUp);
        assertTrue(((ImageView) signUp.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);
        // submit hands back the same SignUp, so Host.next looks for MainActivity started by that
        // activity.
        Host.next(submit(signUp, "Naim", "01712345678", "secret"), MainActivity.class);
        assertEquals("01712345678", savedMobile());

        // Reuses the mobile registered just above, so the server's refusal must reach the user as
        // a toast.
        signUp("Other", "01712345678", "other");
        Host.awaitToast("Server Response: This mobile number is already registered");
    }

    @Test
    public void logInSavesTheServersMobileOrShowsItsMessage() throws Exception {
        Host.next(signUp("Naim", "01712345678", "secret"), MainActivity.class);
        // Clears the mobile that sign-up stored, so the later assertion shows that login stored it
        // again.
        context.getSharedPreferences("myapp", Context.MODE_PRIVATE).edit().clear().apply();

        logIn("01712345678", "wrong");
        Host.awaitToast("Wrong mobile number or password");
        assertEquals("", savedMobile());

        Host.next(logIn("01712345678", "secret"), MainActivity.class);
        assertEquals("01712345678", savedMobile());

        // Follows the signup link from Login and then the login link from SignUp, checking that
        // both screens lead to each other.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.signup).performClick();
        SignUp signUp = Host.next(login, SignUp.class);
        signUp.findViewById(R.id.login).performClick();
        Host.next(signUp, Login.class);
    }

    @Test
    public void fieldRulesStopBeforeAnyRequest() throws Exception {
        assertNotNull(error(signUp("", "01712345678", "secret"), R.id.inputname));
        // Ten digits, and eleven digits starting with 02, must both set an error on the mobile
        // field.
        assertNotNull(error(signUp("Naim", "0171234567", "secret"), R.id.inputmobaile));
        assertNotNull(error(signUp("Naim", "02712345678", "secret"), R.id.inputmobaile));
        assertNotNull(error(signUp("Naim", "01712345678", " abc "), R.id.inputpassword));
        assertNotNull(error(logIn("", "secret"), R.id.input_number));
        assertNotNull(error(logIn("1712345678", "secret"), R.id.input_number));
        assertNotNull(error(logIn("01712345678", "abc"), R.id.input_password));

        // Gives any request that did start time to answer, then runs the posted main-thread work;
        // a null latest toast shows that none of these submissions produced a message.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }
}
