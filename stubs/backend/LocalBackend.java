// Stand-in for the app's backends, which are not on this machine: one local HTTP server (the JDK's
// com.sun.net.httpserver) for the app backend (loopj and Retrofit paths), the skills server and the
// weather call, and through GmailServer beside it Gmail's servers and Google's token server. It
// keeps each device's state in memory and answers from what it was sent and holds. Trips come from
// stubs/backend/trips.json (keyed by install id), weather from stubs/backend/places.json (the
// place nearest the asked lat/lon), mailboxes from stubs/backend/mail.json. As a licence server it
// always refuses: devices/verify and both promo-code calls never grant.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class LocalBackend {

    /** One registered device: its id, its ANDROID_ID, and everything it sent, per kind. */
    public static class Device {
        public final long id;
        public final String mobileId;
        public final Map<String, List<Map<String, String>>> records = Collections.synchronizedMap(new LinkedHashMap<>());

        Device(long id, String mobileId) {
            this.id = id;
            this.mobileId = mobileId;
        }

        public List<Map<String, String>> records(String kind) {
            return records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
        }

        /** The value of a field in the latest record of a kind, or null. */
        public String latest(String kind, String field) {
            List<Map<String, String>> list = records(kind);
            return list.isEmpty() ? null : list.get(list.size() - 1).get(field);
        }
    }

    /** What the skills server keeps per user. */
    public static class SkillsUser {
        public final List<JsonObject> messages = new ArrayList<>();
        public Boolean alexa;
        public Boolean notifications;
        public Boolean voice;
    }

    private final Map<Long, Device> devices = new LinkedHashMap<>();
    /** Devices heard from (by ANDROID_ID) before they registered; registration takes their records over. */
    private final Map<String, Device> unregistered = new HashMap<>();
    private final Map<String, SkillsUser> skillsUsers = new HashMap<>();
    private final Map<String, Long> linkedInstallIds = new HashMap<>();
    private final JsonObject trips;
    private final JsonArray places;
    /** Gmail's servers and the token server behind the phone's Google token service. */
    public final GmailServer gmail;
    private long lastId;
    private HttpServer server;

    /** Reads the data files from a folder (stubs/backend in the project). */
    public LocalBackend(File dataDir) throws IOException {
        trips = read(new File(dataDir, "trips.json")).getAsJsonObject();
        places = read(new File(dataDir, "places.json")).getAsJsonArray();
        gmail = new GmailServer(new File(dataDir, "mail.json"));
    }

    /** The data files of the project, from its folder (the working folder of Maven's runs). */
    public LocalBackend() throws IOException {
        this(new File("stubs/backend"));
    }

    private static JsonElement read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** Listens on a free port of this machine; returns the URL to point the app at (no trailing /). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Device> devices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized Device device(long id) {
        return devices.get(id);
    }

    public synchronized SkillsUser skillsUser(String user) {
        return skillsUsers.get(user);
    }

    public synchronized Long deviceOfInstallId(String installId) {
        return linkedInstallIds.get(installId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Google's HTTP client sends its bodies gzipped.
            boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            String body = new String((gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/oauth2/")) form.putAll(parseForm(body));
            GmailServer.Reply mail = gmail.handle(exchange.getRequestMethod(), path, form, body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            if (mail != null) {
                send(exchange, mail.code, mail.body);
                return;
            }
            boolean skills = path.matches("/(messages|users)(/.*)?");
            if (!skills) form.putAll(parseForm(body));
            form.remove("api_key");
            Answer answer;
            synchronized (this) {
                answer = skills ? skills(exchange.getRequestMethod(), path, body) : answer(path, form);
            }
            send(exchange, answer.code, answer.body);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!body.isEmpty()) exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Answer {
        final int code;
        final String body;

        Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body == null ? "" : body.toString();
        }
    }

    private static Answer ok(Object... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return new Answer(200, o);
    }

    private static Answer refuse(int code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("reason", reason);
        return new Answer(code, o);
    }

    /** The app backend's form calls (loopj and Retrofit) and the weather call. */
    private Answer answer(String path, Map<String, String> form) {
        path = path.replaceFirst("^/", "");
        switch (path) {
            case "devices/add": {
                Device device = new Device(++lastId, form.get("mobiledeviceid"));
                Device early = unregistered.remove(String.valueOf(device.mobileId));
                if (early != null) device.records.putAll(early.records);
                device.records("registration").add(form);
                devices.put(device.id, device);
                JsonObject o = new JsonObject();
                o.addProperty("id", device.id);
                return new Answer(200, o);
            }
            case "devices/verify": {
                // A licence server that never grants: not active, no trial left.
                JsonObject o = new JsonObject();
                o.addProperty("status", 0);
                o.addProperty("start_time", 0);
                return new Answer(200, o);
            }
            case "promotions/verify":
            case "promotions/verify.json": {
                // A licence server that never grants: every code is refused (HTTP 403 for the
                // Retrofit call). The attempt is kept for the device.
                Device device = deviceOf(form);
                if (device != null) device.records("promo_code").add(form);
                return refuse(path.endsWith(".json") ? 200 : 403, "invalid");
            }
            case "data/2.5/weather":
                return weather(form);
            default:
                break;
        }
        Device device = deviceOf(form);
        if (device == null) return refuse(404, "unknown device");
        switch (path) {
            case "devices/setup_step":
                return store(device, "setup_step", form);
            case "devices/addfcmtoken":
            case "devices/addfcmtoken.json":
                return store(device, "fcm_token", form);
            case "devices/referrer":
                return store(device, "referrer", form);
            case "emails/addemail":
                return store(device, "email", form);
            case "googletransactions/add.json":
                return store(device, "google_transaction", form);
            case "devices/addfeature.json":
                return store(device, "feature", form);
            case "subscriptions/cancel":
                return store(device, "cancellation", form);
            case "duration/add.json":
                return store(device, "session_duration", form);
            case "googlehome/auth":
                return store(device, "google_home", form);
            case "zendesk/createTicket":
                store(device, "ticket", form);
                return ok("ticket_id", device.records("ticket").size());
            case "dortelor/linkUser":
                linkedInstallIds.put(form.get("install_id"), device.id);
                store(device, "install_id", form);
                return ok("id", device.id);
            case "dortelor/getCarBehavior":
                return carBehavior(form.get("user_id"));
            case "dortelor/getTransportDetails":
                return transportDetails(form.get("user_id"));
            case "alexa/metadata":
                return alexaMetadata(device);
            default:
                return refuse(404, "no such call: " + path);
        }
    }

    private static Answer store(Device device, String kind, Map<String, String> form) {
        device.records(kind).add(form);
        return ok("count", device.records(kind).size());
    }

    /** By device_id (the id devices/add gave), else by mobiledeviceid for the calls without one. */
    private Device deviceOf(Map<String, String> form) {
        String id = form.get("device_id");
        if (id != null && !id.isEmpty()) {
            try {
                return devices.get(Long.parseLong(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        String mobileId = form.get("mobiledeviceid");
        Device found = deviceByMobileId(mobileId);
        return found != null || mobileId == null ? found : unregistered.computeIfAbsent(mobileId, m -> new Device(0, m));
    }

    /** The latest device registered with this ANDROID_ID, else one heard from before registering (id 0). */
    public synchronized Device deviceByMobileId(String mobileId) {
        Device found = unregistered.get(mobileId);
        for (Device device : devices.values()) {
            if (device.mobileId != null && device.mobileId.equals(mobileId)) found = device;
        }
        return found;
    }

    private Answer alexaMetadata(Device device) {
        String verifier = device.latest("alexa_metadata", "code_verifier");
        if (verifier == null) {
            verifier = UUID.randomUUID().toString() + UUID.randomUUID();
            Map<String, String> record = new HashMap<>();
            record.put("code_verifier", verifier);
            device.records("alexa_metadata").add(record);
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            JsonObject o = new JsonObject();
            o.addProperty("code_challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(hash));
            o.addProperty("product_id", device.latest("registration", "name"));
            o.addProperty("dsn", String.valueOf(device.id));
            return new Answer(200, o);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> tripsOf(String installId) {
        List<JsonObject> list = new ArrayList<>();
        if (installId != null && trips.has(installId)) {
            for (JsonElement trip : trips.getAsJsonArray(installId)) list.add(trip.getAsJsonObject());
        }
        return list;
    }

    /** Week scores: the trips of the 7 days up to the user's latest trip; all-time: all trips. */
    private Answer carBehavior(String installId) {
        List<JsonObject> all = tripsOf(installId);
        if (all.isEmpty()) return refuse(200, "no trips");
        long latest = 0;
        for (JsonObject trip : all) latest = Math.max(latest, trip.get("start_at").getAsLong());
        List<JsonObject> week = new ArrayList<>();
        for (JsonObject trip : all) {
            if (trip.get("start_at").getAsLong() > latest - 7 * 24 * 3600) week.add(trip);
        }
        JsonObject scores = new JsonObject();
        scores.add("l7d", scoreSet(week));
        scores.add("past", scoreSet(all));
        JsonObject data = new JsonObject();
        data.addProperty("type", "car");
        data.add("scores", scores);
        return ok("data", data);
    }

    private static JsonObject scoreSet(List<JsonObject> trips) {
        JsonObject set = new JsonObject();
        set.addProperty("type", "all");
        String[][] keys = {{"overall", "overall"}, {"attention", "attention"}, {"legal", "legal_v2"}, {"smooth", "smooth_v2"}};
        for (String[] key : keys) {
            double sum = 0;
            int n = 0;
            for (JsonObject trip : trips) {
                if (trip.has(key[0])) {
                    sum += trip.get(key[0]).getAsDouble();
                    n++;
                }
            }
            if (n > 0) set.addProperty(key[1], Math.round(sum / n * 100) / 100.0);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("all", set);
        return wrapper;
    }

    private Answer transportDetails(String installId) {
        List<JsonObject> all = tripsOf(installId);
        if (all.isEmpty()) return refuse(200, "no trips");
        JsonObject monthly = new JsonObject();
        for (int i = 0; i < all.size(); i++) monthly.add("t" + (i + 1), all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.add("monthly", monthly);
        return new Answer(200, o);
    }

    /** The place nearest the asked point; the temperature in Fahrenheit when imperial units are asked. */
    private Answer weather(Map<String, String> query) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("cod", "400");
            o.addProperty("message", "wrong latitude or longitude");
            return new Answer(400, o);
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLon = (place.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = place;
            }
        }
        double temp = nearest.get("temp").getAsDouble();
        if ("imperial".equals(query.get("units"))) temp = temp * 9 / 5 + 32;
        JsonObject main = new JsonObject();
        main.addProperty("temp", temp);
        JsonObject icon = new JsonObject();
        icon.addProperty("icon", nearest.get("icon").getAsString());
        JsonArray weather = new JsonArray();
        weather.add(icon);
        JsonObject o = new JsonObject();
        o.addProperty("name", nearest.get("name").getAsString());
        o.add("main", main);
        o.add("weather", weather);
        return new Answer(200, o);
    }

    /** The skills server: JSON bodies; every answer is 200 with an empty body unless noted. */
    private Answer skills(String method, String path, String body) {
        JsonObject sent = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String[] parts = path.replaceFirst("^/", "").split("/");
        if (parts[0].equals("messages")) {
            String user = parts.length > 1 ? parts[1] : sent.has("user") ? sent.get("user").getAsString() : null;
            if (user == null) return new Answer(400, null);
            SkillsUser holder = skillsUsers.computeIfAbsent(user, u -> new SkillsUser());
            JsonArray messages = sent.has("messages") ? sent.getAsJsonArray("messages") : new JsonArray();
            if (method.equals("DELETE")) {
                for (JsonElement id : messages) {
                    holder.messages.removeIf(m -> m.has("id") && m.get("id").getAsString().equals(id.getAsString()));
                }
            } else {
                for (JsonElement message : messages) holder.messages.add(message.getAsJsonObject());
            }
            return new Answer(200, null);
        }
        if (parts[0].equals("users") && parts.length >= 2) {
            String user = parts[1];
            if (parts.length == 2 && method.equals("DELETE")) {
                return new Answer(skillsUsers.remove(user) != null ? 200 : 404, null);
            }
            SkillsUser holder = method.equals("PUT") ? skillsUsers.computeIfAbsent(user, u -> new SkillsUser())
                    : skillsUsers.get(user);
            if (holder == null || parts.length < 3) return new Answer(404, null);
            String key = parts[2].equals("alexa") ? "enabled" : "status";
            Boolean value = sent.has(key) ? sent.get(key).getAsBoolean() : null;
            if (method.equals("GET") && parts[2].equals("notifications")) {
                // Notifications can be asked for once the user's Alexa link is on.
                return new Answer(Boolean.TRUE.equals(holder.alexa) ? 200 : 404, null);
            }
            if (parts[2].equals("alexa")) holder.alexa = value;
            else if (parts[2].equals("notifications")) holder.notifications = value;
            else if (parts[2].equals("voice")) holder.voice = value;
            else return new Answer(404, null);
            return new Answer(200, null);
        }
        return new Answer(404, null);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
