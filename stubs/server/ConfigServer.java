/*
 * Stand-in for the app's config server, which cannot be reached from here. It answers
 * GET /v2/index/config with the Result envelope ({"code", "msg", "data"}) around the UpdateInfo
 * JSON read from a data file on every request, and 500 when that file cannot be read.
 * Run: java stubs/server/ConfigServer.java [port] [data file]   (defaults 8090, stubs/server/update.json)
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one) and returns it running.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/index/config", exchange -> {
            int status;
            String body;
            try {
                String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
                status = 200;
                body = "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
            } catch (IOException e) {
                status = 500;
                body = "{\"code\":500,\"msg\":\"no config\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/update.json");
        HttpServer server = start(port, file);
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + file);
    }
}
