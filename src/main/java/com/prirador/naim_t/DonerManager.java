/*
 * Fetches the donor list as a JSON array over Volley and turns each element into a DonerModel,
 * reporting the result through a LoadCallback. Parsing runs inside the success listener, so one
 * element that is not an object sends the whole response to onLoadFailed instead of a partial
 * list. Volley delivers both listeners on the main thread.
 */
package com.prirador.naim_t;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DonerManager {

    public interface LoadCallback {
        void onLoadComplete(List<DonerModel> doners);

        void onLoadFailed(String errorMessage);
    }

    public void loadDonersFromServer(Context context, LoadCallback callback) {
        String url = MyMethods.BASE_URL + "doner_list.php";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        callback.onLoadComplete(parse(response));
                    } catch (JSONException e) {
                        callback.onLoadFailed(e.getMessage());
                    }
                },
                error -> callback.onLoadFailed(error.toString()));

        // The request goes through the app-wide queue from MyMethods and runs asynchronously, so
        // this method returns before either callback fires.
        MyMethods.requestQueue(context).add(request);
    }

    private List<DonerModel> parse(JSONArray array) throws JSONException {
        List<DonerModel> doners = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Values are passed by position, so this order must match DonerModel's constructor.
            doners.add(new DonerModel(text(o, "id"), text(o, "name"), text(o, "number"),
                    text(o, "blood_group"), text(o, "age"), text(o, "address"),
                    text(o, "doner_image"), text(o, "lastDonationTime")));
        }
        return doners;
    }

    // A missing or null key stays null, so DonerAdapter shows its own fallback text.
    private String text(JSONObject o, String key) {
        // optString converts a numeric value to text, so an age sent as 25 arrives as "25".
        return o.isNull(key) ? null : o.optString(key);
    }
}
