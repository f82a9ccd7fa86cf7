// Stand-in for the channel's PHP backend (newschannel.example, channel.example and
// tv-channel.example), which can't be had here. It answers GET and POST for any path with the file
// of the same path under a data folder, e.g. /android_app/get_FeaturedNews.php with
// <data>/android_app/get_FeaturedNews.php, and 404 where there is none. The app keeps its URLs and
// reaches it as an HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
//
// Run: java stubs/backend/BackendServer.java <port, 0 for any> <data folder>
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BackendServer {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            // As a proxy it gets the absolute URI; only its path names the file.
            Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
            exchange.getRequestBody().readAllBytes();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("Backend stand-in on port " + server.getAddress().getPort());
    }
}
