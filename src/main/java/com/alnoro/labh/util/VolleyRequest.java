/*
 * Sends one HTTP POST per instance through a single process-wide Volley queue and hands the
 * outcome to a listener supplied by the caller. Each constructor stores its context, URL and
 * listener and then queues the request at once, so creating the object is the call and no further
 * method needs to be invoked. The string form posts a map as form fields and the JSON form posts
 * an object as the body. Both forms turn any failure into a short fixed message through the same
 * error classifier.
 */
package com.alnoro.labh.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

/**
 * The constructors set the instance fields and nothing else writes them, so only the listener that
 * matches the chosen constructor is non-null.
 */
public class VolleyRequest {
    private String URL;
    private JsonResponseListner jsonResponseListner;
    private StringResponseListner stringResponseListner;
    private Context context;
    /**
     * Static, so every instance shares it; it is created lazily on the first request and kept for
     * the life of the process.
     */
    private static RequestQueue requestQueue;

    public interface StringResponseListner {
        void onError(String message);

        void onResponse(String response);
    }

    /**
     * params must not be null, because its keys are iterated for logging before anything is sent
     * and a null map would throw there. The listener is called through either onResponse or
     * onError.
     */
    public VolleyRequest(Context context, String URL, Map<String, String> params,StringResponseListner stringResponseListner) {
        this.context = context;
        this.URL = URL;
        this.stringResponseListner = stringResponseListner;
        callStringApi(params);
    }

    public interface JsonResponseListner {
        void onError(String message);

        void onResponse(JSONObject response);
    }

    public VolleyRequest(Context context, String URL,JSONObject jsonObject, JsonResponseListner jsonResponseListner) {
        this.context = context;
        this.URL = URL;
        this.jsonResponseListner = jsonResponseListner;
        callJsonApi(jsonObject);
    }

    /**
     * Turns a Volley failure into one of eight fixed labels. The HTTP status and body are logged
     * first whenever the server replied at all.
     */
    private String onVolleyErrorResponse(VolleyError error) {
        String message = null;
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            Log.d("ErrorResponse : ", networkResponse.statusCode + " Body : " + new String(networkResponse.data));
        }
        // In Volley, NoConnectionError is a subclass of NetworkError, so it is excluded here so
        // that it reaches its own label further down.
        if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
            message = "Network Error";
        } else if (error instanceof ClientError) {
            message = "Client Error";
        } else if (error instanceof ServerError) {
            message = "Server Error";
        } else if (error instanceof AuthFailureError) {
            message = "AuthFailure Error";
        } else if (error instanceof ParseError) {
            message = "Parse Error";
        } else if (error instanceof NoConnectionError) {
            message = "No Connection Error";
        } else if (error instanceof TimeoutError) {
            message = "Timeout Error";
        } else {
            message = "Unknown Error";
        }
        return message;
    }

    /** One queue, and so one set of dispatcher threads, serves every request. */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    private void callStringApi(final Map<String, String> params) {
        // The same URL and keys are logged before sending and again with the response, so the two
        // log lines can be matched. Values are left out, as they may hold passwords.
        final StringBuilder data = new StringBuilder();
        data.append("URL "+URL+"\n");
        for(String key : params.keySet())
        {
            data.append(key + "\n");
        }
        Log.d("API_REQUEST_BODY : ", data.toString());
        // Sent as form fields: Volley encodes the map returned by getParams into the POST body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("API_RESPONSE:", data.toString()+"\n"+response);
                stringResponseListner.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stringResponseListner.onError(onVolleyErrorResponse(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        RequestQueue queue = getRequestQueue(context);
        // Each attempt waits up to 50000 ms, and the retry count and backoff multiplier are
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * body is sent as JSON text, and the reply must parse as a JSON object; otherwise Volley
     * raises a ParseError and the listener gets "Parse Error".
     */
    private void callJsonApi(JSONObject body) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL,body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("API_Response : ",response.toString());
                jsonResponseListner.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                jsonResponseListner.onError(onVolleyErrorResponse(error));
            }
        });

        RequestQueue queue = getRequestQueue(context);
        // JSON calls get a 30000 ms timeout per attempt, shorter than the 50000 ms used for string
        // calls.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }
}
