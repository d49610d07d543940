package com.alnoro.labh.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnoro.labh.util.VolleyRequest;
import com.alnoro.labh.util.WsConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example, not a test: sends one form POST and one JSON POST to the API (the stand-in in stubs/ by
 * default, or -Dapi.url) and prints what each listener receives. Run only by name, as the README
 * says; it runs under Robolectric, which is the Android host here.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiExample {
    private int pending = 2;

    @Test
    public void run() throws Exception {
        WsConstants.BASE_URL = System.getProperty("api.url", "http://localhost:8080/admin/api/");

        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", "user@example.com");
        params.put("password", "secret");
        new VolleyRequest(RuntimeEnvironment.getApplication(), WsConstants.BASE_URL + WsConstants.METHOD_LOGIN, params,
                new Printer("form POST"));

        JSONObject cart = new JSONObject().put("product_id", "42").put("quantity", 2);
        new VolleyRequest(RuntimeEnvironment.getApplication(), WsConstants.BASE_URL + WsConstants.METHOD_ADD_TO_CART, cart,
                new Printer("JSON POST"));

        // On a device the main looper runs by itself; here the caller turns it until both answers are in
        // (the form POST may take 50 s + 100 s under its retry policy before it reports a timeout).
        for (long end = System.currentTimeMillis() + 160000; pending > 0 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Prints what either listener is handed, after the name of the request. */
    private class Printer implements VolleyRequest.StringResponseListner, VolleyRequest.JsonResponseListner {
        private final String name;

        Printer(String name) { this.name = name; }

        @Override public void onError(String message) { print(" error: " + message); }
        @Override public void onResponse(String response) { print(" answer: " + response); }
        @Override public void onResponse(JSONObject response) { print(" answer: " + response); }

        private void print(String line) {
            System.out.println(name + line);
            pending--;
        }
    }
}
