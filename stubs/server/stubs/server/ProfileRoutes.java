// STAND-IN: profile endpoints of the local backend stand-in (one profile per signed-in user: about you,
// education, work experience, skills, looking for, salary, status, visibility, credentials, contact
// preferences, CV, cover letter, applications, withdrawal, dashboard, delete account).
package stubs.server;

import static stubs.server.StubServer.error;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.server.StubServer.Req;
import stubs.server.Store.Account;

final class ProfileRoutes {
    private static final Map<String, Object> OK = Map.of("result", true, "metaData", List.of());
    private final Store store;

    ProfileRoutes(StubServer s, Store store) {
        this.store = store;
        s.route("POST", "profiles", false, this::createProfile);
        s.route("PUT", "profiles", false, r -> { Map<String, Object> b = r.obj(); r.profile(); validate(b); putAll(r.account, b); return null; });
        s.route("POST", "profiles/draft", false, r -> {
            long id = store.newId();
            store.drafts.put(id, Json.map("account", r.user().id));
            return Json.map("result", id, "metaData", List.of());
        });
        s.route("GET", "profiles/current", false, r -> Json.map("result", dto(r)));
        s.route("POST", "profiles/signin", false, r -> Json.map("result", dto(r)));
        s.route("DELETE", "profiles/current", false, this::deleteAccount);
        s.route("PUT", "profiles/current/employment-status", false, r -> {
            Map<String, Object> b = r.obj(), p = r.profile();
            for (String k : List.of("employmentStatus", "noticePeriod", "eligibleToWorkInUk")) p.put(k, b.get(k));
            return null;
        });
        s.route("PUT", "profiles/current/skills", false, r -> {
            List<Object> names = Json.list(r.json()), skills = new ArrayList<>();
            for (Object n : names) if (n != null && !String.valueOf(n).isBlank()) skills.add(store.skill(String.valueOf(n).trim()));
            r.profile().put("skills", skills);
            return OK;
        });
        s.route("GET", "profiles/current/skills/suggestions", false, this::relatedSkills);
        s.route("POST", "profiles/current/education", false, r -> { education(r.profile()).add(educationEntry(r.obj(), List.of())); return null; });
        s.route("PUT", "profiles/current/education", false, this::updateEducation);
        s.route("DELETE", "profiles/current/education", false, r -> { removeSubjects(r.profile(), Json.longs(r.json())); return null; });
        s.route("POST", "profiles/current/work-experience", false, r -> Json.map("result", saveWork(r, null)));
        s.route("PUT", "profiles/current/work-experience/*", false, r -> { saveWork(r, r.longParam(0)); return null; });
        s.route("DELETE", "profiles/current/work-experience/*", false, r -> {
            long id = r.longParam(0);
            if (!Json.list(r.profile().get("workExperience")).removeIf(w -> Json.longOr(Json.obj(w).get("id"), 0) == id)) {
                throw error(404, "NotFound", null, "workExperience", "no work experience " + id);
            }
            return null;
        });
        s.route("PUT", "profiles/current/job-preference", false, r -> {
            Map<String, Object> b = r.obj(), lf = lookingFor(r.profile());
            lf.put("minimumSalaryValue", b.get("salary"));
            lf.put("minimumSalaryType", periodType(b.get("salaryType")));
            lf.put("preferredJobTitle", b.get("preferredJobTitle"));
            lf.put("preferredWorkLocations", b.get("preferredWorkLocations"));
            return OK;
        });
        s.route("PUT", "profiles/current/job-preference/auto-update", false, r -> { lookingFor(r.profile()).put("autoUpdate", r.obj().get("autoUpdate")); return null; });
        s.route("PUT", "profiles/current/job-preference/salary", false, r -> {
            Map<String, Object> b = r.obj(), lf = lookingFor(r.profile());
            lf.put("minimumSalaryValue", b.get("salary"));
            lf.put("minimumSalaryType", periodType(b.get("salaryType")));
            return OK;
        });
        s.route("PUT", "profiles/current/cv/search-visibility", false, r -> { r.profile().put("optInCVSearch", Json.isTrue(r.obj().get("isVisibleForSearch"))); return null; });
        s.route("PUT", "profiles/current/credentials", false, this::credentials);
        s.route("GET", "profiles/current/contact-preferences", false, r -> {
            r.profile();
            Map<String, Object> prefs = new LinkedHashMap<>(Map.of("optIntoNewJobs", true, "optIntoCourses", false, "optIntoUniversity", false));
            prefs.putAll(r.account.owner.contactPreferences);
            return Json.map("result", prefs);
        });
        s.route("PUT", "profiles/current/contact-preferences", false, r -> { r.profile(); r.account.owner.contactPreferences.putAll(r.obj()); return null; });
        s.route("POST", "profiles/current/cv", false, this::uploadCv);
        s.route("GET", "profiles/current/cv", false, r -> Json.map("result", Json.map("content", cv(r).cvContent, "filename", r.account.cvName)));
        s.route("GET", "profiles/current/cv/current/status", false, r -> {
            Account a = cv(r);
            boolean done = !Instant.now().isBefore(a.cvUploadedOn.plusMillis(store.cvProcessingMillis));
            return Json.map("result", Json.map("filename", a.cvName, "uploadedOn", Json.date(a.cvUploadedOn), "cvFileStatus", done ? "COMPLETED" : "IN_PROGRESS"));
        });
        s.route("GET", "profiles/current/cv/current/review", false, r -> { r.profile(); return Json.map("result", r.account.cvReviewRequested); });
        s.route("POST", "profiles/current/cv/current/review", false, r -> { cv(r).cvReviewRequested = true; return null; });
        s.route("PUT", "profiles/current/coverletter", false, r -> { r.profile().put("coverLetter", r.obj().get("coverLetterText")); return null; });
        s.route("POST", "jobs/*/applications", false, this::apply);
        s.route("POST", "jobs/*/applications/withdrawal", false, r -> {
            Store.Application a = r.user().owner.applications.get(r.longParam(0));
            if (a == null) throw error(404, "NotFound", null, "application", "no application for job " + r.param(0));
            a.status = "WITHDRAWN"; a.updatedOn = Instant.now();
            return null;
        });
        s.route("GET", "dashboard", true, this::dashboard);
    }

