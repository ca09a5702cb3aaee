// STAND-IN: the local backend stand-in for the app's jobs API (all Retrofit endpoints of the app), plus the
// sign-in stand-in (AuthServer) beside it. Plain JDK com.sun.net.httpserver + Moshi; not the real service.
// Start: StubServer.start(apiPort, authPort) in-process (0 = free port), or `main` from the command line.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Path prefix of the API; the app's base URL is http://127.0.0.1:PORT/mobile-api-jobseeker/. */
    public static final String API_PATH = "/mobile-api-jobseeker/";

    /** A reply with a status other than 200. */
    static final class Reply {
        final int status; final Object body;
        Reply(int status, Object body) { this.status = status; this.body = body; }
    }

    /** Thrown by handlers: answered as `status` with a NetworkErrorResponse-shaped body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final Map<String, Object> body;
        ApiError(int status, Map<String, Object> body) { super(String.valueOf(body.get("message"))); this.status = status; this.body = body; }
    }

    /** NetworkErrorResponse{errorType, errorCode, errorDetails, reason, message}; nulls are left out. */
    static ApiError error(int status, String errorType, Integer errorCode, String reason, String message) {
        Map<String, Object> b = new LinkedHashMap<>();
        if (errorType != null) b.put("errorType", errorType);
        if (errorCode != null) b.put("errorCode", errorCode);
        if (reason != null) b.put("reason", reason);
        if (message != null) b.put("message", message);
        return new ApiError(status, b);
    }

    /** Error codes this stand-in sends (the app's ErrorCode enum must use the same numbers). */
    static final int TOWN_NOT_FOUND = 1001, DUPLICATE = 1002, JOB_ALERTS_LIMIT = 1003, WRONG_PASSWORD = 1004;

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] pattern, boolean anonymousOk, Handler handler) {}

    /** One request as handlers see it. */
    static final class Req {
        String method; List<String> params = new ArrayList<>(); Map<String, String> query = new LinkedHashMap<>();
        String body; HttpExchange exchange; Store.Owner owner; Store.Account account; String deviceRef;

        Object json() { return Json.parse(body); }
        Map<String, Object> obj() { return Json.obj(json()); }
        String param(int i) { return params.get(i); }
        long longParam(int i) {
            try { return Long.parseLong(params.get(i)); } catch (NumberFormatException e) { throw error(400, "Validation", null, "id", "bad id"); }
        }
        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        /** The signed-in account (401 without one). */
        Store.Account user() {
            if (account == null) throw error(401, "Unauthorized", null, null, "sign-in required");
            return account;
        }
        /** The signed-in user's profile (404 when the account has none yet). */
        Map<String, Object> profile() {
            Store.Account a = user();
            if (a.profile == null) throw error(404, "NotFound", null, "profile", "no profile for this user");
            return a.profile;
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private AuthServer auth;

    StubServer(Store store) {
        this.store = store;
        new JobRoutes(this, store);
        new ProfileRoutes(this, store);
    }

    /** Registers a handler; `path` is relative to API_PATH, without `anonymous/`, `*` matches one segment. */
    void route(String method, String path, boolean anonymousOk, Handler h) {
        routes.add(new Route(method, Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new), anonymousOk, h));
    }

    // ---- start / stop --------------------------------------------------------------------------

    /** Starts both stand-ins on 127.0.0.1 (port 0 = a free port) with the seed file found by {@link #seedPath()}. */
    public static StubServer start(int apiPort, int authPort) throws IOException {
        String seedText = Files.readString(seedPath(), StandardCharsets.UTF_8);
        StubServer s = new StubServer(new Store(Json.obj(Json.parse(seedText))));
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(lo, apiPort), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-api"); t.setDaemon(true); return t; }));
        s.http.start();
        s.auth = AuthServer.start(s.store, authPort);
        return s;
    }

    /** data/seed.json: system property `stubs.seed`, else stubs/server/data/seed.json below the working directory or a parent. */
    static Path seedPath() {
        String p = System.getProperty("stubs.seed");
        if (p != null) return Path.of(p);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data/seed.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data/seed.json not found (set -Dstubs.seed=...)");
    }

    public int apiPort() { return http.getAddress().getPort(); }

    /** Base URL for the app's `jobs.api.url` setting. */
    public String apiUrl() { return "http://127.0.0.1:" + apiPort() + API_PATH; }

    /** Domain for the app's `jobs.auth.domain` setting (the Auth0 SDK prefixes https://). */
    public String authDomain() { return auth.domain(); }

    /** Client id the sign-in stand-in accepts (from the seed file). */
    public String authClientId() { return auth.clientId(); }

    /** The sign-in stand-in (trust store path, login helpers). */
    public AuthServer auth() { return auth; }

    public void stop() {
        http.stop(0);
        auth.stop();
    }

    /** Command line: `java ... stubs.server.StubServer [apiPort [authPort]]`; defaults 8480 and 8443. */
    public static void main(String[] args) throws Exception {
        int apiPort = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        int authPort = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        StubServer s = start(apiPort, authPort);
        System.out.println("jobs.api.url=" + s.apiUrl());
        System.out.println("jobs.auth.domain=" + s.authDomain());
        System.out.println("auth trust store=" + AuthServer.trustStorePath() + " (password " + AuthServer.STORE_PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---- dispatch ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        int status; Object body;
        try {
            Object out = dispatch(ex);
            if (out instanceof Reply) { status = ((Reply) out).status; body = ((Reply) out).body; }
            else { status = 200; body = out == null ? Map.of() : out; }
        } catch (ApiError e) {
            status = e.status; body = e.body;
        } catch (IllegalArgumentException | ClassCastException | NullPointerException e) {
            status = 400; body = Json.map("errorType", "Validation", "message", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            status = 500; body = Json.map("errorType", "ServerError", "message", String.valueOf(e));
        }
        send(ex, status, Json.write(body), "application/json; charset=utf-8");
    }

    static void send(HttpExchange ex, int status, String text, String contentType) throws IOException {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath();
        if (!rawPath.startsWith(API_PATH)) throw error(404, "NotFound", null, null, "unknown path " + rawPath);
        List<String> segs = new ArrayList<>();
        for (String s : rawPath.substring(API_PATH.length()).split("/")) {
            // both path forms: the token interceptor drops the `anonymous` segment for signed-in calls
            if (!s.isEmpty() && !s.equals("anonymous")) segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        String method = ex.getRequestMethod().toUpperCase();
        Route found = null; List<String> params = new ArrayList<>(); boolean pathKnown = false;
        for (Route r : routes) {
            if (r.pattern.length != segs.size()) continue;
            List<String> ps = new ArrayList<>(); boolean ok = true;
            for (int i = 0; i < segs.size() && ok; i++) {
                if (r.pattern[i].equals("*")) ps.add(segs.get(i));
                else ok = r.pattern[i].equals(segs.get(i));
            }
            if (!ok) continue;
            pathKnown = true;
            if (r.method.equals(method)) { found = r; params = ps; break; }
        }
        if (found == null) throw pathKnown ? error(405, "MethodNotAllowed", null, null, method + " " + rawPath)
                : error(404, "NotFound", null, null, "unknown path " + rawPath);

        Req req = new Req();
        req.method = method; req.params = params; req.exchange = ex;
        req.query = parseQuery(ex.getRequestURI().getRawQuery());
        req.body = readBody(ex);
        synchronized (store) {
            boolean registration = segs.equals(List.of("device-app-instances")) && method.equals("POST");
            if (!registration) identify(req, found);
            return found.handler.handle(req);
        }
    }

    /** Bearer token -> account (401 if unknown/expired); x-device-app-ref -> device (400 deviceAppRefNotFound if unknown). */
    private void identify(Req req, Route route) {
        String authz = req.header("Authorization");
        if (authz != null && authz.startsWith("Bearer ")) {
            req.account = store.accountForAccessToken(authz.substring(7).trim());
            if (req.account == null) throw error(401, "Unauthorized", null, null, "invalid or expired access token");
        }
        req.deviceRef = req.header("x-device-app-ref");
        Store.Owner device = req.deviceRef == null ? null : store.devices.get(req.deviceRef);
        if (device == null && (req.deviceRef != null || req.account == null)) {
            throw error(400, null, null, "deviceAppRefNotFound", "unknown device app ref");
        }
        if (!route.anonymousOk && req.account == null) throw error(401, "Unauthorized", null, null, "sign-in required");
        req.owner = req.account != null ? req.account.owner : device;
    }
}
