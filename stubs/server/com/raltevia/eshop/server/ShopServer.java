/*
 * Stand-in for the shop's API server, its chat server and its image host, none of which can be had here:
 * a small HTTP server on 127.0.0.1 (a free port) over in-memory data seeded from stubs/server/shop.json.
 * It answers in the envelope that StwHttp parses: {"status":"200","message":"success","data":...};
 * status 300 means no data; any other status is a failure with a message.
 */
package com.raltevia.eshop.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One endpoint: returns the answer's data; null answers status 300 (no data). */
    public interface Handler {
        Object handle(Req req);
    }

    /** A failure the app shows: any status but 200 and 300, with its message. */
    public static class Fail extends RuntimeException {
        final String status;

        public Fail(String message) {
            this("400", message);
        }

        public Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public final ShopData data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public ShopServer() {
        this(Paths.get("stubs/server/shop.json"));
    }

    public ShopServer(Path seed) {
        data = ShopData.load(seed);
        Apis.registerAll(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public ShopServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    /** The address the app's settings (Pub.UrlAddress, IMADDRESS, ImageAddress) point at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Calls an endpoint directly (as a request with these parameters would) and returns its data; fails as it fails. */
    public JsonObject call(String path, String... keyValues) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        Req req = new Req(this, path, form.toString(), null, new byte[0]);
        synchronized (data) {
            Object result = handlers.get(path).handle(req);
            return result == null ? null : (JsonObject) (result instanceof JsonElement ? result : gson.toJsonTree(result));
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getRawPath();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Req req = new Req(this, path, ex.getRequestURI().getRawQuery(), contentType, body);
        byte[] out;
        String type = "application/json; charset=utf-8";
        Handler handler = handlers.get(path);
        if (handler == null && path.startsWith("/download/")) {
            download(ex, data.download(path.substring(10)));
            return;
        }
        if (handler == null && path.startsWith("/img/")) {
            out = data.image(path.substring(5));
            type = "image/png";
        } else if (handler == null) {
            System.out.println("shop server: no endpoint " + path);
            out = envelope("404", "no such endpoint: " + path, null);
        } else {
            String status = "200";
            String message = "success";
            Object result = null;
            try {
                synchronized (data) {
                    result = handler.handle(req);
                }
                if (result == null) {
                    status = "300";
                    message = "暂无数据";
                }
            } catch (Fail f) {
                status = f.status;
                message = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = "500";
                message = String.valueOf(e);
            }
            out = envelope(status, message, result);
            if (Boolean.getBoolean("shop.log")) {
                System.out.println("shop server: " + path + " " + req.params + " -> " + status + " " + message);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Sends a download (a Range request gets its part, 206), in pieces with short pauses as a slow network would,
     * so the app's progress shows; a client that goes away mid-way just ends it.
     */
    private void download(HttpExchange ex, byte[] file) throws IOException {
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int from = 0;
        int to = file.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = Integer.parseInt(r[0].trim());
            if (!r[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(r[1].trim()));
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
        try (OutputStream os = ex.getResponseBody()) {
            for (int at = from; at <= to; at += 4096) {
                os.write(file, at, Math.min(4096, to - at + 1));
                os.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            ex.close();
        }
    }

    private byte[] envelope(String status, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (result != null) {
            o.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } else if (!"200".equals(status) && !"300".equals(status)) {
            // a failure also lists its message under data, where StwErronJson readers (DoEasyHttp) look
            JsonArray errors = new JsonArray();
            errors.add(message);
            o.add("data", errors);
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
