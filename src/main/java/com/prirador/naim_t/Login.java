/*
 * Signs a user in with a Bangladeshi mobile number and a password. onCreate sets up the screen and
 * stores a value in MyMethods.MY_KEY. A login tap validates the fields locally, then posts the
 * number and password, each passed through MyMethods.encarypData, plus that key to login.php
 * through Volley. A "Valid User" reply saves the returned mobile in the myapp preferences and
 * opens MainActivity in a fresh task, while any other reply or error shows a toast and re-enables
 * the button.
 */
package com.prirador.naim_t;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Login extends AppCompatActivity {
    Button signup,button_login;
    TextInputEditText input_number,input_password;
    TextView text_forget;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        signup = findViewById(R.id.signup);
        button_login = findViewById(R.id.button_login);
        input_number = findViewById(R.id.input_number);
        input_password = findViewById(R.id.input_password);
        text_forget = findViewById(R.id.text_forget);

        // স্ট্যাটাস বার কালার সেট করার কোড
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.heder));

        try {
            // The result goes into the static field that getParams sends as key; if the call
            // throws, the field keeps its previous value and the screen still works.
            MyMethods.MY_KEY = MyMethods.encarypData("KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // সাইন আপ বাটনে ক্লিক করলে
        signup.setOnClickListener(v -> startActivity(new Intent(this, SignUp.class)));

        // লগিন বাটনে ক্লিক করলে
        button_login.setOnClickListener(v -> loginUser());

    }
    private void loginUser() {
        String mobileInput = input_number.getText() != null ? input_number.getText().toString().trim() : "";
        String passwordInput = input_password.getText() != null ? input_password.getText().toString().trim() : "";

        // Validation: Mobile number
        if (mobileInput.isEmpty()) {
            input_number.setError("মোবাইল নাম্বার লিখুন");
            input_number.requestFocus();
            return;
        }
        if (!isValidBanglaPhone(mobileInput)) {
            input_number.setError("ভুল মোবাইল নাম্বার (উদাহরণ: 01XXXXXXXXX)");
            input_number.requestFocus();
            return;
        }

        // Validation: Password
        if (passwordInput.isEmpty()) {
            input_password.setError("\u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
            input_password.requestFocus();
            return;
        }
        // Length is counted after trimming, so "abc" is rejected and "abcd" passes.
        if (passwordInput.length() < 4) {
            input_password.setError("\u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u0995\u09ae\u09aa\u0995\u09cd\u09b7\u09c7 4 \u0985\u0995\u09cd\u09b7\u09b0 \u09b9\u09a4\u09c7 \u09b9\u09ac\u09c7");
            input_password.requestFocus();
            return;
        }

        // Disable login button to avoid multiple clicks
        button_login.setEnabled(false);

        // API endpoint for login
        String url = MyMethods.BASE_URL + "login.php";

        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            button_login.setEnabled(true);
            try {
                JSONObject obj = new JSONObject(response.trim());
                String status = obj.getString("status");
                // Exact, case-sensitive match; a missing status or mobile field, or a body that is
                // not JSON, throws and reaches the catch below.
                if (status.equals("Valid User")) {
                    String mobile = obj.getString("mobile");
                    saveMobileAndOpenMain(mobile);
                } else {
                    // message from server
                    String msg = obj.optString("message", status);
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Response Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            button_login.setEnabled(true);
            error.printStackTrace();
            Toast.makeText(this, "Server Error: " + (error.getMessage() != null ? error.getMessage() : "Check connection"), Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                try {
                    map.put("mobile", MyMethods.encarypData(mobileInput));
                    map.put("password", MyMethods.encarypData(passwordInput));
                    map.put("key", MyMethods.MY_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return map;
            }
        };

        // Volley retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = MyMethods.requestQueue(this);
        queue.add(request);
    }

    private void saveMobileAndOpenMain(String mobile) {
        SharedPreferences sp = getSharedPreferences("myapp", MODE_PRIVATE);
        // apply() writes in the background to the same myapp file that Fragment_home listens to.
        sp.edit().putString("mobile", mobile).apply();

        Intent intent = new Intent(this, MainActivity.class);
        // clear back stack so pressing back doesn't return to login
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Example: "01712345678" is 01 plus nine digits, eleven in all, and passes; "0171234567" and
     * "+8801712345678" fail.
     */
    private boolean isValidBanglaPhone(String phone) {
        // Very simple Bangladeshi mobile format check: starts with 01 and 11 digits total
        return phone.matches("^01\\d{9}$");
    }
}
