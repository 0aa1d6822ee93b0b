/*
 * Stand-in for the Talk app's backend (RetroClass.BASE_URL), which cannot be had here.
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) answering every endpoint the app calls through
 * ApiService.kt (login, register, update_password, update-profil, refresh_token, reset_password,
 * sync-favorite, is-favorite, homePage, articles, filter-article, my-favorites, countries) with the JSON
 * keys the models read, on an in-memory store seeded from /seed.json (stubs/api-server/data). It also
 * serves the articles' placeholder images (solid-colour PNGs made at start), their audio (a WAV tone
 * lasting the article's duration) and the home page's pub page. Binds to 127.0.0.1 only.
 * Start in-process with ApiServer.start(0) (free port) and point the app at baseUrl().
 */
package talkapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Holds all state in this object's maps and lists, so each start(...) begins again from seed.json,
 * and every account, token, favourite or password made since is lost on stop; the endpoint
 * handling in api(...) runs under this object's lock.
 */
public final class ApiServer {

    /** Articles per page for articles, filter-article and my-favorites. */
    public static final int PAGE_SIZE = 4;
    public static final String TOKEN_TYPE = "Bearer";

    static final class Country { int id; String name; }

    static final class Article { int id; int categoryId; String title, extract, duration; }

    static final class Category { int id; String label; final List<Article> articles = new ArrayList<>(); }

    static final class Account {
        int id, countryId, hasPackage;
        String firstName, lastName, email, password, phone, address, socialId, deviceToken;
        String packageStart = "", packageEnd = "";
        final Set<Integer> favorites = new LinkedHashSet<>();
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<Integer, Country> countries = new LinkedHashMap<>();
    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private boolean pub;
    private String pubPage, pubText, headerImage;
    private final Map<String, Integer> failNext = new HashMap<>();

