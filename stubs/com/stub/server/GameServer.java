package com.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game server and the log server: one HTTP server on 127.0.0.1 that the SDK reaches
 * through the JVM proxy setting (http.proxyHost/http.proxyPort), so request lines carry absolute URIs.
 * It keeps every request and answers {"status":1,"data":[earlier bodies with the same first path
 * segment]}; the activityCenter segment gets stubs/com/stub/server/activity_center.json (project root).
 */
public class GameServer implements HttpHandler {
    private final List<String[]> requests = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.setExecutor(pool);
        server.start();
    }

    public static GameServer start() {
        try {
            return new GameServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Every request so far as {path, body}. */
    public List<String[]> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String segment = path.split("/").length > 1 ? path.split("/")[1] : "";
        String answer;
        synchronized (requests) {
            StringBuilder data = new StringBuilder();
            for (String[] r : requests) {
                if (r[0].split("/").length > 1 && r[0].split("/")[1].equals(segment)) {
                    data.append(data.length() == 0 ? "" : ",").append(json(r[1]));
                }
            }
            answer = "{\"status\":1,\"data\":[" + data + "]}";
            requests.add(new String[]{path, body});
        }
        System.out.println("GameServer <- " + path + " " + body);
        if (segment.equals("activityCenter")) {
            answer = new String(Files.readAllBytes(Paths.get("stubs/com/stub/server/activity_center.json")), StandardCharsets.UTF_8);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JSON body as it is, any other text as a JSON string. */
    private static String json(String body) {
        String t = body.trim();
        if (t.startsWith("{") || t.startsWith("[")) return t;
        return "\"" + t.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
