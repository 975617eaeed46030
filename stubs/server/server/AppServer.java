package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own servers (book API, reward tasks, config and stats), which can't be had
 * here: a small working HTTP server on the JDK's com.sun.net.httpserver. It answers each endpoint in
 * the JSON shape the app's parser reads, computed from stubs/server/data and from what the app sent
 * before (kept per user in {@link Store}). JDK only, no Android or app classes.
 * <p>
 * Run: {@code java -cp <classes> server.AppServer [port] [dataDir]} (defaults: the port of the
 * system property app.server, else 18080; stubs/server/data; port 0 takes a free one, printed as
 * "AppServer on http://127.0.0.1:PORT"). tools/test.sh, which .ci/run and tools/start.sh run,
 * compiles stubs/server with javac, starts it so on 127.0.0.1 before Maven and passes its URL as
 * the property {@code app.server}, which the app reads for its base URLs (app.AppConfig.server,
 * net.ApiClient.baseUrl). stubs/ is also a source root of the app, so tests can start it in-process
 * with {@link #ensureRunning()}.
 * <p>
 * Adding endpoints: write {@code stubs/server/server/<Part>Handlers.java} in package server with a
 * method {@code static void register(AppServer server)} that calls
 * {@code server.route("/path", request -> AppServer.ok(data))} for each path. Every class whose name
 * ends in "Handlers" next to this one is found and registered at start; nothing here needs an edit.
 * A handler reads the request's parameters (query, form or JSON body merged) with
 * {@link Request#param}, the user with {@link Request#user()}, the data and per-user state with
 * {@link Request#store()}, and returns what becomes the JSON body: {@link #ok} for the book API
 * envelope (code 100, msg, data), {@link #task} for the reward-task envelope (code 200001, message,
 * data), a Map/List for another shape, or byte[] for a file. A route ending in "/" matches every path
 * under it. The files here: StartHandlers (store pages, book info, covers, stats, config),
 * BookHandlers (the book API), RewardHandlers (reward tasks, withdraw), AccountHandlers, AdsHandlers,
 * HomeHandlers (member and feedback pages), ListenHandlers (audio chapters), StoreHandlers and
 * YyzHandlers (app-download tasks); take a path none of them serves, or change the handler in its file.
 */
public final class AppServer {

    /** Answers one request; the returned value is written as JSON (byte[] as the file itself). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final int DEFAULT_PORT = 18080;
    private static AppServer shared;

    private final Map<String, Handler> routes = new TreeMap<>();
    private final Store store;
    private HttpServer http;
    /** Prints one line per request (the started server's log). */
    private boolean log;

    public AppServer(File dataDir) throws IOException {
        store = new Store(dataDir);
        registerHandlerClasses();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portOf(System.getProperty("app.server"));
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        AppServer server = new AppServer(data);
        server.log = true;
        server.start(port);
        System.out.println("AppServer on http://127.0.0.1:" + server.port() + " with " + server.routes.size() + " routes");
    }

    /**
     * Makes sure a server answers at app.server (tests use this): when nothing listens on its port,
     * one is started in this process. Returns the base URL.
     */
    public static synchronized String ensureRunning() throws IOException {
        String base = System.getProperty("app.server", "http://127.0.0.1:" + DEFAULT_PORT);
        int port = portOf(base);
        if (shared == null && !listening(port)) {
            shared = new AppServer(dataDir());
            shared.start(port);
        }
        return base;
    }

    /** stubs/server/data, from the project root or from a module directory below it. */
    public static File dataDir() {
        File dir = new File(System.getProperty("server.data", "stubs/server/data"));
        return dir.isDirectory() ? dir : new File("../" + dir.getPath());
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "AppServer");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Serves path with handler; a path served twice keeps the last (with a warning). */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            System.err.println("AppServer: " + path + " registered twice, the last one serves it");
        }
    }

    /** The book API envelope: {"code":100,"msg":"成功","data":data}. */
    public static Map<String, Object> ok(Object data) {
        return envelope(100, "成功", data);
    }

    /** A book API refusal with its own code and message. */
    public static Map<String, Object> fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** The reward-task envelope: {"code":200001,"message":"成功","data":data}. */
    public static Map<String, Object> task(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200001);
        map.put("message", "成功");
        map.put("data", data);
        return map;
    }

    /** A reward-task refusal: any code other than 200001 and 1 fails in the app. */
    public static Map<String, Object> taskFail(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 400001);
        map.put("message", message);
        return map;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Request request = new Request(this, exchange);
            Handler handler = find(exchange.getRequestURI().getPath());
            Object result = handler == null ? envelope(404, "no handler for " + request.path, null) : handler.handle(request);
            if (handler == null) {
                status = 404;
            }
            if (result instanceof byte[]) {
                body = (byte[]) result;
                type = request.path.endsWith(".png") ? "image/png" : request.path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            } else {
                body = Json.write(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = Json.write(envelope(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    /** Calls register(AppServer) of every *Handlers class in this package's class directory. */
    private void registerHandlerClasses() {
        try {
            File dir = new File(AppServer.class.getResource("AppServer.class").toURI()).getParentFile();
            String[] names = dir.list();
            if (names == null) {
                return;
            }
            java.util.Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith("Handlers.class") && !name.contains("$")) {
                    Class<?> type = Class.forName("server." + name.substring(0, name.length() - 6));
                    Method register = type.getDeclaredMethod("register", AppServer.class);
                    register.setAccessible(true);
                    register.invoke(null, this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("handler registration failed", e);
        }
    }

    static int portOf(String base) {
        if (base == null || base.isEmpty()) {
            return DEFAULT_PORT;
        }
        int port = URI.create(base).getPort();
        return port > 0 ? port : DEFAULT_PORT;
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** One request: path, parameters of the query, a form body or a JSON object body, and the user. */
    public static final class Request {
        public final String path;
        public final String method;
        public final Map<String, Object> params = new LinkedHashMap<>();
        /** The raw request body (an upload's bytes). */
        public final byte[] body;
        private final AppServer server;
        private final HttpExchange exchange;

        Request(AppServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            parseForm(exchange.getRequestURI().getRawQuery());
            this.body = read(exchange.getRequestBody());
            String body = new String(this.body, StandardCharsets.UTF_8);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (body.trim().startsWith("{")) {
                Object json = Json.parse(body);
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet()) {
                        params.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }
            } else if (!body.isEmpty() && !contentType.startsWith("multipart")) {
                parseForm(body);
            }
        }

        public Store store() {
            return server.store;
        }

        /** A parameter as text, or null. */
        public String param(String name) {
            Object value = params.get(name);
            return value == null ? null : value instanceof Double && (Double) value == Math.rint((Double) value)
                    ? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * The user the request is for: parameter userId, userID, loginid, uid or userid, else
         * header userId (net.ApiClient sends the sid there) or token, else "guest" (a device that
         * sends no id).
         */
        public String user() {
            for (String name : new String[]{"userId", "userID", "loginid", "uid", "userid"}) {
                String value = param(name);
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            for (String name : new String[]{"userId", "token"}) {
                String value = header(name);
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return "guest";
        }

        private void parseForm(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Lists a value as a List (a JSON array parameter, or a JSON text of one). */
    public static List<Object> list(Object value) {
        if (value instanceof List) {
            return new ArrayList<>((List<?>) value);
        }
        if (value instanceof String && ((String) value).trim().startsWith("[")) {
            return list(Json.parse((String) value));
        }
        return new ArrayList<>();
    }
}
