/*
 * Sign-up screen that checks a name, a mobile number and a password, lets the user pick and crop a
 * profile photo, and POSTs all of it to the server's signup.php through Volley. The photo URI set
 * by the picker launcher is read again in signupUser, where it is re-decoded and sent as Base64
 * JPEG text. The mobile and password pass through MyMethods.encarypData, and the MyMethods.MY_KEY
 * value set in onCreate goes along as the key field. On a success reply the plain mobile is kept
 * in SharedPreferences and MainActivity opens.
 */
package com.prirador.naim_t;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SignUp extends AppCompatActivity {

    Button buttonsignup, login;
    TextInputEditText inputName, inputMobile, inputPassword;
    CircleImageView profileImage;
    TextView changePhoto;
    /**
     * Set only by the picker result callback; it stays null until a photo is picked, and then no
     * image is sent.
     */
    private Uri imageUri = null;

    ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.heder));

        initViews();
        // Listeners are attached before the launcher is registered, but the photo listener only
        // touches launcher when clicked, by which time onCreate has finished.
        initListeners();
        // registerForActivityResult has to run before the activity reaches STARTED, so this call
        // stays in onCreate.
        initImagePickerLauncher();
        try{
            // A failure here is only logged, so MY_KEY keeps whatever value it already held and
            // getParams later sends that value.
            MyMethods.MY_KEY = MyMethods.encarypData("YOUR_SECRET_KEY");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        login = findViewById(R.id.login);
        buttonsignup = findViewById(R.id.buttonsignup);

        profileImage = findViewById(R.id.profile_image);

        inputName = findViewById(R.id.inputname);
        inputMobile = findViewById(R.id.inputmobaile);
        inputPassword = findViewById(R.id.inputpassword);

        changePhoto = findViewById(R.id.change_photo);
    }

    private void initListeners() {
        login.setOnClickListener(v -> {
            startActivity(new Intent(SignUp.this, Login.class));
            finish();
        });

        buttonsignup.setOnClickListener(v -> signupUser());

        // The picker is set to crop, compress to about 1024 KB and cap the result at 1080x1080
        // pixels; the intent it builds is launched through the launcher registered below.
        changePhoto.setOnClickListener(v ->
                ImagePicker.with(SignUp.this)
                        .crop()
                        .compress(1024)
                        .maxResultSize(1080, 1080)
                        .createIntent(intent -> {
                            launcher.launch(intent);
                            // createIntent takes a Kotlin function that returns Unit, so from Java
                            // the lambda has to return null.
                            return null;
                        })
        );
    }

    private void initImagePickerLauncher() {
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK &&
                            result.getData() != null) {

                        // The URI is kept even if decoding below fails, and signupUser will then
                        // try to decode it again.
                        imageUri = result.getData().getData();

                        try {
                            ImageDecoder.Source source =
                                    ImageDecoder.createSource(getContentResolver(), imageUri);
                            Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                            profileImage.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void signupUser() {
        String name = inputName.getText().toString().trim();
        String mobile = inputMobile.getText().toString().trim();
        String password = inputPassword.getText().toString().trim();

        if (name.isEmpty()) {
            inputName.setError("নাম লিখুন");
            inputName.requestFocus();
            return;
        }

        if (mobile.isEmpty()) {
            inputMobile.setError("মোবাইল নাম্বার লিখুন");
            inputMobile.requestFocus();
            return;
        }

        // The number must be exactly 11 digits starting with 01, so 01712345678 passes while
        // 1712345678 or 0171234567x fail.
        if (mobile.length() != 11 || !mobile.matches("^01\\d{9}$")) {
            inputMobile.setError("সঠিক মোবাইল নাম্বার লিখুন (01XXXXXXXXX)");
            inputMobile.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            inputPassword.setError("\u09aa\u09be\u09b8\u0993\u09af\u09bc\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
            inputPassword.requestFocus();
            return;
        }

        // At least 4 characters after trimming, so abcd passes and abc is rejected.
        if (password.length() < 4) {
            inputPassword.setError("\u09aa\u09be\u09b8\u0993\u09af\u09bc\u09be\u09b0\u09cd\u09a1 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 \u09ea \u0985\u0995\u09cd\u09b7\u09b0\u09c7\u09b0 \u09b9\u09a4\u09c7 \u09b9\u09ac\u09c7");
            inputPassword.requestFocus();
            return;
        }

        //Compress image to Base64
        String image = "";
        if (imageUri != null) {
            try {
                ImageDecoder.Source source =
                        ImageDecoder.createSource(getContentResolver(), imageUri);
                Bitmap bitmap = ImageDecoder.decodeBitmap(source);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG quality 50 shrinks the upload. NO_WRAP keeps the Base64 text on one line so
                // it fits in a single form field.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                image = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                // On failure image stays an empty string and sign-up still goes ahead without a
                // photo.
                e.printStackTrace();
            }
        }


        String url = MyMethods.BASE_URL + "signup.php";
        // Copied into a final local because the anonymous request class below can only capture
        // effectively final variables.
        String finalImage = image;

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.d("SIGNUP_RESPONSE", response);
                    // Success is judged only by this phrase appearing anywhere in the reply text.
                    // Any other reply is shown to the user in a toast.
                    if (response.contains("Signup Successful")) {
                        saveMobile(mobile);
                        Toast.makeText(SignUp.this, "Signup Successful!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SignUp.this, MainActivity.class);
                        // CLEAR_TOP with NEW_TASK clears activities above MainActivity, and
                        // finish() removes this screen so Back does not return to it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(SignUp.this, "Server Response: " + response, Toast.LENGTH_LONG).show();
                    }
                },
                error -> Toast.makeText(SignUp.this, "Volley Error: " + error.toString(), Toast.LENGTH_LONG).show()) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                try{
                    // If an encarypData call throws, the puts after it are skipped, so mobile,
                    // password or key can be missing while name and image are still sent.
                    params.put("mobile", MyMethods.encarypData(mobile));
                    params.put("password", MyMethods.encarypData(password));
                    params.put("key", MyMethods.MY_KEY);
                }catch (Exception e){
                    e.printStackTrace();
                }
                params.put("image", finalImage);
                return params;
            }
        };

        // 15 second timeout per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = MyMethods.requestQueue(SignUp.this);
        queue.add(request);
    }

    private void saveMobile(String mobile) {
        // Saved under key mobile in the private myapp preferences file as the plain number, not
        // the value that was sent to the server.
        SharedPreferences sp = getSharedPreferences("myapp", MODE_PRIVATE);
        sp.edit().putString("mobile", mobile).apply();
    }
}
