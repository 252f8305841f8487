// Stand-in for the merge server (sign-in and billing), not the real one: an HTTPS server on this
// machine (https://localhost:18443, the self-signed stubs/merge-server.p12) whose answers are
// computed from each request.
//   /oauth/authorize   a merge account and a fresh token for the channel uid and token in "data",
//                      with the real-name fields (this stand-in's accounts are verified adults)
//   /scada/active      device activation: is_mixpay, "0" unless setIsMixpay changed it
//   /scada/gameData    role data, kept in gameData      /scada/bugData   error logs, kept in bugData
//   /payment/create    old flow: a new merge order id for a known token and an amount above 0
//   /payment/order     merge checkout: the order with its pay list (银联 from 10 yuan on; no channel
//                      above 5000 yuan)
//   /payment/payUrl    the web pay page of an order and its return address (the callback marker)
//   /payment/query     the order's state: 2 paid, 1 unpaid; an order is paid only when a test's own
//                      call to markPaid said so
// While a test's own call to setDown(true) holds, every request gets HTTP 503 and no body.
package mergeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeServer {

    public static final String HOST = "https://localhost:18443";
    private static final int PORT = 18443;
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Every role-data upload and error log that reached the server, as its form fields.
     */
    public static final List<Map<String, String>> gameData = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public static final List<Map<String, String>> bugData = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private static HttpsServer server;
    private static volatile String isMixpay = "0";
    private static volatile boolean down;
    private static final AtomicInteger orderCount = new AtomicInteger();
    // token -> merge user id
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    // merge order id -> the form it was created with
    private static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final Set<String> paid = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream("stubs/merge-server.p12");
        keyStore.load(in, PASSWORD);
        in.close();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);
        // Sets the JDK's TLS up now: once Robolectric has put Conscrypt first among the security
        // providers, the JDK's TLS server can no longer start (its EC groups need the JDK's own
        // parameters). So start this before the first test or run begins.
        sslContext.createSSLEngine();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (down) {
                    exchange.sendResponseHeaders(503, -1);
                    exchange.close();
                    return;
                }
                String body;
                try {
                    body = answer(exchange.getRequestURI().getPath(), form(exchange));
                } catch (JSONException e) {
                    body = "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    /**
     * A test's own call: what device activation answers as is_mixpay.
     */
    public static void setIsMixpay(String value) {
        isMixpay = value;
    }

    /**
     * A test's own call: the server is down (503) or up again.
     */
    public static void setDown(boolean value) {
        down = value;
    }

    /**
     * A test's own call: the player paid this merge order.
     */
    public static void markPaid(String orderId) {
        paid.add(orderId);
    }

    public static void reset() {
        isMixpay = "0";
        down = false;
        gameData.clear();
        bugData.clear();
        paid.clear();
    }

    private static String answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/oauth/authorize":
                return authorize(form);
            case "/scada/active":
                return ok(new JSONObject().put("is_mixpay", isMixpay));
            case "/scada/gameData":
                gameData.add(form);
                return ok(null);
            case "/scada/bugData":
                bugData.add(form);
                return ok(null);
            case "/payment/create":
            case "/payment/order":
                return createOrder(path, form);
            case "/payment/payUrl":
                return payUrl(form);
            case "/payment/query":
                Map<String, String> order = orders.get(String.valueOf(form.get("orderid")));
                if (order == null) {
                    return error(30, "订单不存在");
                }
                return ok(new JSONObject().put("orderid", form.get("orderid")).put("status", paid.contains(form.get("orderid")) ? 2 : 1));
            case "/pay/page":
                return "<html><body>订单 " + form.get("orderid") + " 待支付<br><a href=\"" + HOST
                        + "/pay/return?orderid=" + form.get("orderid") + "\">返回游戏</a></body></html>";
            default:
                return error(404, "没有这个接口 " + path);
        }
    }

    private static String authorize(Map<String, String> form) throws JSONException {
        JSONObject data = new JSONObject(form.containsKey("data") ? form.get("data") : "{}");
        String uid = data.optString("uid");
        if (uid.isEmpty() || data.optString("token").isEmpty()) {
            return error(11, "渠道账号信息不全");
        }
        String userId = "jjyx_" + uid;
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return new JSONObject().put("code", 0).put("msg", "ok")
                .put("userID", userId).put("sdkUserID", uid).put("token", token)
                .put("channelid", form.get("channelid"))
                .put("age", 18).put("realName", 1).put("resumeGame", 0).put("realExt", "")
                .toString();
    }

    private static String createOrder(String path, Map<String, String> form) throws JSONException {
        if (!tokens.containsKey(String.valueOf(form.get("token")))) {
            return error(12, "登录已失效");
        }
        int amount;
        try {
            amount = Integer.parseInt(form.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return error(20, "金额错误");
        }
        String orderId = "M" + System.currentTimeMillis() + orderCount.incrementAndGet();
        orders.put(orderId, form);
        JSONObject data = new JSONObject().put("orderid", orderId);
        if ("/payment/create".equals(path)) {
            return ok(data.put("extend", form.get("cporder")));
        }
        boolean allowed = amount <= 500000;
        JSONObject paylist = new JSONObject()
                .put("ali", channel("ali", allowed))
                .put("bank", channel("bank", allowed && amount >= 1000))
                .put("wx", channel("wx", allowed));
        return ok(data.put("item_name", form.get("item_name")).put("amount", amount).put("paylist", paylist));
    }

    private static String payUrl(Map<String, String> form) throws JSONException {
        String orderId = form.get("orderid");
        if (orderId == null || !orders.containsKey(orderId)) {
            return error(30, "订单不存在");
        }
        JSONObject pay = new JSONObject().put("payid", form.get("payid")).put("iswap", 1).put("isminiprogram", 0)
                .put("payurl", HOST + "/pay/page?orderid=" + orderId + "&payid=" + form.get("payid"))
                .put("callbackurl", HOST + "/pay/return|jjyxpay://return");
        return ok(new JSONObject().put("pay", pay));
    }

    private static JSONObject channel(String payid, boolean enabled) throws JSONException {
        return new JSONObject().put("enabled", enabled ? "1" : "0").put("payid", payid);
    }

    private static String ok(JSONObject data) throws JSONException {
        JSONObject json = new JSONObject().put("code", 0).put("msg", "ok");
        if (data != null) {
            json.put("data", data);
        }
        return json.toString();
    }

    private static String error(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    /**
     * The query string and the url-encoded body, as one map.
     */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String text : new String[]{query, bytes.toString("UTF-8")}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }
}
