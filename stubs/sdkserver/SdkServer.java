/*
 * Stand-in for the SDK's back end: a small HTTPS server on this machine (JDK httpserver) holding
 * accounts, sessions, orders, role reports and config in memory. The SDK reaches it under its own
 * names (api.gamesdk.example), which the JVM's hosts file points here. Every answer is
 * {"code":1,"msg":..,"data":..}, or another code with a message for a refusal (45555 for an
 * unknown session token). Its settings are the public static fields.
 */
package sdkserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each request goes through handle, which reads the parameters from a JSON body, or else from the
 * query string, or from the form body when there is no query. Paths under /download/ and /static/,
 * and /pay/page, answer with bytes or HTML. All other paths go to answer, where register, login,
 * deviceActive, checkUpdate and orderStatus need no session, and the rest are refused unless the
 * token names a live session. Opening /pay/page for an order marks it paid, so orderStatus then
 * reports status 1 for it. Each login makes a new random token and keeps the older ones, and user
 * ids count up from 10001 in order of first login. start reads its key from the keystore file
 * named by the server.keystore system property. An exception thrown before the headers are sent
 * closes the exchange with no answer.
 */
public class SdkServer {
    /** File offered by the update check; null offers none. */
    public static volatile String updateFile = null;
    /** Status sent with an offered update; 1 makes it optional. */
    public static volatile int updateStatus = 1;
    /** Code the update check answers with; another than 1 is a refusal. */
    public static volatile int updateCheckCode = 1;
    /** Largest amount of one payment. */
    public static volatile double maxPayAmount = 500;
    /** Minutes a player may play a day. */
    public static volatile int onlineTimeLimit = 90;
    public static volatile String quitImage = "https://api.gamesdk.example/static/quit.png";
    public static volatile String quitUrl = "https://api.gamesdk.example/news";

    /** What the server got, for whoever looks: role reports and activated devices. */
    public static final List<String> roleReports = new CopyOnWriteArrayList<>();
    public static final List<String> activations = new CopyOnWriteArrayList<>();

    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, String> userIds = new ConcurrentHashMap<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private static HttpsServer server;

    /** Starts the server once for this process, on 127.0.0.1:443. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", SdkServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            JSONObject p = body.startsWith("{") ? JSON.parseObject(body) : form(query != null ? query : body);
            String path = exchange.getRequestURI().getPath();
            Object answer = path.startsWith("/download/") ? ("update package " + path).getBytes(StandardCharsets.UTF_8)
                    : path.startsWith("/static/") ? image()
                    : path.equals("/pay/page") ? payPage(p.getString("order_id")) : answer(path, p);
            byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** The quit image: a plain dark rectangle. */
    private static byte[] image() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static JSONObject form(String text) {
        JSONObject p = new JSONObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static String payPage(String orderId) {
        orders.put(orderId, true);
        return "<html><body>订单 " + orderId + " 支付成功</body></html>";
    }

    private static JSONObject answer(String path, JSONObject p) {
        String user = sessions.get(p.getString("token") == null ? "" : p.getString("token"));
        switch (path) {
            case "/user/register": {
                String name = p.getString("username"), password = p.getString("password");
                if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
                    return result(2, "账号和密码不能为空", null);
                }
                if (passwords.putIfAbsent(name, password) != null) {
                    return result(3, "该账号已被注册", null);
                }
                return login(name);
            }
            case "/user/login": {
                if (p.containsKey("onekey_token")) {
                    String phone = OneKeyLoginManager.getInstance().exchangeToken(p.getString("onekey_token"));
                    return phone == null ? result(5, "一键登录失败", null) : login(phone);
                }
                if (p.containsKey("token")) {
                    return user == null ? result(45555, "登录已失效", null) : login(user);
                }
                String name = p.getString("username");
                return name != null && p.getString("password") != null && p.getString("password").equals(passwords.get(name))
                        ? login(name) : result(4, "账号或密码错误", null);
            }
            case "/report/deviceActive": {
                activations.add(p.getString("device_id"));
                JSONObject config = new JSONObject();
                config.put("quit_image", quitImage);
                config.put("quit_url", quitUrl);
                return result(1, "ok", config);
            }
            case "/game/checkUpdate": {
                if (updateCheckCode != 1) {
                    return result(updateCheckCode, "检查更新失败", null);
                }
                if (updateFile == null) {
                    return result(1, "已是最新版本", null);
                }
                JSONObject update = new JSONObject();
                update.put("status", updateStatus);
                update.put("url", "https://api.gamesdk.example/download/" + updateFile);
                return result(1, "有新版本", update);
            }
            case "/pay/orderStatus": {
                JSONObject status = new JSONObject();
                status.put("order_id", p.getString("order_id"));
                status.put("status", Boolean.TRUE.equals(orders.get(p.getString("order_id"))) ? 1 : 0);
                return result(1, "ok", status);
            }
            default:
                break;
        }
        if (user == null) {
            return result(45555, "登录已失效", null);
        }
        switch (path) {
            case "/pay/limit":
                return p.getDoubleValue("total_fee") > maxPayAmount
                        ? result(40001, "单笔充值不能超过" + (int) maxPayAmount + "元", null) : result(1, "ok", null);
            case "/role/report":
                roleReports.add(user + " " + p.getString("type") + " " + p.getString("role_id") + " " + p.getString("role_name") + " " + p.getString("role_level"));
                return result(1, "ok", null);
            case "/user/onlineTime":
                return p.getIntValue("total_online_time") >= onlineTimeLimit
                        ? result(30001, "今日游戏时间已用完，请注意休息", null) : result(1, "ok", null);
            default:
                return result(404, "未知接口 " + path, null);
        }
    }

    private static JSONObject login(String name) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, name);
        userIds.putIfAbsent(name, String.valueOf(10001 + userIds.size()));
        JSONObject data = new JSONObject();
        data.put("user_id", userIds.get(name));
        data.put("username", name);
        data.put("token", token);
        return result(1, "登录成功", data);
    }

    private static JSONObject result(int code, String msg, Object data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
