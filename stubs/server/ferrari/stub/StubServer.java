/*
 * Stand-in for the app's two servers, which can't be had here: the app's API (CommonConstants.DOMAIN_NAME)
 * and the forum (CommonConstants.DISCUZ_NAME, served under /discuz). One small HTTP server on 127.0.0.1,
 * its state in memory, seeded from stubs/server/seed.json. Each area registers its paths from its own
 * class (SchoolApi, ForumApi, AccountApi). Started in-process by the tests and by the README's start command.
 */
package ferrari.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One request: its query and form parameters, its raw body and the base URL the client used. */
    public static class Call {
        public final Map<String, String> params;
        public final byte[] body;
        public final String base;

        Call(Map<String, String> params, byte[] body, String base) {
            this.params = params;
            this.body = body;
            this.base = base;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        public double getDouble(String name, double fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        }

        /** The absolute URL of a picture this server serves. */
        public String pic(String name) {
            return base + "/pics/" + name;
        }
    }

    public interface Route {
        Object answer(Call call);
    }

    public static final int DEFAULT_PORT = 18080;
    private static StubServer running;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final HttpServer http;

    private StubServer(int port, Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(seedFile.resolveSibling("pics"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                pictures.put(p.getFileName().toString(), Files.readAllBytes(p));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    /** Starts the server once per process on the port the setting ferrari.stub.port names. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            int port = Integer.getInteger("ferrari.stub.port", DEFAULT_PORT);
            running = new StubServer(port, Paths.get(System.getProperty("ferrari.stub.seed", "stubs/server/seed.json")));
            SchoolApi.register(running);
            ForumApi.register(running);
            AccountApi.register(running);
            running.http.start();
        }
        return running;
    }

    /** Stops the server start() started: the servers can't be reached until the next start(), which begins again from the seed. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on 127.0.0.1:" + Integer.getInteger("ferrari.stub.port", DEFAULT_PORT));
    }

    /** Registers a path of the app's API, e.g. "/serviceCity/all". */
    public void domain(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a path of the forum, e.g. "/newarticles". */
    public void discuz(String path, Route route) {
        routes.put("/discuz" + path, route);
    }

    /** Keeps a picture and answers the absolute URL it is served under. */
    public String putPicture(Call call, String name, byte[] data) {
        pictures.put(name, data);
        return call.pic(name);
    }

    /** The usual answer of the app's API: {"result":…,"message":…,"returnObject":…}. */
    public static Map<String, Object> envelope(boolean result, String message, Object returnObject) {
        Map<String, Object> m = new HashMap<>();
        m.put("result", result);
        m.put("message", message);
        m.put("returnObject", returnObject);
        return m;
    }

    /** The answer of both upload paths: {"result":…,"message":…,"url":…}; it succeeded when there is a URL. */
    public static Map<String, Object> uploaded(String message, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", url != null);
        m.put("message", message);
        m.put("url", url);
        return m;
    }

    static boolean isPng(byte[] data) {
        return data.length > 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
    }

    /** Page p (from 1) of the items, size a page; none for a page before the first or past the last. */
    static <T> List<T> slice(List<T> items, int p, int size) {
        if (p < 1 || (p - 1) * size >= items.size()) {
            return new ArrayList<>();
        }
        return items.subList((p - 1) * size, Math.min(items.size(), p * size));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/pics/") && pictures.containsKey(path.substring(6))) {
                send(ex, 200, "image/png", pictures.get(path.substring(6)));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain; charset=UTF-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            Object answer;
            synchronized (this) {
                answer = route.answer(new Call(params, body, base));
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
