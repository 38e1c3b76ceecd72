// Stand-in for the app's REST backend and its file servers (the servers themselves cannot be had).
// A plain HTTP server on loopback, on the JDK's own com.sun.net.httpserver, with its data in memory
// (Store). The app reaches it through the JVM's standard proxy setting (http.proxyHost and
// http.proxyPort, which OkHttp and HttpURLConnection honour): every request the app makes then
// comes here with its full URL, and is answered by host and path.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The REST API under http://app.example/api/ and the file hosts (uploads, the version and
 * discovery files). Calls answered through the app's BaseResponse get the envelope
 * {code, msg, data}; uaa/, cs/, the uploads and the files are raw, and their refusals are HTTP 400
 * with {message}. Every call but registration, password reset and file downloads needs the token
 * that uaa/Login issued, as "Authorization: Bearer ..."; without it the answer is HTTP 401.
 */
public final class Backend {

    /** The host of the REST API; every other host is served as a file host. */
    static final String API_HOST = "app.example";
    static final String API_PREFIX = "/api/";

    /** A refusal: envelope calls answer {code, msg}, raw calls HTTP 400 {message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(400, msg);
        }
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request: its parameters (query and JSON body merged) and the signed-in user. */
    static final class Call {
        final String method;
        final String path;
        final JSONObject params = new JSONObject();
        byte[] body = new byte[0];
        String contentType = "";
        JSONObject user;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        boolean has(String key) {
            Object value = params.get(key);
            return value != null && !"".equals(value.toString()) && !"null".equals(value.toString());
        }

        String str(String key) {
            return has(key) ? params.get(key).toString() : null;
        }

        long id(String key) {
            if (!has(key)) {
                throw new Fail(key + "不能为空");
            }
            try {
                return new java.math.BigDecimal(params.get(key).toString()).longValue();
            } catch (NumberFormatException e) {
                throw new Fail(key + "格式不正确");
            }
        }

        long lng(String key, long fallback) {
            return has(key) ? id(key) : fallback;
        }

        int integer(String key, int fallback) {
            return (int) lng(key, fallback);
        }

        /** A list sent as a JSON array, or as "1,2,3". */
        List<Long> ids(String key) {
            List<Long> ids = new ArrayList<>();
            Object value = params.get(key);
            if (value instanceof JSONArray) {
                for (Object item : (JSONArray) value) {
                    ids.add(Long.valueOf(item.toString()));
                }
            } else if (has(key)) {
                for (String item : value.toString().replaceAll("[\\[\\]\\s]", "").split(",")) {
                    if (!item.isEmpty()) {
                        ids.add(Long.valueOf(item));
                    }
                }
            }
            return ids;
        }

        long userId() {
            return user.getLongValue("id");
        }
    }

    private static final int RAW = 1;
    private static final int OPEN = 2;

    private static final class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    private static Backend instance;

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    final ImServer im;
    Store store;

