/*
 * Stand-in for the event platform's API server, which the app reaches at R.string.base_url
 * (http://127.0.0.1:18089/). It answers every path of the app's Retrofit services
 * (com.selvelor.selvelor_new.network.service), the Facebook page feed under /facebook/ and a tweet
 * timeline under /twitter/timeline. Its data is held in memory as Gson JSON trees, loaded from
 * stubs/api-data.json (relative to the working directory); every answer is computed from that data and
 * the request, and every action changes the data until the next reset(). Errors answer
 * {"message": "...", "Message": "..."} with the HTTP status. Tests and the start run it on a loopback port.
 *
 * The routes live in AccountRoutes, EventRoutes, FeedRoutes and MeetingRoutes; this class holds the server,
 * the request helper and the small data helpers they share.
 */
package com.selvelor.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ApiStubServer {

    static final String DATA_FILE = "stubs/api-data.json";

    /** Dates as the app reads them. */
    static final String FEED_DATE = "dd-MM-yyyy hh:mm:ss SSS a";
    static final String DAY = "dd-MM-yyyy";
    static final String DAY_TIME = "dd-MM-yyyy hh:mm a";
    static final String MEETING_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    static final String SLOT_DATE = "yyyy-MM-dd";
    static final String UPLOADS = "media.example/UploadFiles/";

    // Robolectric may load this class in several class loaders: the running server (and how to reset the
    // data it serves) are kept in the system properties, which all of them share.
    private static final String SERVER_KEY = "com.selvelor.apistub.server";
    private static final String RESET_KEY = "com.selvelor.apistub.reset";
    private static final Runnable RESET = ApiStubServer::load;

    private static final Object LOCK = new Object();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static JsonObject data;
    private static int nextId;

    interface Route {
        JsonElement handle(Map<String, String> p) throws Exception;
    }

    static final class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static {
        AccountRoutes.register();
        EventRoutes.register();
        FeedRoutes.register();
        MeetingRoutes.register();
    }

    private ApiStubServer() {
    }

    /** Starts the stand-in on 127.0.0.1:port with fresh data; does nothing when it already runs there. */
    public static synchronized void start(int port) {
        Object previous = System.getProperties().get(SERVER_KEY);
        if (server != null && previous == server && server.getAddress().getPort() == port) {
            return;
        }
        if (previous instanceof HttpServer) {
            ((HttpServer) previous).stop(0);
        } else if (previous != null) {
            // An HttpServer class of another class loader: call stop on its public com.sun.net.httpserver type.
            try {
                Class<?> type = previous.getClass();
                while (!Modifier.isPublic(type.getModifiers())) {
                    type = type.getSuperclass();
                }
                type.getMethod("stop", int.class).invoke(previous, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot stop the previous API stand-in", e);
            }
        }
        System.getProperties().remove(SERVER_KEY);
        load();
        try {
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            created.createContext("/", ApiStubServer::serve);
            created.start();
            server = created;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the API stand-in on port " + port, e);
        }
        System.getProperties().put(SERVER_KEY, server);
        System.getProperties().put(RESET_KEY, RESET);
    }

    /** Stops the stand-in, so that the app's requests fail as when the server can't be reached; start runs it again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.getProperties().remove(SERVER_KEY);
    }

    /** Reloads the data file, so that the running stand-in serves the data as it is in the file. */
    public static synchronized void reset() {
        load();
        Object running = System.getProperties().get(RESET_KEY);
        if (running instanceof Runnable && running != RESET) {
            ((Runnable) running).run();
        }
    }

    private static void load() {
        synchronized (LOCK) {
            try (Reader reader = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + new File(DATA_FILE).getAbsolutePath(), e);
            }
            nextId = 10000;
        }
    }

    static void route(String methodAndPath, Route route) {
        ROUTES.put(methodAndPath, route);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = params(exchange);
            synchronized (LOCK) {
                answer = dispatch(exchange.getRequestMethod(), path, params);
            }
        } catch (ApiException e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = message("Server error: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement dispatch(String method, String path, Map<String, String> params) throws Exception {
        if (path.startsWith("facebook/")) {
            return FeedRoutes.facebook(path.substring("facebook/".length()), params);
        }
        Route route = ROUTES.get(method + " " + path);
        if (route == null) {
            if (ROUTES.containsKey(("GET".equals(method) ? "POST " : "GET ") + path)) {
                throw fail(405, "Method " + method + " is not allowed on /" + path);
            }
            throw fail(404, "Not found: /" + path);
        }
        return route.handle(params);
    }

    /** The query parameters and the fields of a JSON body, in one map. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (!value.isJsonNull()) {
                    params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return params;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    // ---- Answers and errors ----

    static ApiException fail(int status, String message) {
        return new ApiException(status, message);
    }

    static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", message);
        answer.addProperty("message", message);
        return answer;
    }

    // ---- Request parameters ----

    static String param(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    /** The first of the keys that holds text, trimmed. */
    static String text(Map<String, String> p, String... keys) {
        for (String key : keys) {
            String value = param(p, key).trim();
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(param(p, key).trim());
        } catch (NumberFormatException e) {
            throw fail(400, key + " is missing or not a number");
        }
    }

    static int intParam(Map<String, String> p, String key, int fallback) {
        return param(p, key).trim().isEmpty() ? fallback : intParam(p, key);
    }

    // ---- The data ----

    static JsonObject whiteLabel() {
        return data.getAsJsonObject("WhiteLabel");
    }

    /** The white label named by the request's WhiteLabelId. */
    static JsonObject whiteLabel(Map<String, String> p) {
        if (intParam(p, "WhiteLabelId") != num(whiteLabel(), "WhiteLabelId")) {
            throw fail(404, "Unknown white label " + param(p, "WhiteLabelId"));
        }
        return whiteLabel();
    }

    static JsonArray people() {
        return data.getAsJsonArray("People");
    }

    public static JsonArray events() {
        return data.getAsJsonArray("Events");
    }

    static JsonObject root() {
        return data;
    }

    /** The person whose UserName and Password the request carries, else 401. */
    static JsonObject auth(Map<String, String> p) {
        JsonObject person = personByUserName(param(p, "UserName"));
        if (person == null || !str(person, "Password").equals(param(p, "Password"))) {
            throw fail(401, "Invalid user name or password");
        }
        return person;
    }

    static JsonObject personByUserName(String userName) {
        for (JsonObject person : objects(people())) {
            if (str(person, "UserName").equalsIgnoreCase(userName.trim())) {
                return person;
            }
        }
        return null;
    }

    static JsonObject person(int personId) {
        return found(people(), "PersonId", personId, "Person");
    }

    static String fullName(JsonObject person) {
        return (str(person, "FirstName") + " " + str(person, "LastName")).trim();
    }

    /** The event named by the request's ConferenceId. */
    static JsonObject event(Map<String, String> p) {
        return found(events(), "ConferenceId", intParam(p, "ConferenceId"), "Event");
    }

    /** The person's registration for the event, or null. */
    static JsonObject attendee(JsonObject event, int personId) {
        return find(arr(event, "Attendees"), "PersonId", personId);
    }

    static JsonObject registered(JsonObject event, JsonObject person) {
        JsonObject attendee = attendee(event, num(person, "PersonId"));
        if (attendee == null) {
            throw fail(403, "You are not registered for " + str(event, "ConferenceName"));
        }
        return attendee;
    }

    static boolean isEventAdmin(JsonObject event, JsonObject person) {
        JsonObject attendee = attendee(event, num(person, "PersonId"));
        return bool(person, "IsAdmin") || (attendee != null && bool(attendee, "IsAdmin"));
    }

    static int newId() {
        return nextId++;
    }

    // ---- JSON helpers ----

    static JsonObject find(JsonArray array, String key, int id) {
        for (JsonObject item : objects(array)) {
            if (num(item, key) == id) {
                return item;
            }
        }
        return null;
    }

    /** The item whose key is id, else 404 "{what} {id} not found". */
    static JsonObject found(JsonArray array, String key, int id, String what) {
        JsonObject item = find(array, key, id);
        if (item == null) {
            throw fail(404, what + " " + id + " not found");
        }
        return item;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonArray arr(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** A copy of the given fields of the object. */
    static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }

    static <T> List<T> page(List<T> items, int from, int count) {
        int start = Math.max(0, Math.min(from, items.size()));
        int end = count < 0 ? items.size() : Math.max(start, Math.min(items.size(), start + count));
        return new ArrayList<>(items.subList(start, end));
    }

    static boolean matches(String text, String query) {
        return text.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    // ---- Dates ----

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** The date in the first pattern that reads all of the text, or null. */
    static Date parse(String text, String... patterns) {
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text.trim(), position);
            if (date != null && position.getIndex() == text.trim().length()) {
                return date;
            }
        }
        return null;
    }

    static long time(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }
}
