// STAND-IN: job endpoints of the local backend stand-in (search, counts, filters, details, similar, salary,
// suggestions, save/hide, saved/hidden/applied lists, alerts, daily recommendations, views, events, device).
package stubs.server;

import static stubs.server.StubServer.error;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.server.StubServer.Req;
import stubs.server.Store.Job;
import stubs.server.Store.Owner;

final class JobRoutes {
    private static final double HOURS_PER_YEAR = 37.5 * 52;
    private final Store store;

    JobRoutes(StubServer s, Store store) {
        this.store = store;
        s.route("POST", "device-app-instances", true, this::registerDevice);
        s.route("POST", "event-logs", true, r -> { r.owner.events += Json.list(r.obj().get("events")).size(); return null; });
        s.route("POST", "app/feedback", true, r -> { r.obj(); r.owner.feedback++; return null; });
        s.route("POST", "jobs/search", true, this::search);
        s.route("POST", "jobs/search/count", true, r -> Json.map("result", match(r, r.obj(), true).size(), "metaData", List.of()));
        s.route("POST", "jobs/search/filter", true, this::filters);
        s.route("POST", "jobs/search/new-jobs/count", true, this::newJobsCount);
        s.route("POST", "jobs/average-salary", true, this::averageSalary);
        s.route("POST", "jobs/views", true, r -> { r.owner.viewed.addAll(Json.longs(r.obj().get("jobIds"))); return null; });
        s.route("POST", "jobs/user-action", true, this::userActions);
        s.route("DELETE", "jobs/saved", true, r -> {
            for (long id : Json.longs(r.obj().get("ids"))) r.owner.saved.remove(id);
            return Json.map("metaData", List.of(), "result", r.owner.saved.size());
        });
        s.route("DELETE", "jobs/hidden", true, r -> { for (long id : Json.longs(r.obj().get("ids"))) r.owner.hidden.remove(id); return null; });
        s.route("GET", "jobs/saved", true, r -> actionList(r, r.owner.saved));
        s.route("GET", "jobs/hidden", true, r -> actionList(r, r.owner.hidden));
        s.route("POST", "jobs/applied", true, this::applied);
        s.route("GET", "jobs/search-criteria", true, r -> Json.map("result", new ArrayList<>(r.owner.alerts.values())));
        s.route("GET", "jobs/search-criteria/*", true, r -> Json.map("result", alert(r, r.longParam(0))));
        s.route("PUT", "jobs/search-criteria", true, this::saveAlert);
        s.route("DELETE", "jobs/search-criteria", true, r -> { for (long id : Json.longs(r.obj().get("ids"))) r.owner.alerts.remove(id); return null; });
        s.route("GET", "jobs/titles/suggestions/*", true, r -> Json.map("result", suggest(store.titles, r.param(0), 10), "metaData", List.of()));
        s.route("GET", "skills/suggestions/*", true, r -> Json.map("result", suggest(store.skills, r.param(0), 10), "metaData", List.of()));
        s.route("GET", "locations/suggestions/*", true, this::locationSuggestions);
        s.route("POST", "locations/geolocation", true, r -> {
            Map<String, Object> b = r.obj();
            Store.Town t = store.nearestTown(Json.num(b.get("latitude")), Json.num(b.get("longitude")));
            return Json.map("result", t == null ? null : t.name, "metaData", List.of());
        });
        s.route("GET", "locations/validation/*", true, r -> Json.map("result", validLocation(r.param(0)), "metaData", List.of()));
        s.route("GET", "device-app-instances/current/job-recommendations/daily", true, this::daily);
        s.route("GET", "profiles/current/job-recommendations/daily", false, this::daily);
        s.route("GET", "device-app-instances/current/contact-preferences", true,
                r -> Json.map("result", Json.map("optIntoNewJobs", r.owner.contactPreferences.getOrDefault("optIntoNewJobs", true))));
        s.route("PUT", "device-app-instances/current/contact-preferences", true,
                r -> { r.owner.contactPreferences.put("optIntoNewJobs", Json.isTrue(r.obj().get("optIntoNewJobs"))); return null; });
        s.route("GET", "jobs/*/similar", true, r -> Json.map("metaData", List.of(), "result", similar(r, job(r.longParam(0)), false)));
        s.route("GET", "jobs/*/recommendations/similarJobs", false,
                r -> Json.map("result", similar(r, job(r.longParam(0)), true), "metaData", List.of()));
        s.route("GET", "jobs/*", true, r -> Json.map("metaData", List.of(), "result", render(job(r.longParam(0)), r, null, false)));
    }

