// Stand-in for the app's PHP backend, which can't be had: a small HTTP server on 127.0.0.1 that keeps
// users and donors in memory and answers the five endpoints the app calls under /apps/. It decrypts
// the fields that MyMethods.encarypData encrypts, and serves uploaded donor photos under /apps/images/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    private static final byte[] SECRET = "naim_t-app-key16".getBytes(StandardCharsets.UTF_8);

    private final HttpServer http;
    private final Map<String, String> passwords = new HashMap<>();
    private final List<JSONObject> donors = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    // donorsFile, if not null, is a JSON array of donors to start with.
    public BackendServer(String donorsFile) throws Exception {
        if (donorsFile != null) {
            JSONArray seed = new JSONArray(new String(Files.readAllBytes(Paths.get(donorsFile)), StandardCharsets.UTF_8));
            for (int i = 0; i < seed.length(); i++) {
                donors.add(seed.getJSONObject(i).put("id", String.valueOf(nextId++)));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/apps/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/apps/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/apps/".length());
        byte[] body;
        String type = "text/plain; charset=utf-8";
        if (images.containsKey(path)) {
            body = images.get(path);
            type = "image/jpeg";
        } else {
            String reply;
            try {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                switch (path) {
                    case "signup.php": reply = signup(form); break;
                    case "login.php": reply = login(form); break;
                    case "doner.php": reply = doner(form); break;
                    case "delete_doner.php": reply = deleteDoner(form.get("number")); break;
                    case "doner_list.php": reply = new JSONArray(donors).toString(); break;
                    default: reply = "Unknown request: " + path;
                }
            } catch (Exception e) {
                reply = "Error: " + e.getMessage();
            }
            body = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String signup(Map<String, String> form) throws Exception {
        requireKey(form);
        String mobile = decrypt(form.get("mobile"));
        if (passwords.containsKey(mobile)) {
            return "This mobile number is already registered";
        }
        passwords.put(mobile, decrypt(form.get("password")));
        return "Signup Successful";
    }

    private String login(Map<String, String> form) throws Exception {
        requireKey(form);
        String mobile = decrypt(form.get("mobile"));
        if (decrypt(form.get("password")).equals(passwords.get(mobile))) {
            return new JSONObject().put("status", "Valid User").put("mobile", mobile).toString();
        }
        return new JSONObject().put("status", "Invalid User").put("message", "Wrong mobile number or password").toString();
    }

    private String doner(Map<String, String> form) throws Exception {
        requireKey(form);
        String id = String.valueOf(nextId++);
        String image = form.getOrDefault("image", "");
        String imageUrl = "";
        if (!image.isEmpty()) {
            images.put("images/" + id + ".jpg", Base64.getMimeDecoder().decode(image));
            imageUrl = url() + "images/" + id + ".jpg";
        }
        donors.add(new JSONObject().put("id", id).put("name", form.get("name"))
                .put("number", decrypt(form.get("mobile"))).put("blood_group", form.get("blood_group"))
                .put("age", form.get("age")).put("address", form.get("address")).put("doner_image", imageUrl));
        return "Signup Successful";
    }

    private String deleteDoner(String number) {
        boolean removed = donors.removeIf(d -> d.optString("number").equals(number));
        return removed ? "success" : "No doner with number " + number;
    }

    // The key is required, but the app's keys are placeholders, so it is compared with nothing.
    private void requireKey(Map<String, String> form) {
        if (form.getOrDefault("key", "").isEmpty()) {
            throw new IllegalArgumentException("missing key");
        }
    }

    private static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SECRET, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
