import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Copies AAR res/ folders and rewrites the few aapt2-only constructs that aapt v1 (Android 10) rejects:
 *  - <macro name="x">value</macro>  : removed; every @macro/x is replaced by its value (aapt2 does the same at link time)
 *  - <id name="x"/>                 : written as <item type="id" name="x"/>
 *  - <attr name="android:x" format="..."/> inside a declare-styleable: the format is dropped (a framework attribute
 *    cannot be redefined; aapt2 ignores it, aapt v1 fails with "already been defined")
 *  - <dimen name="x">30%</dimen>    : written as <item type="dimen" format="fraction" name="x">30%</item>
 *  - <dimen name="x">4</dimen> (no unit, a weight): written as <item type="dimen" format="float" name="x">4</item>
 *  - ="@id/x" in layouts/xml (a forward reference that aapt2 accepts) : written as ="@+id/x"
 *  - res/navigation/ (a type aapt v1 does not know): written to res/xml/, and @navigation/x as @xml/x
 * Usage: java ResFilter.java OUT_ROOT NAME=RES_DIR...   (writes OUT_ROOT/NAME/...)
 */
public class ResFilter {
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern FLOAT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)\\s*</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")|(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

    public static void main(String[] args) throws IOException {
        Path outRoot = Paths.get(args[0]);
        Map<String, Path> dirs = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            dirs.put(kv[0], Paths.get(kv[1]));
        }
        // pass 1: collect macros from all values*/ files
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs.values()) {
            for (Path f : files(d)) {
                if (!isValues(d, f)) continue;
                String s = Files.readString(f, StandardCharsets.UTF_8);
                if (!s.contains("<macro")) continue;
                Matcher m = MACRO.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // resolve macros that point at macros
        for (int round = 0; round < 10; round++)
            for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(expand(e.getValue(), macros));
        int changed = 0;
        for (Map.Entry<String, Path> e : dirs.entrySet()) {
            Path d = e.getValue();
            for (Path f : files(d)) {
                Path rel = d.relativize(f);
                String top = rel.getName(0).toString();
                if (top.equals("navigation") || top.startsWith("navigation-"))
                    rel = Paths.get("xml" + top.substring("navigation".length())).resolve(rel.subpath(1, rel.getNameCount()));
                Path out = outRoot.resolve(e.getKey()).resolve(rel.toString());
                if (Files.exists(out)) throw new IllegalStateException(out + " written twice (res/navigation and res/xml clash?)");
                Files.createDirectories(out.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String s = Files.readString(f, StandardCharsets.UTF_8), t = s;
                if (isValues(d, f)) {
                    t = MACRO.matcher(t).replaceAll("");
                    t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    t = FLOAT_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"float\" name=\"$1\">$2</item>");
                    t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(
                        mr.group(3) != null ? mr.group(3) : mr.group(1) + mr.group(2)));
                }
                else t = t.replace("=\"@id/", "=\"@+id/");
                t = t.replace("@navigation/", "@xml/");
                t = expand(t, macros);
                if (!t.equals(s)) changed++;
                Files.writeString(out, t, StandardCharsets.UTF_8);
            }
        }
        System.out.println("ResFilter: " + dirs.size() + " res dirs, " + macros.size() + " macros, " + changed + " files rewritten");
    }

    static String expand(String s, Map<String, String> macros) {
        if (!s.contains("@macro/")) return s;
        return MACRO_REF.matcher(s).replaceAll(m -> {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
            return Matcher.quoteReplacement(v);
        });
    }
    static boolean isValues(Path root, Path f) { return root.relativize(f).getName(0).toString().startsWith("values"); }
    static List<Path> files(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }
}
