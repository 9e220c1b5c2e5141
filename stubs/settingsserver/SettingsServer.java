package settingsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad SDK's settings server: a small HTTP server on loopback that answers every
 * request with the settings JSON it was started with (APP_SETTINGS, PLACEMENT with Admob and
 * Facebookaudiencenetwork, MORE_APP_SPLASH). Run: {@code SettingsServer <port> <settings.json>}.
 */
public final class SettingsServer {
    private final HttpServer server;

    private SettingsServer(HttpServer server) {
        this.server = server;
    }

    public static SettingsServer start(int port, String json) throws IOException {
        byte[] answer = json.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new SettingsServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        System.out.println("settings server on 127.0.0.1:" + args[0]);
    }
}
