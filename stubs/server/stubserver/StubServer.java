// Stand-in for the app's servers (main app, shop, work), which can't be had: one small HTTP
// server on loopback that answers the app's calls from the data it stores.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The core: routes each request by its path (host ignored, repeated slashes folded) to the
 * endpoint a part registered, with the query, form or JSON body parameters merged into one map.
 * Every part keeps its endpoints in its own class, listed in {@link #PARTS}, and its seed data
 * in its own file in the seed folder.
 */
public class StubServer {

    /**
     * The parts' endpoint classes, found by name (stubserver.<Part>Endpoints), so that a part
     * only adds its own class and no part edits this list.
     */
    static final List<Endpoints> PARTS = new ArrayList<>();

    static {
        for (String part : new String[] {"Data", "Home", "Testbank", "Mine", "Shop", "Work", "Zk", "File"}) {
            try {
                PARTS.add((Endpoints) Class.forName("stubserver." + part + "Endpoints").getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException missing) {
                // that part has no endpoints
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What a part registers: its endpoints, read from and written to the shared store. */
    public interface Endpoints {
        void register(StubServer server);
    }

    /** One endpoint: answers a request with a {@link Reply} or any value to send as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        for (Endpoints part : PARTS) {
            part.register(this);
        }
    }

    /**
     * Starts on 127.0.0.1 at the port (0: any free one), seeded from the folder in the system
     * property "eduol.server.seed" (default stubs/server/seed).
     */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, Store.seeded(System.getProperty("eduol.server.seed", "stubs/server/seed")));
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        log("listening on " + server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestURI().toString().replaceAll("[?#].*", "");
        String path = URLDecoder.decode(target, StandardCharsets.UTF_8).replaceAll("/+", "/").replaceAll("^/", "");
        Reply reply;
        try {
            Request request = new Request(exchange, path);
            // "*": a path no endpoint takes (a file)
            Handler handler = routes.getOrDefault(path, routes.get("*"));
            if (handler == null) {
                reply = Reply.status(404, Reply.fail(404, "no endpoint " + path).body);
            } else {
                Object answer = handler.handle(request);
                reply = answer instanceof Reply ? (Reply) answer : Reply.json(answer);
            }
        } catch (Exception e) {
            log("error at " + path + ": " + e);
            reply = Reply.status(500, Reply.fail(500, String.valueOf(e)).body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /** A request: its path and its parameters from the query and from a form or JSON body. */
    public static class Request {
        public final String path;
        public final String method;
        public final String body;
        public final byte[] bytes;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange, String path) throws IOException {
            this.path = path;
            this.method = exchange.getRequestMethod();
            this.bytes = exchange.getRequestBody().readAllBytes();
            this.body = new String(bytes, StandardCharsets.UTF_8);
            String target = exchange.getRequestURI().toString();
            parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** An answer: status, content type and text (or a file's bytes). */
    public static class Reply {
        final int status;
        final String type;
        final String body;
        final byte[] bytes;

        private Reply(int status, String type, String body) {
            this(status, type, body, body.getBytes(StandardCharsets.UTF_8));
        }

        private Reply(int status, String type, String body, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.bytes = bytes;
        }

        public static Reply file(String type, byte[] bytes) {
            return new Reply(200, type, "", bytes);
        }

        /** The main app's envelope {"S": code, "msg": text, "V": value}. */
        public static Reply envelope(int code, String msg, Object value) {
            JsonObject reply = new JsonObject();
            reply.addProperty("S", code);
            reply.addProperty("msg", msg);
            reply.add("V", GSON.toJsonTree(value));
            return json(reply);
        }

        public static Reply ok(Object value) {
            return envelope(1, "", value);
        }

        public static Reply fail(int code, String msg) {
            return envelope(code, msg, null);
        }

        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value));
        }

        /** Plain text, for the replies the app reads as they are (e.g. an Alipay order). */
        public static Reply text(String body) {
            return new Reply(200, "text/plain; charset=utf-8", body);
        }

        static Reply status(int status, String body) {
            return new Reply(status, "application/json; charset=utf-8", body);
        }
    }
}
