// Stands in for the messenger's server (page, /ws, /admin), built on OkHttp's mockwebserver.
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.*;
import okhttp3.*;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.*;

public class MessengerStubServer {
    private static final String PAGE = "<!doctype html><meta charset=\"utf-8\"><title>Messenger</title><h1>Messenger stub server</h1>";

    private final MockWebServer server = new MockWebServer();
    private final int port;
    private final Set<String> tokens;
    private final List<WebSocket> sockets = new ArrayList<>();
    private final Set<WebSocket> authenticated = new HashSet<>();
    private final List<String> received = new ArrayList<>();
    private final Map<String, String> chats = new LinkedHashMap<>();
    private int authCount;

    public MessengerStubServer(int port, Collection<String> tokens) {
        this.port = port;
        this.tokens = new HashSet<>(tokens);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public void start() {
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized int authCount() {
        return authCount;
    }

    public synchronized void push(String frame) {
        if (String.valueOf(field(frame, "type")).matches("chat:(created|updated)")) {
            String chat = field(frame, "chat");
            chats.put(field(chat, "id"), chat);
        }
        for (WebSocket socket : authenticated) socket.send(frame);
    }

    public synchronized void closeAll(int code) {
        for (WebSocket socket : sockets) socket.close(code, null);
        authenticated.clear();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/ws")) return new MockResponse().withWebSocketUpgrade(new Peer());
        if (request.getMethod().equals("POST") && path.equals("/admin/push")) {
            push(request.getBody().readUtf8());
        } else if (request.getMethod().equals("POST") && path.equals("/admin/close")) {
            closeAll(Integer.parseInt(url.queryParameter("code")));
        } else if (path.equals("/admin/received")) {
            return new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("[" + String.join(",", received()) + "]");
        } else {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(PAGE);
        }
        return new MockResponse().setBody("ok");
    }

    private class Peer extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (MessengerStubServer.this) {
                sockets.add(socket);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (MessengerStubServer.this) {
                String type = field(text, "type");
                if ("auth".equals(type)) {
                    if (tokens.contains(field(text, "token"))) {
                        authenticated.add(socket);
                        authCount++;
                        socket.send("{\"type\":\"auth:ok\",\"chats\":[" + String.join(",", chats.values()) + "]}");
                    } else {
                        socket.send("{\"type\":\"auth:error\"}");
                    }
                } else if ("ping".equals(type)) {
                    socket.send("{\"type\":\"pong\"}");
                } else {
                    received.add(text);
                    System.out.println("frame: " + text);
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
            forget(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            forget(socket);
        }

        private void forget(WebSocket socket) {
            synchronized (MessengerStubServer.this) {
                sockets.remove(socket);
                authenticated.remove(socket);
            }
        }
    }

    /** The value of a top-level key of a JSON object (strings unquoted), or null. */
    static String field(String json, String key) {
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '{' || c == '[') depth++;
            else if (c == '}' || c == ']') depth--;
            else if (c == '"') {
                int end = endOfString(json, i);
                int colon = end + 1;
                while (colon < json.length() && json.charAt(colon) == ' ') colon++;
                if (depth == 1 && colon < json.length() && json.charAt(colon) == ':'
                        && json.substring(i + 1, end).equals(key)) return value(json, colon + 1);
                i = end;
            }
        }
        return null;
    }

    private static String value(String json, int from) {
        while (from < json.length() && json.charAt(from) == ' ') from++;
        if (from < json.length() && json.charAt(from) == '"') return json.substring(from + 1, endOfString(json, from));
        int depth = 0, i = from;
        for (; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') i = endOfString(json, i);
            else if (c == '{' || c == '[') depth++;
            else if ((c == '}' || c == ']') && depth-- == 0) break;
            else if (c == ',' && depth == 0) break;
        }
        return json.substring(from, i).trim();
    }

    private static int endOfString(String json, int quote) {
        int i = quote + 1;
        while (i < json.length() && json.charAt(i) != '"') i += json.charAt(i) == '\\' ? 2 : 1;
        return Math.min(i, json.length());
    }

    public static void main(String[] args) throws InterruptedException {
        MessengerStubServer server = new MessengerStubServer(Integer.parseInt(args[0]), List.of(args).subList(1, args.length));
        server.start();
        System.out.println("Messenger stub server at " + server.url());
        Thread.currentThread().join();
    }
}
