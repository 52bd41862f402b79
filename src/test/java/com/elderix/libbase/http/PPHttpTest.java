package com.elderix.libbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.HttpHeaders;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** PPHttp's envelope: data parsed on "200", the error callback on another code or no server. */
@RunWith(RobolectricTestRunner.class)
public class PPHttpTest {

    /**
     * Item's field names match the keys of the data objects, so the parser can fill name and
     * count.
     */
    public static class Item {
        String name;
        int count;
    }

    private HttpServer server;
    /**
     * The callback methods write to calls, which await reads to know the request is finished.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which configure then reads back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the "name" param (query or form) and the vc header back in the envelope.
        server.createContext("/Api/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // For a POST, the form body replaces the URL's query, so "name" is read the same way
            // for both methods.
            if ("POST".equals(exchange.getRequestMethod())) {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                query = buf.toString("UTF-8");
            }
            Map<String, String> params = new HashMap<>();
            for (String pair : query.split("&")) {
                // Splitting with a limit of 2 keeps any "=" inside a value, and URLDecoder turns
                // the encoded "a b" back into a space.
                String[] kv = pair.split("=", 2);
                params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            // The vc header's value is written unquoted into the JSON, so "7" parses as count 7.
            String body = exchange.getRequestURI().getPath().endsWith("ok.aspx")
                    ? "{\"code\":\"200\",\"msg\":\"\",\"data\":[{\"name\":\"" + params.get("name") + "\",\"count\":"
                    + exchange.getRequestHeaders().getFirst("vc") + "}]}"
                    : "{\"code\":\"305\",\"msg\":\"too low for " + params.get("name") + "\",\"data\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is always 200, so only the envelope's code decides between success
            // and error.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        configure("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void configure(String baseUrl) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("vc", "7");
        // The "vc" header is added as a common header, which puts it on every request.
        GlobalConfig config = new GlobalConfig(RuntimeEnvironment.getApplication()).setBaseUrl(baseUrl).addCommonHeaders(headers);
        config.reset();
        PPHttp.getInstance().init(config);
    }

    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The main looper is idled because the callbacks run on it. On timeout the loop just ends
        // and the assertions that follow fail.
        while (!calls.contains("complete") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void codeTwoHundredReachesOnSuccessWithParsedData() throws Exception {
        final List<Item> got = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // The space in "a b" checks that the param is encoded on the way out and decoded by the
        // server.
        params.put("name", "a b");
        PPHttp.get("Api/ok.aspx").params(params).execute(new HttpCallBack<List<Item>>() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(List<Item> result) {
                calls.add("success");
                got.addAll(result);
            }

            @Override
            public void onError(HttpException e) {
                calls.add("error " + e);
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        });
        await();
        // The exact order start, success, complete is required. onStart is recorded only in this
        // test.
        assertEquals("[start, success, complete]", calls.toString());
        assertEquals("a b", got.get(0).name);
        assertEquals(7, got.get(0).count);
    }

    @Test
    public void otherCodeReachesOnErrorWithItsMsg() throws Exception {
        final List<HttpException> errors = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("name", "u1");
        PPHttp.post("Api/pay.aspx").params(params).execute(new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                calls.add("success");
            }

            @Override
            public void onError(HttpException e) {
                errors.add(e);
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        });
        await();
        // onSuccess never runs for code "305", and onComplete still does.
        assertEquals("[complete]", calls.toString());
        assertEquals("305", errors.get(0).getCode());
        // The error carries the envelope's code and msg as its code and message.
        assertEquals("too low for u1", errors.get(0).getMessage());
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        // The stopped server's port is reused, so the request reaches a closed port on 127.0.0.1.
        int port = server.getAddress().getPort();
        server.stop(0);
        configure("http://127.0.0.1:" + port + "/");
        final List<HttpException> errors = new ArrayList<>();
        PPHttp.get("Api/ok.aspx").execute(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                calls.add("success");
            }

            @Override
            public void onError(HttpException e) {
                errors.add(e);
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        });
        await();
        assertEquals("[complete]", calls.toString());
        assertNotNull(errors.get(0).getMessage());
        // Only a non-empty code and a message are required, not particular values.
        assertTrue(errors.get(0).getCode().length() > 0);
    }
}