    // ---- profile --------------------------------------------------------------------------------------

    /** UserProfileDto of the signed-in user. */
    private Map<String, Object> dto(Req r) {
        Map<String, Object> p = r.profile();
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("userId", r.account.userId);
        m.put("email", r.account.email);
        m.put("savedJobsCount", r.account.owner.saved.size());
        m.put("isEligibleToEasyApply", r.account.cvName != null && p.get("firstName") != null && p.get("phone") != null);
        return m;
    }

    /** All three POST profiles/ shapes; 409 when the user already has a profile. */
    private Object createProfile(Req r) {
        Account a = r.user();
        if (a.profile != null) throw error(409, "Conflict", null, "profile", "profile exists");
        Map<String, Object> b = r.obj(), fields = new LinkedHashMap<>();
        validate(b);
        for (String k : List.of("firstName", "lastName", "phone", "eligibleToWorkInUk", "country", "locationName", "currentPosition")) fields.put(k, b.get(k));
        if (b.containsKey("currentJobTitle")) fields.put("currentPosition", b.get("currentJobTitle"));
        if (b.containsKey("cvVisibility")) fields.put("optInCVSearch", Json.isTrue(b.get("cvVisibility")));
        store.createProfile(a, fields);
        if (b.containsKey("desiredJobTitle") || b.containsKey("desiredMinimumSalary") || b.containsKey("desiredWorkLocation")) {
            Map<String, Object> lf = lookingFor(a.profile);
            lf.put("preferredJobTitle", b.get("desiredJobTitle"));
            lf.put("minimumSalaryValue", b.get("desiredMinimumSalary"));
            lf.put("minimumSalaryType", periodType(b.get("desiredSalaryType")));
            if (b.get("desiredWorkLocation") != null) lf.put("preferredWorkLocations", List.of(b.get("desiredWorkLocation")));
        }
        if (b.containsKey("isOptInOff")) a.owner.contactPreferences.put("optIntoNewJobs", !Json.isTrue(b.get("isOptInOff")));
        return new StubServer.Reply(201, Map.of());
    }

