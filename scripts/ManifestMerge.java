import java.io.File;
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * A small stand-in for the Android Gradle plugin's manifest merger: copies the <application> children (activities,
 * services, receivers, providers, meta-data) and the <uses-permission> entries of each library manifest into the
 * app's manifest, as a packaged app would carry them. An element already present (same tag and android:name) gets
 * the children it lacks (e.g. the androidx.startup provider's or Firebase's ComponentDiscoveryService's meta-data);
 * an element the app marks tools:node="remove" stays out. ${applicationId} becomes the app's package.
 * Usage: java ManifestMerge.java APP_MANIFEST OUT LIB_MANIFEST...
 */
public class ManifestMerge {
    static final String A = "http://schemas.android.com/apk/res/android", T = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(new File(args[0]));
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        Element application = first(root, "application");
        Set<String> removed = new HashSet<>();
        for (Element e : children(application))
            if ("remove".equals(e.getAttributeNS(T, "node"))) removed.add(key(e));
        int added = 0;
        for (int i = 2; i < args.length; i++) {
            Document lib = f.newDocumentBuilder().parse(new File(args[i]));
            Element libRoot = lib.getDocumentElement();
            for (Element p : children(libRoot))
                if (p.getLocalName().equals("uses-permission") && find(root, key(p)) == null) {
                    root.insertBefore(app.importNode(p, true), application); added++;
                }
            Element libApp = first(libRoot, "application");
            if (libApp == null) continue;
            for (Element c : children(libApp)) {
                if (removed.contains(key(c))) continue;
                Element mine = find(application, key(c));
                if (mine == null) { application.appendChild(app.importNode(c, true)); added++; continue; }
                for (Element cc : children(c))
                    if (find(mine, key(cc)) == null) { mine.appendChild(app.importNode(cc, true)); added++; }
            }
        }
        strip(root);
        StringWriterHolder out = new StringWriterHolder();
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(out.w));
        Files.writeString(Paths.get(args[1]), out.w.toString().replace("${applicationId}", pkg));
        System.out.println("ManifestMerge: " + (args.length - 2) + " library manifests, " + added + " entries added");
    }

    static class StringWriterHolder { final java.io.StringWriter w = new java.io.StringWriter(); }
    static String key(Element e) { return e.getLocalName() + "|" + e.getAttributeNS(A, "name"); }
    private static void strip(Element p) {
        for (Element e : children(p))
            if ("remove".equals(e.getAttributeNS(T, "node"))) p.removeChild(e); else strip(e);
    }
    static Element first(Element p, String tag) {
        for (Element e : children(p)) if (e.getLocalName().equals(tag)) return e;
        return null;
    }
    static Element find(Element p, String key) {
        for (Element e : children(p)) if (key(e).equals(key)) return e;
        return null;
    }
    static List<Element> children(Element p) {
        List<Element> l = new ArrayList<>();
        if (p == null) return l;
        for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) l.add((Element) n);
        return l;
    }
}
