// Stand-in for the app's server, which is not part of this code: the endpoints the app calls, with
// users, sign-ins, SMS codes and reading-task counts kept in memory. WeChat sign-in trusts the code
// (it stands for the WeChat user), the SMS stand-in prints the code it would send, and one-tap
// login trusts the number. Run: java stubs/server/ApiServer.java PORT [INTERVAL] [MAX]
// (port 0 takes a free one; it prints "listening on port N").
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    /** Reading-task settings: seconds an article must stay open, and articles that finish the task. */
    public volatile int interval;
    public volatile int max;
    /** Every request received, as "METHOD path?query body", oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** token -> user fields (id, phone, wechat, referrer) */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** The code last "sent" by SMS to each phone, as the message would carry it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> reads = new HashMap<>();

    public ApiServer(int port, int interval, int max) throws IOException {
        this.interval = interval;
        this.max = max;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(Integer.parseInt(args[0]),
                args.length > 1 ? Integer.parseInt(args[1]) : 10, args.length > 2 ? Integer.parseInt(args[2]) : 10);
        System.out.println("listening on port " + api.port());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body;
        requests.add(line);
        System.out.println(line);
        Map<String, String> form = parse(query);
        form.putAll(parse(body));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        String reply;
        switch (path) {
            case "/api/v2/auth/wechat":
                if (form.get("code") == null) {
                    reply = fail(1, "缺少code");
                } else if (users.containsKey(token)) {
                    users.get(token).put("wechat", form.get("code"));
                    reply = ok("\"access_token\":" + quote(token));
                } else {
                    reply = signIn("wechat", form.get("code"), form.get("referrer"));
                }
                break;
            case "/api/v2/auth/sms":
                if (form.get("phone") == null) {
                    reply = fail(1, "请输入手机号");
                } else {
                    String code = String.valueOf(100000 + random.nextInt(900000));
                    smsCodes.put(form.get("phone"), code);
                    System.out.println("SMS to " + form.get("phone") + ": " + code);
                    reply = ok("");
                }
                break;
            case "/api/v2/auth/phone":
                String sent = smsCodes.get(form.get("phone"));
                if (sent == null || !sent.equals(form.get("code"))) {
                    reply = fail(1, "验证码错误");
                } else {
                    smsCodes.remove(form.get("phone"));
                    reply = signIn("phone", form.get("phone"), null);
                }
                break;
            case "/api/v2/auth/onekey":
                reply = form.get("phone") == null ? fail(1, "请输入手机号") : signIn("phone", form.get("phone"), null);
                break;
            case "/api/v2/user/info":
                Map<String, String> user = users.get(token);
                if (user == null) {
                    reply = fail(401, "请先登录");
                } else {
                    StringBuilder fields = new StringBuilder();
                    for (Map.Entry<String, String> e : user.entrySet()) {
                        fields.append(fields.length() > 0 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
                    }
                    reply = ok(fields.toString());
                }
                break;
            case "/api/v2/news/sdk/zhuan/count":
                if (!users.containsKey(token)) {
                    reply = fail(401, "请先登录");
                    break;
                }
                Set<String> read = reads.computeIfAbsent(token, t -> new HashSet<>());
                if ("0".equals(form.get("isfirstopen")) && form.get("fid") != null && !"-1".equals(form.get("fid"))) {
                    read.add(form.get("fid"));
                }
                reply = ok("\"interval\":" + interval + ",\"max\":" + max + ",\"count\":" + Math.min(read.size(), max));
                break;
            default:
                reply = fail(404, "not found");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The token of the user whose field key holds value, made on first sign-in. */
    private String signIn(String key, String value, String referrer) {
        for (Map.Entry<String, Map<String, String>> e : users.entrySet()) {
            if (value.equals(e.getValue().get(key))) {
                return ok("\"access_token\":" + quote(e.getKey()));
            }
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        Map<String, String> user = new HashMap<>();
        user.put("id", String.valueOf(users.size() + 1));
        user.put(key, value);
        if (referrer != null) user.put("referrer", referrer);
        users.put(token, user);
        return ok("\"access_token\":" + quote(token));
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null) return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"\",\"data\":{" + data + "}}";
    }

    private static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":{}}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