    /** Names: letters, spaces, ' and -, up to 50, or blank; phone: 7-15 digits (+, spaces allowed); location: a known town or a UK postcode. */
    private void validate(Map<String, Object> b) {
        for (String k : List.of("firstName", "lastName")) {
            Object v = b.get(k);
            if (v != null && !String.valueOf(v).isBlank() && !String.valueOf(v).trim().matches("[\\p{L}][\\p{L} '\\-]{0,49}")) throw error(400, "Validation", null, k, "invalid " + k);
        }
        Object phone = b.get("phone");
        if (phone != null && !String.valueOf(phone).isBlank() && !String.valueOf(phone).replace(" ", "").matches("\\+?[0-9]{7,15}")) {
            throw error(400, "Validation", null, "phone", "invalid phone");
        }
        Object loc = b.get("locationName");
        if (loc != null && !String.valueOf(loc).isBlank() && store.town(String.valueOf(loc)) == null
                && !String.valueOf(loc).trim().matches("[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}")) {
            throw error(400, "Validation", StubServer.TOWN_NOT_FOUND, "location", "town not found: " + loc);
        }
    }

    private static void putAll(Account a, Map<String, Object> b) {
        for (Map.Entry<String, Object> e : b.entrySet()) a.profile.put(e.getKey(), e.getValue());
        if (b.get("firstName") != null) a.firstName = String.valueOf(b.get("firstName"));
        if (b.get("lastName") != null) a.lastName = String.valueOf(b.get("lastName"));
    }

    /** The profile's `lookingFor.minimumSalaryType` (PeriodType) for a sent salary type: PER_HOUR or PER_ANNUM. */
    private static String periodType(Object salaryType) {
        if (salaryType == null) return null;
        return String.valueOf(salaryType).toUpperCase(Locale.ROOT).contains("HOUR") ? "PER_HOUR" : "PER_ANNUM";
    }

    private static Map<String, Object> lookingFor(Map<String, Object> p) {
        Object lf = p.get("lookingFor");
        if (lf == null) { lf = new LinkedHashMap<String, Object>(); p.put("lookingFor", lf); }
        return Json.obj(lf);
    }

    private Object deleteAccount(Req r) {
        Account a = r.user();
        r.profile();
        a.profile = null; a.userId = null; a.email = null; a.password = null;
        a.cvName = null; a.cvContent = null; a.cvUploadedOn = null; a.cvReviewRequested = false;
        a.owner.saved.clear(); a.owner.hidden.clear(); a.owner.alerts.clear(); a.owner.applications.clear();
        a.owner.contactPreferences.clear();
        return OK;
    }

