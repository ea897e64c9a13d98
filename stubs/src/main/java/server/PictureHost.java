// Stand-in for the server's picture host: serves the catalogue's placeholder pictures over http
// from this machine (the loopback address, a port the system picks), for the program's pictures
// that it downloads into a cache of their own (the facades'), which keeps network pictures only.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Answers GET /catalogue/NAME.png with the catalogue's picture NAME; 404 for anything else. */
public final class PictureHost {
    private static final String PATH = "/catalogue/";
    private static HttpServer server;

    private PictureHost() {
    }

    /** The http url of the named placeholder picture; empty where it has none or the host cannot start. */
    public static synchronized String pictureUrl(String picture) {
        if (picture == null || picture.length() == 0 || Catalogue.class.getResource("/server" + PATH + picture + ".png") == null) {
            return "";
        }
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                return "";
            }
            server.createContext(PATH, exchange -> {
                InputStream in = Catalogue.class.getResourceAsStream("/server" + exchange.getRequestURI().getPath());
                if (in == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    in.transferTo(png);
                    in.close();
                    exchange.getResponseHeaders().add("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.size());
                    try (OutputStream out = exchange.getResponseBody()) {
                        png.writeTo(out);
                    }
                }
                exchange.close();
            });
            // Started from a daemon thread, so its own thread is one too and never holds the process.
            Thread start = new Thread(server::start);
            start.setDaemon(true);
            start.start();
            try {
                start.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + PATH + picture + ".png";
    }
}
