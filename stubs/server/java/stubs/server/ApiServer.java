// Stands in for the app's API server (https://api.example, Retrofit interface app.api.VideoApi):
// a JDK HttpServer on 127.0.0.1 that computes every answer from the request and
// stubs/server/settings.json, and serves the catalogue in stubs/server/videos.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The app's API server on loopback. Each path of {@code app.api.VideoApi} has one handler and
 * answers the app's envelope {@code {"code", "detail", "response"}} (code 0 = success); the
 * catalogue's files are served under {@code /files/}. Every request is recorded, so a test can
 * read what the app sent.
 */
public class ApiServer {

    /** Code of a daily IP check past the limit; the app shows the config's dialog text. */
    public static final int CODE_IP_LIMIT = 1006;
    /** Code of a request whose app version is below the minimum; detail is the update URL. */
    public static final int CODE_FORCE_UPDATE = 3038;
    /** Code of a parse request without a link. */
    public static final int CODE_NO_LINK = 4000;
    /** Code of a parse request whose link names no video of the catalogue. */
    public static final int CODE_UNKNOWN_VIDEO = 4004;
    /** Code of a parse request past the device's parses per minute. */
    public static final int CODE_TOO_MANY_PARSES = 3039;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Path -> the VideoApi method it stands for. */
    private static final Map<String, String> PATHS = new LinkedHashMap<>();

    static {
        PATHS.put("/config/parse", "getParseConfig");
        PATHS.put("/ip/dailyCheck", "checkDailyIpLimit");
        PATHS.put("/track/task", "uploadTaskTrack");
        PATHS.put("/track/exception", "uploadException");
        PATHS.put("/track/event", "trackEvent");
        PATHS.put("/app/updateCheck", "checkUpdate");
        PATHS.put("/video/parse", "parseVideo");
        PATHS.put("/video/parseReport", "parseReport");
        PATHS.put("/ads/dailyLimit", "reachAdsDailyLimit");
        PATHS.put("/ads/log", "logAdsShowHistory");
        PATHS.put("/auth/callback", "authCallback");
    }

    private static final String FILES = "/files/";

    private final JsonObject settings;
    private final Catalogue catalogue;
    /** deviceId + "/" + day -> IP checks that day. */
    private final Map<String, Integer> ipChecks = new HashMap<>();
    /** deviceId -> times (ms) of its parse requests in the last minute. */
    private final Map<String, List<Long>> parseTimes = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    /** A server on stubs/server of the working directory (the project root under Maven). */
    public ApiServer() throws IOException {
        this(Paths.get("stubs", "server"));
    }

