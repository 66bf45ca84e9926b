/*
 * Stand-in for the app's backend, which cannot be reached here: the server behind
 * Api.APP_DEFAULT_DOMAIN (the newApi/ and zyylApi/ paths of HttpServiceApi) and, for the WeChat bind
 * flow, WeChat's OAuth API (Api.APP_WX_DOMAIN: sns/oauth2/access_token, sns/userinfo).
 * A small HTTP server on 127.0.0.1 only (JDK com.sun.net.httpserver). Every answer is computed by
 * Backend from stubs/server/data.json and the request; images are generated PNGs served under /img/.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend. {@link #start(int)} binds 127.0.0.1 on the given port (0 = a free port).
 * Point the app at it with the system properties {@code api.base.url} and {@code api.domain.weChat}
 * set to {@link #getUrl()}.
 */
public final class StandInServer {

    private final HttpServer mHttp;
    private final ExecutorService mExecutor;
    private final Backend mBackend;

    private StandInServer(HttpServer http, ExecutorService executor, Backend backend) {
        mHttp = http;
        mExecutor = executor;
        mBackend = backend;
    }

    /** Starts the server on 127.0.0.1:port with the data of stubs/server/data.json. */
    public static StandInServer start(int port) {
        Backend backend = new Backend(Backend.loadData());
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            StandInServer server = new StandInServer(http, executor, backend);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/img/")) {
                servePng(exchange, method, path);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0 && contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Headers headers = exchange.getRequestHeaders();
            String host = headers.getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host);
            Backend.Request request = new Backend.Request(method, path, params, headers.getFirst("uid"), base);
            Backend.Reply reply = mBackend.dispatch(request);
            JsonElement json = Backend.absoluteUrls(reply.body, base);
            sendJson(exchange, reply.status, json);
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", "500");
            err.addProperty("msg", "服务器内部错误: " + e);
            sendJson(exchange, 500, err);
        } finally {
            exchange.close();
        }
    }

    private void servePng(HttpExchange exchange, String method, String path) throws IOException {
        String name = path.substring("/img/".length());
        if (!"GET".equals(method) && !"HEAD".equals(method) || !name.endsWith(".png") || name.length() <= 4) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] png = Png.solid(name.substring(0, name.length() - 4));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        if ("HEAD".equals(method)) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped. Argument: the port (default 8080; 0 = a free port). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("stand-in backend listening on " + server.getUrl());
        Thread.currentThread().join();
    }
}
