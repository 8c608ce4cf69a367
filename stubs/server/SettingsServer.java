package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Semaphore;

/**
 * Stand-in for the online JSON store that serves the app's remote ad settings (SettingsAlien.URL_DATA):
 * an HTTP server on 127.0.0.1, on a free port, that answers every GET with one JSON file and counts the requests.
 */
public class SettingsServer {

    private final HttpServer server;
    public volatile int requests;
    /** A test that holds it makes the server answer late, as a slow one would, until it lets go. */
    public final Semaphore answering = new Semaphore(1);

    public SettingsServer(Path file) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            answering.acquireUninterruptibly();
            answering.release();
            requests++;
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/settings";
    }
}
