// A plain stand-in for the game's account server, which is not rebuilt here: accounts in memory, any path.
// It takes a form post of type ("login" or "register"), name and password and answers "code,token":
// register 1 with a new token or 6 for a taken name; login 2 with a new token, 4 for a wrong password, 7 for an unknown user.
// Start: java stubs/accountserver/AccountServer.java PORT
package accountserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {

	public static HttpServer start(int port) throws IOException {
		Map<String, String> accounts = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] field = pair.split("=", 2);
				form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
			}
			String name = form.getOrDefault("name", ""), password = form.getOrDefault("password", "");
			String reply;
			if ("register".equals(form.get("type"))) {
				reply = accounts.putIfAbsent(name, password) == null ? "1," + UUID.randomUUID() : "6,";
			} else if (!accounts.containsKey(name)) {
				reply = "7,";
			} else {
				reply = accounts.get(name).equals(password) ? "2," + UUID.randomUUID() : "4,";
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}
}
