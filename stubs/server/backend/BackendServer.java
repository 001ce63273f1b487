/*
 * Stand-in for the inspectors' back-end and the public time service, which cannot be had here: a
 * small HTTP server on localhost serving only the calls the app makes. It checks passwords against
 * data/users.json, issues a token per login, refuses data calls without a valid bearer token
 * (HTTP 401), records unlock requests and answers data calls from data/api.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Routes requests by their path once a leading "/api/" is removed. Time, login and unlock need no
 * token; every other path needs a bearer token issued by login. The staff list comes from
 * users.json, the rest from api.json, and 404 is sent when no answer is found.
 */
public class BackendServer {
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final JsonObject api;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    /** Logins named by unlock requests, in order. A request does not unlock the account. */
    public final List<String> unlockRequests = new CopyOnWriteArrayList<>();

    public BackendServer(int port, Path data) throws IOException {
        for (JsonElement user : gson.fromJson(Files.readString(data.resolve("users.json")), JsonArray.class)) {
            users.put(user.getAsJsonObject().getAsJsonObject("me").get("login").getAsString(), user.getAsJsonObject());
        }
        api = gson.fromJson(Files.readString(data.resolve("api.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // A path without the /api/ prefix keeps its leading slash, which is why the time check
        // compares against "/public/currenttime.php".
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        int status = 200;
        Object answer;
        if (path.equals("/public/currenttime.php")) {
            answer = Map.of("currentTime", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        } else if (path.equals("account/v2/login")) {
            answer = login(gson.fromJson(body, JsonObject.class));
        } else if (path.equals("account/v2/unlock")) {
            answer = unlock(URLDecoder.decode(body.replaceFirst("^username=", ""), StandardCharsets.UTF_8));
        } else if (!tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
            status = 401;
            answer = Map.of("message", "Unauthorized");
        } else if (path.equals("v2/pracownik/list")) {
            answer = users.values().stream().map(user -> user.get("me")).collect(Collectors.toList());
        } else {
            answer = api.get(path);
        }
        if (answer == null) {
            status = 404;
            answer = Map.of("message", "Not found");
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Map<String, Object> login(JsonObject request) {
        JsonObject user = users.get(request.get("username").getAsString());
        if (user == null || !user.get("password").equals(request.get("password"))) {
            return Map.of("success", false, "message", "BAD_CREDENTIALS");
        }
        if (user.get("locked").getAsBoolean()) {
            return Map.of("success", false, "message", "USER_LOCKED");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return Map.of("success", true, "token", token, "me", user.get("me"));
    }

    private Map<String, Object> unlock(String login) {
        if (!users.containsKey(login)) {
            return Map.of("success", false, "exceptionMsg", "Nieznany użytkownik: " + login);
        }
        unlockRequests.add(login);
        System.out.println("Back-end: unlock request from " + login);
        return Map.of("success", true, "data", "Prośba o odblokowanie konta " + login + " została przyjęta.");
    }
}
