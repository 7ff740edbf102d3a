/*
 * App server stand-in (stubs/appserver): a small local replacement for the app's backend, which
 * can't be had. It serves the app's ryapi endpoints (POST, JSON bodies, the Result envelope) from
 * state held in memory and reference data from seed.json, keeps sessions in a cookie, stores
 * uploads made with the OSS SDK (for an IP endpoint it sends PUT //<key>) and serves stored files
 * back at /<key>.
 * Start it with AppServer.start(port) or main(); the app finds it through R.string.ry_api.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {
    /** One endpoint: reads the call, returns the envelope. */
    interface Handler {
        JsonObject handle(Call c);
    }

    /** A business error: HTTP 200 with {"error":{name,type,desc}}. */
    static final class ApiError extends RuntimeException {
        final String name;

        ApiError(String name, String desc) {
            super(desc);
            this.name = name;
        }
    }

    /** No valid session where one is needed: HTTP 401, which the app takes as "log in again". */
    static final class Unauthorized extends RuntimeException {
    }

    static final String COOKIE = "RYSESSION";
    private static AppServer instance;

    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    final String baseUrl;
    private Db db;

    private AppServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + port + "/";
        AccountApi.register(this);
        ContentApi.register(this);
        MediaApi.register(this);
        CoinApi.register(this);
        InfoApi.register(this);
        db = new Db(baseUrl);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port once; later calls return the running one. */
    public static synchronized AppServer start(int port) throws IOException {
        if (instance == null) {
            instance = new AppServer(port);
        }
        return instance;
    }

    public static synchronized AppServer get() {
        return instance;
    }

    public synchronized void stop() {
        http.stop(0);
        instance = null;
    }

    /** Drops all state (accounts, sessions, content, uploads) and reloads the seed data. */
    public synchronized void reset() {
        db = new Db(baseUrl);
    }

    /** The last SMS code the server made for a phone (there is no SMS gateway), or null. */
    public synchronized String lastSmsCode(String phone) {
        return db.smsCodes.get(phone);
    }

    /** Registers an account through the server's own phone, code, password flow; returns its id. */
    public synchronized String registerUser(String phone, String password) {
        Db.Session s = db.newSession();
        call(s, "register/phone-verify-send-code", J.o("phone", phone));
        call(s, "register/phone-verify-check", J.o("code", db.smsCodes.get(phone)));
        return J.s(J.obj(call(s, "register", J.o("password", password)), "result"), "id");
    }

    /** Sets an account's status (NEED_PERFECT, NEED_AUTHENTICATION, AUTHENTICATION, CERTIFIED_BY): the back office's review. */
    public synchronized void setUserStatus(String phone, String status) {
        db.certify(db.userByPhone(phone), status);
    }

    /** The JSON of an account as the server holds it (tests read ids and coins from it). */
    public synchronized String userJson(String phone) {
        JsonObject u = db.userByPhone(phone);
        return u == null ? null : u.toString();
    }

    private JsonObject call(Db.Session s, String path, JsonObject body) {
        JsonObject r = routes.get(path).handle(new Call(db, s, body));
        if (r.has("error")) throw new IllegalStateException(path + ": " + r);
        return r;
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            // "//key" (the OSS SDK's form for an IP endpoint) parses as an authority: put it back in the path
            URI uri = ex.getRequestURI();
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + (uri.getRawPath() == null ? "" : uri.getRawPath());
            String path = raw.replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            synchronized (this) {
                if ("POST".equals(method) && routes.containsKey(path)) {
                    api(ex, path, body);
                } else if ("PUT".equals(method)) {
                    ossPut(ex, URLDecoder.decode(path, "UTF-8"), body);
                } else if ("GET".equals(method) || "HEAD".equals(method)) {
                    get(ex, URLDecoder.decode(path, "UTF-8"));
                } else {
                    send(ex, 404, "application/json", J.error("not_found", "no such endpoint: " + path));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", J.error("server_error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] raw) throws IOException {
        JsonObject body = new JsonObject();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        String token = cookie(ex);
        Db.Session session = token == null ? null : db.sessions.get(token);
        Call c = new Call(db, session, body);
        JsonObject out;
        int status = 200;
        try {
            out = routes.get(path).handle(c);
        } catch (ApiError e) {
            out = J.error(e.name, e.getMessage());
        } catch (Unauthorized e) {
            status = 401;
            out = J.error("unauthorized", "请先登录");
        }
        if (c.session != null && c.session != session) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + c.session.token + "; Path=/; Max-Age=2592000; HttpOnly");
        } else if (session != null && !db.sessions.containsKey(session.token)) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
        }
        send(ex, status, "application/json; charset=utf-8", out);
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        Matcher m = Pattern.compile("(?:^|;\\s*)" + COOKIE + "=([^;]+)").matcher(String.join("; ", headers));
        return m.find() ? m.group(1) : null;
    }

    /** OSS PutObject as the SDK sends it to an IP endpoint: PUT //<key>, signed "OSS <accessKeyId>:<signature>" with an issued key. */
    private void ossPut(HttpExchange ex, String path, byte[] data) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Matcher m = Pattern.compile("^OSS ([^:]+):").matcher(auth == null ? "" : auth);
        // A key ending in "/" is refused here as InvalidObjectName, while OSS itself accepts such
        // keys as folder objects; an empty key is refused by both.
        if (path.isEmpty() || path.endsWith("/")) {
            ossError(ex, 400, "InvalidObjectName");
        } else if (!m.find() || !db.ossKeys.contains(m.group(1))) {
            ossError(ex, 403, "InvalidAccessKeyId");
        } else {
            // Only the bytes are kept, and get picks the Content-Type from the key's extension;
            // OSS instead returns the Content-Type sent with the upload.
            db.files.put(path, data);
            ex.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", J.id());
            ex.sendResponseHeaders(200, -1);
        }
    }

    private static void ossError(HttpExchange ex, int status, String code) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + J.id() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        ex.getResponseBody().write(xml);
    }

    /** Stored files (uploads, seeded images, the update package) and the seeded web pages. */
    private void get(HttpExchange ex, String path) throws IOException {
        byte[] data = db.files.get(path);
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        if (data == null && db.pages.containsKey(path)) {
            data = db.pages.get(path).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (data == null) {
            send(ex, 404, "application/json", J.error("not_found", "no such file: " + path));
            return;
        }
        ex.getResponseHeaders().add("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : data.length);
        if (!head) ex.getResponseBody().write(data);
    }

    private void send(HttpExchange ex, int status, String type, JsonObject body) throws IOException {
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the server until the process ends. The port comes from the first argument (a port or the
     * app's ry_api URL), else from the app's own setting in src/main/res/values/strings_server.xml.
     */
    public static void main(String[] args) throws IOException {
        String setting = args.length > 0 ? args[0] : new String(Files.readAllBytes(
                Paths.get("src/main/res/values/strings_server.xml")), StandardCharsets.UTF_8)
                .replaceAll("(?s).*name=\"ry_api\">([^<]*)<.*", "$1");
        Matcher m = Pattern.compile("(?:.*:)?(\\d+)/?$").matcher(setting.trim());
        if (!m.matches()) throw new IllegalArgumentException("no port in " + setting);
        AppServer s = start(Integer.parseInt(m.group(1)));
        System.out.println("app server on " + s.baseUrl);
    }
}
