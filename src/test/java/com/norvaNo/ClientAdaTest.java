/*
 * Exercises the client against a local HttpServer that echoes the method, URI, X-Ada header and
 * body as JSON {"echo": ...}. Any URI containing "/missing" gets a 404. check asserts status 200,
 * the decoded type, and the echo text followed by the JSON body. directClient drives the
 * controller directly. executor registers Stub in a Spring context with an environment bean and
 * calls each stub method.
 */
package com.norvaNo;

import com.alibaba.fastjson2.JSON;
import com.norvaNo.anno.*;
import com.norvaNo.component.*;
import com.norvaNo.controller.DefaultClientInterfaceControllerAda;
import com.norvaNo.domain.*;
import com.norvaNo.exeption.ClientAdaExecuteException;
import com.norvaNo.process.*;
import com.google.common.collect.ImmutableMap;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;

import org.apache.http.message.BasicHeader;
import org.junit.jupiter.api.*;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.web.bind.annotation.RequestMethod;

import static com.norvaNo.controller.DefaultClientInterfaceControllerAda.jsonEntity;
import static org.junit.jupiter.api.Assertions.*;

class ClientAdaTest {
    /**
     * ImmutableMap keeps insertion order, so the body is always {"a":1,"b":"x"}, which check
     * appends to every expected echo.
     */
    static final ImmutableMap<String, Object> PARAMS = ImmutableMap.of("a", 1, "b", "x");
    static int port;
    static String host;

    /**
     * Pulls out just the echo text, so the decoded data is a String rather than a map.
     */
    static class EchoFactory implements IClientAdaResponseFactory<String> {
        public String process(String response) {
            return JSON.parseObject(response).getString("echo");
        }
    }

    static class Adapter extends ClientHeaderAdapter {
        public BasicHeader[] adapter() {
            return new BasicHeader[]{new BasicHeader("X-Ada", "adapter")};
        }
    }

    /**
     * clientUrl "unused" is replaced by the environment bean registered in executor; Adapter
     * supplies the X-Ada header for every stub call.
     */
    @ClientAdaComponent(clientUrl = "unused", clientHeaderAdapter = Adapter.class)
    static class Stub extends ClientAdaExecutor {
        @ClientAdaInterface(interfaceName = "f", interfaceUri = "/f", method = RequestMethod.PUT, responseFactory = EchoFactory.class)
        ClientResponseProp<?> byFactory() {
            return executeResponseFactory(PARAMS);
        }

        @ClientAdaInterface(interfaceName = "c", interfaceUri = "/c")
        ClientResponseProp<?> byCls(ProfileEnvironment profile) {
            // A null profile picks the two-argument overload, so the environment URL is used.
            return profile == null ? executeResponseCls(PARAMS, Map.class) : executeResponseCls(PARAMS, Map.class, profile);
        }

        @ClientAdaInterface(interfaceName = "i", interfaceUri = "/i")
        ClientResponseProp<?> byId(Class<?> cls) {
            // A null class picks the map-returning GET overload; otherwise DELETE is decoded into
            // the given class.
            return cls == null ? execute(host, PARAMS, RequestMethod.GET) : execute(host, PARAMS, RequestMethod.DELETE, cls);
        }
    }

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system choose a free port; host then carries it, as "localhost:" + port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", ex -> {
            // A missing X-Ada header concatenates as "null", which the expected echoes such as
            // "POST /b null" rely on.
            String echo = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("X-Ada") + " "
                    + new String(ex.getRequestBody().readAllBytes());
            byte[] out = JSON.toJSONBytes(Map.of("echo", echo));
            ex.sendResponseHeaders(echo.contains("/missing") ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        port = server.getAddress().getPort();
        host = "localhost:" + port;
    }

    static void check(ClientResponseProp<?> response, Class<?> type, String echo) {
        assertEquals(200, response.getCode());
        Object data = assertInstanceOf(type, response.getData());
        // Map data is compared through its "echo" entry, and String data from EchoFactory is
        // compared directly.
        assertEquals(echo + " {\"a\":1,\"b\":\"x\"}", data instanceof Map ? ((Map<?, ?>) data).get("echo") : data);
    }

    @Test
    void directClient() throws IOException {
        DefaultClientInterfaceControllerAda client = new DefaultClientInterfaceControllerAda();
        ClientHeaderProp headers = new ClientHeaderProp();
        headers.put("X-Ada", "prop");
        check(client.addClientHeaders(headers).request(host, "/a", PARAMS, RequestMethod.GET), LinkedHashMap.class, "GET /a prop");
        ClientAdaCoreProp prop = new ClientAdaCoreProp();
        prop.setClientId("localhost");
        prop.setClientPort("" + port);
        prop.setInterfaceUri("/b");
        // The "prop" header was consumed by the previous request, so X-Ada is null; the method is
        // the default POST; the URL is built from id and port.
        check(client.request(prop, PARAMS), DefaultClientResponseProp.class, "POST /b null");
        prop.setClientUrl("http://" + host + "/c");
        prop.setMethod(RequestMethod.DELETE);
        check(client.addClientHeadersAdapter(new Adapter()).request(prop, jsonEntity(PARAMS), Map.class), Map.class, "DELETE /c/b adapter");
        // The adapter header went out with the previous request, so this one carries none.
        check(client.request(prop, jsonEntity(PARAMS), new DefaultClientAdaResponseFactory<TreeMap<String, Object>>() {}), TreeMap.class, "DELETE /c/b null");
        // "/missing" makes the server answer 404, which send turns into an exception whose message
        // contains the status.
        assertTrue(assertThrows(ClientAdaExecuteException.class, () -> client.request(host, "/missing", PARAMS, RequestMethod.GET))
                .getMessage().contains("404"));
        // Binding and then closing a socket yields a port that the request then targets; the
        // connection failure must surface as an IOException cause.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertInstanceOf(IOException.class, assertThrows(ClientAdaExecuteException.class,
                () -> client.request("localhost:" + closed.getLocalPort(), "/a", PARAMS, RequestMethod.GET)).getCause());
    }

    @Test
    void executor() {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // The bean sets clientUrl on every prop that coreProp builds, pointing annotated calls at
        // the "/env" prefix.
        context.registerBean(ClientAdaEnvironment.class, () -> prop -> prop.setClientUrl("http://" + host + "/env"));
        context.register(Stub.class);
        context.refresh();
        Stub stub = context.getBean(Stub.class);
        // PUT comes from the annotation, "/env" from the bean, "/f" from interfaceUri, and the
        // header from Adapter.
        check(stub.byFactory(), String.class, "PUT /env/f adapter");
        check(stub.byCls(null), Map.class, "POST /env/c adapter");
        check(stub.byCls(() -> "http://" + host + "/profile"), Map.class, "POST /profile/c adapter");
        // execute ignores both the bean and the component URL, so the path is only "/i".
        check(stub.byId(null), LinkedHashMap.class, "GET /i adapter");
        check(stub.byId(Map.class), Map.class, "DELETE /i adapter");
        // Called from the test method, so no annotated Stub method is on the stack and caller
        // throws.
        assertThrows(ClientAdaExecuteException.class, () -> stub.executeResponseFactory(PARAMS));
    }
}
