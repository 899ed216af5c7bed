/*
 * Stand-in for the GardeNo REST backend, which cannot be had here: a small in-memory HTTP server on
 * loopback that serves the endpoints of the app's Retrofit interfaces (core/network/*Api) with the
 * app's JSON naming (snake_case; seconds for every time). Reference data comes from a seed JSON
 * file (stubs/backend/seed.json); users, tokens, cards, stamps, plastics, chats, pre-orders,
 * payment intents and feedback are kept in memory. Lists page by date_updated/limit/offset as
 * ListData. Errors answer with the codes the app maps (utils/ThrowableExtKt): 401/403/404/409 as
 * plain statuses, the 6xx codes as a redirect to failure-codes.example/<code> that the app's
 * ErrorInterceptor turns into that status. Payments stay unpaid (a purchase answers a client
 * secret; confirming an unpaid intent answers 402). The request signature header S is not checked.
 * Run: java -cp <gson-2.8.6.jar> stubs/backend/com/gardeno/backend/BackendServer.java [seed] [port]
 * Tests: BackendServer.start(seedFileOrJson) -> url(); stored(Kind.class); stop().
 */
package com.gardeno.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final String[] REFERENCE = {"categories", "merchants", "locations", "campaigns", "preorder_items", "preorder_categories"};
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    static final List<String> ZERO_DECIMAL = Arrays.asList("BIF", "CLP", "DJF", "GNF", "JPY", "KMF", "KRW", "MGA", "PYG", "RWF", "UGX", "VND", "VUV", "XAF", "XOF", "XPF");

    // What the server stores; tests read these through stored(Kind.class). Transient fields stay off the wire.
    public static final class User { public long id; public String email, avatar, name, gender, birthday, lat, lng, pushToken; public boolean isEmailVerified; public transient String password, clientId; }
    public static final class Token { public String value; public long userId; public String clientId; }
    public static final class Card { public long id, dateUpdated, offerId; public int stamps, stampsCount; public String syncHash; public transient long userId; }
    public static final class Stamp { public long id, dateUpdated, cardId, offerId, placeId; public String cardSyncHash, tr; public transient long userId; public transient String code; }
    public static final class Plastic { public long id, dateUpdated, merchantId; public String syncHash, merchantName, number, notes, codeFormat, photoFront, photoBack; public boolean isActive = true, isDeleted; public transient long userId; }
    public static final class Participant { public long id, chatId, entityId; public String entityImage, entityName, entityType; public boolean isBlocked, isDeleted, isMuted, isRead = true; }
    public static final class Message { public long id, dateCreated, participantId; public String type, content; public JsonObject params; }
    public static final class Chat { public long id, dateUpdated, lastParticipantId; public String lastMessageContent, lastMessageType; public boolean isActive = true, isDeleted; public List<Participant> participants = new ArrayList<>(); public transient long userId; public transient List<Message> messages = new ArrayList<>(); }
    public static final class PreOrder { public long id, merchantId, placeId, paymentId; public String status, comment, details, pickupTime, pickupDate; public JsonArray items; public double amount; public transient long userId; }
    public static final class PaymentIntent { public String id, clientSecret, kind, email, currency, paymentMethodId, status = "requires_payment_method"; public long targetId, amount, userId; }
    public static final class PaymentMethod { public String id, object = "payment_method", type = "card"; public long created; public boolean livemode; public transient long userId; }
    public static final class Feedback { public long userId, dateCreated; public String type, text; }
    public static final class Mail { public String email, kind; public long userId; }
    public static final class Upload { public long id; public String name, type; public byte[] bytes; }

    static final class Fail extends RuntimeException { final int code; Fail(int code) { super(null, null, false, false); this.code = code; } }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> ref = new HashMap<>();
    private final Map<Class<?>, List<Object>> store = new HashMap<>();
    private final Map<String, Long> seqs = new HashMap<>();
    private long clock = System.currentTimeMillis() / 1000;

    private BackendServer(JsonObject seed, int port) throws IOException {
        this.seed = seed;
        for (String kind : REFERENCE) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(seed, kind)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("date_updated")) o.addProperty("date_updated", clock);
                list.add(o);
            }
            ref.put(kind, list);
        }
        // The app tells its own chat participant by entity id == user id: users share the id space of the seed's entities
        for (JsonElement e : arr(seed, "chats")) seqs.merge("User", num(e.getAsJsonObject(), "entity_id", 0), Math::max);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free loopback port; seed is a file path or the seed JSON itself. */
    public static BackendServer start(String seed) throws IOException { return start(seed, 0); }

    public static BackendServer start(String seed, int port) throws IOException {
        String json = seed.trim().startsWith("{") ? seed : new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
        return new BackendServer(JsonParser.parseString(json).getAsJsonObject(), port);
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> stored(Class<T> kind) { return new ArrayList<>((List<T>) all(kind)); }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? args[0] : "stubs/backend/seed.json", args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("GardeNo backend stand-in listening on " + server.url() + "  (app: -Dgardeno.api.url=" + server.url() + ")");
        try { Thread.currentThread().join(); } catch (InterruptedException e) { server.stop(); }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        String method, host; String[] seg; Headers h; Map<String, String> q, f = new HashMap<>();
        Map<String, Upload> parts = new HashMap<>(); final List<String> args = new ArrayList<>();

        boolean at(String m, String pattern) {
            String[] p = pattern.substring(1).split("/");
            args.clear();
            if (!m.equals(method) || p.length != seg.length) return false;
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(seg[i]); else if (!p[i].equals(seg[i])) return false;
            }
            return true;
        }

        long id(int i) { try { return Long.parseLong(args.get(i)); } catch (NumberFormatException e) { throw new Fail(404); } }
        String f(String k) { return f.get(k); }
        String need(String k) { String v = f.get(k); if (v == null || v.trim().isEmpty()) throw new Fail(604); return v.trim(); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200; byte[] out; String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod(); r.h = ex.getRequestHeaders(); r.host = r.h.getFirst("Host");
            String path = ex.getRequestURI().getRawPath();
            r.seg = Arrays.stream(path.substring(1).split("/")).map(BackendServer::decode).toArray(String[]::new);
            r.q = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(r.h.getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) r.parts = multipart(body, ct);
            else r.f = form(new String(body, StandardCharsets.UTF_8));
            Object result;
            synchronized (this) { result = route(r); }
            if (result instanceof Upload) { out = ((Upload) result).bytes; type = ((Upload) result).type; }
            else out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        } catch (Fail fail) {
            code = fail.code; out = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
            if (code >= 600) { ex.getResponseHeaders().set("Location", "http://failure-codes.example/" + code); code = 302; }
        } catch (RuntimeException e) {
            code = 500; out = ("{\"error\":" + GSON.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object route(Req r) {
        // Reference data
        if (r.at("GET", "/countries")) return arr(seed, "countries");
        if (r.at("GET", "/merchants")) return page(ref.get("merchants"), r);
        if (r.at("GET", "/campaigns")) return page(ref.get("campaigns"), r);
        if (r.at("GET", "/locations")) return page(ref.get("locations"), r);
        if (r.at("GET", "/categories")) return page(ref.get("categories"), r);
        if (r.at("GET", "/preorder/items")) return page(ref.get("preorder_items"), r);
        if (r.at("GET", "/locations/*")) return orFail(find("locations", r.id(0)), 404);
        if (r.at("GET", "/merchants/*/preorder/items")) return page(ofMerchant("preorder_items", r.id(0)), r);
        if (r.at("GET", "/merchants/*/preorder/categories")) return page(ofMerchant("preorder_categories", r.id(0)), r);
        if (r.at("GET", "/files/*")) return orFail(first(Upload.class, u -> u.id == r.id(0)), 404);
        // Users
        if (r.at("POST", "/token")) return login(r);
        if (r.at("POST", "/users")) return register(r);
        if (r.at("POST", "/restore")) return mail(orFail(byEmail(r.need("email")), 404), "restore");
        if (r.at("POST", "/logout")) { auth(r); all(Token.class).remove(first(Token.class, t -> t.value.equals(token(r)))); return new JsonObject(); }
        if (r.at("GET", "/users/exist/*")) { JsonObject o = new JsonObject(); o.addProperty("is_exist", byEmail(r.args.get(0)) != null); return o; }
        if (r.at("GET", "/users/location")) return location(r);
        if (r.at("GET", "/users/*")) return owner(r);
        if (r.at("POST", "/users/*")) return updateUser(owner(r), r);
        if (r.at("DELETE", "/users/*")) return deleteUser(owner(r));
        if (r.at("POST", "/users/*/verify")) return mail(owner(r), "verify");
        if (r.at("POST", "/feedback")) return feedback(r);
        // Cards and stamps
        if (r.at("GET", "/users/*/cards")) { User u = owner(r); return page(mine(Card.class, u), r); }
        if (r.at("GET", "/users/*/stamps")) { User u = owner(r); return page(mine(Stamp.class, u), r); }
        if (r.at("POST", "/users/*/stamps")) return verifyStamps(owner(r), r);
        if (r.at("GET", "/users/*/stamps/*")) { User u = owner(r); return orFail(first(Stamp.class, s -> s.userId == u.id && s.id == r.id(1)), 404); }
        // Plastics
        if (r.at("GET", "/users/*/cards/plastic")) { User u = owner(r); return page(mine(Plastic.class, u), r); }
        if (r.at("GET", "/users/*/cards/plastic/*")) return plastic(owner(r), r.id(1));
        if (r.at("POST", "/users/*/cards/plastic")) return savePlastic(owner(r), null, r);
        if (r.at("POST", "/users/*/cards/plastic/*")) { User u = owner(r); return savePlastic(u, plastic(u, r.id(1)), r); }
        if (r.at("DELETE", "/users/*/cards/plastic/*")) {
            Plastic p = plastic(owner(r), r.id(1));
            p.isDeleted = true; p.isActive = false; p.dateUpdated = tick();
            return new JsonObject();
        }
        // Chats
        if (r.at("GET", "/messenger/chats")) { User u = auth(r); return r.q.isEmpty() ? mine(Chat.class, u) : page(mine(Chat.class, u), r); }
        if (r.at("GET", "/messenger/chats/*")) return chatPage(chat(auth(r), r.id(0)), r);
        if (r.at("POST", "/messenger/chats/*")) return muteChat(chat(auth(r), r.id(0)), r);
        if (r.at("POST", "/messenger/chats/*/message")) return sendMessage(chat(auth(r), r.id(0)), r);
        // Pre-orders
        if (r.at("GET", "/users/*/preorders")) {
            User u = owner(r);
            List<PreOrder> list = mine(PreOrder.class, u);
            list.sort(Comparator.comparingLong((PreOrder p) -> p.id).reversed());
            return listData(new ArrayList<>(list), list.size(), list.size(), 0);
        }
        if (r.at("GET", "/users/*/preorders/*")) return preOrder(owner(r), r.id(1));
        if (r.at("POST", "/users/*/preorders")) return createPreOrder(owner(r), r);
        if (r.at("DELETE", "/users/*/preorders/*")) { all(PreOrder.class).remove(preOrder(owner(r), r.id(1))); return new JsonObject(); }
        // Billing
        if (r.at("POST", "/billing/merchant/*")) {
            orFail(find("merchants", r.id(0)), 404);
            JsonObject o = new JsonObject();
            o.add("stripe_publishable_key", obj(seed, "publishable_keys").get(r.args.get(0)));
            return o;
        }
        if (r.at("POST", "/billing/purchase/prepaid/*")) return purchasePrepaid(auth(r), r);
        if (r.at("POST", "/billing/purchase/preorder/*")) return purchasePreOrder(auth(r), r);
        if (r.at("GET", "/user/payment_methods")) return mine(PaymentMethod.class, auth(r));
        throw new Fail(404);
    }

    // ---------------------------------------------------------------- users

    private Object login(Req r) {
        User u = orFail(byEmail(r.need("email")), 404);
        if (!u.password.equals(r.need("password"))) throw new Fail(403);
        return userData(u, r.f("client_id"));
    }

    private Object register(Req r) {
        String email = r.need("email"), password = r.need("password");
        if (!email.matches(EMAIL)) throw new Fail(604);
        if (byEmail(email) != null) throw new Fail(409);
        User u = add(new User());
        u.id = next(User.class); u.email = email; u.password = password; u.clientId = r.f("client_id");
        applyProfile(u, r);
        // Every new user gets the seed's chats with their places
        for (JsonElement e : arr(seed, "chats")) openChat(u, e.getAsJsonObject());
        return userData(u, u.clientId);
    }

    private JsonObject userData(User u, String clientId) {
        Token t = add(new Token());
        t.value = UUID.randomUUID().toString().replace("-", ""); t.userId = u.id; t.clientId = clientId;
        JsonObject o = new JsonObject();
        o.add("user", GSON.toJsonTree(u)); o.addProperty("access_token", t.value);
        return o;
    }

    private Object updateUser(User u, Req r) {
        if (r.f("email") != null) {
            if (!u.password.equals(r.f("password"))) throw new Fail(403);
            String email = r.need("email");
            if (!email.matches(EMAIL)) throw new Fail(604);
            User other = byEmail(email);
            if (other != null && other != u) throw new Fail(409);
            if (!email.equalsIgnoreCase(u.email)) u.isEmailVerified = false;
            u.email = email;
        } else if (r.f("password") != null) {
            if (!u.password.equals(r.f("old_password"))) throw new Fail(403);
            u.password = r.need("password");
        }
        applyProfile(u, r);
        return u;
    }

    private static void applyProfile(User u, Req r) {
        Map<String, String> f = r.f;
        if (f.containsKey("name")) u.name = f.get("name");
        if (f.containsKey("gender")) u.gender = f.get("gender");
        if (f.containsKey("birthday")) u.birthday = f.get("birthday");
        if (f.containsKey("avatar")) u.avatar = f.get("avatar");
        if (f.containsKey("lat")) u.lat = f.get("lat");
        if (f.containsKey("lng")) u.lng = f.get("lng");
        if (f.containsKey("push_token")) u.pushToken = f.get("push_token");
    }

    private Object deleteUser(User u) {
        all(User.class).remove(u);
        for (Class<?> kind : Arrays.asList(Token.class, Card.class, Stamp.class, Plastic.class, Chat.class, PreOrder.class, PaymentMethod.class)) {
            all(kind).removeIf(o -> userOf(o) == u.id);
        }
        return new JsonObject();
    }

    private Object mail(User u, String kind) {
        Mail m = add(new Mail());
        m.email = u.email; m.kind = kind; m.userId = u.id;
        return new JsonObject();
    }

    private Object location(Req r) {
        User u = optionalAuth(r);
        JsonObject o = new JsonObject();
        if (u != null && u.lat != null && u.lng != null) { o.addProperty("lat", u.lat); o.addProperty("lng", u.lng); return o; }
        // Otherwise the seed's stand-in for a look-up by the caller's address
        if (seed.has("geoip")) return seed.get("geoip");
        throw new Fail(404);
    }

    private Object feedback(Req r) {
        User u = optionalAuth(r);
        Feedback fb = new Feedback();
        fb.type = r.f("type"); fb.text = r.need("text"); fb.userId = u == null ? 0 : u.id; fb.dateCreated = tick();
        add(fb);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- cards and stamps

    private Object verifyStamps(User u, Req r) {
        String codeId = r.need("id"), hash = r.need("card_sync_hash");
        long offerId = num(r.need("offer_id"), -1);
        int count = (int) num(r.need("count"), 0);
        if (count < 1 || offerId < 1) throw new Fail(604);
        JsonObject code = null;
        for (JsonElement e : arr(seed, "stamp_codes")) if (codeId.equals(str(e.getAsJsonObject(), "id"))) code = e.getAsJsonObject();
        if (code == null || !eq(code, "h", r.f("h")) || !eq(code, "c", r.f("c")) || !eq(code, "r", r.f("r"))) throw new Fail(607);
        if (first(Stamp.class, s -> codeId.equals(s.code)) != null) throw new Fail(611);
        JsonObject offer = find("campaigns", offerId);
        if (offer == null || num(code, "offer_id", offerId) != offerId || !"stampcard".equals(str(offer, "type"))) throw new Fail(608);
        if (!bool(offer, "is_active", true) || bool(offer, "is_deleted", false)) throw new Fail(610);
        long expire = num(offer, "date_expire", 0);
        if (expire > 0 && expire <= System.currentTimeMillis() / 1000) throw new Fail(613);
        Card card = first(Card.class, c -> c.userId == u.id && hash.equals(c.syncHash));
        if (card != null && card.offerId != offerId) throw new Fail(609);
        int stampsCount = (int) num(offer, "stamps_count", 0), have = card == null ? 0 : card.stamps;
        if (count > num(code, "stamps", 1) || !bool(offer, "is_repeatable", true) && have + count > stampsCount) throw new Fail(612);
        if (card == null) {
            card = add(new Card());
            card.id = next(Card.class); card.userId = u.id; card.offerId = offerId; card.syncHash = hash; card.stampsCount = stampsCount;
        }
        card.stamps += count; card.dateUpdated = tick();
        List<Stamp> made = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Stamp s = add(new Stamp());
            s.id = next(Stamp.class); s.userId = u.id; s.code = codeId; s.cardId = card.id; s.cardSyncHash = hash;
            s.offerId = offerId; s.placeId = num(code, "place_id", 0); s.dateUpdated = tick();
            s.tr = sha1(offerId + r.f("h") + i); // the app's own transaction key for the i-th stamp of a link
            made.add(s);
        }
        return made;
    }

    // ---------------------------------------------------------------- plastics

    private Plastic plastic(User u, long id) {
        return orFail(first(Plastic.class, p -> p.userId == u.id && p.id == id && !p.isDeleted), 404);
    }

    private Object savePlastic(User u, Plastic p, Req r) {
        if (p == null) {
            String hash = r.need("sync_hash");
            p = first(Plastic.class, x -> x.userId == u.id && hash.equals(x.syncHash) && !x.isDeleted);
            if (p == null) { p = add(new Plastic()); p.id = next(Plastic.class); p.userId = u.id; p.syncHash = hash; }
        }
        if (r.f("merchant_name") != null) p.merchantName = r.f("merchant_name");
        if (r.f("number") != null) p.number = r.f("number");
        if (r.f("notes") != null) p.notes = r.f("notes");
        p.merchantId = 0;
        for (JsonObject m : ref.get("merchants")) if (p.merchantName != null && p.merchantName.trim().equalsIgnoreCase(str(m, "name"))) p.merchantId = num(m, "id", 0);
        p.dateUpdated = tick();
        return p;
    }

    // ---------------------------------------------------------------- chats

    private void openChat(User u, JsonObject template) {
        Chat c = add(new Chat());
        c.id = next(Chat.class); c.userId = u.id;
        Participant place = participant(c, num(template, "entity_id", 0), str(template, "entity_type"), str(template, "entity_name"), str(template, "entity_image"));
        Participant user = participant(c, u.id, "user", u.name != null ? u.name : u.email, u.avatar);
        for (JsonElement text : arr(template, "messages")) post(c, place, "text", text.getAsString(), null);
        user.isRead = c.messages.isEmpty();
        c.dateUpdated = tick();
    }

    private Participant participant(Chat c, long entityId, String type, String name, String image) {
        Participant p = new Participant();
        p.id = next(Participant.class); p.chatId = c.id; p.entityId = entityId; p.entityType = type; p.entityName = name; p.entityImage = image;
        c.participants.add(p);
        return p;
    }

    private Message post(Chat c, Participant from, String type, String content, JsonObject params) {
        Message m = new Message();
        m.id = next(Message.class); m.participantId = from.id; m.type = type; m.content = content; m.params = params; m.dateCreated = tick();
        c.messages.add(m);
        c.lastMessageContent = content; c.lastMessageType = type; c.lastParticipantId = from.id; c.dateUpdated = m.dateCreated;
        for (Participant p : c.participants) p.isRead = p == from;
        return m;
    }

    private Chat chat(User u, long id) { return orFail(first(Chat.class, c -> c.userId == u.id && c.id == id && !c.isDeleted), 404); }

    private Participant me(Chat c) { return c.participants.stream().filter(p -> "user".equals(p.entityType) && p.entityId == c.userId).findFirst().get(); }

    private Object chatPage(Chat c, Req r) {
        Participant me = me(c);
        if (!me.isRead) { me.isRead = true; c.dateUpdated = tick(); }
        List<Message> newest = new ArrayList<>(c.messages);
        newest.sort(Comparator.comparingLong((Message m) -> m.id).reversed());
        int offset = (int) Math.max(0, num(r.q.get("offset"), 0)), limit = (int) num(r.q.get("limit"), 0);
        if (limit <= 0) limit = newest.size();
        JsonObject o = listData(new ArrayList<>(newest.subList(Math.min(offset, newest.size()), Math.min(offset + limit, newest.size()))), newest.size(), limit, offset);
        o.add("chat", GSON.toJsonTree(c));
        o.add("messages", o.remove("data"));
        return o;
    }

    private Object muteChat(Chat c, Req r) {
        if (r.f("is_muted") != null) { me(c).isMuted = num(r.f("is_muted"), 0) != 0 || "true".equals(r.f("is_muted")); c.dateUpdated = tick(); }
        return new JsonObject();
    }

    private Object sendMessage(Chat c, Req r) {
        Upload file = r.parts.get("attachment");
        if (file == null) { post(c, me(c), "text", r.need("content"), null); return new JsonObject(); }
        file.id = next(Upload.class);
        add(file);
        String type = file.type != null && file.type.startsWith("image/") ? "image" : "file";
        JsonObject params = null;
        try {
            BufferedImage img = "image".equals(type) ? ImageIO.read(new ByteArrayInputStream(file.bytes)) : null;
            if (img != null) {
                params = new JsonObject();
                params.addProperty("image_width", img.getWidth()); params.addProperty("image_height", img.getHeight());
                params.addProperty("image_color", String.valueOf(img.getRGB(img.getWidth() / 2, img.getHeight() / 2)));
            }
        } catch (IOException ignored) { }
        post(c, me(c), type, "http://" + r.host + "/files/" + file.id, params);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- pre-orders

    private PreOrder preOrder(User u, long id) { return orFail(first(PreOrder.class, p -> p.userId == u.id && p.id == id), 404); }

    private Object createPreOrder(User u, Req r) {
        JsonObject place = find("locations", num(r.need("place_id"), 0));
        if (place == null || !bool(place, "is_receiving_orders", false)) throw new Fail(604);
        long merchantId = num(place, "company_id", 0), placeId = num(place, "id", 0);
        String time = r.need("pickup_time"), date = r.need("pickup_date");
        try { strict("HH:mm").parse(time); strict("yyyy-MM-dd").parse(date); } catch (Exception e) { throw new Fail(604); }
        JsonArray items;
        try { items = JsonParser.parseString(r.need("items")).getAsJsonArray(); } catch (RuntimeException e) { throw new Fail(604); }
        if (items.size() == 0) throw new Fail(604);
        double amount = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(merchantId, placeId, str(item, "id"), 0);
            long count = num(str(item, "count"), 0);
            if (count < 1) throw new Fail(604);
            amount += price(product) * count;
            for (JsonElement a : arr(item, "addons")) {
                JsonObject addon = a.getAsJsonObject();
                long addonCount = num(str(addon, "count"), 0);
                if (addonCount < 1) throw new Fail(604);
                amount += price(product(merchantId, placeId, str(addon, "id"), num(product, "id", 0))) * addonCount;
            }
        }
        PreOrder p = add(new PreOrder());
        p.id = next(PreOrder.class); p.userId = u.id; p.merchantId = merchantId; p.placeId = placeId; p.status = "new";
        p.items = items; p.amount = Math.round(amount * 100) / 100.0; p.details = r.f("details"); p.pickupTime = time; p.pickupDate = date;
        return p;
    }

    /** A product of the merchant on sale at the place; an add-on must hang under its parent. */
    private JsonObject product(long merchantId, long placeId, String id, long parentId) {
        JsonObject p = find("preorder_items", num(id, -1));
        if (p == null || num(p, "merchant_id", 0) != merchantId || num(p, "parent_id", 0) != parentId || bool(p, "is_group", false) || bool(p, "is_deleted", false)) throw new Fail(604);
        JsonArray places = arr(p, "places");
        for (JsonElement e : places) if (num(e.getAsString(), -1) == placeId) return p;
        if (places.size() > 0) throw new Fail(604);
        return p;
    }

    // ---------------------------------------------------------------- billing

    private Object purchasePrepaid(User u, Req r) {
        JsonObject offer = find("campaigns", r.id(0));
        if (offer == null || !"prepaid".equals(str(offer, "type")) || !bool(offer, "is_active", true) || bool(offer, "is_deleted", false)) throw new Fail(604);
        long expire = num(offer, "date_expire", 0);
        if (expire > 0 && expire <= System.currentTimeMillis() / 1000) throw new Fail(613);
        if (r.f("payment_intent_id") != null) confirm(u, r, "prepaid");
        JsonObject merchant = find("merchants", num(offer, "company_id", 0));
        String currency = r.need("currency").toUpperCase();
        long minor = Math.round(price(offer) * (ZERO_DECIMAL.contains(currency) ? 1 : 100));
        if (merchant == null || !currency.equalsIgnoreCase(str(merchant, "currency")) || num(r.need("amount"), -1) != minor) throw new Fail(604);
        if (r.f("email") != null && !r.need("email").matches(EMAIL)) throw new Fail(604);
        PaymentIntent pi = intent(u, r, "prepaid", minor, currency);
        JsonObject action = new JsonObject();
        action.addProperty("client_secret", pi.clientSecret);
        action.addProperty("payment_intent_client_secret", pi.clientSecret);
        JsonObject o = new JsonObject();
        o.add("action", action); // the card is issued once paid, which the stand-in never is
        return o;
    }

    private Object purchasePreOrder(User u, Req r) {
        PreOrder order = preOrder(u, r.id(0));
        if (!"approved".equals(order.status)) throw new Fail(610); // the app offers payment once the place approved it
        if (r.f("payment_intent_id") != null) confirm(u, r, "preorder");
        String currency = String.valueOf(str(orFail(find("merchants", order.merchantId), 404), "currency")).toUpperCase();
        PaymentIntent pi = intent(u, r, "preorder", Math.round(order.amount * (ZERO_DECIMAL.contains(currency) ? 1 : 100)), currency);
        JsonObject action = new JsonObject();
        action.addProperty("payment_intent_client_secret", pi.clientSecret);
        JsonObject o = new JsonObject();
        o.add("action", action);
        return o;
    }

    private PaymentIntent intent(User u, Req r, String kind, long amount, String currency) {
        PaymentIntent pi = add(new PaymentIntent());
        pi.id = "pi_" + next(PaymentIntent.class); pi.clientSecret = pi.id + "_secret_" + UUID.randomUUID().toString().replace("-", "");
        pi.kind = kind; pi.targetId = r.id(0); pi.userId = u.id; pi.amount = amount; pi.currency = currency;
        pi.paymentMethodId = r.need("payment_method_id"); pi.email = r.f("email");
        r.need("return_url");
        if ("1".equals(r.f("payment_method_save"))
                && first(PaymentMethod.class, m -> m.userId == u.id && m.id.equals(pi.paymentMethodId)) == null) {
            PaymentMethod m = add(new PaymentMethod());
            m.id = pi.paymentMethodId; m.userId = u.id; m.created = System.currentTimeMillis() / 1000;
        }
        return pi;
    }

    /** Confirming names a known intent, which stays unpaid here: 402 Payment Required; else 604. */
    private void confirm(User u, Req r, String kind) {
        String id = r.f("payment_intent_id");
        PaymentIntent pi = first(PaymentIntent.class, p -> (p.id.equals(id) || p.clientSecret.equals(id)) && p.userId == u.id && p.kind.equals(kind) && p.targetId == r.id(0));
        throw new Fail(pi == null ? 604 : 402);
    }

    // ---------------------------------------------------------------- helpers

    private User auth(Req r) { return orFail(optionalAuth(r), 401); }

    private User optionalAuth(Req r) {
        String t = token(r);
        Token token = first(Token.class, x -> x.value.equals(t));
        return token == null ? null : first(User.class, u -> u.id == token.userId);
    }

    private static String token(Req r) {
        String t = r.h.getFirst("Authorization");
        return t != null && t.startsWith("Bearer ") ? t.substring(7) : t;
    }

    /** The signed-in user, who must be the one the path names. */
    private User owner(Req r) {
        User u = auth(r);
        if (u.id != r.id(0)) throw new Fail(403);
        return u;
    }

    private User byEmail(String email) { return first(User.class, u -> u.email.equalsIgnoreCase(email.trim())); }

    private long tick() { clock = Math.max(clock + 1, System.currentTimeMillis() / 1000); return clock; }

    private long next(Class<?> kind) { return seqs.merge(kind.getSimpleName(), 1L, Long::sum); }

    @SuppressWarnings("unchecked")
    private List<Object> all(Class<?> kind) { return store.computeIfAbsent(kind, k -> new ArrayList<>()); }

    private <T> T add(T o) { all(o.getClass()).add(o); return o; }

    @SuppressWarnings("unchecked")
    private <T> T first(Class<T> kind, java.util.function.Predicate<T> p) {
        return (T) all(kind).stream().filter(o -> p.test((T) o)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> mine(Class<T> kind, User u) { return all(kind).stream().filter(o -> userOf(o) == u.id).map(o -> (T) o).collect(Collectors.toList()); }

    private static long userOf(Object o) {
        try { return o.getClass().getField("userId").getLong(o); } catch (ReflectiveOperationException e) { return -1; }
    }

    private static <T> T orFail(T o, int code) { if (o == null) throw new Fail(code); return o; }

    private JsonObject find(String kind, long id) {
        return ref.get(kind).stream().filter(o -> num(o, "id", 0) == id).findFirst().orElse(null);
    }

    private List<JsonObject> ofMerchant(String kind, long merchantId) {
        return ref.get(kind).stream().filter(o -> num(o, "merchant_id", 0) == merchantId).collect(Collectors.toList());
    }

    /** ListData page of the items updated after date_updated, oldest first. */
    private static JsonObject page(List<?> items, Req r) {
        long since = num(r.q.get("date_updated"), Long.MIN_VALUE);
        List<JsonObject> hits = items.stream().map(o -> GSON.toJsonTree(o).getAsJsonObject())
                .filter(o -> num(o, "date_updated", 0) > since)
                .sorted(Comparator.comparingLong((JsonObject o) -> num(o, "date_updated", 0)).thenComparingLong(o -> num(o, "id", 0)))
                .collect(Collectors.toList());
        int offset = (int) Math.max(0, num(r.q.get("offset"), 0)), limit = (int) num(r.q.get("limit"), 0);
        if (limit <= 0) limit = hits.size();
        return listData(new ArrayList<>(hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size()))), hits.size(), limit, offset);
    }

    private static JsonObject listData(List<?> data, int count, int limit, int offset) {
        JsonObject o = new JsonObject();
        o.add("data", GSON.toJsonTree(data)); o.addProperty("count", count); o.addProperty("limit", limit); o.addProperty("offset", offset);
        return o;
    }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

    private static JsonObject obj(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject(); }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    private static boolean eq(JsonObject o, String k, String v) { return v != null && v.equals(str(o, k)); }

    private static long num(JsonObject o, String k, long def) { return num(str(o, k), def); }

    private static long num(String s, long def) { try { return s == null ? def : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return def; } }

    private static double price(JsonObject o) { try { return Double.parseDouble(str(o, "price")); } catch (RuntimeException e) { return 0; } }

    private static boolean bool(JsonObject o, String k, boolean def) {
        if (!o.has(k) || o.get(k).isJsonNull()) return def;
        return o.get(k).getAsJsonPrimitive().isBoolean() ? o.get(k).getAsBoolean() : num(str(o, k), 0) != 0;
    }

    private static SimpleDateFormat strict(String pattern) { SimpleDateFormat f = new SimpleDateFormat(pattern); f.setLenient(false); return f; }

    private static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Upload> multipart(byte[] body, String contentType) {
        Map<String, Upload> parts = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Upload u = new Upload();
            u.name = group(head, "filename=\"([^\"]*)\""); u.type = group(head, "(?i)content-type:\\s*([^\\r\\n;]+)");
            u.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(group(head, "[; ]name=\"([^\"]*)\""), u);
        }
        return parts;
    }

    private static String group(String s, String regex) { Matcher m = Pattern.compile(regex).matcher(s); return m.find() ? m.group(1) : null; }
}
