/*
 * Shows the donor profile saved locally under the "DonerData" preferences, loads a banner ad, and
 * lets the user delete the profile. The layout is bound first, then loadDonerData fills the labels
 * and decodes the Base64 photo. Delete asks for confirmation and then posts the number to
 * delete_doner.php. If the trimmed reply is exactly "success", all saved donor data is cleared and
 * MainActivity opens in place of this screen. The number is read back from its label by removing
 * the "Mobile: " prefix, so the label format set in loadDonerData and the parsing in the delete
 * handler must stay in step.
 */
package com.prirador.naim_t;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class Doner_Profile_Pages extends AppCompatActivity {

    private CircleImageView profileImage;
    private TextView textname, textfon, textblood, textage, textaddress, change_photo2;
    private Button buttonDelete;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doner_profile_pages);

        // Status bar color
        Window window = getWindow();
        // Sets the status bar to the app's header color so it matches the toolbar.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.heder));

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow goes back the same way as the system back action.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // View binding
        profileImage = findViewById(R.id.profile_image);
        textname = findViewById(R.id.textname);
        textfon = findViewById(R.id.textfon);
        textblood = findViewById(R.id.textblood);
        textage = findViewById(R.id.textage);
        textaddress = findViewById(R.id.textaddress);
        change_photo2 = findViewById(R.id.change_photo2);
        buttonDelete = findViewById(R.id.button_Delete);
        adView = findViewById(R.id.adView);

        // Initialize AdMob
        MobileAds.initialize(this, initializationStatus -> {});
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is built with default settings and loads into the banner declared in the
        // layout.
        adView.loadAd(adRequest);

        // Load doner data
        loadDonerData();

        // Delete button
        buttonDelete.setOnClickListener(v -> {
            // This undoes the "Mobile: " prefix added in loadDonerData. If no profile was saved,
            // the label holds the default "0000000000", and that value is what gets sent.
            String mobile = textfon.getText().toString().replace("Mobile: ", "").trim();
            new AlertDialog.Builder(this)
                    .setTitle("Delete Profile")
                    .setMessage("আপনি কি সত্যিই ডোনার প্রোফাইলটি মুছে ফেলতে চান?")
                    .setCancelable(false)
                    .setPositiveButton("হ্যাঁ", (dialog, which) -> deleteProfile(mobile))
                    .setNegativeButton("না", (dialog, which) -> dialog.dismiss())
                    .show();
        });

        // Change photo
        change_photo2.setOnClickListener(v ->
                Toast.makeText(this, "Change photo feature not implemented", Toast.LENGTH_SHORT).show()
        );
    }

    private void loadDonerData() {
        SharedPreferences prefs = getSharedPreferences("DonerData", MODE_PRIVATE);
        String name = prefs.getString("donerName", "ডোনার নেই");
        // Each key falls back to a placeholder when missing, so the screen still fills after the
        // data has been cleared.
        String mobile = prefs.getString("donerMobile", "0000000000");
        String blood = prefs.getString("donerBlood", "N/A");
        String age = prefs.getString("donerAge", "N/A");
        String address = prefs.getString("donerAddress", "N/A");
        // The image is stored as Base64 JPEG text; an empty default skips decoding and keeps the
        // layout's own image.
        String imageBase64 = prefs.getString("donerImage", "");

        textname.setText("Name: " + name);
        textfon.setText("Mobile: " + mobile);
        textblood.setText("Blood Group: " + blood);
        textage.setText("Age: " + age);
        textaddress.setText("Address: " + address);

        // Load image
        if (imageBase64 != null && !imageBase64.isEmpty()) {
            try {
                // Malformed Base64 throws IllegalArgumentException, which the catch turns into a
                // toast. Bytes that decode but are not an image make decodeByteArray return null,
                // which clears the view's image without a toast.
                byte[] decodedBytes = Base64.decode(imageBase64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                profileImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Profile image load failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void deleteProfile(String mobile) {
        // The request is built against MyMethods.BASE_URL, and only the donor's number is sent as
        // a POST field.
        String url = MyMethods.BASE_URL + "delete_doner.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    // The reply is trimmed first, so a trailing newline or space from the server
                    // still counts as success; any other text is shown in the error toast.
                    if ("success".equals(response.trim())) {
                        SharedPreferences prefs = getSharedPreferences("DonerData", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // clear() removes every key in "DonerData", including the isDoner flag
                        // stored at signup, not only the shown fields. apply() writes to disk in
                        // the background.
                        editor.clear();
                        editor.apply();

                        Toast.makeText(this, "Profile deleted successfully", Toast.LENGTH_SHORT).show();
                        // finish() removes this screen, so going back from MainActivity does not
                        // return to a profile that no longer exists.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        Toast.makeText(this, "Server error: " + response, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(this, "Failed: " + error.getMessage(), Toast.LENGTH_SHORT).show()
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it sends the request and form-encodes this map as
                // the POST body.
                params.put("number", mobile);
                return params;
            }
        };

        MyMethods.requestQueue(this).add(stringRequest);
    }
}