    /** A server whose settings.json and videos/ are in dir; the settings are read once, here. */
    public ApiServer(Path dir) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve("settings.json"), StandardCharsets.UTF_8)) {
            this.settings = JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.catalogue = new Catalogue(dir.resolve("videos"));
    }

    /** Listens on 127.0.0.1 at a free port and returns the port. */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "api-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL for Retrofit, e.g. {@code http://127.0.0.1:40123/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Changes the settings for the requests that follow, e.g.
     * {@code s -> s.getAsJsonArray("bannedDeviceIds").add(id)} or
     * {@code s -> s.addProperty("dailyIpCheckLimit", 0)}.
     */
    public void changeSettings(Consumer<JsonObject> change) {
        synchronized (settings) {
            change.accept(settings);
        }
    }

    /**
     * The requests received so far for one VideoApi method name (or "files"), oldest first:
     * {@code {"method", "deviceId", "version", "body"}}.
     */
    public List<JsonObject> requests(String method) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (settings) {
            for (JsonObject request : requests) {
                if (method.equals(request.get("method").getAsString())) {
                    found.add(request.deepCopy());
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                serveFile(exchange, path.substring(FILES.length()));
                return;
            }
            String method = PATHS.get(path);
            JsonObject body = readBody(exchange);
            boolean down;
            synchronized (settings) {
                down = settings.has("down") && settings.get("down").getAsBoolean();
            }
            if (down) {
                // A server that is down: the proxy in front of it answers 503 with no body.
                exchange.sendResponseHeaders(503, -1);
                return;
            }
            if (method == null) {
                answer(exchange, 404, envelope(404, "No such path: " + path, null));
                return;
            }
            JsonObject envelope;
            synchronized (settings) {
                record(exchange, method, body);
                envelope = answerFor(method, exchange, body);
            }
            answer(exchange, 200, envelope);
        } catch (Throwable t) {
            answer(exchange, 500, envelope(500, String.valueOf(t), null));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answerFor(String method, HttpExchange exchange, JsonObject body) {
        switch (method) {
            case "getParseConfig":
                return envelope(0, "success", parseConfig(exchange, body));
            case "checkDailyIpLimit":
                return checkDailyIpLimit(exchange, body);
            case "parseVideo":
                return parseVideo(exchange, body);
            case "checkUpdate":
                return checkUpdate(exchange, body);
            case "logAdsShowHistory":
                return envelope(0, "success", banFlags(exchange, body));
            default:
                // Telemetry (task tracks, exceptions, events, parse reports, ad daily-limit
                // reports) and the sign-in callback: recorded above.
                return envelope(0, "success", null);
        }
    }

    /** The settings' parseConfig, with the fields that depend on the request filled in. */
    private JsonObject parseConfig(HttpExchange exchange, JsonObject body) {
        JsonObject config = settings.getAsJsonObject("parseConfig").deepCopy();
        // The app keeps these two as JSON text.
        for (String key : new String[]{"tikmateConf", "musicaldownConf"}) {
            JsonElement conf = config.get(key);
            if (conf != null && conf.isJsonObject()) {
                config.addProperty(key, GSON.toJson(conf));
            }
        }
        String version = header(exchange, "version");
        config.addProperty("isForceUpdate", isBelow(version, setting("minVersion")) ? 1 : 0);
        config.addProperty("hasUpdate", isBelow(version, setting("latestVersion")) ? 1 : 0);
        config.addProperty("updateUrl", setting("updateUrl"));
        config.addProperty("apkUrl", setting("updateUrl"));
        JsonObject ban = banFlags(exchange, body);
        config.add("isIpBan", ban.get("isIpBan"));
        config.add("isDeviceBan", ban.get("isDeviceBan"));
        return config;
    }

    /**
     * Counts the device's checks of the day: a version below the minimum answers 3038 with the
     * update URL, a count past the limit 1006 with the dialog text, else 0.
     */
    private JsonObject checkDailyIpLimit(HttpExchange exchange, JsonObject body) {
        String key = deviceId(exchange, body) + "/" + LocalDate.now();
        int checks = ipChecks.merge(key, 1, Integer::sum);
        int limit = settings.get("dailyIpCheckLimit").getAsInt();
        JsonObject counts = new JsonObject();
        counts.addProperty("checksToday", checks);
        counts.addProperty("dailyLimit", limit);
        if (isBelow(header(exchange, "version"), setting("minVersion"))) {
            return envelope(CODE_FORCE_UPDATE, setting("updateUrl"), null);
        }
        if (checks > limit) {
            JsonObject dialog = settings.getAsJsonObject("parseConfig").getAsJsonObject("en");
            String text = dialog == null || !dialog.has("content") ? "" : dialog.get("content").getAsString();
            return envelope(CODE_IP_LIMIT, text, counts);
        }
        return envelope(0, "success", counts);
    }

    /**
     * The catalogue's video named by body.url, with URLs on this server; 3039 when the device has
     * asked more than parsesPerMinuteLimit times in the last minute.
     */
    private JsonObject parseVideo(HttpExchange exchange, JsonObject body) {
        long now = System.currentTimeMillis();
        List<Long> times = parseTimes.computeIfAbsent(deviceId(exchange, body), id -> new ArrayList<>());
        times.removeIf(time -> time < now - 60_000);
        times.add(now);
        if (times.size() > settings.get("parsesPerMinuteLimit").getAsInt()) {
            return envelope(CODE_TOO_MANY_PARSES, "Too many parses, try again in a minute", null);
        }
        String link = string(body, "url");
        if (link.trim().isEmpty()) {
            return envelope(CODE_NO_LINK, "No link given", null);
        }
        Catalogue.Video video = catalogue.find(link);
        if (video == null) {
            return envelope(CODE_UNKNOWN_VIDEO, "No video found for this link", null);
        }
        String videoUrl = baseUrl() + "files/" + video.id + "/" + Catalogue.VIDEO_FILE;
        String coverUrl = baseUrl() + "files/" + video.id + "/" + Catalogue.COVER_FILE;
        JsonObject videoInfo = new JsonObject();
        videoInfo.addProperty("url", videoUrl);
        videoInfo.addProperty("cover", coverUrl);
        videoInfo.addProperty("backupVideoUrl", videoUrl);
        JsonObject info = new JsonObject();
        info.addProperty("text", video.text("title"));
        info.addProperty("cover", coverUrl);
        info.addProperty("platform", video.text("platform"));
        info.addProperty("url", video.pageLink());
        info.addProperty("oldUrl", link);
        info.add("videoInfo", videoInfo);
        return envelope(0, "success", info);
    }

    /** Compares body.currVersion (else the version header) with the settings' versions. */
    private JsonObject checkUpdate(HttpExchange exchange, JsonObject body) {
        String version = string(body, "currVersion");
        if (version.isEmpty()) {
            version = header(exchange, "version");
        }
        JsonObject update = new JsonObject();
        update.addProperty("version", setting("latestVersion"));
        update.addProperty("desc", setting("updateDesc"));
        update.addProperty("packageUrl", setting("updateUrl"));
        update.addProperty("forceUpdate", isBelow(version, setting("minVersion")) ? 1 : 0);
        return envelope(0, isBelow(version, setting("latestVersion")) ? "update available" : "up to date", update);
    }

    /** {@code {"isIpBan", "isDeviceBan"}}: 1 where the settings list the caller's IP or device id. */
    private JsonObject banFlags(HttpExchange exchange, JsonObject body) {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject flags = new JsonObject();
        flags.addProperty("isIpBan", listed("bannedIps", ip) ? 1 : 0);
        flags.addProperty("isDeviceBan", listed("bannedDeviceIds", deviceId(exchange, body)) ? 1 : 0);
        return flags;
    }

    /** GET or HEAD of files/ID/NAME, with a single byte range when asked. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        String[] parts = name.split("/");
        Catalogue.Video video = parts.length == 2 ? catalogue.byId(parts[0]) : null;
        boolean known = video != null
                && (Catalogue.VIDEO_FILE.equals(parts[1]) || Catalogue.COVER_FILE.equals(parts[1]));
        String range = exchange.getRequestHeaders().getFirst("Range");
        JsonObject asked = new JsonObject();
        asked.addProperty("path", name);
        asked.addProperty("range", range);
        boolean dropped;
        synchronized (settings) {
            record(exchange, "files", asked);
            dropped = listed("droppedFiles", name);
        }
        Path file = known ? video.dir.resolve(parts[1]) : null;
        if (file == null || dropped || !Files.isRegularFile(file)) {
            answer(exchange, 404, envelope(404, "No such file: " + name, null));
            return;
        }
        long length = Files.size(file);
        long start = 0;
        long end = length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring("bytes=".length()).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        end = Math.min(Long.parseLong(spec.substring(dash + 1)), length - 1);
                    }
                }
                status = 206;
            } catch (NumberFormatException e) {
                start = 0;
                end = length - 1;
            }
            if (status == 206 && (start >= length || start > end)) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", "\"" + name.replace('/', '-') + "-" + length + "\"");
        if (status == 206) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        long count = end - start + 1;
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(count));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, count);
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r");
             OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            long left = count;
            while (left > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private void record(HttpExchange exchange, String method, JsonObject body) {
        JsonObject request = new JsonObject();
        request.addProperty("method", method);
        request.addProperty("deviceId", header(exchange, "deviceId"));
        request.addProperty("version", header(exchange, "version"));
        request.add("body", body.deepCopy());
        requests.add(request);
    }

    /** The JSON body (or form fields) added to the query parameters; {} when there are none. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            addForm(body, query);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
        }
        String text = bytes.toString(StandardCharsets.UTF_8.name()).trim();
        if (text.isEmpty()) {
            return body;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!text.startsWith("{") && type != null && type.contains("x-www-form-urlencoded")) {
            addForm(body, text);
            return body;
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (RuntimeException e) {
            body.addProperty("_unparsed", text);
        }
        return body;
    }

    private static void addForm(JsonObject body, String form) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            body.addProperty(key, value);
        }
    }

    private static JsonObject envelope(int code, String detail, JsonElement response) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("detail", detail);
        envelope.add("response", response == null ? JsonNull.INSTANCE : response);
        return envelope;
    }

    private static void answer(HttpExchange exchange, int status, JsonObject envelope) throws IOException {
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The deviceId header, else the body's deviceId. */
    private static String deviceId(HttpExchange exchange, JsonObject body) {
        String id = header(exchange, "deviceId");
        return id.isEmpty() ? string(body, "deviceId") : id;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String setting(String key) {
        return string(settings, key);
    }

    private boolean listed(String key, String value) {
        JsonArray list = settings.getAsJsonArray(key);
        if (list == null || value.isEmpty()) {
            return false;
        }
        for (JsonElement item : list) {
            if (value.equals(item.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when version is below minimum, compared number by number ("1.2.10" > "1.2.9"). A
     * request without a version is not below anything.
     */
    static boolean isBelow(String version, String minimum) {
        if (version == null || version.isEmpty() || minimum == null || minimum.isEmpty()) {
            return false;
        }
        String[] versionParts = version.split("[^0-9]+");
        String[] minimumParts = minimum.split("[^0-9]+");
        for (int i = 0; i < Math.max(versionParts.length, minimumParts.length); i++) {
            long versionNumber = i < versionParts.length && !versionParts[i].isEmpty() ? Long.parseLong(versionParts[i]) : 0;
            long minimumNumber = i < minimumParts.length && !minimumParts[i].isEmpty() ? Long.parseLong(minimumParts[i]) : 0;
            if (versionNumber != minimumNumber) {
                return versionNumber < minimumNumber;
            }
        }
        return false;
    }
}
