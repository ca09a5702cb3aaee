// STAND-IN: in-memory state of the local backend stand-in (stubs/server), seeded from data/seed.json.
// Not the real service: jobs, towns, sectors, accounts, devices and per-device / per-user state live
// here for as long as the JVM runs.
package stubs.server;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps all server-side state in memory, built once from a parsed seed map: the constructor reads
 * towns and sectors before jobs, because each job takes its coordinates from town() and its
 * generated HTML description from the sector names, and it seeds users last so their accounts and
 * profiles go through newAccount and createProfile. Saved, hidden and viewed jobs, alerts and
 * applications sit in an Owner, found under a device ref in devices or on a signed-in Account.
 * Access tokens map to an account and an expiry that accountForAccessToken checks; refresh tokens
 * carry no expiry, and revokeTokens drops both kinds for one account. None of the collections is
 * synchronized; StubServer's dispatch holds the store's monitor while a handler runs.
 */
final class Store {

    /** One seeded job. */
    static final class Job {
        long id; String title, company, town, type, salaryType, ouType, coverLetter, description, externalLink;
        int sector; boolean fullTime, partTime, remote, easyApply, graduate, visa, earlyBird, featured, training, external;
        Double salaryMin, salaryMax; double lat, lon; Instant postedOn, expiryOn;
        List<String> skills = new ArrayList<>();
        List<Map<String, Object>> questions = new ArrayList<>();
        Map<String, Object> branded;
    }

    static final class Town { String name; double lat, lon; }

    /** An application of a user to a job. */
    static final class Application {
        long jobId; String status; Instant appliedOn, updatedOn; String coverLetter; Object answers;
    }

    /** State kept per device ref (anonymous) or per signed-in user. */
    static final class Owner {
        final LinkedHashMap<Long, Instant> saved = new LinkedHashMap<>();
        final LinkedHashMap<Long, Instant> hidden = new LinkedHashMap<>();
        final List<Long> viewed = new ArrayList<>();
        final LinkedHashMap<Long, Map<String, Object>> alerts = new LinkedHashMap<>();
        final LinkedHashMap<Long, Application> applications = new LinkedHashMap<>();
        final Map<String, Object> contactPreferences = new LinkedHashMap<>();
        Map<String, Object> lastSearch;
        int events, feedback;
    }

    /** A sign-in (Auth0 stand-in) account; the backend profile hangs on it once created. */
    static final class Account {
        long id; String sub, email, password, method, firstName, lastName;
        Long userId;                       // backend user id, set when the profile is created
        Map<String, Object> profile;       // null until POST profiles/
        final Owner owner = new Owner();
        // CV
        String cvName, cvContent; Instant cvUploadedOn; boolean cvReviewRequested;
    }

    static final class Token { final Account account; final Instant expires; Token(Account a, Instant e) { account = a; expires = e; } }

