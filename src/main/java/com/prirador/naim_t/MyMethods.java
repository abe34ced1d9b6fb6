package com.prirador.naim_t;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MyMethods {

    // Every request builds its URL on this address; runs and tests point it at their own server.
    public static String BASE_URL = "https://server.example/apps/";

    // Login and SignUp set the encrypted key again; it starts set because Volley refuses a null
    // value and Doner_person posts it also after a start that skips both screens.
    public static String MY_KEY;

    // The server holds the same AES key and decrypts the Base64 text back.
    private static final byte[] SECRET = "naim_t-app-key16".getBytes(StandardCharsets.UTF_8);

    static {
        try {
            MY_KEY = encarypData("KEY_PLACEHOLDER");
        } catch (Exception e) {
            MY_KEY = "";
        }
    }

    // One queue for the whole app, so its dispatcher threads start once and serve every request.
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static String encarypData(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
