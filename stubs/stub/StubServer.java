/*
 * Serves JSON answers over HTTP and, through a loopback TLS server, over HTTPS. start loads
 * data.json once into products, resets the in-memory state and opens both listeners. Every request
 * goes through handle, which merges query and form-body parameters, logs the request and computes
 * the answer while holding the class lock, the same lock the public setters and reset take, so
 * test setup and request handling never interleave. answer picks a reply by path and wraps it with
 * ok or fail, and a null answer becomes a 404 with an empty body.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend (its hosts can't be had here): one small HTTP server on 127.0.0.1, reached
 * through Java's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), answering by path. HTTPS comes
 * through a CONNECT tunnel on -Dhttps.proxyPort into the same answers, with the key that the build puts in the
 * tests' trust store (-Djavax.net.ssl.trustStore); those requests are recorded as "https:" + path.
 * Its state is in memory: users and login, the auth check, subscriptions per user and subKey, free chances, balances,
 * member levels, 天玑线 access, latest prices, news records. Products and news come from data.json beside it; candles
 * and 天玑线 signals are computed from the product, its latest price and the period. Billing-like state starts unpaid
 * (balance 0, no free chance, no 天玑线 access, level 0): only a test's own call to the static setters changes it.
 */
public class StubServer {

    static final String API_KEY = "YOUR_API_KEY";

    static HttpServer server;
    static JsonObject data;

