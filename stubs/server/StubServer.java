// Stands in for the app's server (the hosts of EnvConfigs): a plain HTTP server on a loopback port.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The app's server, played on this machine. Every answer is the envelope the app's converters read
 * ({"code", "success", "info", "total", "data"}).
 * <ul>
 * <li>What the app sends on a write (save..., add..., new..., update..., delete...) is kept, per resource
 * (the path's last segment without its verb), and served back on the reads of that resource
 * (query..., get..., ...): the last record whose ids match the read's, else all of them for a
 * list read, else the last one when the read names no id. A write answers no data.</li>
 * <li>What only the server knows comes from the data folder the run names: {@code <path>.json} holds
 * the data of that path's answer (for a write too), {@code <path>.envelope.json} a whole envelope (e.g. an error
 * code).</li>
 * <li>Anything else is answered as a success without data.</li>
 * </ul>
 * Run: {@code java server.StubServer <data folder> [port]}; port 0 or none takes a free one.
 */
public class StubServer {

    private static final String[] WRITES = {"save", "add", "new", "create", "update", "modify", "edit", "submit",
            "publish", "set", "bind", "upload", "insert", "put"};
    private static final String[] DELETES = {"delete", "remove", "del", "unbind"};
    private static final String[] READS = {"query", "get", "list", "find", "load", "search", "fetch"};

    private final File dataDir;
    private final HttpServer http;
    private final Map<String, List<JsonObject>> kept = new LinkedHashMap<>();

    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(File dataDir, int port) throws IOException {
        StubServer server = new StubServer(dataDir, port);
        server.http.start();
        return server;
    }

    /** The address the app's host setting (EnvConfigs.SERVER_URL_PROPERTY) takes. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        StubServer server = start(dir, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in server on " + server.url() + ", data from " + dir.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request = readRequest(exchange);
        String answer;
        try {
            answer = answer(path, request);
        } catch (RuntimeException e) {
            answer = envelope(false, "999999999", String.valueOf(e.getMessage()), JsonNull.INSTANCE, 0).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String answer(String path, JsonObject request) throws IOException {
        File envelopeFile = dataFile(path, ".envelope.json");
        if (envelopeFile.isFile()) {
            return read(envelopeFile).toString();
        }
        String name = lastSegment(path);
        String resource = path.replaceAll("^/?([^/]*).*$", "$1") + "/" + resource(name);
        List<JsonObject> records = kept.computeIfAbsent(resource, k -> new ArrayList<>());
        if (startsWithAny(name, DELETES) != null) {
            records.removeIf(r -> sameIds(request, r));
            return envelope(true, "00000000", "", JsonNull.INSTANCE, 0).toString();
        }
        if (startsWithAny(name, WRITES) != null) {
            records.removeIf(r -> sameIds(request, r));
            records.add(request);
            File data = dataFile(path, ".json");
            return envelope(true, "00000000", "", data.isFile() ? read(data) : JsonNull.INSTANCE, 1).toString();
        }
        if (!records.isEmpty() && startsWithAny(name, READS) != null) {
            for (int i = records.size() - 1; i >= 0; i--) {
                if (sameIds(request, records.get(i))) return envelope(true, "00000000", "", records.get(i), 1).toString();
            }
            if (name.toLowerCase().contains("list")) {
                JsonArray all = new JsonArray();
                records.forEach(all::add);
                return envelope(true, "00000000", "", all, all.size()).toString();
            }
            if (!hasIds(request)) {
                return envelope(true, "00000000", "", records.get(records.size() - 1), 1).toString();
            }
        }
        File data = dataFile(path, ".json");
        if (data.isFile()) {
            JsonElement model = read(data);
            int total = model.isJsonArray() ? model.getAsJsonArray().size() : 1;
            return envelope(true, "00000000", "", model, total).toString();
        }
        return envelope(true, "00000000", "", JsonNull.INSTANCE, 0).toString();
    }

    private static JsonObject envelope(boolean success, String code, String info, JsonElement data, int total) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("success", success);
        e.addProperty("info", info);
        e.addProperty("total", total);
        e.add("data", data);
        return e;
    }

    private File dataFile(String path, String suffix) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return new File(dataDir, p + suffix);
    }

    private static JsonElement read(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    private static String lastSegment(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** queryBabyInfoList, saveBabyInfo, deleteBabyInfo -> babyinfo */
    static String resource(String name) {
        String verb = startsWithAny(name, WRITES);
        if (verb == null) verb = startsWithAny(name, DELETES);
        if (verb == null) verb = startsWithAny(name, READS);
        String r = (verb == null ? name : name.substring(verb.length())).toLowerCase();
        for (String suffix : new String[]{"list", "detail", "s"}) {
            if (r.endsWith(suffix) && r.length() > suffix.length()) r = r.substring(0, r.length() - suffix.length());
        }
        return r;
    }

    private static String startsWithAny(String name, String[] verbs) {
        String lower = name.toLowerCase();
        for (String v : verbs) {
            if (lower.startsWith(v) && (lower.length() == v.length() || Character.isUpperCase(name.charAt(v.length())))) {
                return v;
            }
        }
        return null;
    }

    /**
     * Whether the record has the same ids (field "id" and the fields named ...Id) as the request:
     * at least one, and none that differs.
     */
    private static boolean hasIds(JsonObject request) {
        for (String key : request.keySet()) {
            if (key.equals("id") || key.endsWith("Id")) return true;
        }
        return false;
    }

    private static boolean sameIds(JsonObject request, JsonObject record) {
        int compared = 0;
        for (Entry<String, JsonElement> e : request.entrySet()) {
            String key = e.getKey();
            if (!(key.equals("id") || key.endsWith("Id")) || !e.getValue().isJsonPrimitive()) continue;
            JsonElement other = record.get(key);
            if (other == null || !other.isJsonPrimitive()) continue;
            if (!other.getAsString().equals(e.getValue().getAsString())) return false;
            compared++;
        }
        return compared > 0;
    }

    /** The JSON body of a POST, or the query parameters of a GET, as one object. */
    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                request.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buffer.write(b, 0, n);
        }
        String body = buffer.toString("UTF-8").trim();
        if (body.startsWith("{")) {
            for (Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                request.add(e.getKey(), e.getValue());
            }
        }
        return request;
    }
}
