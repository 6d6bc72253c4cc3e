/*
 * Answers every HTTP method the same way and sends no content type. A missing file or an
 * unreadable catalog becomes a 404 with no body, and a second start() call is ignored.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the outside config server and track API: one small HTTP service on the loopback
 * address and port of the config url (R.string.data). It serves the config file at that url's
 * path, answers /search/tracks from stubs/data/catalog.json by q and limit, and serves the other
 * files of stubs/data (the artwork). "{base}" in the catalog stands for this service's address.
 */
public final class StubServer {
    static final Path DATA = Paths.get("stubs", "data");
    /** The config file served at the config url. */
    public static Path config = DATA.resolve("config.json");
    private static HttpServer server;

    public static synchronized void start(String configUrl) throws IOException {
        if (server != null) {
            return;
        }
        URI url = URI.create(configUrl);
        String base = url.getScheme() + "://" + url.getAuthority();
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", exchange -> {
            URI request = exchange.getRequestURI();
            String path = request.getPath();
            try {
                byte[] body = path.endsWith("/search/tracks") ? search(request.getQuery(), base)
                        : Files.readAllBytes(path.equals(url.getPath()) ? config : DATA.resolve(path.substring(1)));
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (IOException | JSONException e) {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /** The catalog's tracks whose title or user holds q (any case), at most limit of them. */
    static byte[] search(String query, String base) throws IOException, JSONException {
        String q = "";
        int limit = 50;
        for (String pair : String.valueOf(query).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equals("q")) {
                q = keyValue[1].toLowerCase();
            } else if (keyValue.length == 2 && keyValue[0].equals("limit")) {
                limit = Integer.parseInt(keyValue[1]);
            }
        }
        String catalog = new String(Files.readAllBytes(DATA.resolve("catalog.json")), StandardCharsets.UTF_8);
        JSONArray tracks = new JSONArray(catalog.replace("{base}", base));
        JSONArray found = new JSONArray();
        for (int i = 0; i < tracks.length() && found.length() < limit; i++) {
            JSONObject track = tracks.getJSONObject(i);
            String text = track.optString("title") + " " + track.getJSONObject("user").optString("username");
            if (text.toLowerCase().contains(q)) {
                found.put(track);
            }
        }
        return new JSONObject().put("collection", found).toString().getBytes(StandardCharsets.UTF_8);
    }
}
