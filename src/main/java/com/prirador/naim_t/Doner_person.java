/*
 * Runs the donor registration form. onCreate binds views, sets up the toolbar and the blood-group
 * dropdown, and registers the image-picker result launcher before wiring the click handlers. A
 * picked image is decoded straight into profileImage. signupUser then re-reads that view's bitmap,
 * so whatever the view shows is what gets uploaded. signupUser checks required fields, turns the
 * image into Base64 JPEG text, and sendSignupRequest posts everything with MyMethods.MY_KEY to
 * doner.php. Only a reply containing "Signup Successful" leads to saveDonerData, which stores the
 * fields in the "DonerData" preferences that the profile screen reads and then opens MainActivity.
 */
package com.prirador.naim_t;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Doner_person extends AppCompatActivity {

    private TextInputEditText nameInput, mobileInput, ageInput, addressInput;
    private AutoCompleteTextView bloodInput;
    private CircleImageView profileImage;
    private TextView edit_photo;
    private Button doner_button;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doner_person);

        // initViews must run first because the later setup steps use the views it assigns. The
        // launcher is registered here in onCreate because activity result launchers must be
        // registered before the activity is started.
        initViews();
        setupToolbar();
        setupBloodDropdown();
        initImagePickerLauncher();

        edit_photo.setOnClickListener(v -> {
            // The picker crops and compresses the image and caps it at 1080x1080 before returning
            // it through the launcher registered earlier.
            ImagePicker.Companion.with(this)
                    .crop()
                    .compress(1024)
                    .maxResultSize(1080, 1080)
                    .createIntent(intent -> {
                        // The callback is a Kotlin function returning Unit, so the Java lambda has
                        // to return null.
                        launcher.launch(intent);
                        return null;
                    });
        });

        doner_button.setOnClickListener(v -> signupUser());
    }

    private void initViews() {
        profileImage = findViewById(R.id.doner_profile);
        edit_photo = findViewById(R.id.edit_photo);
        doner_button = findViewById(R.id.doner_button);

        nameInput = findViewById(R.id.doner_name);
        mobileInput = findViewById(R.id.doner_mobile);
        ageInput = findViewById(R.id.age);
        addressInput = findViewById(R.id.address);
        bloodInput = findViewById(R.id.blood_group);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.heder));
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Doner Registration");
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupBloodDropdown() {
        String[] bloodGroups = {"A+", "A-", "B+", "B-", "O+", "O-", "AB+", "AB-"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, bloodGroups);
        bloodInput.setAdapter(adapter);
        // A tap opens the full list at once instead of waiting for the user to type a matching
        // prefix.
        bloodInput.setOnClickListener(v -> bloodInput.showDropDown());
    }

    private void initImagePickerLauncher() {
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick or a missing result intent is ignored, leaving the current
                    // image unchanged.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        try {
                            // The picked URI is decoded into a bitmap and shown right away; this
                            // view's bitmap is what signupUser later encodes.
                            Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), uri));
                            profileImage.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "ছবি লোড করতে সমস্যা হয়েছে।", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    private void signupUser() {
        String name = nameInput.getText().toString().trim();
        String mobile = mobileInput.getText().toString().trim();
        String blood = bloodInput.getText().toString().trim();
        String age = ageInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();

        // Fields are checked in order (name, blood group, age, address), and the first empty one
        // gets the error and focus, so the user sees only one error at a time.
        if (name.isEmpty()) {
            nameInput.setError("নাম লিখুন");
            nameInput.requestFocus();
            return;
        }

        if (blood.isEmpty()) {
            bloodInput.setError("Blood group সিলেক্ট করুন");
            bloodInput.requestFocus();
            return;
        }

        if (age.isEmpty()) {
            ageInput.setError("বয়স লিখুন");
            ageInput.requestFocus();
            return;
        }

        if (address.isEmpty()) {
            addressInput.setError("ঠিকানা লিখুন");
            addressInput.requestFocus();
            return;
        }

        String imageBase64 = "";
        // getDrawable is null only when no image is set; in that case an empty string is sent and
        // saved as the image.
        if (profileImage.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) profileImage.getDrawable()).getBitmap();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG quality 50 keeps the Base64 text in the POST body and in preferences smaller
            // than a full-quality image would.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT wraps lines, and Doner_Profile_Pages decodes with the same flag, so
            // the saved string reads back correctly.
            imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }

        sendSignupRequest(name, mobile, blood, age, address, imageBase64);
    }

    private void sendSignupRequest(String name, String mobile, String blood, String age, String address, String image) {
        String url = MyMethods.BASE_URL + "doner.php";
        RequestQueue queue = MyMethods.requestQueue(this);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    // contains() rather than equals(), so extra text around the phrase in the
                    // reply still counts as success.
                    if (response.contains("Signup Successful")) {

                        // SharedPreferences এ ডাটা সংরক্ষণ
                        saveDonerData(name, mobile, blood, age, address, image);

                        Toast.makeText(this, "Signup Successful!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Signup failed: " + response, Toast.LENGTH_LONG).show();
                    }
                },
                error -> Toast.makeText(this, "Server Error: " + error.getMessage(), Toast.LENGTH_LONG).show()) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                try {
                    // Only the uploaded number goes through MyMethods.encarypData; the local copy
                    // saved on success is the number as typed. If that call throws, the "mobile"
                    // entry is left out of the map.
                    map.put("mobile", MyMethods.encarypData(mobile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("blood_group", blood);
                map.put("age", age);
                map.put("address", address);
                map.put("image", image);
                // The key is sent with every signup alongside the form fields.
                map.put("key", MyMethods.MY_KEY);
                return map;
            }
        };

        queue.add(request);
    }

    private void saveDonerData(String name, String mobile, String blood, String age, String address, String image) {
        SharedPreferences prefs = getSharedPreferences("DonerData", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // isDoner is cleared, together with the rest of "DonerData", when Doner_Profile_Pages
        // deletes the profile.
        editor.putBoolean("isDoner", true);
        editor.putString("donerName", name);
        // The number is stored as typed, and Doner_Profile_Pages later sends it back as "number"
        // when deleting.
        editor.putString("donerMobile", mobile);
        editor.putString("donerBlood", blood);
        editor.putString("donerAge", age);
        editor.putString("donerAddress", address);
        editor.putString("donerImage", image);
        editor.apply();

        // Main Activity এ নেভিগেশন
        Intent intent = new Intent(Doner_person.this, MainActivity.class);
        startActivity(intent);
        // Navigation sits here, so it happens only after a successful signup has been saved;
        // finish() keeps back from returning to the filled-in form.
        finish();
    }
}
