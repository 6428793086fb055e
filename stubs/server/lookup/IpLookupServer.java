/*
 * Stand-in for the IP look-up web service that Wifi_Info asks for the host IP and location (no
 * such service can be reached here). GET / answers {"ip": "<caller's address>", "location":
 * "<that address's place in LOCATIONS>"}. Start: java stubs/server/lookup/IpLookupServer.java [port]
 * (default 8765, where R.string.ip_lookup_url points).
 */
package lookup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class IpLookupServer {
    static final Map<String, String> LOCATIONS = Map.of("127.0.0.1", "Loopback, this machine");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] body = ("{\"ip\": \"" + ip + "\", \"location\": \""
                    + LOCATIONS.getOrDefault(ip, "Unknown location") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }
}
