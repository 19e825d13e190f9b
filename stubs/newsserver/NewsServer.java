/* Stand-in for the news server cjnew.it168.com, serving stubs/news.tsv. */
package newsserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class NewsServer {

    private static final String IMG = "http://cjnew.it168.com/img/";
    private static HttpServer server;

    /** Starts on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
    public static void start() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/news.tsv"), StandardCharsets.UTF_8);
        byte[] png = Files.readAllBytes(Paths.get("stubs/img.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Object data = answer(lines, uri.getPath(), uri.getQuery());
            byte[] body = uri.getPath().startsWith("/img/") ? png : data == null ? null
                    : new Gson().toJson(Collections.singletonMap("data", data)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public static void stop() {
        server.stop(0);
    }

    /** The "data" for a path, or null. news.tsv: feed, count, name; "ad" is the banner. */
    private static Object answer(List<String> lines, String path, String query) {
        List<Object> items = new ArrayList<>();
        int id = 100;
        for (String line : lines) {
            String[] row = line.split("\t");
            for (int n = 1; n <= Integer.parseInt(row[1]); n++) {
                Map<String, Object> item = new LinkedHashMap<>();
                if (row[0].equals("ad")) {
                    item.put("src", IMG + "ad" + n + ".png");
                } else {
                    item.put("id", ++id);
                    item.put("title", row[2] + " " + n);
                    item.put("img", IMG + id + ".png");
                }
                if (path.equals("/chiji/ad-list/98") && row[0].equals("ad") || path.equals("/chiji/index-feed/" + row[0])) {
                    items.add(item);
                } else if (path.equals("/chiji/article/" + id) && item.containsKey("id")) {
                    item.put("content", "这是「" + item.get("title") + "」的正文。");
                    return item;
                }
            }
        }
        if (path.startsWith("/chiji/index-feed/")) {
            int page = Integer.parseInt(query.substring("page=".length()));
            return items.subList(Math.min(items.size(), page * 15 - 15), Math.min(items.size(), page * 15));
        }
        return path.equals("/chiji/ad-list/98") ? items : null;
    }
}
