/*
 * Routes each app start: with no connection it opens NoInternetActivity; otherwise it opens Login
 * when the "myapp" preferences hold no "mobile" and MainActivity when they do. It sets no layout
 * and finishes itself on every path.
 */
package com.prirador.naim_t;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // ✅ Step 1: Internet check
        if (!InternetUtils.isConnected(this)) {
            startActivity(new Intent(SplashActivity.this, NoInternetActivity.class));
            finish();
            return;
        }

        // ✅ Step 2: Login check
        SharedPreferences sp = getSharedPreferences("myapp", MODE_PRIVATE);
        // The "" default makes a missing key count as logged out; SignUp.saveMobile is what fills
        // it.
        String mobile = sp.getString("mobile", "");

        if (mobile.isEmpty()) {
            // ❌ Not logged in → go to Login
            startActivity(new Intent(SplashActivity.this, Login.class));
        } else {
            // ✅ Logged in → go to MainActivity
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }

        // Finishing here keeps the splash out of the back stack, so back from the next screen does
        // not return to it.
        finish();
    }
}