    // ---- device ---------------------------------------------------------------------------------

    private Object registerDevice(Req r) {
        String ref = r.header("x-device-app-ref");
        if (ref == null || ref.isBlank()) ref = Json.str(r.obj().get("deviceAppRef"));
        if (ref == null || ref.isBlank()) throw error(400, "Validation", null, "deviceAppRef", "deviceAppRef missing");
        store.registerDevice(ref);
        return new StubServer.Reply(201, Map.of());
    }

    // ---- jobs as JSON ---------------------------------------------------------------------------

    Job job(long id) {
        Job j = store.jobsById.get(id);
        if (j == null) throw error(404, "NotFound", null, "job", "no job " + id);
        return j;
    }

    /** JobDto JSON for the caller (saved/hidden/applied state, candidate skills, statuses). */
    Map<String, Object> render(Job j, Req r, Instant newFrom, boolean similar) {
        Instant now = Instant.now();
        Owner o = r.owner;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jobId", j.id);
        m.put("jobLink", "https://www.jobsboard.example/jobs/" + j.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "/" + j.id);
        m.put("title", j.title);
        m.put("companyName", j.company);
        m.put("description", j.description);
        m.put("emailForApplications", "recruitment@" + j.company.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "") + ".example");
        m.put("displaySalary", salaryText(j, false));
        m.put("shortDisplaySalary", salaryText(j, true));
        m.put("eligibleUkOnly", !j.visa);
        m.put("postedOn", Json.date(j.postedOn));
        m.put("expiryOn", Json.date(j.expiryOn));
        m.put("isExternal", j.external);
        m.put("externalLink", j.externalLink);
        m.put("location", Json.map("displayLocation", j.town, "latitude", j.lat, "longitude", j.lon));
        List<String> candidateSkills = candidateSkills(r);
        List<Object> skills = new ArrayList<>();
        for (String s : j.skills) {
            Map<String, Object> sk = store.skill(s);
            sk.put("isInCandidateSkills", candidateSkills.contains(s.toLowerCase(Locale.ROOT)));
            skills.add(sk);
        }
        m.put("skills", skills);
        m.put("type", j.type);
        List<String> statuses = new ArrayList<>();
        if (j.postedOn.isAfter(newFrom != null ? newFrom : now.minus(1, ChronoUnit.DAYS))) statuses.add("NEW");
        if (j.featured) statuses.add("FEATURED");
        if (j.easyApply && !j.external) statuses.add("EASY_APPLY");
        if (j.earlyBird) statuses.add("EARLY_BIRD");
        if (j.expiryOn.isBefore(now)) statuses.add("ENDED");
        else if (j.expiryOn.isBefore(now.plus(3, ChronoUnit.DAYS))) statuses.add("ENDING_SOON");
        m.put("statuses", statuses);
        m.put("isPartTime", j.partTime);
        m.put("isFullTime", j.fullTime);
        m.put("remoteWorkingOption", j.remote ? "REMOTE" : "NOT_SPECIFIED");
        m.put("isTrainingCourse", j.training);
        if (similar) m.put("jobMatchRelevance", "SIMILAR");
        m.put("coverLetterPreference", "NONE".equals(j.coverLetter) ? null : j.coverLetter); // no preference: absent
        List<Object> qs = new ArrayList<>();
        for (Map<String, Object> q : j.questions) { Map<String, Object> c = new LinkedHashMap<>(q); c.put("jobId", j.id); qs.add(c); }
        m.put("questions", qs);
        m.put("ouType", j.ouType);
        m.put("ouTierId", 1);
        m.put("ouId", Math.abs(j.company.hashCode() % 10000));
        m.put("ecruiterId", Math.abs(j.company.hashCode() % 10000));
        m.put("brandedTemplate", j.branded);
        if (o.saved.containsKey(j.id)) { m.put("userActionType", "SAVE_JOB"); m.put("actionDate", Json.date(o.saved.get(j.id))); }
        else if (o.hidden.containsKey(j.id)) { m.put("userActionType", "HIDE_JOB"); m.put("actionDate", Json.date(o.hidden.get(j.id))); }
        Store.Application a = o.applications.get(j.id);
        if (a != null) {
            m.put("applicationStatus", a.status);
            m.put("appliedOn", Json.date(a.appliedOn));
            m.put("applicationStatusUpdatedOn", Json.date(a.updatedOn));
        }
        return m;
    }

    private List<String> candidateSkills(Req r) {
        List<String> out = new ArrayList<>();
        if (r.account != null && r.account.profile != null) {
            for (Object s : Json.list(r.account.profile.get("skills"))) out.add(String.valueOf(Json.obj(s).get("name")).toLowerCase(Locale.ROOT));
        }
        return out;
    }

    private static String salaryText(Job j, boolean shortForm) {
        if (j.salaryMin == null) return shortForm ? null : "Competitive salary";
        boolean hourly = "HOURLY".equals(j.salaryType);
        if (hourly) return String.format(Locale.UK, "£%.2f - £%.2f per hour", j.salaryMin, j.salaryMax);
        if (shortForm) return String.format(Locale.UK, "£%dk - £%dk", Math.round(j.salaryMin / 1000), Math.round(j.salaryMax / 1000));
        return String.format(Locale.UK, "£%,d - £%,d per annum", Math.round(j.salaryMin), Math.round(j.salaryMax));
    }

    // ---- search ---------------------------------------------------------------------------------

    /** Jobs matching a JobSearchRequest, sorted by its sortBy (RECENT = newest first, else relevance). */
    List<Job> match(Req r, Map<String, Object> q, boolean applySectors) {
        Instant now = Instant.now();
        List<String> keywords = new ArrayList<>();
        for (Object k : Json.list(q.get("keywords"))) {
            String s = String.valueOf(k).trim().toLowerCase(Locale.ROOT);
            if (!s.isEmpty()) keywords.add(s);
        }
        Map<String, Object> loc = null;
        List<Object> locs = Json.list(q.get("locations"));
        if (!locs.isEmpty()) loc = Json.obj(locs.get(0));
        String locName = loc == null ? null : Json.str(loc.get("locationName"));
        if (locName != null && locName.isBlank()) locName = null;
        boolean remoteOnly = "REMOTE".equals(q.get("remoteWorkingOption")) || (locName != null && locName.equalsIgnoreCase("remote"));
        if (locName != null && locName.equalsIgnoreCase("remote")) locName = null;
        Store.Town town = store.town(locName);
        double distance = loc == null ? 0 : Json.intOr(loc.get("distance"), 0);
        List<String> types = new ArrayList<>();
        if (Json.isTrue(q.get("isPerm"))) types.add("PERMANENT");
        if (Json.isTrue(q.get("isContract"))) types.add("CONTRACT");
        if (Json.isTrue(q.get("isTemp"))) types.add("TEMPORARY_OR_INTERIM");
        List<String> postedBy = new ArrayList<>();
        if (Json.isTrue(q.get("isAgency"))) postedBy.add("RECRUITMENT_AGENCY");
        if (Json.isTrue(q.get("isEmployer"))) { postedBy.add("DIRECT_EMPLOYER"); postedBy.add("CHARITY"); }
        boolean full = Json.isTrue(q.get("isFullTime")), part = Json.isTrue(q.get("isPartTime"));
        String salaryType = q.get("salaryType") == null ? "ANNUALLY" : Json.str(q.get("salaryType"));
        Double minSal = Json.numOrNull(q.get("minSalary")), maxSal = Json.numOrNull(q.get("maxSalary"));
        Instant minDate = Json.parseDate(q.get("minDateCreated"));
        List<Long> sectors = applySectors ? Json.longs(q.get("sectors")) : List.of();
        boolean includeSaved = q.get("includeSavedJobs") == null || Json.isTrue(q.get("includeSavedJobs"));
        Owner o = r.owner;

        Map<Job, Integer> score = new HashMap<>();
        List<Job> out = new ArrayList<>();
        for (Job j : store.jobs) {
            if (j.expiryOn.isBefore(now) || o.hidden.containsKey(j.id)) continue;
            if (!includeSaved && o.saved.containsKey(j.id)) continue;
            int sc = 0;
            if (!keywords.isEmpty()) {
                String title = j.title.toLowerCase(Locale.ROOT);
                String rest = (j.company + " " + j.description + " " + String.join(" ", j.skills)).toLowerCase(Locale.ROOT);
                for (String k : keywords) { if (title.contains(k)) sc += 3; else if (rest.contains(k)) sc += 1; }
                if (sc == 0) continue;
            }
            if (remoteOnly && !j.remote) continue;
            if (locName != null) {
                if (town != null) { if (Store.miles(town.lat, town.lon, j.lat, j.lon) > Math.max(distance, 1)) continue; }
                else if (!j.town.toLowerCase(Locale.ROOT).contains(locName.toLowerCase(Locale.ROOT))) continue;
            }
            if (!types.isEmpty() && !types.contains(j.type)) continue;
            if ((full || part) && !((full && j.fullTime) || (part && j.partTime))) continue;
            if (Json.isTrue(q.get("isGraduate")) && !j.graduate) continue;
            if (!postedBy.isEmpty() && !postedBy.contains(j.ouType)) continue;
            if (minSal != null || maxSal != null || Json.isTrue(q.get("isSalaryOnlyJobs"))) {
                if (j.salaryMin == null) continue;
                double lo = convert(j.salaryMin, j.salaryType, salaryType), hi = convert(j.salaryMax, j.salaryType, salaryType);
                if (minSal != null && hi < minSal) continue;
                if (maxSal != null && lo > maxSal) continue;
            }
            if (minDate != null && j.postedOn.isBefore(minDate)) continue;
            if (!sectors.isEmpty() && !sectors.contains((long) j.sector)) continue;
            if (Json.isTrue(q.get("excludeTrainingJobs")) && j.training) continue;
            if (Json.isTrue(q.get("isEarlyBird")) && !j.earlyBird) continue;
            if (Json.isTrue(q.get("isEasyApply")) && !(j.easyApply && !j.external)) continue;
            if (Json.isTrue(q.get("isVisaSponsorship")) && !j.visa) continue;
            score.put(j, sc);
            out.add(j);
        }
        Comparator<Job> recent = Comparator.comparing((Job j) -> j.postedOn).reversed();
        if ("RECENT".equals(q.get("sortBy"))) out.sort(recent);
        else out.sort(Comparator.comparing((Job j) -> -score.get(j)).thenComparing(recent));
        return out;
    }

    private static double convert(double value, String from, String to) {
        if (from == null || to == null || from.equals(to)) return value;
        return "HOURLY".equals(from) ? value * HOURS_PER_YEAR : value / HOURS_PER_YEAR;
    }

    /** One page: cursor = offset of the first item (absent/0 = first page), nextCursor = next offset or null. */
    Map<String, Object> page(Req r, List<Job> jobs, Integer cursorArg, int itemsPerPage, Instant newFrom) {
        int cursor = cursorArg == null ? 0 : Math.max(0, cursorArg);
        int size = itemsPerPage <= 0 ? jobs.size() : itemsPerPage;
        int end = Math.min(jobs.size(), cursor + size);
        List<Object> items = new ArrayList<>();
        for (int i = cursor; i < end; i++) {
            Map<String, Object> m = render(jobs.get(i), r, newFrom, false);
            m.put("rank", i + 1);
            items.add(m);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("result", items);
        res.put("totalCount", jobs.size());
        res.put("metaData", new ArrayList<>());
        res.put("nextCursor", end < jobs.size() ? end : null);
        res.put("jobsSearchCriteriaId", null);
        return res;
    }

    private Object search(Req r) {
        Map<String, Object> q = r.obj();
        r.owner.lastSearch = q;
        List<Job> jobs = match(r, q, true);
        int exact = jobs.size();
        jobs.addAll(similarToSearch(r, q, jobs));
        Map<String, Object> res = page(r, jobs, q.get("cursor") == null ? null : Json.intOr(q.get("cursor"), 0),
                Json.intOr(q.get("itemsPerPage"), 25), Json.parseDate(q.get("newJobsFromDate")));
        // Similar jobs follow the exact matches on the same cursor; totalCount counts the exact matches.
        for (Object o : Json.list(res.get("result"))) if (Json.intOr(Json.obj(o).get("rank"), 0) > exact) Json.obj(o).put("jobMatchRelevance", "SIMILAR");
        res.put("totalCount", exact);
        res.put("jobsSearchCriteriaId", matchingAlert(r.owner, q));
        String queryId = Json.str(q.get("queryId"));
        res.put("metaData", List.of(Json.map("key", "resultId", "value", queryId != null ? queryId : UUID.randomUUID().toString())));
        return res;
    }

    /** The search's other filters without its keywords: jobs whose title shares a keyword's word, newest first. */
    private List<Job> similarToSearch(Req r, Map<String, Object> q, List<Job> exact) {
        List<String> words = new ArrayList<>();
        for (Object k : Json.list(q.get("keywords"))) {
            for (String w : String.valueOf(k).toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) if (w.length() > 2) words.add(w);
        }
        List<Job> out = new ArrayList<>();
        if (words.isEmpty()) return out;
        Map<String, Object> relaxed = new LinkedHashMap<>(q);
        relaxed.remove("keywords");
        relaxed.put("sortBy", "RECENT");
        for (Job j : match(r, relaxed, true)) {
            if (exact.contains(j)) continue;
            for (String w : j.title.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) if (words.contains(w)) { out.add(j); break; }
        }
        return out;
    }

    /** Id of an alert whose keywords, location and distance equal the search's, else null. */
    private Long matchingAlert(Owner o, Map<String, Object> q) {
        List<String> kw = new ArrayList<>();
        for (Object k : Json.list(q.get("keywords"))) kw.add(String.valueOf(k).trim());
        String keywords = String.join(" ", kw).trim();
        List<Object> locs = Json.list(q.get("locations"));
        Map<String, Object> loc = locs.isEmpty() ? Map.of() : Json.obj(locs.get(0));
        String location = Json.str(loc.get("locationName"));
        int distance = Json.intOr(loc.get("distance"), 0);
        for (Map.Entry<Long, Map<String, Object>> e : o.alerts.entrySet()) {
            Map<String, Object> a = e.getValue();
            String ak = Json.str(a.get("keywords")) == null ? "" : Json.str(a.get("keywords")).trim();
            String al = Json.str(a.get("location")) == null ? "" : Json.str(a.get("location")).trim();
            if (ak.equalsIgnoreCase(keywords) && al.equalsIgnoreCase(location == null ? "" : location.trim())
                    && Json.intOr(a.get("distance"), 0) == distance) return e.getKey();
        }
        return null;
    }

    private Object filters(Req r) {
        Map<String, Object> q = r.obj();
        int count = match(r, q, true).size();
        Map<Integer, Integer> perSector = new LinkedHashMap<>();
        for (Job j : match(r, q, false)) perSector.merge(j.sector, 1, Integer::sum);
        List<Object> sectors = new ArrayList<>();
        for (Map.Entry<Integer, String> s : store.sectors.entrySet()) {
            sectors.add(Json.map("id", s.getKey(), "name", s.getValue(), "jobsCount", perSector.getOrDefault(s.getKey(), 0)));
        }
        return Json.map("result", Json.map("jobsCount", count, "sectors", sectors), "metaData", List.of());
    }

    private Object newJobsCount(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object o : Json.list(r.json())) {
            Map<String, Object> item = Json.obj(o);
            Map<String, Object> q = Json.obj(item.get("jobSearchCriteriaRequest"));
            Instant from = Json.parseDate(q.get("newJobsFromDate"));
            if (from == null) from = Instant.now().minus(1, ChronoUnit.DAYS);
            int n = 0;
            for (Job j : match(r, q, true)) if (j.postedOn.isAfter(from)) n++;
            out.add(Json.map("tag", item.get("tag"), "value", n));
        }
        return Json.map("result", out, "metaData", List.of());
    }

    /** Average salary of the matches with a salary, in the request's salary type, with a 10-bucket histogram. */
    private Object averageSalary(Req r) {
        Map<String, Object> q = r.obj();
        String type = q.get("salaryType") == null ? "ANNUALLY" : Json.str(q.get("salaryType"));
        List<Double> mids = new ArrayList<>();
        Map<String, Integer> titles = new LinkedHashMap<>();
        for (Job j : match(r, q, true)) {
            if (j.salaryMin == null) continue;
            mids.add((convert(j.salaryMin, j.salaryType, type) + convert(j.salaryMax, j.salaryType, type)) / 2);
            titles.merge(j.title, 1, Integer::sum);
        }
        if (mids.isEmpty()) return Json.map("result", Json.map("avg", null, "salariesByTitle", List.of()));
        double avg = mids.stream().mapToDouble(Double::doubleValue).average().orElse(0);
        double low = mids.stream().mapToDouble(Double::doubleValue).min().orElse(0);
        double high = mids.stream().mapToDouble(Double::doubleValue).max().orElse(0);
        int buckets = 10;
        int[] counts = new int[buckets];
        double width = (high - low) / buckets;
        for (double m : mids) counts[width == 0 ? 0 : Math.min(buckets - 1, (int) ((m - low) / width))]++;
        int avgBucket = width == 0 ? 0 : Math.min(buckets - 1, (int) ((avg - low) / width));
        int max = 0;
        for (int c : counts) max = Math.max(max, c);
        List<Object> range = new ArrayList<>();
        for (int i = 0; i < buckets; i++) range.add(Json.map("count", counts[i], "percentageOfMax", max == 0 ? 0 : counts[i] * 100 / max, "isAvgValue", i == avgBucket));
        List<String> kw = new ArrayList<>();
        for (Object k : Json.list(q.get("keywords"))) kw.add(String.valueOf(k));
        String title = kw.isEmpty() ? titles.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null) : String.join(" ", kw);
        List<Object> locs = Json.list(q.get("locations"));
        String location = locs.isEmpty() ? null : Json.str(Json.obj(locs.get(0)).get("locationName"));
        Map<String, Object> chart = Json.map("jobTitle", title, "location", location, "low", Math.round(low), "high", Math.round(high),
                "avg", Math.round(avg), "jobCountRange", range, "totalCount", mids.size());
        return Json.map("result", Json.map("avg", (double) Math.round(avg), "salariesByTitle", List.of(chart)));
    }

    /** Jobs sharing the sector or a title word, best first; without hidden (and, for recommendations, applied) jobs. */
    private List<Object> similar(Req r, Job source, boolean excludeApplied) {
        Instant now = Instant.now();
        List<String> words = List.of(source.title.toLowerCase(Locale.ROOT).split(" "));
        Map<Job, Integer> score = new HashMap<>();
        for (Job j : store.jobs) {
            if (j == source || j.expiryOn.isBefore(now) || r.owner.hidden.containsKey(j.id)) continue;
            if (excludeApplied && r.owner.applications.containsKey(j.id)) continue;
            int sc = j.sector == source.sector ? 2 : 0;
            for (String w : j.title.toLowerCase(Locale.ROOT).split(" ")) if (words.contains(w)) sc += 1;
            if (sc > 0) score.put(j, sc);
        }
        List<Job> list = new ArrayList<>(score.keySet());
        list.sort(Comparator.comparing((Job j) -> -score.get(j)).thenComparing((Job j) -> j.postedOn, Comparator.reverseOrder()));
        List<Object> out = new ArrayList<>();
        for (Job j : list.subList(0, Math.min(10, list.size()))) out.add(render(j, r, null, false));
        return out;
    }

    // ---- save / hide ------------------------------------------------------------------------------

    private Object userActions(Req r) {
        for (Object o : Json.list(r.json())) {
            Map<String, Object> a = Json.obj(o);
            long id = Json.longOr(a.get("jobId"), -1);
            job(id);
            Instant when = a.get("responseDate") == null ? Instant.now() : Json.parseDate(a.get("responseDate"));
            String action = Json.str(a.get("userAction"));
            if ("SAVE_JOB".equals(action) || "SHORTLIST_JOB".equals(action)) { r.owner.hidden.remove(id); r.owner.saved.put(id, when); }
            else if ("HIDE_JOB".equals(action)) { r.owner.saved.remove(id); r.owner.hidden.put(id, when); }
            else throw error(400, "Validation", null, "userAction", "unknown userAction " + action);
        }
        return Json.map("metaData", List.of(), "result", r.owner.saved.size());
    }

    /** Saved or hidden list: sortBy=oldest = by action date ascending, otherwise newest first. */
    private Object actionList(Req r, Map<Long, Instant> set) {
        List<Map.Entry<Long, Instant>> entries = new ArrayList<>(set.entrySet());
        entries.sort(Map.Entry.comparingByValue());
        if (!"oldest".equalsIgnoreCase(r.query.getOrDefault("sortBy", "oldest"))) java.util.Collections.reverse(entries);
        List<Job> jobs = new ArrayList<>();
        for (Map.Entry<Long, Instant> e : entries) jobs.add(store.jobsById.get(e.getKey()));
        String cursor = r.query.get("cursor");
        return page(r, jobs, cursor == null || cursor.isEmpty() ? null : Integer.parseInt(cursor),
                Integer.parseInt(r.query.getOrDefault("itemsPerPage", "0")), null);
    }

    private Object applied(Req r) {
        Map<String, Object> q = r.obj();
        List<Object> statuses = Json.list(q.get("statuses"));
        List<Store.Application> apps = new ArrayList<>(r.owner.applications.values());
        apps.removeIf(a -> !statuses.isEmpty() && !statuses.contains(a.status));
        apps.sort(Comparator.comparing((Store.Application a) -> a.appliedOn).reversed());
        List<Job> jobs = new ArrayList<>();
        for (Store.Application a : apps) jobs.add(store.jobsById.get(a.jobId));
        return page(r, jobs, q.get("cursor") == null ? null : Json.intOr(q.get("cursor"), 0), Json.intOr(q.get("itemsPerPage"), 25), null);
    }

    // ---- alerts ---------------------------------------------------------------------------------------

    private Map<String, Object> alert(Req r, long id) {
        Map<String, Object> a = r.owner.alerts.get(id);
        if (a == null) throw error(404, "NotFound", null, "searchCriteria", "no job alert " + id);
        return a;
    }

    /** PUT with id null creates (at most maxJobAlerts), with an id updates; answers the id. */
    private Object saveAlert(Req r) {
        Map<String, Object> body = new LinkedHashMap<>(r.obj());
        Long id = body.get("id") == null ? null : Json.longOr(body.get("id"), 0);
        Instant now = Instant.now();
        if (id == null) {
            if (r.owner.alerts.size() >= store.maxJobAlerts) {
                throw error(400, "Validation", StubServer.JOB_ALERTS_LIMIT, "jobAlertsLimitReached",
                        "at most " + store.maxJobAlerts + " job alerts");
            }
            id = store.newId();
        } else {
            alert(r, id);
        }
        body.put("id", id);
        List<Object> alerts = new ArrayList<>();
        for (Object o : Json.list(body.get("alerts"))) {
            Map<String, Object> a = new LinkedHashMap<>(Json.obj(o));
            a.put("jobsSearchCriteriaId", id);
            if (a.get("createdOn") == null) a.put("createdOn", Json.date(now));
            alerts.add(a);
        }
        body.put("alerts", alerts);
        r.owner.alerts.put(id, body);
        return Json.map("result", id, "metaData", List.of());
    }

    // ---- suggestions ----------------------------------------------------------------------------------

    /** Entries that start with the term, then entries with a word starting with it. */
    private static List<String> suggest(List<String> all, String term, int limit) {
        String t = term.trim().toLowerCase(Locale.ROOT);
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        for (String s : all) {
            String l = s.toLowerCase(Locale.ROOT);
            if (l.startsWith(t)) first.add(s);
            else if (l.contains(" " + t)) second.add(s);
        }
        first.addAll(second);
        return first.subList(0, Math.min(limit, first.size()));
    }

    private Object locationSuggestions(Req r) {
        List<String> names = new ArrayList<>();
        for (Store.Town t : store.towns) names.add(t.name);
        names.add("Remote");
        List<Object> out = new ArrayList<>();
        for (String n : suggest(names, r.param(0), 10)) out.add(Json.map("value", n));
        return Json.map("result", out, "metaData", List.of());
    }

    private boolean validLocation(String location) {
        return store.town(location) != null || location.trim().equalsIgnoreCase("remote")
                || location.trim().toUpperCase(Locale.ROOT).matches("[A-Z]{1,2}[0-9][A-Z0-9]?( ?[0-9][A-Z]{2})?");
    }

    // ---- daily recommendations ----------------------------------------------------------------------

    /** Recent jobs matching the user's looking-for title, else the last search (none when nothing matches it); else the newest jobs. */
    private Object daily(Req r) {
        Map<String, Object> q = r.owner.lastSearch == null ? new LinkedHashMap<>() : new LinkedHashMap<>(r.owner.lastSearch);
        if (r.account != null && r.account.profile != null) {
            Map<String, Object> lf = Json.obj(r.account.profile.get("lookingFor"));
            if (lf.get("preferredJobTitle") != null) q = Json.map("keywords", List.of(lf.get("preferredJobTitle")));
        }
        q.put("sortBy", "RECENT");
        List<Job> jobs = match(r, q, true);
        List<Object> out = new ArrayList<>();
        for (Job j : jobs) {
            if (r.owner.applications.containsKey(j.id)) continue;
            out.add(render(j, r, null, false));
            if (out.size() == 15) break;
        }
        return Json.map("result", out, "metaData", List.of(Json.map("key", "resultId", "value", UUID.randomUUID().toString())));
    }
}
