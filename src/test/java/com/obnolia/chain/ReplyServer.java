package com.obnolia.chain;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.EasyHttp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * For the unit tests of one controller or presenter: a local endpoint that hands each request to the test's recorder
 * and answers it with the test's current reply (JSON). The app's HTTP client is pointed at it.
 */
public final class ReplyServer {

    /** Notes a request as the test words it. */
    public interface Recorder {
        void record(HttpExchange request, String body);
    }

    private ReplyServer() {
    }

    public static HttpServer start(Recorder recorder, Supplier<String> reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            recorder.record(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }
}
