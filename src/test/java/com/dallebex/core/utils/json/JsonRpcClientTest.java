/*
 * Runs JsonRpcClient against a local HttpServer started for each test on a free port: "/rpc"
 * echoes the request body, and "/down" answers 503 with no body. The echo test shows that the
 * client sends and reads the body as UTF-8, and the error test that a non-2xx status becomes a
 * JsonRpcClientException naming the status.
 */
package com.dallebex.core.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class JsonRpcClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes the request body, read as UTF-8
        server.createContext("/rpc", exchange -> {
            // The body is decoded and re-encoded as UTF-8, so the echo matches only if the client
            // sent UTF-8.
            byte[] body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/down", exchange -> {
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        // Built from the port actually bound, because port 0 above let the system choose it.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsJsonAndReturnsTheResponse() throws Exception {
        // The accented and CJK characters make any charset mismatch on either side visible in the
        // echoed text.
        String request = "{\"jsonrpc\":\"2.0\",\"method\":\"greet\",\"params\":[\"Zo\u00eb \u4e2d\"],\"id\":1}";
        assertEquals(request, new JsonRpcClient().executeCall(base + "/rpc", request));
    }

    @Test
    public void errorStatusThrows() {
        try {
            new JsonRpcClient().executeCall(base + "/down", "{}");
            fail("no exception on status 503");
        } catch (JsonRpcClientException e) {
            // The exception message must name the status code.
            assertTrue(e.getMessage(), e.getMessage().contains("503"));
        }
    }
}
