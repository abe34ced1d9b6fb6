/*
 * Shows a settings screen with one switch whose state lives in the "myapp" SharedPreferences under
 * "suges_enabled". onCreate turns on edge-to-edge drawing, colours the status bar, installs a
 * toolbar whose navigation icon goes back, and pads the root view by the system bar insets. It
 * then reads the stored flag into the switch before attaching the listener that writes every later
 * toggle back.
 */
package com.prirador.naim_t;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.materialswitch.MaterialSwitch;

public class Setting extends AppCompatActivity {

    private MaterialSwitch switchNotify;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_setting);

        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, R.color.heder)
        );

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The built-in title is hidden so that only the toolbar_title TextView shows the screen
        // name; the null check covers an activity with no action bar set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        TextView title = findViewById(R.id.toolbar_title);
        title.setText("Setting");

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // EdgeToEdge lets content draw under the system bars, so the root view is padded by their
        // insets; returning the insets unconsumed still lets child views see them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        prefs = getSharedPreferences("myapp", MODE_PRIVATE);
        switchNotify = findViewById(R.id.switchNotify);

        // Load saved state
        boolean isSuges = prefs.getBoolean("suges_enabled", false);
        // The saved value is applied before the listener exists, so loading it does not trigger a
        // write back; a missing key reads as false.
        switchNotify.setChecked(isSuges);

        // Listen for toggle changes
        switchNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // apply() writes in the background, so a toggle does not block the UI thread.
            prefs.edit().putBoolean("suges_enabled", isChecked).apply();
        });

    }
}
