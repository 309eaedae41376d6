/*
 * Runs NetConnection against a local HTTP server and checks the wire format of POST, PUT and GET,
 * how replies are split into success and failure, that every request shares one Volley queue, and
 * which toast each kind of failure produces. The server records each request and answers with
 * whatever the status and reply fields hold at that moment, so each test sets them before sending.
 */
package com.ralrivia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.TimeoutError;
import com.ralrivia.constant.Config;
import com.ralrivia.worldrpg.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** NetConnection's three requests and VolleyErrorHelper's messages, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetConnectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written on the server's handler thread and read by the test thread, hence a concurrent list.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Volatile because the handler thread reads these after the test thread changes them between
     * sends.
     */
    private volatile int status = 200;
    private volatile String reply = "";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Recorded as method, URI, a space, then the body, so a request with no body still
            // ends in a space.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** Sends one request and waits for either callback: "ok:" or "fail:" and what it was given. */
    private String send(String url, int method, Object... kvs) throws InterruptedException {
        final String[] outcome = new String[1];
        // The constructor alone starts the request. Callbacks are posted to the main looper, so
        // the loop below has to drain it.
        new NetConnection(app, url, method, data -> outcome[0] = "ok:" + data,
                data -> outcome[0] = "fail:" + data, kvs);
        // Up to 500 rounds of 20 ms, about ten seconds. null is returned if neither callback fired
        // by then.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome[0];
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            // The limit of 2 keeps any later '=' inside the value.
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void postSendsFormAndSplitsOnFlag() throws Exception {
        reply = "{\"flag\":\"1\",\"DATA\":\"装备\"}";
        // A string flag "1" gives the DATA field to the success callback. The form carries the
        // pairs as a JSON object in "data", next to "version".
        assertEquals("ok:装备", send(url(), Config.Method_POST, "id", 5, "name", "x"));
        String request = seen.get(0);
        assertTrue(request.startsWith("POST /api "));
        Map<String, String> fields = form(request.substring("POST /api ".length()));
        JSONObject data = new JSONObject(fields.get("data"));
        assertEquals(5, data.getInt("id"));
        assertEquals("x", data.getString("name"));
        assertEquals("1.0.0", fields.get("version"));

        reply = "{\"flag\":1}";
        // Here flag is a number and there is no DATA; success then gets the whole reply text.
        assertEquals("ok:" + reply, send(url(), Config.Method_POST, "id", 5, "name", "x"));
        reply = "{\"flag\":\"0\",\"DATA\":\"no\"}";
        // Flag "0" goes to failure with the whole reply.
        assertEquals("fail:" + reply, send(url(), Config.Method_POST, "id", 5, "name", "x"));
    }

    @Test
    public void putSendsJsonBodyAndGetSendsFirstPairAsQuery() throws Exception {
        reply = "done";
        assertEquals("ok:done", send(url(), Config.Method_PUT, "a", 1, "b", "c"));
        // PUT sends the pairs as a JSON body.
        assertEquals("PUT /api {\"a\":1,\"b\":\"c\"}", seen.get(0));
        assertEquals("ok:done", send(url(), Config.Method_GET, "key", 7, "other", 8));
        // GET sends only the first pair, as a query string, and no body.
        assertEquals("GET /api?key=7 ", seen.get(1));
    }

    @Test
    public void requestsShareOneQueue() throws Exception {
        reply = "done";
        send(url(), Config.Method_GET, "id", 1);
        // Counts live threads whose class sits in the Volley package, measured after the first
        // request has set the queue up.
        long threads = volleyThreads();
        send(url(), Config.Method_GET, "id", 2);
        send(url(), Config.Method_PUT, "a", 1, "b", 2);
        // An unchanged count means the later requests reused that queue instead of starting new
        // dispatchers.
        assertEquals(threads, volleyThreads());
    }

    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    public void failuresShowTheUsersMessage() throws Exception {
        status = 401;
        reply = "{\"error\":\"登录过期\"}";
        // An error status gives the failure callback null and shows a toast. For 401 the toast is
        // the server's "error" text.
        assertEquals("fail:null", send(url(), Config.Method_POST, "id", 1, "k", 2));
        assertEquals("登录过期", ShadowToast.getTextOfLatestToast());

        status = 500;
        assertEquals("fail:null", send(url(), Config.Method_GET, "id", 1));
        // A 500 reply shows the generic_server_down string.
        assertEquals(app.getString(R.string.generic_server_down), ShadowToast.getTextOfLatestToast());

        // The URL is taken while the server still holds its port.
        String closed = url();
        server.stop(0);
        // With nothing listening, the toast is no_internet.
        assertEquals("fail:null", send(closed, Config.Method_PUT, "id", 1, "k", 2));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        // A timeout maps to the same text as a server error.
        assertEquals(app.getString(R.string.generic_server_down), VolleyErrorHelper.getMessage(new TimeoutError(), app));
    }
}
