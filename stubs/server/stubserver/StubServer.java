/*
 * Stand-in for the ads site's JSON API (the server behind TeldetecJsonApi, which can't be had):
 * a small HTTP server on loopback that answers the endpoints the app calls from its own in-memory
 * data (StubData), doing the real work. Every answer is {"ServiceResult": {"ServiceInfo": {...},
 * <result key>: ...}}, with ResultCode 1 on success. Tests and the start command call
 * StubServer.start(), which sets the system property "kleinanzeigen.baseUrl" to this server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubserver.StubData.Ad;
import stubserver.StubData.Attachment;
import stubserver.StubData.Category;
import stubserver.StubData.Contact;
import stubserver.StubData.Conversation;
import stubserver.StubData.Media;
import stubserver.StubData.Message;
import stubserver.StubData.Place;
import stubserver.StubData.SavedSearch;
import stubserver.StubData.User;

public final class StubServer {

    /** Seeded accounts that tests and manual runs can log in with. */
    public static final String USER_EMAIL = "anna@example.com";
    public static final String USER_PASSWORD = "geheim123";
    public static final String SELLER_EMAIL = "ben@example.com";
    public static final String SELLER_PASSWORD = "passwort1";

    private static StubServer instance;

    private final HttpServer http;
    private final String baseUrl;
    /** Ad pictures come over https, like the site's: the app takes only those as already online. */
    private final HttpsServer https;
    private final String pictureUrl;
    final StubData data = new StubData();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();

    /** One API function: reads the request, returns the members next to ServiceInfo. */
    interface Handler {
        JsonObject handle(Req r) throws Fail;
    }

    /** An answer with an error ResultCode and a message for the user. */
    static final class Fail extends Exception {
        final long code;
        Fail(long code, String message) { super(message); this.code = code; }
    }

    /** Query and form parameters (repeated names keep all values) and multipart files. */
    static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Media> files = new ArrayList<>();
        String s(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.emptyList() : v;
        }
        Integer i(String name) {
            try { return s(name) == null || s(name).isEmpty() ? null : Integer.valueOf(s(name).trim()); }
            catch (NumberFormatException e) { return null; }
        }
        Double d(String name) {
            try { return s(name) == null || s(name).isEmpty() ? null : Double.valueOf(s(name).trim().replace(',', '.')); }
            catch (NumberFormatException e) { return null; }
        }
        String need(String name) throws Fail {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "Angabe fehlt: " + name);
            return v.trim();
        }
    }

    /** Starts the server once per JVM and points the app's base URL at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
        }
        System.setProperty("kleinanzeigen.baseUrl", instance.baseUrl);
        return instance;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Switches maintenance of one module on (with the message shown) or off (message null). */
    public synchronized void setMaintenance(String module, String message) {
        if (message == null) data.maintenance.remove(module); else data.maintenance.put(module, message);
    }

    /** The last verification code "sent" by SMS to this phone number, or null. */
    public synchronized String sentCode(String phoneNumber) {
        return data.phoneCodes.get(phoneNumber);
    }

    /** The ad reports received so far, each as {ad number, e-mail, reason, text}. */
    public synchronized List<String[]> reports() {
        return new ArrayList<>(data.reports);
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.setExecutor(http.getExecutor());
        https.createContext("/media/", this::serve);
        pictureUrl = "https://127.0.0.1:" + https.getAddress().getPort() + "/media/";
        register();
        seedPictures();
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(() -> { http.start(); https.start(); });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A TLS context with a certificate for 127.0.0.1 that the JDK's keytool makes for this run;
     * this JVM's https connections (the app's picture loads among them) trust it.
     */
    private static SSLContext tls() throws IOException {
        try {
            File store = File.createTempFile("stub-server", ".p12");
            store.delete();
            store.deleteOnExit();
            char[] password = "stubserver".toCharArray();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "EC", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", "stubserver", "-keypass", "stubserver").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, password);
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/services/count.php")) {
                // The click counter: how often the ad's detail page was opened.
                Req r = new Req();
                parseQuery(ex.getRequestURI().getRawQuery(), r);
                JsonObject count;
                synchronized (this) {
                    Ad a = data.ads.get(r.s("adno") == null ? "" : r.s("adno").trim());
                    count = a == null ? obj("error", "unknown ad")
                            : obj("value", String.valueOf(a.countOpened), "label", blank(r.s("label[]")) ? "Aufrufe" : r.s("label[]"));
                }
                send(ex, 200, "application/json; charset=utf-8", count.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/media/")) {
                Media m;
                // A thumbnail URL names its size by a letter before the extension (see thumbUrl).
                synchronized (this) {
                    m = data.media.get(path.substring(7));
                    if (m == null) m = data.media.get(path.substring(7).replaceFirst("_[trsm](\\.[^._]*)?$", "$1"));
                }
                if (m == null) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, m.contentType, m.bytes);
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            }
            String fn = path.startsWith("/") ? path.substring(1) : path;
            Handler h = handlers.get(fn);
            JsonObject result;
            JsonObject info;
            if (h == null) {
                result = new JsonObject();
                info = info(fn, 404, "Unbekannte Funktion " + fn);
            } else {
                synchronized (this) {
                    try {
                        result = h.handle(r);
                        info = info(fn, 1, null);
                    } catch (Fail f) {
                        result = new JsonObject();
                        info = info(fn, f.code, f.getMessage());
                    } catch (PartialFail f) {
                        result = f.result;
                        info = info(fn, 10202, "Nicht alle Unterhaltungen konnten gelöscht werden.");
                    }
                }
            }
            JsonObject sr = new JsonObject();
            sr.add("ServiceInfo", info);
            for (Map.Entry<String, JsonElement> e : result.entrySet()) sr.add(e.getKey(), e.getValue());
            JsonObject root = new JsonObject();
            root.add("ServiceResult", sr);
            send(ex, 200, "application/json; charset=utf-8", root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject info(String fn, long code, String message) {
        JsonObject i = new JsonObject();
        i.addProperty("apiFunction", fn);
        i.addProperty("apiServerName", "stub");
        i.addProperty("ResultState", code == 1 ? "OK" : "ERROR");
        i.addProperty("ResultCode", code);
        if (message != null) {
            i.addProperty("ResultMessage", message);
            i.addProperty("ResultMessageUser", message);
        }
        i.addProperty("Date", rfc(System.currentTimeMillis()));
        i.addProperty("Timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        return i;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Req r) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(head, "name"), filename = headerValue(head, "filename");
            if (filename == null) {
                r.params.computeIfAbsent(name, x -> new ArrayList<>())
                        .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Media m = new Media();
                m.name = filename;
                m.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(head);
                m.contentType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
                r.files.add(m);
            }
        }
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- helpers

    static String rfc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        return f.format(new Date(millis));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        Gson g = new Gson();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : g.toJsonTree(v));
        }
        return o;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The user that id (elmid or cusno) and securitykey name; fails when they don't match. */
    private User auth(String id, String key) throws Fail {
        User u = find(id);
        if (u == null || key == null || !key.equals(u.securityKey)) {
            throw new Fail(401, "Die Anmeldung ist abgelaufen. Bitte melden Sie sich neu an.");
        }
        return u;
    }

    private User find(String id) {
        if (blank(id)) return null;
        for (User u : data.users.values()) {
            if (id.equals(u.cusNo) || id.equals(String.valueOf(u.elmId))) return u;
        }
        return null;
    }

    private User byEmail(String email) {
        if (blank(email)) return null;
        for (User u : data.users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The favourites owner: the logged-in customer when the key matches, else the device. */
    private String owner(String cusNo, String key, String deviceId) throws Fail {
        User u = find(cusNo);
        if (u != null && u.securityKey.equals(key)) return "cus:" + u.cusNo;
        if (!blank(deviceId)) return "dev:" + deviceId;
        throw new Fail(401, "Kein Benutzer und kein Gerät angegeben.");
    }

    private Ad ad(String adNumber) throws Fail {
        Ad a = adNumber == null ? null : data.ads.get(adNumber.trim());
        if (a == null || "deleted".equals(a.status)) throw new Fail(402, "Diese Anzeige existiert nicht mehr.");
        return a;
    }

    private Place placeOf(Req r) {
        Integer suburb = r.i("suburbid"), zipId = r.i("zipcodeid"), city = r.i("cityid");
        String zip = r.s("zipcode");
        for (Place p : data.places) {
            if ((suburb != null && p.suburbId == suburb) || (zipId != null && p.zipcodeId == zipId)
                    || (city != null && p.cityId == city) || (!blank(zip) && p.zip.equals(zip.trim()))) {
                return p;
            }
        }
        return null;
    }

    private Category categoryByPlace(String placeId) {
        if (blank(placeId)) return null;
        for (Category c : data.categories.values()) {
            if (placeId.trim().equals(c.placeId) || placeId.trim().equals(c.path)) return c;
        }
        return null;
    }

    private String catPathName(String path) {
        Category c = data.categories.get(path);
        if (c == null) return "";
        return c.parent == null ? c.name : catPathName(c.parent) + " > " + c.name;
    }

    private static String price(Double p) {
        if (p == null) return "";
        return p == Math.rint(p) ? String.valueOf(p.longValue()) : String.format(Locale.US, "%.2f", p);
    }

    private static boolean isFree(Ad a) {
        return "zu verschenken".equalsIgnoreCase(a.priceType) || "free".equalsIgnoreCase(a.priceType)
                || (a.price != null && a.price == 0);
    }

    private JsonObject adJson(Ad a, double[] from, String favOwner, boolean forOwner) {
        Category c = data.categories.get(a.catPath);
        User u = find(a.cusNo);
        JsonArray images = new JsonArray();
        for (StubData.Image i : a.images) {
            images.add(obj("position", i.position, "number", i.number, "url", i.url, "thumburl", i.thumbUrl));
        }
        JsonArray contacts = new JsonArray();
        // The app reads type "e" as the mail that takes messages and "t" (or "h") as a phone number.
        if (!blank(a.mail)) contacts.add(obj("verified", true, "position", 1, "type", "e", "contact", a.mail));
        if (!blank(a.phone)) contacts.add(obj("verified", false, "position", 2, "type", "t", "contact", a.phone));
        JsonArray struct = new JsonArray();
        StringBuilder structText = new StringBuilder();
        for (Map.Entry<Integer, String> e : a.struct.entrySet()) {
            String label = STRUCT_LABELS.getOrDefault(e.getKey(), "Angabe");
            struct.add(obj("id", e.getKey(), "value", e.getValue(), "type", e.getKey(), "typename", label,
                    "key", STRUCT_KEYS.getOrDefault(e.getKey(), "")));
            structText.append(structText.length() > 0 ? ", " : "").append(label).append(": ").append(e.getValue());
        }
        int ownerAds = 0;
        for (Ad o : data.ads.values()) if (a.cusNo != null && a.cusNo.equals(o.cusNo) && "active".equals(o.status)) ownerAds++;
        JsonObject j = obj("headline", a.headline, "text", a.text, "structtext", structText.toString(),
                "price", price(a.price), "pricetype", a.priceType, "pricecurrency", "EUR",
                "hasDeliveryOptions", false,
                "distance", from == null ? null : String.valueOf(Math.round(1000 * km(from[0], from[1], a.place.lat, a.place.lon))),
                "placeid", c == null ? null : c.placeId, "catname", c == null ? null : c.name,
                "catpathname", catPathName(a.catPath), "catpathnos", a.catPath,
                "catinsertflags", c == null ? null : c.flags, "customertype", a.customerType,
                "customerregistrationdate", u == null ? null : rfc(u.registered), "classtype", a.classType,
                "hrefurl", baseUrl + "/ad/" + a.adNumber,
                "customerurl", a.cusNo == null ? null : baseUrl + "/customer/" + a.cusNo,
                "timestamp", String.valueOf(a.changed / 1000L), "adsource", "app",
                "adimages", String.valueOf(a.images.size()), "city", a.place.city, "country", a.place.country,
                "cityid", String.valueOf(a.place.cityId),
                "citylatdecimal", String.valueOf(a.place.lat), "citylondecimal", String.valueOf(a.place.lon),
                "zipcodeid", String.valueOf(a.place.zipcodeId), "suburbid", String.valueOf(a.place.suburbId),
                "cityzip", a.place.zip, "adnumber", a.adNumber, "adpassword", forOwner ? a.password : null,
                "adstatus", a.status, "proofreading", "0", "cusno", a.cusNo,
                "showOtherCustomerAds", ownerAds > 1, "active", "active".equals(a.status),
                "date", rfc(a.created), "AdImage", images, "AdContact", contacts, "Struct", struct,
                "Upsells", new JsonArray(), "showUpsellButton", forOwner,
                "isautopush", a.autoPush, "isautopushactive", a.autoPush, "autoPushActive", a.autoPush,
                "autoPushFrequency", a.autoPushFrequency,
                "isbookmarked", favOwner != null && data.favourites.getOrDefault(favOwner, new LinkedHashSet<>()).contains(a.adNumber),
                "istopad", false, "istoplist", false, "ishighlighted", false,
                "countFound", a.countFound, "countOpenend", a.countOpened, "countBookmarked", a.countBookmarked);
        return j;
    }

    private JsonObject adSet(List<Ad> all, int page, int size, double[] from, String favOwner, boolean forOwner) {
        int total = all.size();
        int start = Math.max(0, (page - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(total, start + size); i++) list.add(adJson(all.get(i), from, favOwner, forOwner));
        int active = 0;
        for (Ad a : data.ads.values()) if ("active".equals(a.status)) active++;
        return obj("hits", list.size(), "totalhits", total, "totalads", active, "page", page,
                "pagecount", (total + size - 1) / size, "AdResult", list);
    }

    /** How many active ads a private seller may have in one category for free (InsertAd, 411). */
    public static final int FREE_ADS_PER_CATEGORY = 3;

    private static final Map<Integer, String> STRUCT_LABELS = Map.of(11, "Zustand", 12, "Marke", 13, "Kilometerstand", 14, "Zimmer");
    /** The keys by which the ad detail picks its rows: "vprp" (Info), "model" (Modell), "vkm" (Kilometerstand). */
    private static final Map<Integer, String> STRUCT_KEYS = Map.of(11, "vprp", 12, "model", 13, "vkm", 14, "vprp");

    private JsonObject userContacts(User u) {
        JsonArray list = new JsonArray();
        for (Contact c : u.contacts) list.add(contactJson(c));
        return obj("Contacts", list);
    }

    private static JsonObject contactJson(Contact c) {
        return obj("id", c.id, "typid", c.typeId, "value", c.value, "country", c.country,
                "candelete", c.canDelete, "verified", c.verified, "part1", "", "part2", c.value);
    }

    private JsonObject conversationJson(Conversation c, String me) {
        Ad a = data.ads.get(c.adNumber);
        User other = find(c.other(me));
        Message last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        return obj("conversationId", c.id, "adno", Long.parseLong(c.adNumber),
                "adState", a == null ? "deleted" : a.status,
                "adPic", a == null || a.images.isEmpty() ? null : a.images.get(0).thumbUrl,
                "adTitle", a == null ? null : a.headline, "fromTitle", other == null ? "" : other.name(),
                "created", c.created, "updated", c.updated, "totalMessages", c.messages.size(),
                "latestMessage", last == null ? null : obj("isFromMe", me.equals(last.senderCusNo),
                        "message", last.text, "created", last.created, "isRead", last.readBy.contains(me),
                        "hasAttachments", !last.attachments.isEmpty(), "isSystemMessage", last.system));
    }

    private JsonObject messageJson(Conversation c, Message m, String me) {
        User sender = find(m.senderCusNo), recipient = find(c.other(m.senderCusNo));
        JsonArray att = new JsonArray();
        for (Attachment x : m.attachments) {
            att.add(obj("name", x.name, "thumbUrl", x.url, "type", x.type,
                    "urlExpires", System.currentTimeMillis() / 1000L + 3600));
        }
        return obj("messageId", m.id, "message", m.text, "created", m.created, "isFromMe", me.equals(m.senderCusNo),
                "isRead", m.readBy.contains(me), "isSystemMessage", m.system, "extendedText", "",
                "sender", sender == null ? "" : sender.name(), "senderUserId", m.senderCusNo,
                "recipient", recipient == null ? "" : recipient.name(),
                "recipientUserId", recipient == null ? null : recipient.cusNo, "attachments", att);
    }

    private Conversation conversation(String id, User u) throws Fail {
        Conversation c = id == null ? null : data.conversations.get(id);
        if (c == null || !(u.cusNo.equals(c.buyerCusNo) || u.cusNo.equals(c.sellerCusNo)) || c.deletedFor.contains(u.cusNo)) {
            throw new Fail(404, "Diese Unterhaltung gibt es nicht.");
        }
        return c;
    }

    private Message post(Conversation c, String sender, String text, List<String> attachmentNames) {
        Message m = new Message();
        m.id = data.newId("m");
        m.senderCusNo = sender;
        m.text = text;
        m.created = System.currentTimeMillis() / 1000L;
        m.readBy.add(sender);
        for (String path : attachmentNames) {
            // The app names each picture by the path its upload answered with.
            String name = path.substring(path.lastIndexOf('/') + 1);
            Media md = data.media.get(name);
            if (md == null) continue;
            // The message takes the id the upload announced, which the app asks attachment URLs by.
            if (md.messageId != null) m.id = md.messageId;
            Attachment a = new Attachment();
            a.name = name;
            a.url = baseUrl + "/media/" + name;
            m.attachments.add(a);
        }
        c.messages.add(m);
        c.updated = m.created;
        c.deletedFor.clear();
        return m;
    }

    private JsonObject savedSearchJson(SavedSearch s) {
        JsonObject j = gson.toJsonTree(s.fields).getAsJsonObject();
        j.addProperty("searchid", s.id);
        Category c = data.categories.get(String.valueOf(s.fields.get("catid")));
        if (c != null) j.addProperty("catname", c.name);
        Place p = null;
        for (Place x : data.places) {
            Object city = s.fields.get("cityid"), sub = s.fields.get("suburbid"), zip = s.fields.get("zipcodeid");
            if ((city != null && x.cityId == ((Number) city).intValue()) || (sub != null && x.suburbId == ((Number) sub).intValue())
                    || (zip != null && x.zipcodeId == ((Number) zip).intValue())) { p = x; break; }
        }
        if (p != null) {
            j.addProperty("cityname", p.city);
            j.addProperty("suburbname", p.suburb);
            j.addProperty("zipcodevalue", p.zip);
            j.addProperty("vtlat", p.vtLat());
            j.addProperty("vtlong", p.vtLong());
        }
        for (String k : new String[] {"pricemin", "pricemax"}) {
            if (j.has(k)) j.addProperty(k, (int) Double.parseDouble(j.get(k).getAsString()));
        }
        return j;
    }

    private JsonObject geoJson(Place p) {
        return obj("cityid", p.cityId, "city", p.city, "country", p.country, "suburb", p.suburb,
                "suburbid", p.suburbId, "zipcode", p.zip, "zipcodeid", p.zipcodeId, "latdecimal", p.lat,
                "londecimal", p.lon, "vtlat", p.vtLat(), "vtlong", p.vtLong());
    }

    private JsonObject creditJson(User u) {
        JsonArray freq = new JsonArray();
        freq.add(obj("description", "1x täglich", "runtime", 1));
        freq.add(obj("description", "2x täglich", "runtime", 2));
        return obj("autoPushState", creditState(u.credit),
                "autoPushStateColour", u.credit > 0 ? "#2E7D32" : "#C62828", "autoPushCredit", u.credit,
                "autoPushFrequencies", freq);
    }

    /** The credit as the app's state code: "charged" while pushes are left, else "empty". */
    private static String creditState(int credit) {
        return credit > 0 ? "charged" : "empty";
    }

    /** An uploaded picture by its name or by the number in it, which the app reads from its URL. */
    private Media uploaded(String name) {
        for (Media m : data.media.values()) {
            if (m.name.equals(name) || m.name.matches("\\D*" + java.util.regex.Pattern.quote(name) + "\\.\\w+")) return m;
        }
        return null;
    }

    private JsonObject autoPushJson(Ad a) {
        return obj("autoPushActive", a.autoPush, "autoPushFrequency", a.autoPushFrequency,
                "autoPushHeader", a.autoPush ? "Auto-Push aktiv" : "Auto-Push aus",
                "autoPushHeaderColour", a.autoPush ? "#2E7D32" : "#757575",
                "autoPushDescription", a.autoPush ? a.autoPushFrequency + "x täglich nach oben" : "");
    }

    private Media storeMedia(String name, String contentType, byte[] bytes) {
        Media m = new Media();
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        m.name = data.newId("img") + ext;
        m.contentType = contentType;
        m.bytes = bytes;
        m.md5 = md5(bytes);
        data.media.put(m.name, m);
        return m;
    }

    /** Reads the ad fields that InsertAd and UpdateAd share into a. */
    private void fill(Ad a, Req r, boolean insert) throws Fail {
        if (insert || r.s("headline") != null) a.headline = insert ? r.need("headline") : r.s("headline");
        if (insert || r.s("text") != null) a.text = insert ? r.need("text") : r.s("text");
        if (r.s("placeid") != null || insert) {
            Category c = categoryByPlace(r.s("placeid"));
            if (c == null) throw new Fail(400, "Bitte wählen Sie eine Kategorie.");
            a.catPath = c.path;
        }
        Place p = placeOf(r);
        if (p != null) a.place = p;
        if (a.place == null) throw new Fail(400, "Bitte geben Sie den Ort an.");
        if (r.s("pricetype") != null) a.priceType = r.s("pricetype");
        if (r.s("price") != null) a.price = r.d("price");
        if ("free".equalsIgnoreCase(a.priceType)) { a.priceType = "zu verschenken"; a.price = null; }
        if (r.s("mail") != null) a.mail = r.s("mail");
        if (r.s("phone") != null) a.phone = r.s("phone");
        String adType = r.s("adtype") == null ? "" : r.s("adtype").toLowerCase(Locale.ROOT);
        if (adType.equals("wanted") || adType.equals("wa")) a.classType = "WA";
        if (adType.equals("offer") || adType.equals("of")) a.classType = "OF";
        if ("priv".equals(r.s("customertype"))) a.customerType = "private";
        if ("comm".equals(r.s("customertype"))) a.customerType = "commercial";
        if (r.s("pic") != null) {
            a.images.clear();
            for (String name : r.s("pic").split(";")) {
                Media m = uploaded(name.trim());
                if (m != null) addImage(a, m);
            }
        }
        if (!blank(r.s("structdata"))) {
            a.struct.clear();
            for (JsonElement e : JsonParser.parseString(r.s("structdata")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                a.struct.put(o.get("type").getAsInt(), o.get("value").getAsString());
            }
        }
        a.changed = System.currentTimeMillis();
    }

    /**
     * Adds an uploaded picture to the ad. Its thumbnail URL ends in a size letter before the
     * extension ("_t.jpg"), which the app's lists replace by the size they need; /media/ serves
     * every size letter with the picture's bytes.
     */
    private void addImage(Ad a, Media m) {
        StubData.Image i = new StubData.Image();
        i.position = a.images.size() + 1;
        i.number = m.name;
        i.url = pictureUrl + m.name;
        int dot = m.name.lastIndexOf('.');
        i.thumbUrl = pictureUrl + (dot < 0 ? m.name + "_t" : m.name.substring(0, dot) + "_t" + m.name.substring(dot));
        i.md5 = m.md5;
        a.images.add(i);
    }

    /** A plain coloured picture for some seed ads, so that lists and details have pictures to show. */
    private void seedPictures() {
        String[][] pictures = {{"40000003", "#8D6E63"}, {"40000008", "#1565C0"}};
        for (String[] p : pictures) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.decode(p[1]));
            g.fillRect(0, 0, 320, 240);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            addImage(data.ads.get(p[0]), storeMedia("bild.jpg", "image/jpeg", out.toByteArray()));
        }
    }

    private JsonObject adAccount(Ad a, boolean customerCreated) {
        return obj("AdResultSet", obj("Ad", obj("adnumber", a.adNumber, "password", a.password,
                "url", baseUrl + "/ad/" + a.adNumber, "proofreading", "0", "customercreated", customerCreated,
                "customerid", a.cusNo)));
    }

    private JsonObject loginResult(User u) {
        return obj("cusno", u.cusNo, "securitykey", u.securityKey, "elmid", u.elmId,
                "firstname", u.firstName, "lastname", u.lastName, "changePassword", u.changePassword);
    }

    private JsonObject changeStatus(Req r, String action) throws Fail {
        Ad a = ad(r.need("adno"));
        String pw = r.s("password");
        User owner = find(a.cusNo);
        if (pw == null || !(pw.equals(a.password) || (owner != null && pw.equals(owner.securityKey)))) {
            throw new Fail(403, "Das Anzeigen-Passwort stimmt nicht.");
        }
        switch (action) {
            case "activate": a.status = "active"; break;
            case "deactivate": a.status = "inactive"; a.autoPush = false; break;
            case "delete": a.status = "deleted"; a.autoPush = false; break;
            default: a.status = "active"; a.created = System.currentTimeMillis(); break;
        }
        a.changed = System.currentTimeMillis();
        return new JsonObject();
    }

    // ---------------------------------------------------------------- endpoints

    private void register() {
        handlers.put("GetDeviceId", r -> obj("DeviceId", java.util.UUID.randomUUID().toString()));

        handlers.put("GetAppMessage", r -> {
            // Versions newer than the client's, each with its release notes.
            String client = r.s("version");
            JsonArray versions = new JsonArray();
            int order = 0;
            for (String[] v : data.appVersions) {
                if (client != null && compareVersions(v[0], client) <= 0) continue;
                JsonArray details = new JsonArray();
                for (int i = 2; i < v.length; i++) details.add(obj("order", String.valueOf(i - 1), "text", v[i]));
                versions.add(obj("version", v[0], "title", v[1], "order", String.valueOf(++order), "details", details));
            }
            JsonObject text = versions.size() == 0 ? null : obj("title", "Neue Version", "text", "Eine neue Version ist verfügbar.");
            return obj("AppMessageResult", obj("text", text, "versions", versions));
        });

        handlers.put("GetMaintenance", r -> {
            String module = r.s("modulename");
            String message = module == null ? null : data.maintenance.get(module);
            return obj("Maintenance", obj("active", message != null, "message", message));
        });

        handlers.put("GetInfo", r -> {
            String key = r.need("info").toLowerCase(Locale.ROOT);
            String html;
            switch (key) {
                case "imprint": html = "<h1>Impressum</h1><p>Testbetrieb auf dem lokalen Rechner.</p>"; break;
                case "security": html = "<h1>Datenschutz</h1><p>Der Testserver speichert nur im Arbeitsspeicher.</p>"; break;
                case "termsofservice": html = "<h1>Nutzungsbedingungen</h1><p>Nur für Tests.</p>"; break;
                default: throw new Fail(404, "Unbekannte Information: " + key);
            }
            return obj("Info", obj(key, html));
        });

        handlers.put("GetCategory", r -> {
            // Children of catid ("0" = top level), sublevel levels deep.
            String parent = blank(r.s("catid")) || "0".equals(r.s("catid")) ? null : r.s("catid").trim();
            if (parent != null && !data.categories.containsKey(parent)) throw new Fail(404, "Unbekannte Kategorie.");
            int depth = r.i("sublevel") == null ? 1 : Math.max(1, r.i("sublevel"));
            JsonArray list = new JsonArray();
            for (Category c : data.categories.values()) {
                int level = 0;
                for (String p = c.parent; ; p = data.categories.get(p).parent) {
                    level++;
                    if (p == null ? parent == null : p.equals(parent)) break;
                    if (p == null) { level = Integer.MAX_VALUE; break; }
                }
                if (level <= depth) list.add(categoryJson(c));
            }
            return obj("Categories", list);
        });

        handlers.put("GetCategoryMatches", r -> {
            // Leaf categories whose name or active ads share a word with the search, most hits first.
            Map<String, Integer> hits = new LinkedHashMap<>();
            for (String w : words(r.need("search"))) {
                for (Category c : data.categories.values()) {
                    if (!blank(c.placeId) && c.name.toLowerCase(Locale.ROOT).contains(w)) hits.merge(c.path, 3, Integer::sum);
                }
                for (Ad a : data.ads.values()) {
                    if ("active".equals(a.status) && (a.headline + " " + a.text).toLowerCase(Locale.ROOT).contains(w)) {
                        hits.merge(a.catPath, 1, Integer::sum);
                    }
                }
            }
            List<String> paths = new ArrayList<>(hits.keySet());
            paths.sort((x, y) -> hits.get(y) - hits.get(x));
            JsonArray list = new JsonArray();
            for (String p : paths) list.add(categoryJson(data.categories.get(p)));
            return obj("Categories", list);
        });

        handlers.put("GetGeoInfos", r -> {
            List<Place> found = new ArrayList<>();
            String country = r.s("country");
            if ("nearest".equals(r.s("mode"))) {
                // The app sends degrees x 100000, as for vtlat/vtlong.
                Double glat = r.d("glat"), glon = r.d("glon");
                if (glat == null || glon == null) throw new Fail(400, "Koordinaten fehlen.");
                double lat = glat / 100000.0, lon = glon / 100000.0;
                found.addAll(data.places);
                found.sort(Comparator.comparingDouble(p -> km(lat, lon, p.lat, p.lon)));
                found = found.subList(0, Math.min(5, found.size()));
            } else {
                String q = r.need("search").toLowerCase(Locale.ROOT);
                for (Place p : data.places) {
                    if (!blank(country) && !country.equalsIgnoreCase(p.country)) continue;
                    if (p.city.toLowerCase(Locale.ROOT).startsWith(q) || p.zip.startsWith(q)
                            || (!p.suburb.isEmpty() && p.suburb.toLowerCase(Locale.ROOT).startsWith(q))
                            || q.equals(String.valueOf(p.cityId))) {
                        found.add(p);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Place p : found) list.add(geoJson(p));
            return obj("GeoListing", obj("GeoInfo", list));
        });

        handlers.put("GetSearchAutocomplete", r -> {
            // Headline words that start with q, each with the category most of their ads are in.
            String q = r.need("q").toLowerCase(Locale.ROOT);
            String cat = blank(r.s("catid")) || "0".equals(r.s("catid")) ? null : r.s("catid");
            Map<String, Map<String, Integer>> words = new LinkedHashMap<>();
            for (Ad a : data.ads.values()) {
                if (!"active".equals(a.status) || (cat != null && !inCategory(a, cat))) continue;
                for (String w : words(a.headline)) {
                    if (w.startsWith(q)) words.computeIfAbsent(w, x -> new HashMap<>()).merge(a.catPath, 1, Integer::sum);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<String, Integer>> e : words.entrySet()) {
                if (list.size() == 10) break;
                String best = Collections.max(e.getValue().entrySet(), Map.Entry.comparingByValue()).getKey();
                Category c = data.categories.get(best);
                list.add(obj("suggestion", e.getKey(), "category",
                        obj("id", c.path, "name", c.name, "hidden", false, "highlight", false)));
            }
            return obj("Suggestions", list);
        });

        handlers.put("GetAds", this::getAds);

        handlers.put("GetAdDetail", r -> {
            Ad a = ad(r.need("adnumber"));
            if (!"active".equals(a.status)) throw new Fail(410, "Diese Anzeige ist nicht mehr aktiv.");
            a.countOpened++;
            Integer vtLat = r.i("vtlat"), vtLong = r.i("vtlong");
            double[] from = vtLat == null || vtLong == null || vtLat == 0 || vtLong == 0 ? null
                    : new double[] {vtLat / 100000.0, vtLong / 100000.0};
            return obj("AdResultSet", adSet(List.of(a), 1, 1, from, null, false));
        });

        // The app loads an ad for editing through ReadAd and sends its password back to UpdateAd.
        handlers.put("ReadAd", r -> obj("AdResultSet", adSet(List.of(ad(r.need("adnumber"))), 1, 1, null, null, true)));

        handlers.put("GetAdNumber", r -> {
            String no = String.valueOf(data.nextAdNumber++);
            data.reservedAdNumbers.add(no);
            return obj("AdInfo", obj("adnumber", no));
        });

        handlers.put("UploadMedia", r -> {
            // Every element of the XML request whose text is base64 data is one picture; its file
            // name comes from a filename/name attribute or a sibling <filename>/<name> element.
            org.w3c.dom.Document doc;
            try {
                doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new java.io.ByteArrayInputStream(r.need("qwsxmlrequest").getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new Fail(400, "Die Bilder konnten nicht gelesen werden.");
            }
            JsonArray list = new JsonArray();
            org.w3c.dom.NodeList all = doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                org.w3c.dom.Element e = (org.w3c.dom.Element) all.item(i);
                if (e.getElementsByTagName("*").getLength() > 0) continue;
                String text = e.getTextContent().replaceAll("\\s", "");
                if (text.length() < 16 || !text.matches("[A-Za-z0-9+/=]+")) continue;
                byte[] bytes;
                try { bytes = Base64.getDecoder().decode(text); } catch (IllegalArgumentException ex) { continue; }
                String name = !blank(e.getAttribute("filename")) ? e.getAttribute("filename")
                        : !blank(e.getAttribute("name")) ? e.getAttribute("name") : sibling(e);
                if (blank(name)) name = "upload" + (list.size() + 1) + ".jpg";
                Media m = storeMedia(name, "image/jpeg", bytes);
                String url = baseUrl + "/media/" + m.name;
                list.add(obj("filename", name, "md5", m.md5, "position", String.valueOf(list.size() + 1),
                        "sid", m.name, "thumburl", url, "url", url));
            }
            if (list.size() == 0) throw new Fail(400, "Keine Bilder erhalten.");
            return obj("QwsMediaUploadResultSet", obj("mediauploads", String.valueOf(list.size()), "QwsMedia", list),
                    "QwsMediaUploadExceptionSet", obj("exceptions", ""));
        });

        handlers.put("InsertAd", r -> {
            Ad a = new Ad();
            String no = r.s("adnumber");
            if (!blank(no) && !data.reservedAdNumbers.remove(no.trim())) throw new Fail(400, "Ungültige Anzeigennummer.");
            a.adNumber = blank(no) ? String.valueOf(data.nextAdNumber++) : no.trim();
            a.password = java.util.UUID.randomUUID().toString().substring(0, 8);
            a.created = System.currentTimeMillis();
            a.priceType = "fp";
            fill(a, r, true);
            User u = find(r.s("sessionid"));
            if (u == null) u = byEmail(a.mail);
            if (u != null) {
                a.cusNo = u.cusNo;
                a.contactName = u.name();
                if (r.s("customertype") == null) a.customerType = u.commercial ? "commercial" : "private";
                if (blank(a.mail)) a.mail = u.email;
                // A private seller has a few free ads online per category; the app answers 411
                // with its limit screen.
                int free = 0;
                for (Ad o : data.ads.values()) {
                    if (u.cusNo.equals(o.cusNo) && "active".equals(o.status) && o.catPath.equals(a.catPath)) free++;
                }
                if (!u.commercial && free >= FREE_ADS_PER_CATEGORY) {
                    throw new Fail(411, "Sie haben in dieser Kategorie bereits " + FREE_ADS_PER_CATEGORY
                            + " kostenlose Anzeigen online.");
                }
            }
            data.ads.put(a.adNumber, a);
            return adAccount(a, false);
        });

        handlers.put("UpdateAd", r -> {
            Ad a = ad(r.need("adnumber"));
            if (!a.password.equals(r.s("adpassword"))) throw new Fail(403, "Das Anzeigen-Passwort stimmt nicht.");
            fill(a, r, false);
            return adAccount(a, false);
        });

        handlers.put("ChangeAdStatus", r -> changeStatus(r, r.need("actn")));

        handlers.put("StructBlocks", r -> {
            Category c = categoryByPlace(r.need("placeid"));
            if (c == null) throw new Fail(404, "Unbekannte Kategorie.");
            JsonArray entries = new JsonArray();
            entries.add(selectEntry(11, "Zustand", "Neu", "Gebraucht", "Defekt"));
            if (c.path.equals("82_8201")) {
                entries.add(textEntry(12, "Marke", "STR"));
                entries.add(textEntry(13, "Kilometerstand", "INT"));
            }
            if (c.path.startsWith("27_")) entries.add(textEntry(14, "Zimmer", "INT"));
            JsonArray blocks = new JsonArray();
            blocks.add(obj("name", "Details", "order", 1, "required", false, "commercial", false,
                    "entriesAdjacent", false, "entries", entries));
            return obj("StructBlocks", obj("name", c.name, "blocks", blocks));
        });

        handlers.put("UpsellOptions", r -> {
            // Options for the category; exclfree=1 leaves the free one out.
            User u = find(r.s("elmid"));
            JsonArray ups = new JsonArray();
            if (!Integer.valueOf(1).equals(r.i("exclfree"))) ups.add(upsell(1, "Basis", 0f, 0, 30));
            ups.add(upsell(2, "Top-Anzeige", 4.90f, 0, 7));
            ups.add(upsell(3, "Auto-Push 10x", 9.90f, 10, 30));
            JsonArray freq = new JsonArray();
            freq.add(obj("description", "1x täglich", "pushesPerDay", 1, "runtime", 10, "runtimeLabel", "10 Tage"));
            freq.add(obj("description", "2x täglich", "pushesPerDay", 2, "runtime", 5, "runtimeLabel", "5 Tage"));
            int credit = u == null ? 0 : u.credit;
            return obj("UpsellOptions", obj("autoPush", credit > 0, "autoPushState", creditState(credit),
                    "autoPushStateColour", credit > 0 ? "#2E7D32" : "#C62828", "autoPushCredit", credit,
                    "upsells", ups, "autoPushFrequencies", freq, "autopushDiscount", false));
        });

        handlers.put("CreditInfo", r -> obj("CreditInfo", creditJson(auth(r.s("elmid"), r.s("securitykey")))));

        handlers.put("AutoPushAction", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            Ad a = ad(r.need("adnumber"));
            if (!u.cusNo.equals(a.cusNo)) throw new Fail(403, "Das ist nicht Ihre Anzeige.");
            switch (r.need("actn")) {
                case "start":
                    if (u.credit <= 0) throw new Fail(403, "Ihr Auto-Push-Guthaben ist aufgebraucht.");
                    if (!"active".equals(a.status)) throw new Fail(410, "Diese Anzeige ist nicht aktiv.");
                    u.credit--;
                    a.autoPush = true;
                    a.autoPushFrequency = r.i("frequency") == null ? 1 : r.i("frequency");
                    break;
                case "stop": a.autoPush = false; break;
                case "changeFrequency":
                    if (!a.autoPush) throw new Fail(400, "Auto-Push ist nicht aktiv.");
                    a.autoPushFrequency = r.i("frequency") == null ? a.autoPushFrequency : r.i("frequency");
                    break;
                default: throw new Fail(400, "Unbekannte Aktion.");
            }
            return obj("AutoPushActionResult", autoPushJson(a));
        });

        handlers.put("PaymentInfo", r -> {
            ad(r.need("adnumber"));
            return obj("PaymentInfo", obj("paid", false, "pricevalid", r.all("pricevalid[]")));
        });

        // Payments are never taken here: every commit answers unpaid.
        handlers.put("PaymentCommit", r -> { throw new Fail(0, "Die Zahlung wurde nicht durchgeführt."); });

        handlers.put("SendMail", r -> {
            Ad a = ad(r.need("adnumber"));
            if (!"active".equals(a.status)) throw new Fail(410, "Diese Anzeige ist nicht mehr aktiv.");
            String from = r.need("mailfrom");
            if (!from.contains("@")) throw new Fail(400, "Bitte geben Sie eine gültige E-Mail-Adresse an.");
            String text = r.need("message");
            data.mails.add(new String[] {a.adNumber, from, a.mail, text});
            User sender = find(r.s("sessionid"));
            if (sender == null) sender = byEmail(from);
            if (sender != null && a.cusNo != null && !sender.cusNo.equals(a.cusNo)) {
                // A registered sender's mail starts (or continues) a conversation in both inboxes.
                Conversation c = null;
                for (Conversation x : data.conversations.values()) {
                    if (x.adNumber.equals(a.adNumber) && x.buyerCusNo.equals(sender.cusNo)) c = x;
                }
                if (c == null) {
                    c = new Conversation();
                    c.id = data.newId("c");
                    c.adNumber = a.adNumber;
                    c.buyerCusNo = sender.cusNo;
                    c.sellerCusNo = a.cusNo;
                    c.created = System.currentTimeMillis() / 1000L;
                    data.conversations.put(c.id, c);
                }
                if (c.blockedBy.contains(a.cusNo)) throw new Fail(403, "Der Anbieter nimmt keine Nachrichten an.");
                post(c, sender.cusNo, text, List.of());
            }
            return obj("SendMailResult", obj("success", true));
        });

        handlers.put("FacebookFriendNotification", r -> {
            ad(r.need("adnumber"));
            return obj("success", true);
        });

        handlers.put("SaveNps", r -> {
            Integer rating = r.i("rating");
            if (rating == null || rating < 0 || rating > 10) throw new Fail(400, "Bewertung von 0 bis 10.");
            data.npsRatings.add(new Object[] {rating, r.s("comment"), r.s("cusno"), r.s("entrypoint")});
            return obj("success", true);
        });

        // ---- customer center

        handlers.put("CustCenterAuthenticate", r -> {
            User u = byEmail(r.s("identifier"));
            if (u == null) u = find(r.s("identifier"));
            if (u == null || !u.password.equals(r.s("password"))) {
                throw new Fail(403, "E-Mail-Adresse oder Passwort ist falsch.");
            }
            return obj("AuthenticateResult", loginResult(u));
        });

        handlers.put("CustCenterGetLoginToken", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            String token = java.util.UUID.randomUUID().toString();
            data.loginTokens.put(token, u.cusNo);
            return obj("GetLoginTokenResult", obj("token", token));
        });

        handlers.put("AuthenticateToken", r -> {
            // A login token works once.
            String cusNo = data.loginTokens.remove(r.need("token"));
            User u = find(cusNo);
            if (u == null) throw new Fail(403, "Der Anmelde-Link ist ungültig oder abgelaufen.");
            return obj("AuthenticateResult", loginResult(u));
        });

        handlers.put("FacebookLogin", r -> {
            String fbId = r.need("facebookid");
            User u = null;
            for (User x : data.users.values()) if (fbId.equals(x.facebookId)) u = x;
            if (u == null) u = byEmail(r.s("email"));
            if (u == null) {
                if (blank(r.s("email"))) throw new Fail(400, "Facebook hat keine E-Mail-Adresse übermittelt.");
                u = data.addUser(r.s("email").trim(), java.util.UUID.randomUUID().toString(),
                        r.s("firstname") == null ? "" : r.s("firstname"), r.s("lastname") == null ? "" : r.s("lastname"), false);
                u.registered = System.currentTimeMillis();
            }
            u.facebookId = fbId;
            return obj("LoginResult", obj("cusno", u.cusNo, "securitykey", u.securityKey, "elmid", u.elmId));
        });

        handlers.put("CustCenterSaveRegistration", r -> {
            String email = r.need("email");
            String password = r.need("password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Bitte geben Sie eine gültige E-Mail-Adresse an.");
            if (byEmail(email) != null) throw new Fail(409, "Diese E-Mail-Adresse ist bereits registriert.");
            User u = data.addUser(email, password, "", "", false);
            u.registered = System.currentTimeMillis();
            u.newsletter = Integer.valueOf(1).equals(r.i("newsletter"));
            return obj("SaveRegistrationResult", obj("elmid", u.elmId, "success", true));
        });

        handlers.put("CusExists", r -> obj("CustomerExists", obj("isCustomerExists", byEmail(r.need("email")) != null)));

        handlers.put("CusInfoForInsert", r -> {
            User u = find(r.s("elmid"));
            return obj("CusInfoForInsertResult", obj("showNewsletterRegistration", u == null || !u.newsletter,
                    "showUwgNotification", u != null && u.commercial));
        });

        handlers.put("CustCenterSendPassword", r -> {
            User u = byEmail(r.need("identifier"));
            if (u == null) throw new Fail(404, "Zu dieser E-Mail-Adresse gibt es kein Konto.");
            // A new password is set and "mailed"; the next login must change it.
            u.password = java.util.UUID.randomUUID().toString().substring(0, 10);
            u.changePassword = true;
            data.mails.add(new String[] {null, "service", u.email, "Neues Passwort: " + u.password});
            return obj("SendPasswordResult", obj("success", true));
        });

        handlers.put("CustCenterChangePassword", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            if (r.s("oldpassword") != null && !u.password.equals(r.s("oldpassword"))) throw new Fail(403, "Das alte Passwort stimmt nicht.");
            String pw = r.need("newpassword");
            if (pw.length() < 6) throw new Fail(400, "Das Passwort muss mindestens 6 Zeichen haben.");
            u.password = pw;
            u.changePassword = false;
            return obj("ChangePasswordResult", obj("success", true));
        });

        handlers.put("CustCenterGetSubscriptions", r -> obj("GetSubscriptionsResult", subscriptions(auth(r.s("elmid"), r.s("securitykey")))));

        handlers.put("CustCenterUpdateSubscription", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            if (r.i("sendnewsletter") != null) u.newsletter = r.i("sendnewsletter") == 1;
            if (r.i("reminderad") != null) u.reminderAd = r.i("reminderad") == 1;
            if (r.i("reminderabo") != null) u.reminderAbo = r.i("reminderabo") == 1;
            return obj("UpdateSubscriptionResult", subscriptions(u));
        });

        handlers.put("CustCenterAccountInfo", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            return obj("AccountInfo", obj("creditLabel", u.credit > 0 ? u.credit + " Pushes" : "", "isCreditsUser", u.credit > 0));
        });

        handlers.put("CustCenterGetContacts", r -> obj("GetContactsResult", userContacts(auth(r.s("elmid"), r.s("securitykey")))));

        handlers.put("CustCenterSaveContact", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            Integer id = r.i("id");
            Contact c = null;
            if (id != null) {
                for (Contact x : u.contacts) if (x.id == id) c = x;
                if (c == null) throw new Fail(404, "Diesen Kontakt gibt es nicht.");
                if (!c.canDelete) throw new Fail(403, "Dieser Kontakt kann nicht geändert werden.");
            } else {
                c = new Contact();
                c.id = (int) data.nextId++;
                u.contacts.add(c);
            }
            String value = r.need("value");
            if (!value.equals(c.value)) c.verified = false;
            c.value = value;
            c.country = r.s("country");
            c.typeId = r.i("typid") == null ? 72 : r.i("typid");
            return obj("SaveContactResult", obj("Contact", contactJson(c)));
        });

        handlers.put("CustCenterDeleteContact", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            Integer id = r.i("id");
            for (Contact c : u.contacts) {
                if (id != null && c.id == id) {
                    if (!c.canDelete) throw new Fail(403, "Dieser Kontakt kann nicht gelöscht werden.");
                    u.contacts.remove(c);
                    return obj("DeleteContactResult", obj("success", true));
                }
            }
            throw new Fail(404, "Diesen Kontakt gibt es nicht.");
        });

        handlers.put("PhoneVerificationSendCode", r -> {
            auth(r.s("elmid"), r.s("securitykey"));
            String phone = r.need("phoneNumber");
            String code = String.valueOf(1000 + (int) (Math.random() * 9000));
            data.phoneCodes.put(phone, code);
            return new JsonObject();
        });

        handlers.put("PhoneVerificationVerifyCode", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            String phone = r.need("phoneNumber");
            if (!r.need("code").equals(data.phoneCodes.get(phone))) throw new Fail(400, "Der Code stimmt nicht.");
            data.phoneCodes.remove(phone);
            Contact c = null;
            for (Contact x : u.contacts) if (phone.equals(x.value)) c = x;
            if (c == null) {
                c = new Contact();
                c.id = (int) data.nextId++;
                c.typeId = 72;
                c.value = phone;
                c.country = r.s("countryCode");
                u.contacts.add(c);
            }
            c.verified = true;
            return new JsonObject();
        });

        handlers.put("CustCenterGetAdList", r -> {
            User u = auth(r.s("elmid"), r.s("securitykey"));
            List<Ad> mine = new ArrayList<>();
            int active = 0, inactive = 0;
            for (Ad a : data.ads.values()) {
                if (!u.cusNo.equals(a.cusNo) || "deleted".equals(a.status)) continue;
                mine.add(a);
                if ("active".equals(a.status)) active++; else inactive++;
            }
            mine.sort(Comparator.comparingLong((Ad a) -> a.created).reversed());
            int count = r.i("count") == null || r.i("count") <= 0 ? 20 : r.i("count");
            int offset = r.i("offset") == null ? 0 : Math.max(0, r.i("offset"));
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(mine.size(), offset + count); i++) list.add(adJson(mine.get(i), null, null, true));
            JsonObject c = creditJson(u);
            return obj("AdResultSet", obj("hits", list.size(), "totalhits", mine.size(), "totalads", mine.size(),
                    "page", offset / count + 1, "pagecount", (mine.size() + count - 1) / count, "ads_active", active,
                    "ads_inactive", inactive, "AdResult", list, "autoPushFrequencies", c.get("autoPushFrequencies"),
                    "autoPushCredit", u.credit, "autoPushState", c.get("autoPushState")));
        });

        // ---- favourites, saved searches, push registration

        handlers.put("ReportAd", r -> {
            // A report names an existing ad, the reporter's e-mail and a reason; it is kept.
            Ad a = ad(r.need("adno"));
            data.reports.add(new String[] {a.adNumber, r.need("email"), r.need("reason"), r.s("text")});
            return new JsonObject();
        });

        handlers.put("ObserveAd", r -> {
            Ad a = ad(r.need("adno"));
            String owner = owner(r.s("cusno"), r.s("securitykey"), r.s("deviceid"));
            if (data.favourites.computeIfAbsent(owner, x -> new LinkedHashSet<>()).add(a.adNumber)) a.countBookmarked++;
            return new JsonObject();
        });

        handlers.put("UnobserveAd", r -> {
            String owner = owner(r.s("cusno"), r.s("securitykey"), r.s("deviceid"));
            Ad a = data.ads.get(r.need("adno"));
            if (data.favourites.getOrDefault(owner, new LinkedHashSet<>()).remove(r.need("adno")) && a != null) a.countBookmarked--;
            return new JsonObject();
        });

        handlers.put("GetObservedAds", r -> {
            String owner = owner(r.s("cusno"), r.s("securitykey"), r.s("deviceid"));
            List<Ad> list = new ArrayList<>();
            for (String no : data.favourites.getOrDefault(owner, new LinkedHashSet<>())) {
                Ad a = data.ads.get(no);
                if (a != null && !"deleted".equals(a.status)) list.add(a);
            }
            Collections.reverse(list);
            int count = r.i("count") == null || r.i("count") <= 0 ? 20 : r.i("count");
            int offset = r.i("offset") == null ? 0 : Math.max(0, r.i("offset"));
            List<Ad> page = list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + count));
            JsonObject set = adSet(page, 1, count, null, owner, false);
            set.addProperty("totalhits", list.size());
            set.addProperty("page", offset / count + 1);
            set.addProperty("pagecount", (list.size() + count - 1) / count);
            return obj("AdResultSet", set);
        });

        handlers.put("RememberSearchSave", r -> {
            JsonObject d = JsonParser.parseString(r.need("data")).getAsJsonObject();
            String owner;
            if (d.has("elmID")) {
                owner = "cus:" + auth(d.get("elmID").getAsString(), d.has("securityKey") ? d.get("securityKey").getAsString() : null).cusNo;
            } else if (d.has("deviceID") && !blank(d.get("deviceID").getAsString())) {
                owner = "dev:" + d.get("deviceID").getAsString();
            } else {
                throw new Fail(401, "Kein Benutzer und kein Gerät angegeben.");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("searches")) {
                SavedSearch s = new SavedSearch();
                s.id = data.nextId++;
                s.owner = owner;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    s.fields.put(f.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.getAsString());
                }
                data.savedSearches.put(s.id, s);
                ids.add(obj("searchID", String.valueOf(s.id)));
            }
            return obj("RememberSearchSave", obj("searches", ids.size(), "RememberSearch", ids));
        });

        handlers.put("RememberSearchGet", r -> {
            String owner = savedSearchOwner(r);
            List<SavedSearch> mine = new ArrayList<>();
            for (SavedSearch s : data.savedSearches.values()) if (s.owner.equals(owner)) mine.add(s);
            Collections.reverse(mine);
            int count = r.i("count") == null || r.i("count") <= 0 ? 20 : r.i("count");
            int offset = r.i("offset") == null ? 0 : Math.max(0, r.i("offset"));
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(mine.size(), offset + count); i++) list.add(savedSearchJson(mine.get(i)));
            return obj("RemSearchResultSet", obj("RemSearches", list, "totalhits", mine.size(), "count", list.size()));
        });

        handlers.put("RememberSearchGetSingle", r -> {
            SavedSearch s = data.savedSearches.get(Long.valueOf(r.need("searchid")));
            if (s == null) throw new Fail(404, "Diesen Suchauftrag gibt es nicht.");
            return obj("RemSearchResultSet", savedSearchJson(s));
        });

        handlers.put("RememberSearchDelete", r -> {
            String owner = savedSearchOwner(r);
            SavedSearch s = data.savedSearches.get(Long.valueOf(r.need("searchid")));
            if (s == null || !s.owner.equals(owner)) throw new Fail(404, "Diesen Suchauftrag gibt es nicht.");
            data.savedSearches.remove(s.id);
            return obj("RememberSearchDelete", obj("success", true));
        });

        handlers.put("MessagingRegisterUser", r -> {
            String token = r.need("notificationtoken");
            data.pushRegistrations.put(token, new String[] {r.s("customerno"), r.s("deviceid"), r.s("notificationtype")});
            return obj("MessagingRegisterResult", obj("success", true));
        });

        // ---- inbox

        handlers.put("InboxGetConversationList", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            Long newer = r.s("newerthan") == null ? null : Long.valueOf(r.s("newerthan"));
            Long older = r.s("olderthan") == null ? null : Long.valueOf(r.s("olderthan"));
            List<Conversation> mine = new ArrayList<>();
            for (Conversation c : data.conversations.values()) {
                if ((u.cusNo.equals(c.buyerCusNo) || u.cusNo.equals(c.sellerCusNo)) && !c.deletedFor.contains(u.cusNo)
                        && (newer == null || c.updated > newer) && (older == null || c.updated < older)) {
                    mine.add(c);
                }
            }
            mine.sort(Comparator.comparingLong((Conversation c) -> c.updated).reversed());
            int total = mine.size();
            if (r.i("limit") != null && r.i("limit") > 0 && mine.size() > r.i("limit")) mine = mine.subList(0, r.i("limit"));
            JsonArray list = new JsonArray();
            for (Conversation c : mine) list.add(conversationJson(c, u.cusNo));
            return obj("ConversationListResult", obj("conversation", list, "total", total,
                    "oldest", mine.isEmpty() ? 0 : mine.get(mine.size() - 1).updated,
                    "newest", mine.isEmpty() ? 0 : mine.get(0).updated));
        });

        handlers.put("InboxGetConversationMessages", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            Conversation c = conversation(r.s("conversationid"), u);
            // The app's first load sends olderthan=0 (its absent bound): the newest messages.
            Long newer = r.s("newerthan") == null ? null : Long.valueOf(r.s("newerthan"));
            Long older = r.s("olderthan") == null || Long.parseLong(r.s("olderthan")) == 0 ? null : Long.valueOf(r.s("olderthan"));
            List<Message> list = new ArrayList<>();
            for (Message m : c.messages) {
                if ((newer == null || m.created > newer) && (older == null || m.created < older)) list.add(m);
            }
            Integer limit = r.i("limit");
            if (limit != null && limit > 0 && list.size() > limit) list = list.subList(list.size() - limit, list.size());
            JsonArray out = new JsonArray();
            for (Message m : list) {
                out.add(messageJson(c, m, u.cusNo));
                m.readBy.add(u.cusNo);
            }
            Ad a = data.ads.get(c.adNumber);
            return obj("ConversationMessagesResult", obj("adNumber", Long.valueOf(c.adNumber),
                    "adPic", a == null || a.images.isEmpty() ? null : a.images.get(0).thumbUrl,
                    "adState", a == null ? "deleted" : a.status, "adTitle", a == null ? null : a.headline,
                    "message", out, "oldest", list.isEmpty() ? null : list.get(0).created,
                    "newest", list.isEmpty() ? null : list.get(list.size() - 1).created));
        });

        handlers.put("InboxReplyConversation", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            Conversation c = conversation(r.s("conversationid"), u);
            if (!c.blockedBy.isEmpty()) throw new Fail(403, "In dieser Unterhaltung können keine Nachrichten mehr gesendet werden.");
            List<String> att = r.all("attachment[]");
            if (blank(r.s("message")) && att.isEmpty()) throw new Fail(400, "Die Nachricht ist leer.");
            Message m = post(c, u.cusNo, r.s("message") == null ? "" : r.s("message"), att);
            return obj("ReplyConversationResult", obj("messageId", m.id, "conversationId", c.id));
        });

        handlers.put("InboxBlockConversation", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            Conversation c = conversation(r.s("conversationid"), u);
            // reportuser only says whether the other party is reported too; the block holds either way.
            c.blockedBy.add(u.cusNo);
            return obj("BlockConversationResult", obj("conversationId", c.id, "blocked", c.blockedBy.contains(u.cusNo)));
        });

        handlers.put("InboxDeleteConversation", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            JsonArray ok = new JsonArray(), failed = new JsonArray();
            for (String id : r.all("conversationid[]")) {
                try {
                    conversation(id, u).deletedFor.add(u.cusNo);
                    ok.add(id);
                } catch (Fail f) {
                    failed.add(id);
                }
            }
            JsonObject result = obj("DeleteConversationResult", obj("succeeded", ok, "failed", failed));
            if (failed.size() > 0) throw new PartialFail(result);
            return result;
        });

        handlers.put("InboxUploadMedia", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "Keine Datei erhalten.");
            JsonArray list = new JsonArray();
            String messageId = data.newId("m");
            for (Media f : r.files) {
                Media m = storeMedia(f.name, f.contentType, f.bytes);
                m.messageId = messageId;
                String url = baseUrl + "/media/" + m.name;
                list.add(obj("type", "image", "name", m.name, "path", url, "thumb", url, "index", list.size()));
            }
            return obj("InboxUploadMediaResultSet", obj("total", list.size(), "messageid", messageId, "InboxMedia", list),
                    "InboxUploadMediaErrorSet", obj("total", 0, "InboxMedia", new JsonArray()));
        });

        handlers.put("InboxGetAttachmentUrl", r -> {
            User u = auth(r.s("cusno"), r.s("securitykey"));
            String id = r.need("messageid");
            List<String> names = r.all("attachment[]");
            for (Conversation c : data.conversations.values()) {
                for (Message m : c.messages) {
                    if (!m.id.equals(id)) continue;
                    conversation(c.id, u);
                    JsonArray list = new JsonArray();
                    for (Attachment a : m.attachments) {
                        if (names.isEmpty() || names.contains(a.name)) {
                            list.add(obj("name", a.name, "url", a.url, "expires", System.currentTimeMillis() / 1000L + 3600));
                        }
                    }
                    return obj("AttachmentUrlResult", obj("attachments", list));
                }
            }
            throw new Fail(404, "Diese Nachricht gibt es nicht.");
        });
    }

    /** A failure that still carries a result (e.g. the ids deleted before one failed). */
    static final class PartialFail extends RuntimeException {
        final JsonObject result;
        PartialFail(JsonObject result) { this.result = result; }
    }

    private JsonObject getAds(Req r) throws Fail {
        String favOwner = null;
        User viewer = find(r.s("custno"));
        if (viewer != null && viewer.securityKey.equals(r.s("securitykey"))) favOwner = "cus:" + viewer.cusNo;
        else if (!blank(r.s("deviceid"))) favOwner = "dev:" + r.s("deviceid");

        double[] from = null;
        Integer vtLat = r.i("vtlat"), vtLong = r.i("vtlong");
        if (vtLat != null && vtLong != null && vtLat > 0 && vtLong > 0) from = new double[] {vtLat / 100000.0, vtLong / 100000.0};
        else if (r.d("glat") != null && r.d("glong") != null) from = new double[] {r.d("glat"), r.d("glong")};
        Integer radius = r.i("radius");

        List<String> terms = words(r.s("search"));
        String cat = blank(r.s("catid")) || "0".equals(r.s("catid").trim()) ? null : r.s("catid").trim();
        String classType = blank(r.s("classtype")) ? "OFWA" : r.s("classtype").toUpperCase(Locale.ROOT);
        Double min = r.d("pricemin"), max = r.d("pricemax");
        boolean free = "FREE".equalsIgnoreCase(r.s("price"));
        List<String> only = new ArrayList<>();
        if (!blank(r.s("only"))) for (String t : r.s("only").split(",")) only.add(t.trim().toLowerCase(Locale.ROOT));
        Long since = null;
        if (!blank(r.s("datebegin"))) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                since = f.parse(r.s("datebegin")).getTime();
            } catch (java.text.ParseException e) {
                throw new Fail(400, "Ungültiges Datum: " + r.s("datebegin"));
            }
        }
        String customer = r.s("customerno");

        List<Ad> found = new ArrayList<>();
        for (Ad a : data.ads.values()) {
            if (!"active".equals(a.status)) continue;
            if (customer != null && !customer.equals(a.cusNo)) continue;
            String hay = (a.headline + " " + a.text).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String t : terms) all &= hay.contains(t);
            if (!all) continue;
            if (cat != null && !inCategory(a, cat)) continue;
            if (!classType.contains(a.classType)) continue;
            if (free && !isFree(a)) continue;
            if (min != null && (a.price == null || a.price < min)) continue;
            if (max != null && (a.price == null || a.price > max)) continue;
            if (only.contains("private") && !"private".equals(a.customerType)) continue;
            if (only.contains("commercial") && !"commercial".equals(a.customerType)) continue;
            if (only.contains("images") && a.images.isEmpty()) continue;
            if (since != null && a.created < since) continue;
            if (from != null && radius != null && km(from[0], from[1], a.place.lat, a.place.lon) > radius) continue;
            found.add(a);
        }
        Comparator<Ad> newest = Comparator.comparingLong((Ad a) -> a.created).reversed();
        String sorting = blank(r.s("sorting")) ? "datetime_desc" : r.s("sorting");
        Comparator<Ad> order;
        if (sorting.startsWith("price_asc")) {
            order = Comparator.comparing((Ad a) -> a.price == null ? Double.MAX_VALUE : a.price).thenComparing(newest);
        } else if (sorting.startsWith("price_desc")) {
            order = Comparator.comparing((Ad a) -> a.price == null ? -1.0 : a.price).reversed().thenComparing(newest);
        } else if (sorting.startsWith("distance") && from != null) {
            double[] f = from;
            order = Comparator.comparingDouble((Ad a) -> Math.round(km(f[0], f[1], a.place.lat, a.place.lon))).thenComparing(newest);
        } else {
            order = newest;
        }
        // Autopushed ads go first within the order.
        found.sort(Comparator.comparing((Ad a) -> !a.autoPush).thenComparing(order));
        int page = r.i("pageno") == null || r.i("pageno") < 1 ? 1 : r.i("pageno");
        int size = r.i("dispads") == null || r.i("dispads") < 1 ? 20 : r.i("dispads");
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) found.get(i).countFound++;
        return obj("AdResultSet", adSet(found, page, size, from, favOwner, false));
    }

    private String savedSearchOwner(Req r) throws Fail {
        if (!blank(r.s("elmid")) && !"-1".equals(r.s("elmid"))) return "cus:" + auth(r.s("elmid"), r.s("securitykey")).cusNo;
        if (!blank(r.s("deviceid"))) return "dev:" + r.s("deviceid");
        throw new Fail(401, "Kein Benutzer und kein Gerät angegeben.");
    }

    private JsonObject subscriptions(User u) {
        return obj("sendNewsletter", u.newsletter, "sendReminderAbo", u.reminderAbo, "sendReminderAd", u.reminderAd);
    }

    private boolean inCategory(Ad a, String cat) {
        return a.catPath.equals(cat) || a.catPath.startsWith(cat + "_");
    }

    private JsonObject categoryJson(Category c) {
        return obj("catpathno", c.path, "catname", c.name, "cattypid", c.typeId, "caticonurl", "",
                "catinsertflags", c.flags, "adplaceid", c.placeId, "comment", "");
    }

    private static JsonObject upsell(long id, String headline, float price, int pushes, int runtime) {
        return obj("priceId", id, "priceValId", id * 10, "headline", headline, "description", runtime + " Tage",
                "isFree", price == 0, "priceNetto", price / 1.2f, "priceBrutto", price,
                "priceNormalNetto", price / 1.2f, "priceNormalBrutto", price, "vatValue", price - price / 1.2f,
                "vatNormalValue", price - price / 1.2f, "autoPushCount", pushes, "autoPushCountBonus", 0,
                "runtime", runtime, "order", (int) id);
    }

    /** A text field (the app's entry type TEXTIN); dataType INT takes digits only, STR any text. */
    private static JsonObject textEntry(int id, String hint, String dataType) {
        return obj("dataType", dataType, "inputType", "TEXTIN", "hint", hint, "order", id, "structDataType", id,
                "minimumLength", 0, "maximumLength", 40, "values", new JsonArray());
    }

    private static JsonObject selectEntry(int id, String hint, String... values) {
        JsonArray vs = new JsonArray();
        for (int i = 0; i < values.length; i++) vs.add(obj("id", id * 100 + i, "value", values[i], "isDefault", i == 0));
        return obj("dataType", "STR", "inputType", "COMBOBOX", "hint", hint, "order", id, "structDataType", id, "values", vs);
    }

    private static String sibling(org.w3c.dom.Element e) {
        org.w3c.dom.Node parent = e.getParentNode();
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element && n != e
                    && ("filename".equalsIgnoreCase(n.getNodeName()) || "name".equalsIgnoreCase(n.getNodeName()))) {
                return n.getTextContent().trim();
            }
        }
        return null;
    }

    private static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String w : s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D.*", "")); } catch (NumberFormatException e) { return 0; }
    }
}
