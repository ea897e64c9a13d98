package com.tencent.component.network;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** A 127.0.0.1 HTTP server for tests: fixed bodies (200) at the paths served, 404 elsewhere. */
public final class LocalHttpServer {
    private final HttpServer server;
    /** How many bodies were served. */
    public final AtomicInteger served = new AtomicInteger();

    public LocalHttpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    public LocalHttpServer serve(String path, byte[] body) {
        return serve(path, body, null);
    }

    public LocalHttpServer serve(String path, byte[] body, String contentType) {
        server.createContext(path, exchange -> {
            served.incrementAndGet();
            if (contentType != null) {
                exchange.getResponseHeaders().add("Content-Type", contentType);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
