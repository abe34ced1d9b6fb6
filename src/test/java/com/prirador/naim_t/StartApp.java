package com.prirador.naim_t;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Not a test: starts the app in its host, against the stand-in server, as a new user would, and
// prints each screen that opens. Run it with: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.startServer(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Login login = show(Host.next(splash, Login.class));

        login.findViewById(R.id.signup).performClick();
        SignUp signUp = show(Host.next(login, SignUp.class));
        Host.type(signUp, R.id.inputname, "Naim");
        Host.type(signUp, R.id.inputmobaile, "01712345678");
        Host.type(signUp, R.id.inputpassword, "secret");
        signUp.findViewById(R.id.buttonsignup).performClick();
        show(Host.next(signUp, MainActivity.class));

        login = show(Robolectric.buildActivity(Login.class).setup().get());
        Host.type(login, R.id.input_number, "01712345678");
        Host.type(login, R.id.input_password, "secret");
        login.findViewById(R.id.button_login).performClick();
        show(Host.next(login, MainActivity.class));
    }

    private static <T extends Activity> T show(T screen) {
        System.out.println("Opened " + screen.getClass().getSimpleName());
        return screen;
    }
}