    static final Map<String, Integer> freeChances = new HashMap<>();
    static final Map<String, Long> balances = new HashMap<>();
    static final Map<String, Integer> levels = new HashMap<>();
    static final Set<String> shockAccess = new HashSet<>();
    static final Set<String> subscriptions = new HashSet<>();
    static final Map<String, Double> latest = new HashMap<>();
    /** id -> product of data.json with its source */
    static final Map<String, JsonObject> products = new java.util.LinkedHashMap<>();
    /** NewsLogService's records: userId:newsId:type */
    public static final List<String> records = new ArrayList<>();
    /** every request: path?query */
    public static final List<String> requests = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stub/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> source : data.getAsJsonObject("sources").entrySet()) {
            for (JsonElement product : source.getValue().getAsJsonArray()) {
                JsonObject withSource = product.getAsJsonObject().deepCopy();
                withSource.addProperty("source", source.getKey());
                products.put(withSource.get("id").getAsString(), withSource);
            }
        }
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18080)), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        startTls();
    }

    static void startTls() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        HttpsServer https;
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (Exception e) {
            throw new IOException(e);
        }
        https.createContext("/", StubServer::handle);
        https.start();
        ServerSocket tunnel = new ServerSocket(Integer.getInteger("https.proxyPort", 18443), 50,
                InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = tunnel.accept();
                // the CONNECT request's head, up to its empty line
                InputStream in = client.getInputStream();
                for (int tail = 0, c; tail != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                    tail = tail << 8 | c;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // The host and port in the CONNECT line are never read, so every tunnel goes to
                // the local HTTPS server, whereas a standard HTTP proxy connects to the requested
                // target. The 200 reply is also sent whatever the request method was.
                Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                daemon(() -> pipe(client, target));
                daemon(() -> pipe(target, client));
            }
        });
    }

    interface Work {
        void run() throws IOException;
    }

    static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (IOException e) {
                // the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    static void pipe(Socket from, Socket to) throws IOException {
        from.getInputStream().transferTo(to.getOutputStream());
        to.shutdownOutput();
    }

    /** Back to the start: unpaid, nothing subscribed, prices from data.json. */
    public static synchronized void reset() {
        freeChances.clear();
        balances.clear();
        levels.clear();
        shockAccess.clear();
        subscriptions.clear();
        records.clear();
        requests.clear();
        latest.clear();
        for (Map.Entry<String, JsonObject> product : products.entrySet()) {
            latest.put(product.getKey(), product.getValue().get("latest").getAsDouble());
        }
    }

    public static synchronized void setFreeChances(String userId, int count) {
        freeChances.put(userId, count);
    }

    public static synchronized void setBalance(String userId, long balance) {
        balances.put(userId, balance);
    }

    public static synchronized void setLevel(String userId, int level) {
        levels.put(userId, level);
    }

    public static synchronized void grantShock(String userId) {
        shockAccess.add(userId);
    }

    public static synchronized void setLatest(String productId, double price) {
        latest.put(productId, price);
    }

    public static synchronized boolean isSubscribed(String userId, String subKey) {
        return subscriptions.contains(userId + "/" + subKey);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonObject answer;
        synchronized (StubServer.class) {
            requests.add((exchange instanceof HttpsExchange ? "https:" : "")
                    + exchange.getRequestURI().toString().replaceFirst("^https?://[^/]+", ""));
            answer = answer(path, params, "POST".equals(exchange.getRequestMethod()));
        }
        byte[] body = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject answer(String path, Map<String, String> params, boolean post) {
        if (post && !sign(params).equals(params.get("auth"))) {
            return fail("签名错误");
        }
        String userId = params.getOrDefault("userId", "");
        String subKey = userId + "/" + params.get("subKey");
        switch (path) {
            case "/user/login":
                for (JsonElement user : data.getAsJsonArray("users")) {
                    JsonObject u = user.getAsJsonObject();
                    if (u.get("phone").getAsString().equals(params.get("phone"))
                            && u.get("password").getAsString().equals(params.get("password"))) {
                        JsonObject found = new JsonObject();
                        found.addProperty("userId", u.get("userId").getAsString());
                        found.addProperty("name", u.get("name").getAsString());
                        return ok(found);
                    }
                }
                return fail("手机号或密码错误");
            case "/user/subscribe/isSubed":
                return subscriptions.contains(subKey) ? ok(null) : fail("未订阅");
            case "/user/subscribe/free": {
                JsonArray chances = new JsonArray();
                for (int i = 0; i < freeChances.getOrDefault(userId, 0); i++) {
                    chances.add(new JsonObject());
                }
                return ok(chances);
            }
            case "/user/subscribe/addSub":
                if (subscriptions.contains(subKey)) {
                    return fail("已订阅");
                }
                if (freeChances.getOrDefault(userId, 0) > 0) {
                    freeChances.merge(userId, -1, Integer::sum);
                } else if (balances.getOrDefault(userId, 0L) >= 1000L) {
                    balances.merge(userId, -1000L, Long::sum);
                } else {
                    return fail("金豆不足");
                }
                subscriptions.add(subKey);
                return ok(null);
            case "/user/subscribe/cancleSub":
                return subscriptions.remove(subKey) ? ok(null) : fail("未订阅");
            case "/im/access/checkTjxAuth":
                return shockAccess.contains(userId) ? ok(null) : fail("您还没有开通天玑线");
            case "/user/level/check": {
                int level = levels.getOrDefault(userId, 0);
                JsonObject member = new JsonObject();
                member.addProperty("level", level);
                if (level == 10) {
                    member.addProperty("weixin", data.get("weixin").getAsString());
                    return ok(member);
                }
                JsonObject answer = ok(member);
                answer.addProperty("errorInfo", "升级为10级会员可获得专属客服微信");
                return answer;
            }
            case "/user/operation/click":
                records.add(userId + ":" + params.get("newsId") + ":" + params.get("type"));
                return ok(null);
            case "/goods": {
                JsonArray found = new JsonArray();
                for (Map.Entry<String, JsonObject> product : products.entrySet()) {
                    if (product.getValue().get("source").getAsString().equals(params.get("source"))) {
                        found.add(product(product.getKey()));
                    }
                }
                return ok(found);
            }
            case "/news/v2/list": {
                JsonArray news = new JsonArray();
                for (JsonElement item : data.getAsJsonArray("news")) {
                    if (item.getAsJsonObject().get("source").getAsString().equals(params.get("sourceId"))) {
                        news.add(item);
                    }
                }
                return ok(news);
            }
            case "/quotation/tianji/select":
                if (!shockAccess.contains(userId)) {
                    return fail("您还没有开通天玑线");
                }
                return ok(signals(candles(params.get("id"), params.get("cycle"))));
            default:
                break;
        }
        if (path.startsWith("/user/point/")) {
            return ok(new Gson().toJsonTree(String.valueOf(balances.getOrDefault(path.substring(12), 0L))));
        }
        if (path.startsWith("/news/v2/")) {
            for (JsonElement item : data.getAsJsonArray("news")) {
                if (path.equals("/news/v2/" + item.getAsJsonObject().get("id").getAsString())) {
                    return ok(item);
                }
            }
        }
        String[] parts = path.split("/");
        if (parts.length >= 4 && parts[1].equals("markets") && products.containsKey(parts[2])) {
            if (path.endsWith("/latest")) {
                return ok(product(parts[2]));
            }
            if (path.endsWith("/cycle/current")) {
                return ok(new Gson().toJsonTree(candles(parts[2], params.getOrDefault("cycle", "min1"))));
            }
        }
        return null;
    }

    static JsonObject product(String productId) {
        JsonObject copy = products.get(productId).deepCopy();
        copy.addProperty("latest", latest.get(productId));
        return copy;
    }

    /** 40 candles {open, high, low, close}, a walk from the product and period that ends at its latest price. */
    static float[][] candles(String productId, String cycle) {
        double price = latest.getOrDefault(productId, 100.0);
        java.util.Random random = new java.util.Random((productId + cycle).hashCode());
        float[][] candles = new float[40][];
        double close = price;
        for (int i = candles.length - 1; i >= 0; i--) {
            double open = close * (1 + (random.nextDouble() - 0.5) * 0.01);
            double high = Math.max(open, close) * (1 + random.nextDouble() * 0.002);
            double low = Math.min(open, close) * (1 - random.nextDouble() * 0.002);
            candles[i] = new float[]{(float) open, (float) high, (float) low, (float) close};
            close = open;
        }
        return candles;
    }

    /** {index, 1 buy / -1 sell} where the close crosses its 5-candle average. */
    static JsonArray signals(float[][] candles) {
        JsonArray signals = new JsonArray();
        int previous = 0;
        for (int i = 4; i < candles.length; i++) {
            float sum = 0;
            for (int j = i - 4; j <= i; j++) {
                sum += candles[j][3];
            }
            int side = candles[i][3] >= sum / 5 ? 1 : -1;
            if (previous != 0 && side != previous) {
                signals.add(new Gson().toJsonTree(new int[]{i, side}));
            }
            previous = side;
        }
        return signals;
    }

    static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", payload);
        return answer;
    }

    static JsonObject fail(String errorInfo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorInfo", errorInfo);
        return answer;
    }

    /** The app's auth: MD5 of the parameters but auth, sorted by name, as name=value&. */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!"auth".equals(param.getKey())) {
                text.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
