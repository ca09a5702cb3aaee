// STAND-IN: the sign-in (Auth0) stand-in. Serves over HTTPS (the Auth0 Android SDK 2.10.2 refuses http://
// domains) with a self-signed 127.0.0.1 certificate made at start; clients trust it through the trust store
// trustStorePath(). Endpoints the SDK's web login, token renewal and logout use: GET /authorize (answers the
// redirect with code + state, no login page), POST /oauth/token (authorization_code with PKCE, refresh_token),
// GET /v2/logout (redirects to returnTo), GET /.well-known/jwks.json. ID tokens are RS256-signed with a key
// made at start; iss = https://127.0.0.1:PORT/, aud = client id, nonce echoed, plus the claims the app reads.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import stubs.server.Store.Account;

public final class AuthServer {
    public static final String STORE_PASSWORD = "stubpass";
    static final long ACCESS_TOKEN_SECONDS = 3600, ID_TOKEN_SECONDS = 36000;
    private static Path keyDir;                       // TLS key and trust store, made once per JVM

    private record Code(Account account, String clientId, String redirectUri, String nonce, String challenge, String scope) {}

    private final Store store;
    private final KeyPair signingKey;
    private final String kid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Codes stay here until they are redeemed, with no expiry and no limit, whereas Auth0
     * authorization codes are short-lived; a code that is never exchanged is kept for the life of
     * the server.
     */
    private final Map<String, Code> codes = new HashMap<>();
    /** Names of the app's own ID-token claims: keys userId, firstName, lastName, method (see useClaimNames). */
    private final Map<String, String> claimNames = new HashMap<>();
    private HttpsServer https;

    private AuthServer(Store store) throws Exception {
        this.store = store;
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        signingKey = g.generateKeyPair();
    }

    static AuthServer start(Store store, int port) throws IOException {
        try {
            AuthServer a = new AuthServer(store);
            a.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            a.https.setHttpsConfigurator(new HttpsConfigurator(serverSslContext()));
            a.https.createContext("/", a::serve);
            a.https.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-auth"); t.setDaemon(true); return t; }));
            a.https.start();
            return a;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("sign-in stand-in failed to start", e);
        }
    }

    void stop() { https.stop(0); }

    /** The Auth0 domain setting: 127.0.0.1:PORT (the SDK adds https://). */
    public String domain() { return "127.0.0.1:" + https.getAddress().getPort(); }

    /** Issuer of the ID tokens: https://127.0.0.1:PORT/ (what the SDK expects from the domain). */
    public String issuer() { return "https://" + domain() + "/"; }

    /** Client id of the seed file (the stand-in accepts any non-empty client id and uses it as aud). */
    public String clientId() { return Json.str(Json.obj(store.seed.get("auth")).get("clientId")); }

    /**
     * Sets the claim names the app reads from the ID token (keys userId, firstName, lastName, method); the test
     * helper learns them from the app's code. Without them ID tokens carry the standard claims only.
     */
    public void useClaimNames(Map<String, String> names) {
        synchronized (store) {
            claimNames.clear();
            claimNames.putAll(names);
        }
    }

    /** PKCS12 trust store holding the TLS certificate (password STORE_PASSWORD); set javax.net.ssl.trustStore to it. */
    public static synchronized Path trustStorePath() throws IOException { return keys().resolve("trust.p12"); }

    // ---- TLS certificate (keytool of the running JDK, once per JVM) ----------------------------

