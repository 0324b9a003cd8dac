/*
 * Answers the app's v2 JSON endpoints over HTTP on the loopback address, computing each reply from
 * fleet.json, which is read once at construction, and from the query string. Ages in the data are
 * counted back from the server's start time. handle decodes the query and answers login directly.
 * For any other path it looks up the session token in the map that login fills, then dispatches by
 * path in answer. Every reply is wrapped by ok or error in a head object carrying a status. Tests
 * can move vehicles with report, which changes the same fleet objects the handlers read, and can
 * read back the messages received by the feedback endpoint.
 */
package com.sellero.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the fleet API server (the Retrofit base URL of NetworkModule, the host of DataRequestService and the
 * logout call of DrawerListAdapter): serves the endpoints the app calls on 127.0.0.1 and computes every answer from
 * fleet.json (loaded from the class path) and the request. Point the app at it with the system property
 * sellero.api.url = url().
 * Run (after the build): java -cp "target/classes:$(mvn -q -B dependency:build-classpath -Dmdep.outputFile=/dev/stdout)"
 * com.sellero.apiserver.FleetApiServer [port]
 * (port defaults to 8089; 0 picks a free one). Tests: start(0), then System.setProperty("sellero.api.url", url()).
 */
public class FleetApiServer {

    /**
     * The parsed data file. Vehicle objects inside it are changed in place by report, so later
     * answers see the new position.
     */
    private final JsonObject fleet;
    /** Server start, epoch seconds; the data file's ages count back from it. */
    private final long startedAt = System.currentTimeMillis() / 1000;
    /** Session token to user. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /**
     * Filled on the server's handler thread and read by the test thread through feedback().
     */
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    /**
     * Supplies the random bits for session tokens in login.
     */
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        // Any non-numeric argument makes parseInt throw before a server is created.
        FleetApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Fleet API stand-in listening on " + s.url());
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static FleetApiServer start(int port) throws IOException {
        FleetApiServer s = new FleetApiServer();
        // A backlog of 0 lets the system choose the queue length.
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // The single root context receives every path; routing by path happens inside handle and
        // answer.
        s.server.createContext("/", s::handle);
        // No executor is set, so exchanges run one at a time on the server's own dispatcher
        // thread.
        s.server.start();
        return s;
    }

    private FleetApiServer() throws IOException {
        // The resource name is relative to this class's package, so fleet.json must sit beside the
        // class on the class path.
        try (Reader r = new InputStreamReader(FleetApiServer.class.getResourceAsStream("fleet.json"), StandardCharsets.UTF_8)) {
            fleet = new Gson().fromJson(r, JsonObject.class);
        }
    }

