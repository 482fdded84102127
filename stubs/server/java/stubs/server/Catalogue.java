// Stands in for the app's API server (https://api.example): the catalogue of videos that the
// stand-in can parse and serve, read from stubs/server/videos.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The videos in a folder: one sub-folder per video holding {@code info.json} (title, author,
 * platform, the links that name the video), {@code video.mp4} and {@code cover.jpg}.
 */
class Catalogue {

    static final String VIDEO_FILE = "video.mp4";
    static final String COVER_FILE = "cover.jpg";

    private static final Pattern LINK = Pattern.compile("https?://[^\\s]+", Pattern.CASE_INSENSITIVE);

    /** One video: its folder name is its id. */
    static class Video {
        final String id;
        final Path dir;
        final JsonObject info;

        Video(String id, Path dir, JsonObject info) {
            this.id = id;
            this.dir = dir;
            this.info = info;
        }

        String text(String key) {
            JsonElement value = info.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /** The first link of info.json: the video's own page. */
        String pageLink() {
            JsonArray links = info.getAsJsonArray("links");
            return links == null || links.size() == 0 ? "" : links.get(0).getAsString();
        }
    }

    private final Map<String, Video> byId = new LinkedHashMap<>();
    private final Map<String, Video> byLink = new LinkedHashMap<>();

    Catalogue(Path dir) throws IOException {
        File[] folders = dir.toFile().listFiles(File::isDirectory);
        if (folders == null) {
            throw new IOException("no catalogue at " + dir);
        }
        Arrays.sort(folders);
        for (File folder : folders) {
            Path infoFile = folder.toPath().resolve("info.json");
            if (!Files.isRegularFile(infoFile)) {
                continue;
            }
            JsonObject info;
            try (Reader reader = Files.newBufferedReader(infoFile, StandardCharsets.UTF_8)) {
                info = JsonParser.parseReader(reader).getAsJsonObject();
            }
            Video video = new Video(folder.getName(), folder.toPath(), info);
            byId.put(video.id, video);
            JsonArray links = info.getAsJsonArray("links");
            if (links != null) {
                for (JsonElement link : links) {
                    byLink.put(normalize(link.getAsString()), video);
                }
            }
        }
    }

    /**
     * The video that the link names, or null. The link may sit inside shared text; its query,
     * fragment and trailing slash do not count, nor the case of its scheme and host.
     */
    Video find(String text) {
        String link = firstLink(text);
        return link == null ? null : byLink.get(normalize(link));
    }

    Video byId(String id) {
        return byId.get(id);
    }

    List<Video> videos() {
        return new ArrayList<>(byId.values());
    }

    /** The first http(s) link in the text, or null. */
    static String firstLink(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    private static String normalize(String link) {
        String path;
        String host;
        String scheme;
        try {
            URI uri = new URI(link.trim());
            scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
            host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
            path = uri.getRawPath() == null ? "" : uri.getRawPath();
        } catch (Exception e) {
            return link.trim();
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return scheme + "://" + host + path;
    }
}
