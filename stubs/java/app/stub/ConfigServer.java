/*
 * Replacement for the config server behind app.network.AdsApi, which cannot be had: a small HTTP
 * server on this machine that answers addDisplay from a JSON data file keyed by package name
 * ({"<package>": {"status": .., "data": {..}}}); an unknown package gets {"status": false}.
 * Start: mvn compile exec:java -Dexec.mainClass=app.stub.ConfigServer -Dexec.args="stubs/config.json 8089"
 */
package app.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    private final HttpServer server;

    public ConfigServer(File dataFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/addDisplay", exchange -> {
            String packageName = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package_name=")) {
                    packageName = URLDecoder.decode(pair.substring("package_name=".length()), "UTF-8");
                }
            }
            // The file is read on every request, so an edited file answers at once.
            JsonElement answer;
            try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
                answer = JsonParser.parseReader(reader).getAsJsonObject().get(packageName);
            }
            byte[] body = (answer == null ? "{\"status\":false}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Config server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