    /** Change email {email, password} or password {password, newPassword}; the current password must match. */
    private Object credentials(Req r) {
        Account a = r.user();
        r.profile();
        Map<String, Object> b = r.obj();
        if (a.password == null || !a.password.equals(b.get("password"))) {
            throw error(400, "Validation", StubServer.WRONG_PASSWORD, "password", "wrong password");
        }
        if (b.get("newPassword") != null) {
            String np = String.valueOf(b.get("newPassword"));
            if (np.length() < 8) throw error(400, "Validation", null, "newPassword", "password too short");
            a.password = np;
        } else {
            String email = Json.str(b.get("email"));
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "Validation", null, "email", "invalid email");
            Account other = store.accountByEmail(email);
            if (other != null && other != a) throw error(409, "Conflict", null, "email", "email in use");
            a.email = email;
        }
        return null;
    }

    // ---- skills -----------------------------------------------------------------------------------------

    /** Skills that jobs sharing one of the user's skills ask for, most frequent first, minus the user's own. */
    private Object relatedSkills(Req r) {
        List<String> mine = new ArrayList<>();
        for (Object s : Json.list(r.profile().get("skills"))) mine.add(String.valueOf(Json.obj(s).get("name")).toLowerCase(Locale.ROOT));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Job j : store.jobs) {
            boolean shares = false;
            for (String s : j.skills) shares |= mine.contains(s.toLowerCase(Locale.ROOT));
            if (!shares && !mine.isEmpty()) continue;
            for (String s : j.skills) if (!mine.contains(s.toLowerCase(Locale.ROOT))) counts.merge(s, 1, Integer::sum);
        }
        List<Object> out = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                .forEach(e -> out.add(store.skill(e.getKey())));
        return Json.map("result", out, "metaData", List.of());
    }

    // ---- education ----------------------------------------------------------------------------------------

    private static List<Object> education(Map<String, Object> p) { return Json.list(p.get("education")); }

    /** An education entry; subjects keep ids listed in `keep`, the others get new ids. */
    private Map<String, Object> educationEntry(Map<String, Object> b, List<Long> keep) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (String k : List.of("startedOn", "finishedOn", "qualification", "institution")) e.put(k, b.get(k));
        List<Object> subjects = new ArrayList<>();
        for (Object o : Json.list(b.get("subjects"))) {
            Map<String, Object> s = new LinkedHashMap<>(Json.obj(o));
            long id = Json.longOr(s.get("id"), 0);
            s.put("id", keep.contains(id) ? id : store.newId());
            subjects.add(s);
        }
        e.put("subjects", subjects);
        return e;
    }

    private Object updateEducation(Req r) {
        Map<String, Object> b = r.obj();
        List<Long> original = new ArrayList<>();
        for (Object o : Json.list(b.get("originalSubjectIds"))) if (o != null) original.add((long) Json.num(o));
        List<Object> list = education(r.profile());
        for (int i = 0; i < list.size(); i++) {
            for (Object s : Json.list(Json.obj(list.get(i)).get("subjects"))) {
                if (original.contains(Json.longOr(Json.obj(s).get("id"), 0))) { list.set(i, educationEntry(b, original)); return null; }
            }
        }
        throw error(404, "NotFound", null, "education", "no education with subjects " + original);
    }

    private static void removeSubjects(Map<String, Object> p, List<Long> ids) {
        List<Object> list = education(p);
        for (Object e : list) Json.list(Json.obj(e).get("subjects")).removeIf(s -> ids.contains(Json.longOr(Json.obj(s).get("id"), 0)));
        list.removeIf(e -> Json.list(Json.obj(e).get("subjects")).isEmpty());
    }

    // ---- work experience ----------------------------------------------------------------------------------

    /** Create (id null) or update; the same company + title + start date twice is a DUPLICATE error. */
    private long saveWork(Req r, Long id) {
        Map<String, Object> b = r.obj();
        List<Object> list = Json.list(r.profile().get("workExperience"));
        Map<String, Object> existing = null;
        for (Object o : list) {
            Map<String, Object> w = Json.obj(o);
            long wid = Json.longOr(w.get("id"), 0);
            if (id != null && wid == id) { existing = w; continue; }
            if (String.valueOf(w.get("companyName")).equalsIgnoreCase(String.valueOf(b.get("companyName")))
                    && String.valueOf(w.get("jobTitle")).equalsIgnoreCase(String.valueOf(b.get("jobTitle")))
                    && String.valueOf(w.get("startDate")).equals(String.valueOf(b.get("startDate")))) {
                throw error(400, "Validation", StubServer.DUPLICATE, "workExperience", "duplicate work experience");
            }
        }
        if (id != null && existing == null) throw error(404, "NotFound", null, "workExperience", "no work experience " + id);
        Map<String, Object> w = existing != null ? existing : new LinkedHashMap<>();
        for (String k : List.of("companyName", "jobTitle", "startDate", "endDate", "responsibilities")) w.put(k, b.get(k));
        long newId = id != null ? id : store.newId();
        w.put("id", newId);
        if (existing == null) list.add(0, w);
        return newId;
    }

    // ---- CV -----------------------------------------------------------------------------------------------

    private Account cv(Req r) {
        r.profile();
        if (r.account.cvName == null) throw error(404, "NotFound", null, "cv", "no CV");
        return r.account;
    }

    private Object uploadCv(Req r) {
        Map<String, Object> b = r.obj();
        Map<String, Object> p = r.profile();
        String name = Json.str(b.get("filename")), content = Json.str(b.get("content"));
        if (name == null || name.isBlank() || content == null) throw error(400, "Validation", null, "cv", "filename and content required");
        try {
            Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            throw error(400, "Validation", null, "content", "content is not base64");
        }
        r.account.cvName = name; r.account.cvContent = content; r.account.cvUploadedOn = Instant.now();
        r.account.cvReviewRequested = false;
        if (b.get("isVisibleForSearch") != null) p.put("optInCVSearch", Json.isTrue(b.get("isVisibleForSearch")));
        return null;
    }

    // ---- applications ---------------------------------------------------------------------------------------

    /** 409 if the user applied before or the job has ended; a wrong answer to a killer question is UNSUCCESSFUL. */
    private Object apply(Req r) {
        Account a = r.user();
        long jobId = r.longParam(0);
        Store.Job job = store.jobsById.get(jobId);
        if (job == null) throw error(404, "NotFound", null, "job", "no job " + jobId);
        if (a.owner.applications.containsKey(jobId)) throw error(409, "Conflict", null, "alreadyApplied", "already applied");
        if (job.expiryOn.isBefore(Instant.now())) throw error(409, "Conflict", null, "jobClosed", "job has ended");
        Map<String, Object> b = r.obj();
        if ("REQUIRED".equals(job.coverLetter) && (b.get("coverLetter") == null || String.valueOf(b.get("coverLetter")).isBlank())) {
            throw error(400, "Validation", null, "coverLetter", "cover letter required");
        }
        String status = "APPLIED";
        for (Object o : Json.list(b.get("screeningAnswers"))) {
            Map<String, Object> ans = Json.obj(o);
            for (Map<String, Object> q : job.questions) {
                if (Json.longOr(q.get("id"), -1) == Json.longOr(ans.get("id"), -2) && Json.isTrue(q.get("isKiller"))
                        && !q.get("isExpectedAnswer").equals(ans.get("userAnswer"))) status = "UNSUCCESSFUL";
            }
        }
        Store.Application ap = new Store.Application();
        ap.jobId = jobId; ap.status = status; ap.appliedOn = Instant.now(); ap.updatedOn = ap.appliedOn;
        ap.coverLetter = Json.str(b.get("coverLetter")); ap.answers = b.get("screeningAnswers");
        a.owner.applications.put(jobId, ap);
        return Json.map("result", Json.map("externalUrl", job.externalLink, "totalApplicationsCount", a.owner.applications.size()));
    }

    // ---- dashboard --------------------------------------------------------------------------------------------

    private Object dashboard(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        Account a = r.account;
        if (a != null && a.profile != null) {
            d.put("firstName", a.profile.get("firstName"));
            d.put("profileName", (a.profile.get("firstName") + " " + a.profile.get("lastName")).trim());
            d.put("cvName", a.cvName);
            d.put("optInCVSearch", a.profile.get("optInCVSearch"));
            d.put("applicationsCount", a.owner.applications.size());
            Instant weekAgo = Instant.now().minusSeconds(7 * 24 * 3600);
            d.put("applicationsInNewStatusCount", a.owner.applications.values().stream()
                    .filter(x -> !"APPLIED".equals(x.status) && !"WITHDRAWN".equals(x.status) && x.updatedOn.isAfter(weekAgo)).count());
        }
        d.put("jobAlertsCount", r.owner.alerts.size());
        d.put("savedJobsCount", r.owner.saved.size());
        return Json.map("result", d, "metadata", List.of());
    }
}