    private ApiServer(HttpServer http, JsonObject seed) throws IOException {
        this.http = http;
        JsonObject home = seed.getAsJsonObject("home");
        pub = home.get("pub").getAsBoolean();
        pubPage = home.get("pub_page").getAsString();
        pubText = home.get("pub_text").getAsString();
        headerImage = home.get("header_image").getAsString();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            Country c = new Country();
            c.id = e.getAsJsonObject().get("country_id").getAsInt();
            c.name = e.getAsJsonObject().get("country_name").getAsString();
            countries.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = o.get("category_id").getAsInt();
            c.label = o.get("category_label").getAsString();
            for (JsonElement ae : o.getAsJsonArray("articles")) {
                JsonObject a = ae.getAsJsonObject();
                Article article = new Article();
                article.id = a.get("article_id").getAsInt();
                article.categoryId = c.id;
                article.title = a.get("article_title").getAsString();
                article.extract = a.get("article_extract").getAsString();
                article.duration = a.get("article_audio_duration").getAsString();
                c.articles.add(article);
                articles.put(article.id, article);
                images.put(imagePath(article), png(imagePath(article), 160, 160));
            }
            categories.put(c.id, c);
        }
        images.put(headerImage, png(headerImage, 480, 200));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Account a = newAccount(o);
            a.id = o.get("customer_id").getAsInt();
            a.hasPackage = o.get("has_package").getAsInt();
            a.packageStart = o.get("package_date_start").getAsString();
            a.packageEnd = o.get("package_date_end").getAsString();
            for (JsonElement f : o.getAsJsonArray("favorites")) a.favorites.add(f.getAsInt());
        }
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one), seeded from /seed.json. */
    public static ApiServer start(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer server = new ApiServer(http, seed);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    /** Root of the served files, e.g. http://127.0.0.1:PORT/ */
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The app's Retrofit base URL, e.g. http://127.0.0.1:PORT/api/ */
    public String baseUrl() { return rootUrl() + "api/"; }

    public void stop() { http.stop(0); }

    /** Chooses what homePage's link shows: the pub page (web view) when true, the header image when false. */
    public synchronized void setPub(boolean pub) { this.pub = pub; }

    /** The device (push) token last stored for the account with this e-mail, or null. */
    public synchronized String deviceToken(String email) {
        Account a = byEmail(email);
        return a == null ? null : a.deviceToken;
    }

    public synchronized boolean hasAccount(String email) { return byEmail(email) != null; }

    /** The next request to this endpoint (e.g. "login") is answered with this HTTP status (e.g. 500), as a failing server does; 0 drops the connection mid-answer. */
    public synchronized void failNext(String endpoint, int status) { failNext.put(endpoint, status); }

    /** "METHOD /path" of every request served so far, in order. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestMethod() + " " + path);
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/audio/")) {
                byte[] wav = audio(path.substring(1));
                if (wav == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "audio/wav", wav);
            } else if (path.equals("/" + pubPage)) {
                String page = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + pubText + "</h2></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] png = images.get(path.substring(1));
                if (png == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png);
            }
        } catch (RuntimeException e) {
            json(ex, 500, result(false, "Server error: " + e, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String endpoint) throws IOException {
        if (!ENDPOINTS.contains(endpoint)) {
            json(ex, 404, result(false, "Unknown endpoint " + endpoint, JsonNull.INSTANCE));
            return;
        }
        JsonObject body = readBody(ex);
        synchronized (this) {
            Integer fail = failNext.remove(endpoint);
            // A 0 from failNext answers 200 with a declared length of 64 bytes, then closes the
            // exchange in handle's finally with no bytes written, so the client gets a cut-off
            // response. The entry is removed before this check, so only the next request to that
            // endpoint fails.
            if (fail != null && fail == 0) { ex.sendResponseHeaders(200, 64); return; }
            if (fail != null) { json(ex, fail, result(false, "Server error.", JsonNull.INSTANCE)); return; }
            if (endpoint.equals("login")) { json(ex, 200, login(body)); return; }
            if (endpoint.equals("register")) { json(ex, 200, register(body)); return; }
            if (endpoint.equals("reset_password")) { json(ex, 200, resetPassword(body)); return; }
            if (endpoint.equals("countries")) { json(ex, 200, result(true, "", countriesJson())); return; }
            Account account = tokens.get(bearer(ex.getRequestHeaders().getFirst("Authorization")));
            if (account == null) {
                json(ex, 401, result(false, "Unauthenticated.", JsonNull.INSTANCE));
                return;
            }
            JsonObject answer;
            switch (endpoint) {
                case "update_password": answer = updatePassword(account, body); break;
                case "update-profil": answer = updateProfile(account, body); break;
                case "refresh_token": answer = refreshToken(account, body); break;
                case "is-favorite": answer = isFavorite(account, body); break;
                case "sync-favorite": answer = syncFavorite(account, body); break;
                case "homePage": answer = homePage(); break;
                case "articles": answer = categoryArticles(body); break;
                case "filter-article": answer = search(body); break;
                default: answer = favorites(account, ex.getRequestURI().getRawQuery()); break; // my-favorites
            }
            json(ex, 200, answer);
        }
    }

    private static final Set<String> ENDPOINTS = new LinkedHashSet<>(java.util.Arrays.asList(
            "homePage", "countries", "login", "register", "update_password", "update-profil", "refresh_token", "reset_password",
            "sync-favorite", "is-favorite", "articles", "filter-article", "my-favorites"));

    // ---- endpoints ----

    /** Map body (customer_email, customer_password) checks the password; a UserRegister body with socialite true signs in or creates that account. */
    private JsonObject login(JsonObject b) {
        if (bool(b, "socialite")) return socialLogin(b);
        Account a = byEmail(str(b, "customer_email"));
        if (a == null || !a.password.equals(str(b, "customer_password"))) return loginResult(false, "Wrong e-mail or password.", null);
        rememberDevice(a, b);
        return loginResult(true, "", a);
    }

    private JsonObject socialLogin(JsonObject b) {
        String socialId = str(b, "customer_password");
        String email = trimmed(str(b, "customer_email"));
        if (socialId == null || socialId.trim().isEmpty()) return loginResult(false, "The social account id is missing.", null);
        Account a = null;
        for (Account x : accounts) if (socialId.equals(x.socialId)) a = x;
        if (a == null && !email.isEmpty()) {
            a = byEmail(email);
            if (a != null) a.socialId = socialId;
        }
        if (a == null) {
            a = newAccount(b);
            a.socialId = socialId;
        }
        rememberDevice(a, b);
        return loginResult(true, "", a);
    }

    private JsonObject register(JsonObject b) {
        String email = trimmed(str(b, "customer_email"));
        if (email.isEmpty()) return loginResult(false, "The e-mail is required.", null);
        String pass = str(b, "customer_password");
        if (pass == null || pass.isEmpty()) return loginResult(false, "The password is required.", null);
        if (byEmail(email) != null) return loginResult(false, "This e-mail is already used by another account.", null);
        Integer country = num(b, "id_country");
        if (country != null && country != 0 && !countries.containsKey(country)) return loginResult(false, "Unknown country.", null);
        Account a = newAccount(b);
        if (bool(b, "socialite")) a.socialId = pass;
        rememberDevice(a, b);
        return loginResult(true, "", a);
    }

    private JsonObject resetPassword(JsonObject b) {
        Account a = byEmail(str(b, "customer_email"));
        if (a == null) return result(false, "No account uses this e-mail.", JsonNull.INSTANCE);
        // No mail is sent and the password stays as it was; only the message names the address.
        return result(true, "A link to reset your password was sent to " + a.email + ".", JsonNull.INSTANCE);
    }

    private JsonObject updatePassword(Account a, JsonObject b) {
        if (!a.password.equals(str(b, "old_password"))) return result(false, "The old password is wrong.", JsonNull.INSTANCE);
        String newPass = str(b, "new_password");
        if (newPass == null || newPass.isEmpty()) return result(false, "The new password is required.", JsonNull.INSTANCE);
        a.password = newPass;
        return result(true, "Your password was changed.", JsonNull.INSTANCE);
    }

    /** Changes the fields the body holds (UserRegister's keys); the e-mail must stay unique, the country known. */
    private JsonObject updateProfile(Account a, JsonObject b) {
        String email = str(b, "customer_email");
        if (email != null) {
            email = email.trim();
            Account other = byEmail(email);
            if (email.isEmpty()) return result(false, "The e-mail is required.", JsonNull.INSTANCE);
            if (other != null && other != a) return result(false, "This e-mail is already used by another account.", JsonNull.INSTANCE);
        }
        Integer country = num(b, "id_country");
        if (b.has("id_country") && (country == null || !countries.containsKey(country))) return result(false, "Unknown country.", JsonNull.INSTANCE);
        if (email != null) a.email = email;
        if (country != null) a.countryId = country;
        if (b.has("customer_firstname")) a.firstName = str(b, "customer_firstname");
        if (b.has("customer_lastname")) a.lastName = str(b, "customer_lastname");
        if (b.has("customer_phone")) a.phone = str(b, "customer_phone");
        if (b.has("customer_address")) a.address = str(b, "customer_address");
        return result(true, "Your profile was updated.", customerJson(a));
    }

    private JsonObject refreshToken(Account a, JsonObject b) {
        String token = str(b, "new_token");
        if (token == null || token.isEmpty()) return result(false, "The new token is missing.", JsonNull.INSTANCE);
        a.deviceToken = token;
        return result(true, "", JsonNull.INSTANCE);
    }

    /** success tells whether the article is among the account's favourites. */
    private JsonObject isFavorite(Account a, JsonObject b) {
        Integer id = num(b, "article_id");
        if (id == null || !articles.containsKey(id)) return result(false, "Unknown article.", JsonNull.INSTANCE);
        boolean fav = a.favorites.contains(id);
        return result(fav, "", new JsonPrimitive(fav));
    }

    /** Toggles the article in the account's favourites; data is whether it is a favourite now. */
    private JsonObject syncFavorite(Account a, JsonObject b) {
        Integer id = num(b, "article_id");
        if (id == null || !articles.containsKey(id)) return result(false, "Unknown article.", JsonNull.INSTANCE);
        boolean fav = !a.favorites.remove(id);
        if (fav) a.favorites.add(id);
        return result(true, fav ? "Added to your favorites." : "Removed from your favorites.", new JsonPrimitive(fav));
    }

    private JsonObject homePage() {
        JsonObject data = new JsonObject();
        data.addProperty("pub", pub);
        data.addProperty("link", rootUrl() + (pub ? pubPage : headerImage));
        JsonArray list = new JsonArray();
        for (Category c : categories.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", c.id);
            o.addProperty("category_label", c.label);
            o.add("articles", articlesJson(c.articles));
            list.add(o);
        }
        data.add("categories", list);
        return result(true, "", data);
    }

    private JsonObject categoryArticles(JsonObject b) {
        Integer id = num(b, "category_id");
        Category c = id == null ? null : categories.get(id);
        if (c == null) return result(false, "Unknown category.", JsonNull.INSTANCE);
        return result(true, "", page(c.articles, num(b, "page")));
    }

    /** Articles whose title or extract holds the search text (any case); a blank search matches all. */
    private JsonObject search(JsonObject b) {
        String q = trimmed(str(b, "search")).toLowerCase(Locale.ROOT);
        List<Article> found = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.title.toLowerCase(Locale.ROOT).contains(q) || a.extract.toLowerCase(Locale.ROOT).contains(q)) found.add(a);
        }
        return result(true, "", page(found, num(b, "page")));
    }

    private JsonObject favorites(Account a, String query) {
        Integer pageNo = null;
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("page") && kv.length == 2) pageNo = parseInt(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        List<Article> list = new ArrayList<>();
        for (Integer id : a.favorites) list.add(articles.get(id));
        return result(true, "", page(list, pageNo));
    }

    // ---- JSON shapes ----

    private static JsonObject result(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error_message", message);
        o.add("data", data);
        return o;
    }

    /** LoginResponse: success, error_message, user {access_token, token_type, customer, has_package, package dates}. */
    private JsonObject loginResult(boolean success, String message, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error_message", message);
        if (a == null) {
            o.add("user", JsonNull.INSTANCE);
            return o;
        }
        // Each successful login, social login or registration adds a new random token. Tokens are
        // never removed, so every token issued stays valid until the server stops.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject user = new JsonObject();
        user.addProperty("access_token", token);
        user.addProperty("token_type", TOKEN_TYPE);
        user.add("customer", customerJson(a));
        user.addProperty("has_package", a.hasPackage);
        user.addProperty("package_date_start", a.packageStart);
        user.addProperty("package_date_end", a.packageEnd);
        o.add("user", user);
        return o;
    }

    private JsonObject customerJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", a.id);
        o.addProperty("customer_firstname", a.firstName);
        o.addProperty("customer_lastname", a.lastName);
        o.addProperty("customer_phone", a.phone);
        o.addProperty("customer_email", a.email);
        o.addProperty("customer_address", a.address);
        Country c = countries.get(a.countryId);
        o.addProperty("country_name", c == null ? "" : c.name);
        o.addProperty("id_country", a.countryId);
        return o;
    }

    private JsonArray countriesJson() {
        JsonArray list = new JsonArray();
        for (Country c : countries.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("country_id", c.id);
            o.addProperty("country_name", c.name);
            list.add(o);
        }
        return list;
    }

    private JsonArray articlesJson(List<Article> list) {
        JsonArray out = new JsonArray();
        for (Article a : list) {
            JsonObject o = new JsonObject();
            o.addProperty("article_id", a.id);
            o.addProperty("article_title", a.title);
            o.addProperty("article_extract", a.extract);
            o.addProperty("article_image_path", rootUrl() + imagePath(a));
            o.addProperty("article_audio_path", rootUrl() + audioPath(a));
            o.addProperty("article_audio_duration", a.duration);
            out.add(o);
        }
        return out;
    }

    /** ArticlePage: totalPages (at least 1) and the articles of the asked page (page 1 when absent; empty past the end). */
    private JsonObject page(List<Article> list, Integer pageNo) {
        int page = pageNo == null || pageNo < 1 ? 1 : pageNo;
        int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        JsonObject o = new JsonObject();
        o.addProperty("totalPages", total);
        o.add("articles", articlesJson(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
        return o;
    }

    // ---- store helpers ----

    private Account byEmail(String email) {
        if (email == null || email.trim().isEmpty()) return null;
        for (Account a : accounts) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    /** A new account from UserRegister's keys, added to the store. */
    private Account newAccount(JsonObject b) {
        Account a = new Account();
        int max = 0;
        for (Account x : accounts) max = Math.max(max, x.id);
        a.id = max + 1;
        a.firstName = trimmed(str(b, "customer_firstname"));
        a.lastName = trimmed(str(b, "customer_lastname"));
        a.email = trimmed(str(b, "customer_email"));
        a.password = str(b, "customer_password") == null ? "" : str(b, "customer_password");
        a.phone = trimmed(str(b, "customer_phone"));
        a.address = trimmed(str(b, "customer_address"));
        Integer country = num(b, "id_country");
        a.countryId = country == null ? 0 : country;
        accounts.add(a);
        return a;
    }

    private static void rememberDevice(Account a, JsonObject b) {
        String token = str(b, "customer_device_token");
        if (token != null && !token.isEmpty()) a.deviceToken = token;
    }

    /** The token of an "Authorization: Bearer <token>" value (the app sends type and token as stored). */
    private static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, TOKEN_TYPE, 0, TOKEN_TYPE.length())) h = h.substring(TOKEN_TYPE.length()).trim();
        return h;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String trimmed(String s) { return s == null ? "" : s.trim(); }

    private static boolean bool(JsonObject o, String key) { return "true".equalsIgnoreCase(str(o, key)); }

    private static Integer num(JsonObject o, String key) { return parseInt(str(o, key)); }

    private static Integer parseInt(String s) {
        if (s == null) return null;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject readBody(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- served files ----

    private static String imagePath(Article a) { return "images/article-" + a.id + ".png"; }

    private static String audioPath(Article a) { return "audio/article-" + a.id + ".wav"; }

    /** A solid-colour PNG; the colour follows from the path, so each image differs. */
    private static byte[] png(String path, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A quiet 440 Hz tone, 8 kHz 16-bit mono, lasting the article's "mm:ss" duration; null for no such article. */
    private synchronized byte[] audio(String path) throws IOException {
        Article article = null;
        for (Article a : articles.values()) if (audioPath(a).equals(path)) article = a;
        if (article == null) return null;
        String[] parts = article.duration.split(":");
        int seconds = 0;
        for (String p : parts) seconds = seconds * 60 + Integer.parseInt(p.trim());
        float rate = 8000f;
        byte[] pcm = new byte[(int) rate * seconds * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            short v = (short) (2000 * Math.sin(2 * Math.PI * 440 * i / rate));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }
}