    /** Scheme, host and port, the value for sellero.api.url. */
    public String url() {
        // Reads the port actually bound, so a server started with port 0 reports the port the
        // system picked.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 closes at once without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Contents received by v2/feedback/send, in order. */
    public List<String> feedback() {
        // Returns the live synchronized list rather than a copy; iterating it needs its lock.
        return feedback;
    }

    /** A vehicle reports a new position now: location answers after this second carry it. */
    public void report(String id, double latitude, double longitude) {
        JsonObject vehicle = vehicle(id);
        vehicle.addProperty("latitude", latitude);
        vehicle.addProperty("longitude", longitude);
        // Stores a non-positive age (start minus now), so locations computes updated = startedAt -
        // age = now. For example, with a start at 1000 and a report at 1030, the age is -30 and
        // updated becomes 1030.
        vehicle.addProperty("updated_ago", startedAt - System.currentTimeMillis() / 1000);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // An absent query gives an empty map, so every lookup then falls back to its default.
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (path.equals("/v2/userauth/login")) {
            answer = login(q);
        } else {
            // Feedback names its session parameter session_token, every other call session.
            JsonObject user = sessions.get(q.getOrDefault(path.equals("/v2/feedback/send") ? "session_token" : "session", ""));
            // An unknown or missing token is answered with HTTP 200 and an ERROR head, not with an
            // HTTP error status.
            answer = user == null ? error("403", "Invalid or expired session") : answer(path, q, user);
        }
        // Only answer() returns null, and only for an unknown path.
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Passing -1 tells HttpExchange there is no body; the body is empty only in the 404 case.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> q, JsonObject user) {
        switch (path) {
            case "/v2/userauth/logout":
                // Takes the token from the session parameter, the same one handle used to find the
                // user.
                sessions.remove(q.get("session"));
                return ok(null);
            case "/v2/user/vehicleGroupHierarchyAccess":
                JsonObject access = new JsonObject();
                access.add("has_groups", user.get("has_groups"));
                access.add("has_hierarchy", user.get("has_hierarchy"));
                return ok(access);
            case "/v2/vehicle/location":
                return locations(q);
            case "/v2/vehiclegroup/list":
                JsonArray groups = new JsonArray();
                // Grants are integers in the data, and any value above zero counts as access.
                if (user.get("has_groups").getAsInt() > 0) {
                    for (JsonElement g : fleet.getAsJsonArray("groups")) {
                        // Works on a deep copy, so stripping members leaves the shared data intact
                        // for later calls.
                        JsonObject group = g.getAsJsonObject().deepCopy();
                        if (!"1".equals(q.get("include_members"))) {
                            group.remove("members");
                        }
                        groups.add(group);
                    }
                }
                return ok(groups);
            case "/v2/hierarchy/treeviewmembers":
                return ok(user.get("has_hierarchy").getAsInt() > 0 ? fleet.getAsJsonArray("hierarchies") : new JsonArray());
            case "/v2/vehicle/runtime":
                JsonArray runtime = new JsonArray();
                JsonObject vehicle = vehicle(q.get("vehicle"));
                if (vehicle != null) {
                    JsonObject r = new JsonObject();
                    r.add("id", vehicle.get("id"));
                    r.add("runtime_lifetime", vehicle.get("runtime_lifetime"));
                    runtime.add(r);
                }
                return ok(runtime);
            case "/v2/vehicle/trails":
                return trails(q);
            case "/v2/smsmessaging/conversations":
                return conversations(q);
            case "/v2/landmark/list":
                JsonArray all = fleet.getAsJsonArray("landmarks");
                JsonArray page = new JsonArray();
                int row = Integer.parseInt(q.getOrDefault("row", "0"));
                // Paging clamps to the list end. For example, with 4 landmarks, row=2 and
                // length=3, end is min(4, 5) = 4 and items 2 and 3 are returned; without a length
                // parameter, the rest of the list from row is returned.
                int end = Math.min(all.size(), row + Integer.parseInt(q.getOrDefault("length", String.valueOf(all.size()))));
                for (int i = row; i < end; i++) {
                    page.add(all.get(i));
                }
                return ok(page);
            case "/v2/feedback/send":
                feedback.add(q.get("content"));
                return ok(new JsonPrimitive(true));
            default:
                return null;
        }
    }

    private JsonObject login(Map<String, String> q) {
        for (JsonElement u : fleet.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("username").getAsString().equals(q.get("username"))
                    && user.get("password").getAsString().equals(q.get("password"))) {
                // The 130 random bits are written in base 32, which gives at most 26 characters.
                String token = new BigInteger(130, random).toString(32);
                sessions.put(token, user);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                return ok(data);
            }
        }
        // A missing username or password never matches, because String.equals(null) is false.
        return error("401", "Invalid username or password");
    }

