/*
 * Shows the offline screen; Retry starts SplashActivity and finishes this screen so Back does not
 * return to it.
 */
package com.prirador.naim_t;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        // Retry goes back through SplashActivity's internet and login checks.
        Button btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(v -> {
            startActivity(new Intent(NoInternetActivity.this, SplashActivity.class));
            finish();
        });
    }
}
