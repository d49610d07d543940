package com.alnoro.labh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest {
    private final MockWebServer server = new MockWebServer();

    /** Takes whatever either listener is handed: an answer or an error label. */
    private static class Result implements VolleyRequest.StringResponseListner, VolleyRequest.JsonResponseListner {
        Object answer;
        String error;

        @Override public void onError(String message) { error = message; }
        @Override public void onResponse(String response) { answer = response; }
        @Override public void onResponse(JSONObject response) { answer = response; }

        Result await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10000; answer == null && error == null; Thread.sleep(10)) {
                assertTrue("no answer within 10 s", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        WsConstants.BASE_URL = server.url("/admin/api/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private Result postForm(Map<String, String> params) throws InterruptedException {
        Result result = new Result();
        new VolleyRequest(RuntimeEnvironment.getApplication(), WsConstants.BASE_URL + WsConstants.METHOD_LOGIN, params, result);
        return result.await();
    }

    private Result postJson(JSONObject body) throws InterruptedException {
        Result result = new Result();
        new VolleyRequest(RuntimeEnvironment.getApplication(), WsConstants.BASE_URL + WsConstants.METHOD_ADD_TO_CART, body, result);
        return result.await();
    }

    @Test
    public void formPostSendsFieldsAndHandsOnTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("welcome"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", "a@b.c");
        params.put("password", "p w");

        assertEquals("welcome", postForm(params).answer);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/admin/api/login_api", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("email=a%40b.c&password=p+w&", request.getBody().readUtf8());
        String logged = ShadowLog.getLogsForTag("API_REQUEST_BODY : ").get(0).msg;
        assertTrue(logged.contains("email\npassword"));
        assertFalse("values stay out of the log", logged.contains("a@b.c") || logged.contains("p w"));
        assertTrue(ShadowLog.getLogsForTag("API_RESPONSE:").get(0).msg.endsWith("\nwelcome"));
    }

    private static long dispatcherThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void requestsShareOneSetOfDispatcherThreads() throws Exception {
        server.enqueue(new MockResponse().setBody("one"));
        postForm(new LinkedHashMap<>());
        long threads = dispatcherThreads();

        server.enqueue(new MockResponse().setBody("two"));
        server.enqueue(new MockResponse().setBody("{}"));
        postForm(new LinkedHashMap<>());
        postJson(new JSONObject());
        assertEquals(threads, dispatcherThreads());
    }

    @Test
    public void jsonPostSendsTheObjectAndHandsOnTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1}"));

        Result result = postJson(new JSONObject().put("product_id", "5").put("qty", 2));

        assertEquals(1, ((JSONObject) result.answer).getInt("status"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/admin/api/cart_api", request.getPath());
        JSONObject sent = new JSONObject(request.getBody().readUtf8());
        assertEquals("5", sent.getString("product_id"));
        assertEquals(2, sent.getInt("qty"));
    }

    @Test
    public void errorStatusesGiveTheirLabels() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        assertEquals("Client Error", postForm(new LinkedHashMap<>()).error);

        server.enqueue(new MockResponse().setResponseCode(500).setBody("broken"));
        assertEquals("Server Error", postJson(new JSONObject()).error);

        server.enqueue(new MockResponse().setResponseCode(401).setBody("who"));
        server.enqueue(new MockResponse().setResponseCode(403).setBody("no"));
        assertEquals("AuthFailure Error", postForm(new LinkedHashMap<>()).error);
        assertEquals("sent once more before giving up", 4, server.getRequestCount());
    }

    @Test
    public void answerThatIsNoJsonObjectGivesParseError() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>"));
        assertEquals("Parse Error", postJson(new JSONObject()).error);
    }

    @Test
    public void unreachableServerGivesNoConnectionError() throws Exception {
        server.shutdown();
        assertEquals("No Connection Error", postForm(new LinkedHashMap<>()).error);
        assertEquals("No Connection Error", postJson(new JSONObject()).error);
    }

    @Test
    public void decimalFormatGivesTwoDecimals() {
        assertEquals("12.50", WsConstants.decimalFormat.format(12.5));
        assertEquals("0.46", WsConstants.decimalFormat.format(0.456));
    }
}
