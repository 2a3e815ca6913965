/*
 * Generates Kotlin extension properties for the view ids declared in Android layout XML. main
 * first clears earlier output, then asks importedLayouts which layouts the Kotlin sources import.
 * It parses each matching layout file, and walk collects id-to-type pairs into an
 * insertion-ordered map per layout, with type choosing the class name. Layouts sharing a name
 * across several layout-* directories merge into one map. Each map then becomes two Synthetic.kt
 * files.
 */
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the retired kotlin-android-extensions "synthetic" views.
 * For every res/layout*&#47;NAME.xml it writes Kotlin extension properties into
 * package kotlinx.android.synthetic.main.NAME (Activity, Dialog, android.app.Fragment,
 * support Fragment receivers) and kotlinx.android.synthetic.main.NAME.view (View receiver),
 * one per android:id="@+id/x", typed by the XML tag. No caching (plain findViewById).
 * Only the layouts that a Kotlin file of the sources beside the res dir (../java) imports are written.
 * Run with: java tools/SyntheticStubs.java <res dir> <out dir> <R package>
 */
public class SyntheticStubs {
    public static void main(String[] a) throws Exception {
        File res = new File(a[0]), out = new File(a[1]);
        String rPkg = a[2];
        File stale = new File(out, "kotlinx/android/synthetic");
        // Deletes the whole generated tree, so layouts that were removed or are no longer imported
        // leave no files behind. Reverse path order visits children before their parent, so each
        // directory is already empty when its turn to be deleted comes.
        if (stale.isDirectory()) {
            try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(stale.toPath())) {
                old.sorted(java.util.Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
            }
        }
        Map<String, Map<String, String>> layouts = new LinkedHashMap<>();
        File[] dirs = res.listFiles((d, n) -> n.equals("layout") || n.startsWith("layout-"));
        // With no layout directories, the method returns after the old output is already gone.
        if (dirs == null) return;
        // A null result means there are no Kotlin sources beside res, and then every layout is
        // written unfiltered.
        java.util.Set<String> imported = importedLayouts(new File(res.getAbsoluteFile().getParentFile(), "java"));
        for (File dir : dirs) {
            File[] xmls = dir.listFiles((d, n) -> n.endsWith(".xml"));
            if (xmls == null) continue;
            for (File x : xmls) {
                String name = x.getName().replace(".xml", "");
                if (imported != null && !imported.contains(name)) continue;
                // For example, layout/main.xml and layout-land/main.xml fill the same map.
                Map<String, String> ids = layouts.computeIfAbsent(name, k -> new LinkedHashMap<>());
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                // Namespace awareness is required for getAttributeNS in walk to find android:id.
                f.setNamespaceAware(true);
                walk(f.newDocumentBuilder().parse(x).getDocumentElement(), ids);
            }
        }
        for (Map.Entry<String, Map<String, String>> e : layouts.entrySet()) {
            String pkg = "kotlinx.android.synthetic.main." + e.getKey();
            StringBuilder m = new StringBuilder(), v = new StringBuilder();
            String head = "@file:Suppress(\"unused\", \"DEPRECATION\", \"UNCHECKED_CAST\")\npackage ";
            m.append(head).append(pkg).append("\n\nimport ").append(rPkg).append(".R\n\n");
            v.append(head).append(pkg).append(".view\n\nimport ").append(rPkg).append(".R\n\n");
            for (Map.Entry<String, String> id : e.getValue().entrySet()) {
                String n = id.getKey(), t = id.getValue();
                // Each id yields four receiver variants here and one View variant for the .view
                // package. The Fragment getters use view!!, which throws while the fragment has no
                // view.
                m.append("val android.app.Activity.").append(n).append(": ").append(t)
                 .append("\n    get() = findViewById<android.view.View>(R.id.").append(n).append(") as ").append(t).append('\n');
                m.append("val android.app.Dialog.").append(n).append(": ").append(t)
                 .append("\n    get() = findViewById<android.view.View>(R.id.").append(n).append(") as ").append(t).append('\n');
                m.append("val android.app.Fragment.").append(n).append(": ").append(t)
                 .append("\n    get() = view!!.findViewById<android.view.View>(R.id.").append(n).append(") as ").append(t).append('\n');
                m.append("val android.support.v4.app.Fragment.").append(n).append(": ").append(t)
                 .append("\n    get() = view!!.findViewById<android.view.View>(R.id.").append(n).append(") as ").append(t).append('\n');
                v.append("val android.view.View.").append(n).append(": ").append(t)
                 .append("\n    get() = findViewById<android.view.View>(R.id.").append(n).append(") as ").append(t).append('\n');
            }
            // For example, layout main goes to
            // out/kotlinx/android/synthetic/main/main/Synthetic.kt, with its View variant under
            // .../main/view/Synthetic.kt.
            File dir = new File(out, pkg.replace('.', '/'));
            dir.mkdirs();
            Files.write(new File(dir, "Synthetic.kt").toPath(), m.toString().getBytes(StandardCharsets.UTF_8));
            File vdir = new File(dir, "view");
            vdir.mkdirs();
            Files.write(new File(vdir, "Synthetic.kt").toPath(), v.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("SyntheticStubs: " + layouts.size() + " layouts -> " + out);
    }

    /** Names of the layouts that the .kt files under src import synthetics of; null when src is absent. */
    static java.util.Set<String> importedLayouts(File src) throws java.io.IOException {
        // An empty set is different from null: it filters out every layout, so nothing is written.
        if (!src.isDirectory()) return null;
        java.util.Set<String> names = new java.util.HashSet<>();
        // Only the segment after main is captured. For example, import
        // kotlinx.android.synthetic.main.home.view.* yields home.
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("import\\s+kotlinx\\.android\\.synthetic\\.main\\.(\\w+)");
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(src.toPath())) {
            // The cast turns the stream into an Iterable, so the IOException from readAllBytes
            // propagates out of a plain loop instead of a lambda.
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(q -> q.toString().endsWith(".kt"))::iterator) {
                java.util.regex.Matcher m = p.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                while (m.find()) names.add(m.group(1));
            }
        }
        return names;
    }

    static void walk(Element el, Map<String, String> ids) {
        String id = el.getAttributeNS("http://schemas.android.com/apk/res/android", "id");
        // Both forms count. For example, @+id/title and @id/title both give the name title.
        if (id != null && (id.startsWith("@+id/") || id.startsWith("@id/"))) {
            String n = id.substring(id.indexOf('/') + 1);
            // The first occurrence in document order, and in file order across variants, fixes the
            // property's type.
            ids.putIfAbsent(n, type(el));
        }
        // Depth-first over element children only; text and comment nodes are skipped.
        for (Node c = el.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) walk((Element) c, ids);
    }

    static String type(Element el) {
        String tag = el.getTagName();
        // A lowercase view tag names its class in the class attribute.
        if (tag.equals("view") && el.hasAttribute("class")) tag = el.getAttribute("class");
        // Qualified tags such as custom views are used as written.
        if (tag.contains(".")) return tag;
        switch (tag) {
            // These tags are not view classes themselves, so the property is typed as plain View.
            case "include": case "merge": case "fragment": case "requestFocus": return "android.view.View";
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": case "ViewGroup": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            // For example, TextView becomes android.widget.TextView.
            default: return "android.widget." + tag;
        }
    }
}

