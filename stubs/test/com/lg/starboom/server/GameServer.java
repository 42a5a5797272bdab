// Stand-in for the game server: accounts, sessions, orders, rewards and role events kept in memory,
// answering HttpUtils' POSTs ({code, msg, data}) over the JDK's HTTP server.
package com.lg.starboom.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GameServer {
    // As R.string.sg_server_url.
    private static final String BASE = "http://127.0.0.1:18461/";
    private static final Map<String, Double> CATALOGUE = Map.of("gem_60", 0.99, "gem_300", 4.99, "pre_reward", 0.0);
    private static GameServer instance;

    private final Map<String, JSONObject> accounts = new HashMap<>(); // by "guest:<DeviceId>", "email:<Email>", ...
    private final Map<String, JSONObject> sessions = new HashMap<>(); // by token
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Set<String> rewarded = new HashSet<>(); // purchase tokens
    private final List<JSONObject> events = new ArrayList<>();
    private int seq;

    /** Starts the server once, on the port of R.string.sg_server_url. */
    public static synchronized GameServer start() {
        if (instance == null) {
            instance = new GameServer();
        }
        return instance;
    }

    private GameServer() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18461), 0);
            server.createContext("/", this::handle);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The role events received, oldest first. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /** The orders, oldest first: the order/create body with orderSn, amount and delivered. */
    public synchronized List<JSONObject> orders() {
        return new ArrayList<>(orders.values());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        JSONObject answer = answer(exchange.getRequestURI().getPath().substring(1), body == null ? new JSONObject() : body);
        byte[] out = (answer == null ? fail(404, "Not found") : answer).toJSONString().getBytes(UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject b) {
        String email = b.getString("Email");
        JSONObject session = sessions.get(b.getString("Token"));
        switch (path) {
            case "config":
                return ok(new JSONObject().fluentPut("workOrderUrl", BASE + "page/workorder")
                        .fluentPut("userAgreementUrl", BASE + "page/agreement").fluentPut("privacyUrl", BASE + "page/privacy")
                        .fluentPut("fbRecordPay", "1").fluentPut("preRegistrationItemCode", "pre_reward"));
            case "payType":
                return ok(new JSONObject().fluentPut("data", new JSONObject().fluentPut("thirdPySw", 1)));
            case "login/guest":
                return thirdParty("guest:" + b.getString("DeviceId"), null, b);
            case "login/google":
                return thirdParty("google:" + b.getString("GoogleId"), email, b);
            case "login/facebook":
                return thirdParty("facebook:" + b.getString("FacebookId"), null, b);
            case "login/register":
                if (accounts.containsKey("email:" + email)) {
                    return fail(4002, "Email already registered");
                }
                return login(account("email:" + email, email).fluentPut("password", b.getString("Password")), b);
            case "login/email":
                JSONObject account = accounts.get("email:" + email);
                return account != null && Objects.equals(account.getString("password"), b.getString("Password"))
                        ? login(account, b) : fail(4001, "Wrong email or password");
            case "login/token":
                return session == null ? fail(4003, "Session expired") : ok(user(session, b.getString("Token")));
            case "user/info":
                return session == null ? fail(4003, "Session expired") : ok(new JSONObject().fluentPut("userId", session.get("userId"))
                        .fluentPut("email", session.get("email")).fluentPut("local", session.get("local")));
            case "order/create":
                Double amount = CATALOGUE.get(String.valueOf(b.getString("itemCode")));
                if (amount == null) {
                    return fail(4004, "Unknown product");
                }
                String orderSn = "SB" + (100000 + ++seq);
                orders.put(orderSn, b.fluentPut("orderSn", orderSn).fluentPut("amount", amount).fluentPut("delivered", false));
                return ok(new JSONObject().fluentPut("orderSn", orderSn).fluentPut("amount", amount)
                        .fluentPut("payUrl", BASE + "page/pay?orderSn=" + orderSn));
            case "order/verify":
                JSONObject order = orders.get(b.getString("OrderSn"));
                if (order == null || order.getBooleanValue("delivered")) {
                    return fail(6600, "Order unknown or already delivered");
                }
                order.put("delivered", true);
                return ok(new JSONObject().fluentPut("orderSn", order.get("orderSn")).fluentPut("amount", order.get("amount")));
            case "reward":
                JSONObject purchase = JSON.parseObject(b.getString("googlePurchase"));
                return purchase != null && "pre_reward".equals(purchase.getString("productId"))
                        && rewarded.add(purchase.getString("purchaseToken")) ? ok(new JSONObject()) : fail(4005, "No reward");
            case "event":
                events.add(b);
                return ok(new JSONObject());
            default:
                return null;
        }
    }

    private JSONObject thirdParty(String key, String email, JSONObject b) {
        return key.endsWith(":null") || key.endsWith(":") ? fail(4001, "Login failed") : login(account(key, email), b);
    }

    private JSONObject account(String key, String email) {
        JSONObject account = accounts.computeIfAbsent(key,
                k -> new JSONObject().fluentPut("userId", String.valueOf(100000 + ++seq)).fluentPut("email", ""));
        if (email != null) {
            account.put("email", email);
        }
        return account;
    }

    private JSONObject login(JSONObject account, JSONObject b) {
        account.put("local", b.getString("Local"));
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return ok(user(account, token));
    }

    private static JSONObject user(JSONObject account, String token) {
        String userId = account.getString("userId");
        return new JSONObject().fluentPut("userId", userId).fluentPut("token", token).fluentPut("email", account.getString("email"))
                .fluentPut("userSign", UUID.nameUUIDFromBytes((userId + token).getBytes(UTF_8)).toString());
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 200).fluentPut("msg", "ok").fluentPut("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }
}