    /** The backend of this JVM, started on first use with its IM server. */
    public static synchronized Backend get() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("the backend stand-in did not start", e);
            }
        }
        return instance;
    }

    private Backend() throws IOException {
        store = new Store();
        im = new ImServer((loginUserId, token) -> {
            synchronized (this) {
                return store.acceptsChatLogin(loginUserId, token);
            }
        });
        im.start();
        new AccountApi(this);
        new ProjectApi(this);
        new EventApi(this);
        new ChatApi(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Points the JVM's HTTP proxy setting at this server, so that every app request comes here. */
    public Backend useAsProxy() {
        System.setProperty("http.proxyHost", host());
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the starting data: no users, no projects, no messages; the IM sessions end. */
    public synchronized void reset() {
        for (JSONObject user : store.users.rows) {
            im.close("android_" + user.getLongValue("accountId"), 3);
        }
        store = new Store();
    }

    /** What the backend holds, for a test to read. */
    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to this phone, as the phone would show it; null if none. */
    public synchronized String smsCode(String phone) {
        JSONObject sms = store.sms.get(phone);
        return sms == null ? null : sms.getString("code");
    }

    /** Publishes a file on a file host, as its vendor would (the version file, an APK). */
    public synchronized void putFile(String url, byte[] content) {
        store.files.put(URI.create(url).getPath(), content);
    }

    void get(String path, Handler handler) {
        routes.put("GET " + path, new Route(0, handler));
    }

    void post(String path, Handler handler) {
        routes.put("POST " + path, new Route(0, handler));
    }

    void raw(String method, String path, boolean open, Handler handler) {
        routes.put(method + " " + path, new Route(RAW | (open ? OPEN : 0), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : hostHeader(exchange);
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Call call = new Call(exchange.getRequestMethod(), path);
            parseQuery(uri.getRawQuery(), call.params);
            call.body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            call.contentType = type == null ? "" : type;
            if (call.contentType.startsWith("application/json") && call.body.length > 0) {
                Object body = JSON.parse(new String(call.body, StandardCharsets.UTF_8));
                if (body instanceof JSONObject) {
                    call.params.putAll((JSONObject) body);
                }
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (API_HOST.equals(host) && path.startsWith(API_PREFIX)) {
                api(exchange, call, path.substring(API_PREFIX.length()), token);
            } else if ("POST".equals(call.method) && path.equals("/pcUploadFile")) {
                Route upload = routes.get("POST pcUploadFile");
                answer(exchange, call, upload, token);
            } else {
                byte[] file;
                synchronized (this) {
                    file = store.files.get(path);
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".txt") ? "text/plain; charset=UTF-8" : "application/octet-stream", file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, Call call, String path, String token) throws IOException {
        Route route = routes.get(call.method + " " + path);
        if (route == null) {
            send(exchange, 404, "application/json", json(new JSONObject().fluentPut("code", 404).fluentPut("msg", "no such call: " + path)));
            return;
        }
        answer(exchange, call, route, token);
    }

    private void answer(HttpExchange exchange, Call call, Route route, String token) throws IOException {
        boolean raw = (route.flags & RAW) != 0;
        Object result;
        synchronized (this) {
            if ((route.flags & OPEN) == 0) {
                call.user = store.userByToken(token);
                if (call.user == null) {
                    send(exchange, 401, "application/json", json(new JSONObject().fluentPut("code", 401)
                            .fluentPut("msg", "登录已失效，请重新登录").fluentPut("message", "登录已失效，请重新登录")));
                    return;
                }
            }
            try {
                result = route.handler.handle(call);
            } catch (Fail fail) {
                if (raw) {
                    send(exchange, 400, "application/json", json(new JSONObject().fluentPut("message", fail.getMessage())));
                } else {
                    send(exchange, 200, "application/json", json(new JSONObject().fluentPut("code", fail.code).fluentPut("msg", fail.getMessage())));
                }
                return;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (raw) {
            send(exchange, 200, "application/json", json(result == null ? new JSONObject() : result));
        } else {
            JSONObject envelope = new JSONObject(true);
            envelope.put("code", 200);
            envelope.put("msg", "");
            envelope.put("data", result);
            send(exchange, 200, "application/json", json(envelope));
        }
    }

    private static String hostHeader(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    private static void parseQuery(String query, JSONObject into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] json(Object value) {
        return JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (Boolean.getBoolean("standin.log")) {
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " "
                    + (type.startsWith("application/json") ? new String(body, StandardCharsets.UTF_8) : body.length + " bytes"));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The first part of a multipart/form-data body named "file": its file name and bytes. */
    static Object[] filePart(Call call) {
        String type = call.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail("不是文件上传");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("name=\"file\"")) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String name = "file";
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return new Object[]{new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    content.getBytes(StandardCharsets.ISO_8859_1)};
        }
        throw new Fail("缺少文件");
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
