// Stand-in for the app's config backend, which can't be had here: not the real server. A POST to
// any path answers the config JSON read from a data file, with every ${base} in it replaced by this
// server's own address; a GET serves the files of a folder (icons, banners, videos to download).
// Start: java stubs/backend/ConfigServer.java [port] [config file] [folder]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path config = Paths.get(args.length > 1 ? args[1] : "stubs/backend/config.json");
        Path folder = Paths.get(args.length > 2 ? args[2] : "stubs/backend/files");
        HttpServer server = start(port, handler(config, folder));
        System.out.println("Config backend at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one). */
    public static HttpServer start(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static HttpHandler handler(Path config, Path folder) {
        return exchange -> {
            try (exchange) {
                String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
                if ("POST".equals(exchange.getRequestMethod())) {
                    String body = new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("${base}", base);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if (!file.startsWith(folder.normalize()) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = Files.probeContentType(file);
                exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                send(exchange, 200, Files.readAllBytes(file));
            }
        };
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
