/*
 * Stand-in for the ad servers the SDKs talk to (the video-ad server, the Bellevio mediation
 * server and the reward-callback server). It is not the real service: a small HTTP server on
 * 127.0.0.1 that answers the placeholder hosts under ".example" from inventory.json beside this
 * file, and records every request so that a run or a test can read what the app sent.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class AdServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** The URL factory is JVM-wide while this class is loaded once per class loader. */
    private static final String PORT_PROPERTY = "standin.adserver.port";
    private static final String INSTALLED_PROPERTY = "standin.adserver.installed";
    private static final String HOST_HEADER = "X-Standin-Host";

    private static AdServer running;

    private final HttpServer server;
    private final JSONObject inventory;
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    /** Ads served per "placement|media_user_id"; a request without a user id is not counted. */
    private final Map<String, Integer> served = new ConcurrentHashMap<String, Integer>();

    /** Starts the server once, points the placeholder hosts at it and returns it. */
    public static synchronized AdServer start() {
        if (running == null) {
            try {
                running = new AdServer();
                installRedirect();
            } catch (Exception e) {
                throw new IllegalStateException("ad server stand-in did not start", e);
            }
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(running.server.getAddress().getPort()));
        return running;
    }

    /** The requests whose "host/path?query" starts with prefix. */
    public List<String> requests(String prefix) {
        List<String> found = new ArrayList<String>();
        for (String request : requests) {
            if (request.substring(request.indexOf(' ') + 1).startsWith(prefix)) {
                found.add(request);
            }
        }
        return found;
    }

    public void clear() {
        requests.clear();
    }

    private AdServer() throws IOException, JSONException {
        inventory = new JSONObject(new String(readAll(AdServer.class.getResourceAsStream("inventory.json")), UTF8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
                }
            }
        });
        server.start();
    }

    private void answer(HttpExchange exchange) throws Exception {
        String host = exchange.getRequestHeaders().getFirst(HOST_HEADER);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query)
                + (body.length > 0 ? " " + new String(body, UTF8) : ""));
        Map<String, String> q = parseQuery(query);

        if ("vr.reward.example".equals(host)) {
            send(exchange, 200, "application/json", "{\"status\":\"ok\"}".getBytes(UTF8));
        } else if ("api.bellevio.example".equals(host) && path.equals("/mediation/config")) {
            sendJson(exchange, 200, mediationConfig(q.get("media_id"), q.get("spots")));
        } else if (path.equals("/vast")) {
            send(exchange, 200, "text/xml", vast(q).getBytes(UTF8));
        } else if (path.equals("/view_limit")) {
            JSONObject placement = inventory.getJSONObject("placements").optJSONObject(String.valueOf(q.get("placement")));
            if (placement == null) {
                sendJson(exchange, 404, new JSONObject());
            } else {
                int limit = placement.optInt("view_limit");
                sendJson(exchange, 200, new JSONObject().put("placement", q.get("placement")).put("limit", limit)
                        .put("remaining", Math.max(0, limit - servedTo(q.get("placement"), q.get("media_user_id")))));
            }
        } else if (path.equals("/vast_count")) {
            if (!inventory.getJSONObject("media").has(String.valueOf(q.get("m_id")))) {
                sendJson(exchange, 404, new JSONObject());
                return;
            }
            JSONObject cids = new JSONObject();
            for (JSONObject placement : placementsOf(q.get("m_id"))) {
                if (placement.has("ad")) {
                    cids.put(placement.getString("ad"), String.valueOf(placement.optInt("view_limit")));
                }
            }
            sendJson(exchange, 200, new JSONObject().put("cids", cids));
        } else if (path.equals("/event")) {
            try {
                new JSONObject(new String(body, UTF8));
                sendJson(exchange, 200, new JSONObject().put("status", "ok"));
            } catch (JSONException e) {
                sendJson(exchange, 400, new JSONObject().put("status", "ng"));
            }
        } else if (path.equals("/click")) {
            boolean known = inventory.getJSONObject("ads").has(String.valueOf(q.get("ad")));
            sendJson(exchange, known ? 200 : 404, new JSONObject().put("status", known ? "ok" : "ng"));
        } else if (path.startsWith("/media/")) {
            if (path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
            } else {
                // the start of an MP4 file: an "ftyp" box naming the file's brand
                byte[] box = ("\0\0\0\u0018ftypmp42\0\0\0\0mp42isom").getBytes(UTF8);
                send(exchange, 200, "video/mp4", box);
            }
        } else if (path.equals("/adformat")) {
            send(exchange, 200, "text/html", adFormatPage(q.get("m_id")).getBytes(UTF8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(UTF8));
        }
    }

    private String vast(Map<String, String> q) throws JSONException {
        JSONObject placement = inventory.getJSONObject("placements").optJSONObject(String.valueOf(q.get("placement")));
        StringBuilder xml = new StringBuilder("<VAST version=\"3.0\">");
        if (placement != null && placement.has("ad") && placement.getString("media").equals(q.get("m_id"))
                && servedTo(q.get("placement"), q.get("media_user_id")) < placement.optInt("view_limit")) {
            if (q.get("media_user_id") != null && !q.get("media_user_id").isEmpty()) {
                served.put(q.get("placement") + "|" + q.get("media_user_id"), servedTo(q.get("placement"), q.get("media_user_id")) + 1);
            }
            String id = placement.getString("ad");
            JSONObject ad = inventory.getJSONObject("ads").getJSONObject(id);
            xml.append("<Ad id=\"").append(id).append("\"><InLine>")
                    .append("<AdTitle>").append(escape(ad.getString("title"))).append("</AdTitle>")
                    .append("<Description>").append(escape(ad.getString("description"))).append("</Description>")
                    .append("<Creatives><Creative><Linear>")
                    .append("<Duration>").append(ad.getString("duration")).append("</Duration>")
                    .append("<MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\">")
                    .append(escape(ad.getString("media_file"))).append("</MediaFile></MediaFiles>")
                    .append("<VideoClicks><ClickThrough>").append(escape(ad.getString("click_through")))
                    .append("</ClickThrough><ClickTracking>").append(escape(ad.getString("click_tracking")))
                    .append("</ClickTracking></VideoClicks>")
                    .append("<Icons><Icon><StaticResource type=\"image/png\">").append(escape(ad.getString("icon")))
                    .append("</StaticResource></Icon></Icons>")
                    .append("</Linear></Creative></Creatives></InLine></Ad>");
        }
        return xml.append("</VAST>").toString();
    }

    private JSONObject mediationConfig(String mediaId, String spots) throws JSONException {
        JSONObject media = inventory.getJSONObject("bellevio").optJSONObject(String.valueOf(mediaId));
        if (media == null) {
            return new JSONObject().put("status", "ng").put("configs", new JSONArray());
        }
        Map<String, JSONArray> byClass = new LinkedHashMap<String, JSONArray>();
        for (String spot : String.valueOf(spots).split(",")) {
            JSONObject entry = media.getJSONObject("spots").optJSONObject(spot.trim());
            if (entry == null) continue;
            if (!byClass.containsKey(entry.getString("class_name"))) {
                byClass.put(entry.getString("class_name"), new JSONArray());
            }
            byClass.get(entry.getString("class_name")).put(new JSONObject()
                    .put("spot", Integer.parseInt(spot.trim())).put("params", entry.getJSONObject("params")));
        }
        JSONArray configs = new JSONArray();
        for (Map.Entry<String, JSONArray> entry : byClass.entrySet()) {
            configs.put(new JSONObject().put("class_name", entry.getKey()).put("spots", entry.getValue()));
        }
        return new JSONObject().put("status", "ok").put("configs", configs);
    }

    private String adFormatPage(String mediaId) throws JSONException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><ul>");
        for (JSONObject placement : placementsOf(mediaId)) {
            if (placement.has("ad")) {
                JSONObject ad = inventory.getJSONObject("ads").getJSONObject(placement.getString("ad"));
                html.append("<li><a href=\"").append(escape(ad.getString("click_through"))).append("\">")
                        .append(escape(ad.getString("title"))).append("</a></li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    private List<JSONObject> placementsOf(String mediaId) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONObject media = inventory.getJSONObject("media").optJSONObject(String.valueOf(mediaId));
        if (media != null) {
            JSONArray names = media.getJSONArray("placements");
            for (int i = 0; i < names.length(); i++) {
                found.add(inventory.getJSONObject("placements").getJSONObject(names.getString(i)));
            }
        }
        return found;
    }

    private int servedTo(String placement, String user) {
        Integer count = served.get(placement + "|" + user);
        return count == null ? 0 : count;
    }

    /** A small solid square whose colour is taken from the file name, so two icons differ. */
    private static byte[] png(String name) throws IOException {
        // Unlike real ad images, every PNG here is a 16 by 16 square of one colour, taken from the
        // hash of its path.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> values = new LinkedHashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject json) throws IOException {
        send(exchange, status, "application/json", json.toString().getBytes(UTF8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Sends http(s)://*.example/ to this server as plain http; every other URL keeps the JDK's handler. */
    private static void installRedirect() throws IOException {
        synchronized (System.class) {
            if (System.getProperty(INSTALLED_PROPERTY) != null) {
                return;
            }
            final URL http = new URL("http://default.invalid/");
            final URL https = new URL("https://default.invalid/");
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    if (protocol.equals("http")) return new Redirect(http, http, 80);
                    if (protocol.equals("https")) return new Redirect(https, http, 443);
                    return null;
                }
            });
            System.setProperty(INSTALLED_PROPERTY, "1");
        }
    }

    private static final class Redirect extends URLStreamHandler {
        private final URL sameProtocol;
        private final URL http;
        private final int defaultPort;

        Redirect(URL sameProtocol, URL http, int defaultPort) {
            this.sameProtocol = sameProtocol;
            this.http = http;
            this.defaultPort = defaultPort;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            String port = System.getProperty(PORT_PROPERTY);
            String host = u.getHost() == null ? "" : u.getHost().toLowerCase(Locale.ROOT);
            if (port != null && host.endsWith(".example")) {
                // Unlike a real https fetch, an https URL on a .example host is sent here as plain
                // http with no TLS, to the port that start saved, and past any proxy. getFile
                // keeps the path and query, so the request log shows them as the app wrote them.
                URLConnection local = new URL(http, "http://127.0.0.1:" + port + u.getFile()).openConnection(Proxy.NO_PROXY);
                local.setRequestProperty(HOST_HEADER, host);
                return local;
            }
            URL real = new URL(sameProtocol, u.toExternalForm());
            return proxy == null ? real.openConnection() : real.openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return defaultPort;
        }
    }
}