    final Map<String, Object> seed;
    final List<Job> jobs = new ArrayList<>();
    final Map<Long, Job> jobsById = new HashMap<>();
    final List<Town> towns = new ArrayList<>();
    final LinkedHashMap<Integer, String> sectors = new LinkedHashMap<>();
    final List<String> titles = new ArrayList<>();
    final List<String> skills = new ArrayList<>();
    final Map<String, Owner> devices = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    final Map<Long, Map<String, Object>> drafts = new HashMap<>();
    final int maxJobAlerts;
    final long cvProcessingMillis;
    final SecureRandom random = new SecureRandom();
    long nextId = 1;
    long nextUserId = 7001;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> seed) {
        this.seed = seed;
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        maxJobAlerts = Json.intOr(seed.get("maxJobAlerts"), 10);
        cvProcessingMillis = Json.intOr(seed.get("cvProcessingMillis"), 1000);
        for (Object o : (List<Object>) seed.get("towns")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Town t = new Town(); t.name = (String) m.get("name"); t.lat = Json.num(m.get("lat")); t.lon = Json.num(m.get("lon"));
            towns.add(t);
        }
        for (Object o : (List<Object>) seed.get("sectors")) {
            Map<String, Object> m = (Map<String, Object>) o;
            sectors.put(Json.intOr(m.get("id"), 0), (String) m.get("name"));
        }
        titles.addAll((List<String>) seed.get("jobTitles"));
        skills.addAll((List<String>) seed.get("skills"));
        for (Object o : (List<Object>) seed.get("jobs")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Job j = new Job();
            j.id = Json.longOr(m.get("id"), 0); j.title = (String) m.get("title"); j.company = (String) m.get("company");
            j.town = (String) m.get("town"); j.sector = Json.intOr(m.get("sector"), 0); j.type = (String) m.get("type");
            j.fullTime = Json.isTrue(m.get("fullTime")); j.partTime = Json.isTrue(m.get("partTime"));
            List<Object> sal = (List<Object>) m.get("salary");
            if (sal != null) { j.salaryMin = Json.num(sal.get(0)); j.salaryMax = Json.num(sal.get(1)); }
            j.salaryType = (String) m.get("salaryType"); j.ouType = (String) m.get("ouType");
            j.postedOn = now.minus(Json.intOr(m.get("daysAgo"), 0), ChronoUnit.DAYS).minus(j.id % 7, ChronoUnit.HOURS);
            j.expiryOn = now.plus(Json.intOr(m.get("expiresInDays"), 30), ChronoUnit.DAYS);
            if (m.get("skills") != null) j.skills.addAll((List<String>) m.get("skills"));
            j.remote = Json.isTrue(m.get("remote")); j.easyApply = Json.isTrue(m.get("easyApply"));
            j.graduate = Json.isTrue(m.get("graduate")); j.visa = Json.isTrue(m.get("visaSponsorship"));
            j.earlyBird = Json.isTrue(m.get("earlyBird")); j.featured = Json.isTrue(m.get("featured"));
            j.training = Json.isTrue(m.get("training")); j.external = Json.isTrue(m.get("external"));
            j.coverLetter = (String) m.get("coverLetter");
            if (m.get("questions") != null) j.questions.addAll((List<Map<String, Object>>) m.get("questions"));
            j.branded = (Map<String, Object>) m.get("branded");
            if (j.external) j.externalLink = "https://careers.example/apply/" + j.id;
            Town t = town(j.town);
            if (t != null) { j.lat = t.lat; j.lon = t.lon; }
            j.description = "<p>" + j.company + " is looking for " + ("AEIOU".indexOf(j.title.charAt(0)) >= 0 ? "an " : "a ") + j.title + " in " + j.town + ".</p><ul>"
                    + "<li>Sector: " + sectors.get(j.sector) + "</li><li>Skills: " + String.join(", ", j.skills) + "</li></ul>";
            jobs.add(j); jobsById.put(j.id, j);
        }
        Object users = seed.get("users");
        if (users != null) for (Object o : (List<Object>) users) seedUser((Map<String, Object>) o, now);
    }

    @SuppressWarnings("unchecked")
    private void seedUser(Map<String, Object> m, Instant now) {
        Account a = newAccount((String) m.get("email"), (String) m.get("password"), (String) m.get("method"));
        a.firstName = (String) m.get("firstName"); a.lastName = (String) m.get("lastName");
        Map<String, Object> p = new LinkedHashMap<>((Map<String, Object>) m.getOrDefault("profile", Map.of()));
        p.put("firstName", a.firstName); p.put("lastName", a.lastName);
        createProfile(a, p);
        List<Object> sk = (List<Object>) m.get("skills");
        if (sk != null) for (Object s : sk) ((List<Object>) a.profile.get("skills")).add(skill((String) s));
        List<Object> apps = (List<Object>) m.get("applications");
        if (apps != null) for (Object o : apps) {
            Map<String, Object> am = (Map<String, Object>) o;
            Application ap = new Application();
            ap.jobId = Json.longOr(am.get("jobId"), 0); ap.status = (String) am.get("status");
            ap.appliedOn = now.minus(Json.intOr(am.get("daysAgo"), 1), ChronoUnit.DAYS); ap.updatedOn = ap.appliedOn.plus(1, ChronoUnit.DAYS);
            a.owner.applications.put(ap.jobId, ap);
        }
    }

    Town town(String name) {
        if (name == null) return null;
        String n = name.trim();
        int comma = n.indexOf(',');
        if (comma > 0) n = n.substring(0, comma).trim();
        for (Town t : towns) if (t.name.equalsIgnoreCase(n)) return t;
        return null;
    }

    Town nearestTown(double lat, double lon) {
        Town best = null; double bd = Double.MAX_VALUE;
        for (Town t : towns) { double d = miles(lat, lon, t.lat, t.lon); if (d < bd) { bd = d; best = t; } }
        return best;
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    Map<String, Object> skill(String name) {
        int idx = skills.indexOf(name);
        if (idx < 0) { skills.add(name); idx = skills.size() - 1; }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", idx + 1); s.put("name", name);
        return s;
    }

    long newId() { return nextId++; }

    // ---- devices -------------------------------------------------------------------------------

    void registerDevice(String ref) { devices.computeIfAbsent(ref, r -> new Owner()); }

    // ---- accounts and tokens (shared with the sign-in stand-in) --------------------------------

    Account newAccount(String email, String password, String method) {
        Account a = new Account();
        a.id = accounts.size() + 1; a.sub = "auth0|stub" + a.id; a.email = email; a.password = password;
        a.method = method == null ? "auth0" : method;
        accounts.add(a);
        return a;
    }

    Account accountByEmail(String email) {
        for (Account a : accounts) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account accountBySub(String sub) {
        for (Account a : accounts) if (a.sub.equals(sub)) return a;
        return null;
    }

    String issueAccessToken(Account a, long lifetimeSeconds) {
        String t = "at-" + UUID.randomUUID();
        accessTokens.put(t, new Token(a, Instant.now().plusSeconds(lifetimeSeconds)));
        return t;
    }

    String issueRefreshToken(Account a) {
        String t = "rt-" + UUID.randomUUID();
        refreshTokens.put(t, a);
        return t;
    }

    /** The account of a live access token, or null. */
    Account accountForAccessToken(String token) {
        Token t = accessTokens.get(token);
        if (t == null || t.expires.isBefore(Instant.now())) return null;
        return t.account;
    }

    void revokeTokens(Account a) {
        accessTokens.values().removeIf(t -> t.account == a);
        refreshTokens.values().removeIf(x -> x == a);
    }

    // ---- profiles ------------------------------------------------------------------------------

    void createProfile(Account a, Map<String, Object> fields) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("education", new ArrayList<>()); p.put("skills", new ArrayList<>()); p.put("workExperience", new ArrayList<>());
        p.put("optInCVSearch", false);
        for (Map.Entry<String, Object> e : fields.entrySet()) if (e.getValue() != null) p.put(e.getKey(), e.getValue());
        a.profile = p;
        if (a.userId == null) a.userId = nextUserId++;
        if (p.get("firstName") != null) a.firstName = (String) p.get("firstName");
        if (p.get("lastName") != null) a.lastName = (String) p.get("lastName");
    }
}
