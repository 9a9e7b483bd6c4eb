/*
 * Part of the server stand-ins (LoginCheckServer, GameServer): an HTTP server on 127.0.0.1 that
 * answers each request with the JSON that its Answer gives.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

public class LocalServer {
    public interface Answer {
        String answer(URI request) throws Exception;
    }

    /** Starts a server on a free port; returns its address with path appended. */
    public static String start(String path, final Answer answer) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    byte[] body = answer.answer(exchange.getRequestURI()).getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } catch (Exception e) {
                    exchange.close();
                }
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
