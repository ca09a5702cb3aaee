// STAND-IN helper: JSON reading/writing (Moshi) and small value conversions for the local stand-in servers.
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private Json() {}

    static Object parse(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return integral(ADAPTER.fromJson(s));
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("malformed JSON: " + e.getMessage());
        }
    }

    /** Moshi reads every number as Double: whole numbers become Long so ids and counts stay integers. */
    @SuppressWarnings("unchecked")
    private static Object integral(Object o) {
        // Unlike Moshi, which hands back every number as a Double, a whole value below 1e15 in
        // magnitude becomes a Long here (3.0 gives 3L), while 2.5, or a whole value of 1e15 or
        // more, stays a Double.
        if (o instanceof Double d && d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> integral(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(Json::integral);
        return o;
    }

    static String write(Object o) { return ADAPTER.toJson(o); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        if (o == null) return new LinkedHashMap<>();
        if (!(o instanceof Map)) throw new IllegalArgumentException("JSON object expected");
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o == null) return new ArrayList<>();
        if (!(o instanceof List)) throw new IllegalArgumentException("JSON array expected");
        return (List<Object>) o;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof String) return Double.parseDouble((String) o);
        throw new IllegalArgumentException("number expected");
    }

    static Double numOrNull(Object o) { return o == null ? null : num(o); }

    static int intOr(Object o, int dflt) { return o == null ? dflt : (int) num(o); }

    static long longOr(Object o, long dflt) { return o == null ? dflt : (long) num(o); }

    static boolean isTrue(Object o) { return Boolean.TRUE.equals(o); }

    static String str(Object o) { return o == null ? null : String.valueOf(o); }

    /** RFC 3339 text (as Moshi's Rfc3339DateJsonAdapter reads and writes it). */
    static String date(Instant i) { return i == null ? null : i.truncatedTo(ChronoUnit.MILLIS).toString(); }

    static Instant parseDate(Object o) {
        if (o == null) return null;
        String s = o.toString();
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            return Instant.parse(s);
        }
    }

    static List<Long> longs(Object o) {
        List<Long> out = new ArrayList<>();
        for (Object x : list(o)) out.add((long) num(x));
        return out;
    }
}
