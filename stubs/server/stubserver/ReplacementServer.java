// Replacement for the app's backends (main API, facility scheduler "FS", Timpani, system status,
// analytics sink, media blobs and the OAuth/OpenID sign-in), used by the tests and the start
// command. It listens on 127.0.0.1 and keeps its state in memory, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ReplacementServer {
    /** Port used by the start command when none is given (setting: app.server.port). */
    public static final int DEFAULT_PORT = 8787;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    /** All state: named arrays (collections) and objects (singles), from seed.json. */
    final JsonObject db;
    final Map<String, byte[]> blobs = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(50000);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) { }

    /** An error reply; FS callers read "Message" then "title" from the body. */
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** A reply other than 200 + JSON. */
    record Reply(int status, String contentType, byte[] body, Map<String, String> headers) { }

    private ReplacementServer(int port, String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // "{base}" in the seed stands for this server's own URL (links to images, pages)
        db = JsonParser.parseString(seed.replace("{base}", baseUrl())).getAsJsonObject();
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        MainApiRoutes.register(this);
        ScheduleRoutes.register(this);
        SignInRoutes.register(this);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from stubs/server/seed.json. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port, Files.readString(seedFile().toPath()));
        } catch (IOException e) {
            throw new IllegalStateException("replacement server could not start", e);
        }
    }

    /** Setting stubserver.seed, else stubs/server/seed.json under the working folder or a parent. */
    static File seedFile() {
        String set = System.getProperty("stubserver.seed");
        if (set != null) return new File(set);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dstubserver.seed");
    }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:8787 */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** What the server holds under a name (for tests that check a write). */
    public synchronized JsonElement state(String name) { return db.get(name).deepCopy(); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("app.server.port", DEFAULT_PORT);
        ReplacementServer s = start(port);
        System.out.println("Replacement server listening on " + s.baseUrl() + " (app setting: -Dapp.server.url=" + s.baseUrl() + ")");
    }

    // ---- routing ----

    /** Registers a route; {name} matches one path segment. Literal parts match ignoring case. */
    void on(String method, String template, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(template.substring(last).replaceAll("/$", ""))).append("/?");
        routes.add(new Route(method, Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE), names, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req(this, ex, in.readAllBytes());
            out = dispatch(r);
        } catch (HttpError e) {
            JsonObject err = new JsonObject();
            err.addProperty("Message", e.getMessage());
            err.addProperty("title", e.getMessage());
            err.addProperty("error", e.getMessage());
            out = new Reply(e.status, "application/json", gson.toJson(err).getBytes(StandardCharsets.UTF_8), Map.of());
        } catch (Exception e) {
            out = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), Map.of());
        }
        Reply reply = out instanceof Reply rp ? rp
                : out == null ? new Reply(200, "application/json", new byte[0], Map.of())
                : new Reply(200, "application/json", gson.toJson(out instanceof JsonElement je ? je : gson.toJsonTree(out)).getBytes(StandardCharsets.UTF_8), Map.of());
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (reply.contentType() != null) ex.getResponseHeaders().add("Content-Type", reply.contentType());
        boolean empty = reply.body().length == 0;
        ex.sendResponseHeaders(reply.status(), empty ? -1 : reply.body().length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(reply.body()); }
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        synchronized (this) {
            SignInRoutes.checkSession(this, r);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            for (int i = 0; i < route.names().size(); i++) {
                r.params.put(route.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (this) {
                return route.handler().handle(r);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, "no route for " + r.method + " " + r.path);
    }

    // ---- in-memory collections ----

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    List<JsonObject> all(String name) {
        return list(name).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        return all(name).stream().filter(p).collect(Collectors.toList());
    }

    /** Value of a field as text ("" when absent/null), so ids compare whatever their JSON type. */
    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Predicate<JsonObject> eq(String field, Object value) {
        return o -> s(o, field).equalsIgnoreCase(String.valueOf(value));
    }

    JsonObject find(String name, String field, Object value) {
        return all(name).stream().filter(eq(field, value)).findFirst()
                .orElseThrow(() -> new HttpError(404, name + " " + value + " not found"));
    }

    boolean remove(String name, Predicate<JsonObject> p) {
        JsonArray a = list(name);
        boolean removed = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (p.test(a.get(i).getAsJsonObject())) { a.remove(i); removed = true; }
        }
        return removed;
    }

    JsonObject add(String name, JsonObject o) { list(name).add(o); return o; }

    long nextId() { return ids.incrementAndGet(); }

    /** Copies every field of src onto target. */
    static JsonObject merge(JsonObject target, JsonObject src) {
        if (src != null) src.entrySet().forEach(e -> target.add(e.getKey(), e.getValue().deepCopy()));
        return target;
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement je ? je
                    : new Gson().toJsonTree(v));
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** HAL-like CollectionResource: _embedded.resources (absent on an empty page), page, _links; paged by ?page&size. */
    JsonObject hal(List<JsonObject> items, Req r) {
        int size = Math.max(1, r.intq("size", 20));
        int page = Math.max(0, r.intq("page", 0));
        List<JsonObject> slice = items.stream().skip((long) page * size).limit(size).collect(Collectors.toList());
        int pages = (items.size() + size - 1) / size;
        JsonObject links = json("self", json("href", r.url()));
        if (page + 1 < pages) links.add("next", json("href", r.url()));
        JsonObject body = json("page", json("size", size, "totalElements", items.size(), "totalPages", pages, "number", page),
                "_links", links);
        // As HAL does, an empty page has no _embedded block: the master-data loaders page until one comes.
        if (!slice.isEmpty()) body.add("_embedded", json("resources", array(slice)));
        return body;
    }

    /** Timpani envelope ResponseDto {statusCode, resource, requestCharge, errorMessage, totalCount}. */
    static JsonObject dto(JsonElement resource) {
        return json("statusCode", 200, "resource", resource, "requestCharge", 0, "errorMessage", null,
                "totalCount", resource != null && resource.isJsonArray() ? resource.getAsJsonArray().size() : 1);
    }

    static JsonObject dto(String message) { return dto(new com.google.gson.JsonPrimitive(message)); }

    /** URL of a stored blob (images and videos) on this server. */
    String blobUrl(String container, String name) { return baseUrl() + "/api/storage/blob/" + container + "/" + name; }

    // ---- request ----

    static final class Req {
        final ReplacementServer server;
        final String method, path, rawQuery;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> headers;
        final byte[] body;

        Req(ReplacementServer server, HttpExchange ex, byte[] body) {
            this.server = server;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getRawPath();
            this.rawQuery = ex.getRequestURI().getRawQuery();
            this.headers = ex.getRequestHeaders();
            this.body = body;
            parseForm(rawQuery, query);
            String ct = header("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parseForm(text(), query);
        }

        static void parseForm(String s, Map<String, List<String>> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String p(String name) { return params.get(name); }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** All values of a query parameter, also splitting comma lists. */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) for (String part : v.split(",")) if (!part.isBlank()) out.add(part.trim());
            return out;
        }

        int intq(String name, int dflt) {
            String v = q(name);
            return v == null || v.isBlank() ? dflt : Integer.parseInt(v);
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        String text() { return new String(body, StandardCharsets.UTF_8); }

        JsonElement json() {
            if (body.length == 0) throw new HttpError(400, "body expected");
            return JsonParser.parseString(text());
        }

        JsonObject obj() { return json().getAsJsonObject(); }

        List<JsonObject> objs() {
            return json().getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
        }

        String url() { return server.baseUrl() + path + (rawQuery == null ? "" : "?" + rawQuery); }

        /** The "file" part of a multipart body: {filename, bytes}. */
        Object[] file() {
            String ct = header("Content-Type");
            Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m == null || !m.find()) throw new HttpError(400, "multipart body expected");
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split("--" + Pattern.quote(m.group(1)))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) continue;
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
                String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                return new Object[] {fn.find() ? fn.group(1) : "file", content.getBytes(StandardCharsets.ISO_8859_1)};
            }
            throw new HttpError(400, "no \"file\" part");
        }
    }
}