    private static synchronized Path keys() throws IOException {
        if (keyDir != null) return keyDir;
        Path dir = Files.createTempDirectory("stub-auth-tls");
        Path ks = dir.resolve("server.p12");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        try {
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool failed: " + new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            }
            KeyStore server = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks.toFile())) { server.load(in, STORE_PASSWORD.toCharArray()); }
            Certificate cert = server.getCertificate("stub");
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stub-auth", cert);
            try (OutputStream out = new FileOutputStream(dir.resolve("trust.p12").toFile())) { trust.store(out, STORE_PASSWORD.toCharArray()); }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        keyDir = dir;
        return dir;
    }

    private static SSLContext serverSslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys().resolve("server.p12").toFile())) { ks.load(in, STORE_PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        // The first TLS provider: under Robolectric that is Conscrypt, whose crypto the JDK's own TLS engine can't
        // start with (EC parameters), so the server engine must come from the same provider.
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- endpoints -------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = StubServer.parseQuery(ex.getRequestURI().getRawQuery());
        try {
            synchronized (store) {
                if (path.equals("/authorize") && ex.getRequestMethod().equals("GET")) {
                    redirect(ex, authorize(q));
                } else if (path.equals("/v2/logout")) {
                    // Any returnTo is followed as given, while Auth0 redirects only to a URL on
                    // the application's allowed logout list; no login session exists here to be
                    // ended.
                    redirect(ex, q.getOrDefault("returnTo", issuer()));
                } else if (path.equals("/.well-known/jwks.json")) {
                    json(ex, 200, jwks());
                } else if (path.equals("/oauth/token") && ex.getRequestMethod().equals("POST")) {
                    String body = StubServer.readBody(ex);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    Map<String, Object> params = new LinkedHashMap<>();
                    if (type != null && type.contains("x-www-form-urlencoded")) params.putAll(StubServer.parseQuery(body));
                    else params.putAll(Json.obj(Json.parse(body)));
                    json(ex, 200, token(params));
                } else {
                    json(ex, 404, Json.map("error", "not_found", "error_description", path));
                }
            }
        } catch (OAuthError e) {
            json(ex, e.status, Json.map("error", e.error, "error_description", e.getMessage()));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            json(ex, 400, Json.map("error", "invalid_request", "error_description", String.valueOf(e.getMessage())));
        }
    }

    private static final class OAuthError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String error;
        OAuthError(int status, String error, String description) { super(description); this.status = status; this.error = error; }
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        StubServer.send(ex, status, Json.write(body), "application/json");
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        StubServer.send(ex, 302, null, null);
    }

    /**
     * Plays the login page: mode=signup makes an account (login_hint = email, else a new address), otherwise
     * signs in login_hint (default: the first seeded user); optional `password` is checked, `method` sets the
     * method claim. Answers the redirect URI with code and state (or error=access_denied).
     */
    public String authorizeRedirect(String authorizeUrl) {
        synchronized (store) {
            return authorize(StubServer.parseQuery(URI.create(authorizeUrl).getRawQuery()));
        }
    }

    private String authorize(Map<String, String> q) {
        String redirectUri = q.get("redirect_uri"), state = q.get("state"), clientId = q.get("client_id");
        // The redirect URI is not compared with any registered list, whereas Auth0 rejects a
        // callback URL the application has not allowed.
        if (redirectUri == null || clientId == null || clientId.isEmpty()) throw new OAuthError(400, "invalid_request", "client_id and redirect_uri required");
        // Only the authorization code flow is served; Auth0 also answers implicit response types
        // such as token and id_token.
        if (!"code".equals(q.get("response_type"))) throw new OAuthError(400, "unsupported_response_type", "response_type must be code");
        String email = q.get("login_hint"), password = q.get("password");
        Account a;
        if ("signup".equals(q.get("mode")) || "signup".equals(q.get("screen_hint"))) {
            if (email == null) email = "new-user-" + (store.accounts.size() + 1) + "@example.com";
            if (store.accountByEmail(email) != null) return withQuery(redirectUri, "error", "access_denied", "error_description", "user exists", "state", state);
            a = store.newAccount(email, password != null ? password : "Passw0rd!", q.getOrDefault("method", "auth0"));
            a.firstName = q.get("given_name"); a.lastName = q.get("family_name");
        } else {
            a = email == null ? store.accounts.stream().filter(x -> x.email != null).findFirst().orElse(null) : store.accountByEmail(email);
            if (a == null || (password != null && !password.equals(a.password))) {
                return withQuery(redirectUri, "error", "access_denied", "error_description", "Wrong email or password.", "state", state);
            }
            if (q.get("method") != null) a.method = q.get("method");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new Code(a, clientId, redirectUri, q.get("nonce"), q.get("code_challenge"), q.getOrDefault("scope", "openid")));
        return withQuery(redirectUri, "code", code, "state", state);
    }

    private static String withQuery(String uri, String... kv) {
        StringBuilder sb = new StringBuilder(uri);
        char sep = uri.contains("?") ? '&' : '?';
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            sb.append(sep).append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    private Map<String, Object> token(Map<String, Object> p) throws Exception {
        String grant = Json.str(p.get("grant_type")), clientId = Json.str(p.get("client_id"));
        if (clientId == null || clientId.isEmpty()) throw new OAuthError(401, "invalid_client", "client_id required");
        if ("authorization_code".equals(grant)) {
            Code c = codes.remove(Json.str(p.get("code")));
            if (c == null) throw new OAuthError(403, "invalid_grant", "Invalid authorization code");
            if (!c.clientId.equals(clientId)) throw new OAuthError(403, "invalid_grant", "client_id mismatch");
            if (p.get("redirect_uri") != null && !c.redirectUri.equals(p.get("redirect_uri"))) throw new OAuthError(403, "invalid_grant", "redirect_uri mismatch");
            if (c.challenge != null) {
                String verifier = Json.str(p.get("code_verifier"));
                if (verifier == null) throw new OAuthError(403, "invalid_grant", "code_verifier required");
                String expected = b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
                if (!expected.equals(c.challenge)) throw new OAuthError(403, "invalid_grant", "Failed to verify code verifier");
            }
            Map<String, Object> out = credentials(c.account, clientId, c.nonce, c.scope);
            if (c.scope.contains("offline_access")) out.put("refresh_token", store.issueRefreshToken(c.account));
            return out;
        }
        if ("refresh_token".equals(grant)) {
            Account a = store.refreshTokens.get(Json.str(p.get("refresh_token")));
            if (a == null || a.email == null) throw new OAuthError(403, "invalid_grant", "Unknown or invalid refresh token.");
            return credentials(a, clientId, null, p.get("scope") == null ? "openid profile offline_access" : Json.str(p.get("scope")));
        }
        // Only the authorization_code and refresh_token grants exist here; Auth0 also offers
        // others, such as client_credentials, which end in this error.
        throw new OAuthError(403, "unsupported_grant_type", "grant_type " + grant);
    }

    private Map<String, Object> credentials(Account a, String clientId, String nonce, String scope) throws Exception {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", store.issueAccessToken(a, ACCESS_TOKEN_SECONDS));
        out.put("id_token", idToken(a, clientId, nonce));
        out.put("token_type", "Bearer");
        out.put("expires_in", ACCESS_TOKEN_SECONDS);
        out.put("scope", scope);
        return out;
    }

    /** RS256 ID token with the standard claims and the app's own claims (user id only once a profile exists). */
    String idToken(Account a, String clientId, String nonce) throws Exception {
        long now = Instant.now().getEpochSecond();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("iss", issuer()); c.put("sub", a.sub); c.put("aud", clientId);
        c.put("iat", now); c.put("exp", now + ID_TOKEN_SECONDS);
        if (nonce != null) c.put("nonce", nonce);
        // Email and the app's own claims go in whatever scope was asked for, while Auth0 includes
        // the email claim only when the email scope is requested.
        c.put("email", a.email);
        if (a.userId != null && claimNames.containsKey("userId")) c.put(claimNames.get("userId"), a.userId);
        if (a.firstName != null && claimNames.containsKey("firstName")) c.put(claimNames.get("firstName"), a.firstName);
        if (a.lastName != null && claimNames.containsKey("lastName")) c.put(claimNames.get("lastName"), a.lastName);
        if (claimNames.containsKey("method")) c.put(claimNames.get("method"), a.method);
        String header = b64(Json.write(Json.map("alg", "RS256", "typ", "JWT", "kid", kid)).getBytes(StandardCharsets.UTF_8));
        String payload = b64(Json.write(c).getBytes(StandardCharsets.UTF_8));
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(signingKey.getPrivate());
        s.update((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
        return header + "." + payload + "." + b64(s.sign());
    }

    private Map<String, Object> jwks() {
        RSAPublicKey k = (RSAPublicKey) signingKey.getPublic();
        // The key carries n and e only, without the x5c certificate chain and x5t thumbprint that
        // Auth0 publishes, so a client that verifies through the certificate rather than the
        // modulus and exponent cannot use it.
        return Json.map("keys", List.of(Json.map("kty", "RSA", "use", "sig", "alg", "RS256", "kid", kid,
                "n", b64(unsigned(k.getModulus())), "e", b64(unsigned(k.getPublicExponent())))));
    }

    private static byte[] unsigned(BigInteger v) {
        byte[] b = v.toByteArray();
        return b[0] == 0 && b.length > 1 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
}