    /** Vehicles updated after last_exec_time (all when it is empty or absent), with only the output_mask keys. */
    private JsonObject locations(Map<String, String> q) {
        // Returned in each row as exec_time; the client can send it back as last_exec_time to get
        // only vehicles updated since.
        String execTime = String.valueOf(System.currentTimeMillis() / 1000);
        String last = q.getOrDefault("last_exec_time", "");
        // Anything that is not all digits, such as "" or "null", counts as 0 and returns every
        // vehicle.
        long since = last.matches("\\d+") ? Long.parseLong(last) : 0;
        SimpleDateFormat fixFormat = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);
        JsonArray data = new JsonArray();
        for (JsonElement v : fleet.getAsJsonArray("vehicles")) {
            JsonObject vehicle = v.getAsJsonObject();
            long updated = startedAt - vehicle.get("updated_ago").getAsLong();
            // For example, with a start at 1000, an updated_ago of 60 gives an update time of 940,
            // which last_exec_time=950 skips.
            if (updated <= since) {
                continue;
            }
            JsonObject row = new JsonObject();
            // An empty or absent mask splits to a single "", so each selected vehicle still adds
            // an empty object. Keys the vehicle lacks are left out.
            for (String key : q.getOrDefault("output_mask", "").split(",")) {
                if (key.equals("exec_time")) {
                    row.addProperty(key, execTime);
                } else if (key.equals("fix_time")) {
                    // The formatter has no time zone set, so fix_time uses the JVM's default zone.
                    row.addProperty(key, fixFormat.format(new Date(updated * 1000)));
                } else if (vehicle.has(key)) {
                    row.add(key, vehicle.get(key));
                }
            }
            data.add(row);
        }
        return ok(data);
    }

    /** One element per known vehicle of ids: its trail points after start as an encoded polyline. */
    private JsonObject trails(Map<String, String> q) {
        long start = Long.parseLong(q.getOrDefault("start", "0"));
        JsonArray data = new JsonArray();
        // Unknown ids are skipped, so the result can be shorter than ids and positions need not
        // line up with it.
        for (String id : q.getOrDefault("ids", "").split(",")) {
            JsonObject vehicle = vehicle(id);
            if (vehicle == null) {
                continue;
            }
            List<double[]> points = new ArrayList<>();
            if (vehicle.has("trail")) {
                for (JsonElement p : vehicle.getAsJsonArray("trail")) {
                    JsonArray point = p.getAsJsonArray();
                    // Trail entries are [lat, lng, minutes ago]. For example, with a start at
                    // 10000 and start=9000, an entry 10 minutes old maps to 9400 and is kept.
                    if (startedAt - point.get(2).getAsLong() * 60 > start) {
                        points.add(new double[]{point.get(0).getAsDouble(), point.get(1).getAsDouble()});
                    }
                }
            }
            JsonObject trail = new JsonObject();
            // A vehicle without a trail, or with none after start, gets an empty string.
            trail.addProperty("polyline", encodePolyline(points));
            data.add(trail);
        }
        return ok(data);
    }

    /** Conversations with their messages (replies for a broadcast) inside the start..end days. */
    private JsonObject conversations(Map<String, String> q) {
        long from = day(q.get("start"));
        // Adding one day makes the end day inclusive. Both day bounds are parsed in the JVM's
        // default zone, while the times written out are in GMT.
        long to = day(q.get("end")) + 86400000L;
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonArray data = new JsonArray();
        for (JsonElement c : fleet.getAsJsonArray("conversations")) {
            // The copy lets minutes_ago be removed and the message list be replaced without
            // changing the data file for the next request.
            JsonObject convo = c.getAsJsonObject().deepCopy();
            boolean broadcast = convo.get("broadcast").getAsBoolean();
            String listKey = broadcast ? "replies" : "messages";
            long latest = Long.MIN_VALUE;
            if (broadcast) {
                long sent = messageTime(convo.remove("minutes_ago").getAsLong());
                // A broadcast's own send time counts only when it falls in range; it keeps the
                // broadcast listed even when no reply does.
                latest = sent >= from && sent < to ? sent : latest;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement m : convo.getAsJsonArray(listKey)) {
                JsonObject message = m.getAsJsonObject();
                long time = messageTime(message.remove("minutes_ago").getAsLong());
                if (time >= from && time < to) {
                    message.addProperty("inserted_gmt", gmt.format(new Date(time)));
                    kept.add(message);
                    latest = Math.max(latest, time);
                }
            }
            // A conversation with nothing in range is dropped entirely.
            if (latest != Long.MIN_VALUE) {
                convo.add(listKey, kept);
                convo.addProperty("last_message_gmt", gmt.format(new Date(latest)));
                data.add(convo);
            }
        }
        return ok(data);
    }

    private long messageTime(long minutesAgo) {
        // Converts to epoch millis. For example, with a start at 1000 s, 5 minutes ago gives (1000
        // - 300) * 1000 = 700000.
        return (startedAt - minutesAgo * 60) * 1000;
    }

    /** Start of the day the app sends as "MMM dd yyyy" with English month names, epoch millis. */
    private static long day(String date) {
        try {
            // Gives midnight of that day in the JVM's default time zone.
            return new SimpleDateFormat("MMM dd yyyy", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unreadable date " + date);
        }
    }

    private JsonObject vehicle(String id) {
        for (JsonElement v : fleet.getAsJsonArray("vehicles")) {
            // A linear search that returns the stored object itself, so changes made through it
            // persist.
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** Google's encoded polyline format: deltas of lat/lng * 1e5, zigzag-signed, in 5-bit chunks + 63. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            // Values are scaled to 1e-5 degree units and rounded. Each point is written as a delta
            // from the previous one, so the first point is absolute.
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long value, StringBuilder sb) {
        // Zigzag step: a value is shifted left one bit, and a negative one is then inverted so the
        // sign lands in bit 0. For example, -1 becomes 1 and 17 becomes 34.
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            // Each 5-bit chunk except the last gets the 0x20 continuation bit. For example, 34 is
            // written as 'a' (2|32, plus 63) and then '@' (1, plus 63).
            sb.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        sb.append((char) (value + 63));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        JsonObject head = new JsonObject();
        head.addProperty("status", "OK");
        answer.add("head", head);
        // A null data argument leaves out the data key, as the logout reply does.
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject error(String code, String text) {
        JsonObject answer = new JsonObject();
        JsonObject head = new JsonObject();
        head.addProperty("status", "ERROR");
        answer.add("head", head);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", text);
        JsonArray errors = new JsonArray();
        errors.add(error);
        // Always exactly one error entry, with the code given as a string.
        answer.add("errors", errors);
        return answer;
    }

    /** Query parameters, decoded; a key without '=' (e.g. a null last_exec_time) maps to "". */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                // URLDecoder also turns '+' into a space. A repeated key keeps its last value,
                // because later puts overwrite earlier ones.
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }
}
