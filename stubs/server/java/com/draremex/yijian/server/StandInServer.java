package com.draremex.yijian.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (both the URL_HOST and the URL_HOST_NEW host), for tests and
 * the start: a JDK HttpServer on 127.0.0.1 whose answers are computed from an in-memory state
 * seeded from standin-data.json.
 * <p>
 * Paths: "/api/&lt;YiJianApi method name&gt;" (GET query parameters, form-encoded POST fields,
 * multipart or JSON bodies; the session key in the "sk" header), answered with the envelope of
 * {@link Answer}; "/files/&lt;name&gt;" serves the state's files (e.g. the APK of the app version),
 * whole or a Range of them, at State.fileBytesPerSecond when a test sets it.
 * An API path with no handler yet answers s = 0 with a message saying so; a call whose session
 * key the server does not know answers s = {@link UserArea#SESSION_UNKNOWN}.
 * <p>
 * Each area registers its handlers in {@link #registerAreas}; a new area is a class with a
 * {@code static void register(StandInServer server)} that calls {@link #route} per path.
 */
public class StandInServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInServer(State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // daemon threads: a server a test leaves running does not keep the JVM alive
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/api/", this::serveApi);
        server.createContext("/files/", this::serveFile);
        registerAreas();
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from standin-data.json. */
    public static StandInServer start() {
        try {
            StandInServer standIn = new StandInServer(State.load());
            standIn.server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private void registerAreas() {
        CatalogueArea.register(this);
        UserArea.register(this);
        StudyArea.register(this);
        ExamPaperArea.register(this);
        ExamArea.register(this);
        GeneralArea.register(this);
        MediaArea.register(this);
    }

    /** Makes the handler answer "/api/" + name. */
    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value to give UrlCommon.URL_HOST and URL_HOST_NEW. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The state the answers are computed from (for tests that look behind the API). */
    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Call call = new Call(name, exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("sk"), state, baseUrl());
            Handler handler = routes.get(name);
            synchronized (state) {
                answer = handler == null ? Answer.fail("stand-in server: " + name + " is not written yet") : UserArea.unknownSession(call);
                answer = answer != null ? answer : handler.handle(call);
                answer.addProperty("currServerDate", state.now());
            }
        } catch (Exception e) {
            answer = Answer.fail("stand-in server: " + e);
            answer.addProperty("currServerDate", state.now());
        }
        // "{base}" in the seeded data (image and file URLs) stands for this server's address
        byte[] bytes = Answer.GSON.toJson(answer).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET (with an optional "Range: bytes=a-b") or HEAD of a file the state holds. */
    private void serveFile(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        byte[] file;
        synchronized (state) {
            file = state.file(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int start = 0;
        int end = file.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            start = Integer.parseInt(bounds[0].trim());
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                end = Math.min(end, Integer.parseInt(bounds[1].trim()));
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        }
        int length = Math.max(0, end - start + 1);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            // a slow network (State.fileBytesPerSecond) sends the file in tenth-of-a-second parts
            for (int at = start, step; at < start + length; at += step) {
                int rate = state.fileBytesPerSecond;
                step = rate > 0 ? Math.min(Math.max(1, rate / 10), start + length - at) : start + length - at;
                out.write(file, at, step);
                if (rate > 0) {
                    out.flush();
                    sleep(100);
                }
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }
}
