/*
 * Hosts the donor list screen. It sets the toolbar and status bar color and places Fragment_home
 * in the frame on a first start. Submitted search text goes to that fragment. The add item opens
 * either the donor's profile or registration, depending on a saved flag, and the settings item
 * opens Setting.
 */
package com.prirador.naim_t;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.heder));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // On recreation the fragment manager restores the existing fragment, so replacing it here
        // again would discard the restored one and load a fresh list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.FrameLayout, new Fragment_home())
                    .commit();
        }

        // The submitted blood group filters the donor list that Fragment_home shows.
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
                // The type check keeps the cast from failing when the frame holds nothing or
                // another fragment. Trimming means " B+ " reaches the filter as "B+".
                if (fragment instanceof Fragment_home) {
                    ((Fragment_home) fragment).filterDonerList(query.trim());
                }
                // Returning true marks the submit as handled, so SearchView does not also run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering happens only on submit; typing alone leaves the list unchanged.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appber_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Doner_add) {
            // A registered donor sees the profile; everyone else registers.
            boolean isDoner = getSharedPreferences("DonerData", MODE_PRIVATE).getBoolean("isDoner", false);
            startActivity(new Intent(this, isDoner ? Doner_Profile_Pages.class : Doner_person.class));
            return true;
        }
        if (item.getItemId() == R.id.Settings) {
            startActivity(new Intent(this, Setting.class));
            return true;
        }
        // Items not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
