// The Android part of the Maven build: puts every AAR's classes on the class paths, merges the AAR manifests
// into the app's for Robolectric, links the resources with Debian's aapt, and writes the R classes and
// Robolectric's test_config.properties.
// Usage: java tools/AndroidBuild.java <basedir> <aar list from dependency:list> <android-all jar> <framework-res.apk>
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All steps share the static fields below, which main fills in order: base and target first,
 * frameworkAttrs while linking resources, and strippedStyleableAttrs while copying them. Each
 * method therefore relies on the steps main has already run.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * coord is group:artifact:version. pkg comes from the AAR's own manifest and is null when that
     * manifest has no package or an empty one; later steps then add no name prefix and write no R
     * class.
     */
    record Aar(String coord, String scope, Path file, Path dir, String pkg) {}

    static Path base, target;
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Built with a null parent, so android.R$attr is looked up in the android-all jar alone, not
     * in the class path this tool runs on.
     */
    static ClassLoader androidAll;
    // styleable -> attributes stripped from it (framework attributes the linked API level lacks)
    static Map<String, Set<String>> strippedStyleableAttrs = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        // Takes four arguments in the order of the usage line. With fewer, the run stops with an
        // index error before anything is written.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path aarList = Paths.get(args[1]);
        androidAll = new URLClassLoader(new URL[]{Paths.get(args[2]).toUri().toURL()}, null);
        Path frameworkRes = Paths.get(args[3]);

        String stamp = stampOf(aarList);
        Path stampFile = target.resolve("android-build.stamp");
        Path appR = target.resolve("generated-sources/r/com/solronor/zenfast/R.java");
        // The work is skipped only when the stamp is unchanged and both the app's R.java and the
        // unpacked androidx classes still exist. Wiping either output forces a full rerun even
        // with the same inputs.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(appR)
                && Files.exists(target.resolve("classes/androidx"))) {
            System.out.println("[android-build] up to date");
            return;
        }
        // The order matters. The merge needs the unpacked AARs, linking needs the merged manifest
        // and fills the attribute sets, and the R classes need the R.txt from linking. The stamp
        // is written last so a failed run is tried again.
        List<Aar> aars = unpackAars(aarList);
        String pkg = appPackage();
        Path merged = mergeManifests(pkg, aars);
        Path symbols = linkResources(pkg, aars, frameworkRes, merged);
        writeRClasses(pkg, aars, symbols);
        writeTestConfig(pkg, merged);
        Files.writeString(stampFile, stamp);
    }

    /**
     * The stamp is the dependency list's text plus a path, size and modification time for each
     * input, so a change to the list, the app manifest, this tool or a resource file gives a new
     * stamp. Sorting the resource files keeps the walk's order from changing it.
     */
    static String stampOf(Path aarList) throws IOException {
        StringBuilder sb = new StringBuilder(Files.readString(aarList));
        List<Path> inputs = new ArrayList<>();
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("tools/AndroidBuild.java"));
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        for (Path p : inputs) if (Files.exists(p)) sb.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p)).append('\n');
        return sb.toString();
    }

    static String appPackage() throws Exception {
        Document d = parse(base.resolve("src/main/AndroidManifest.xml"));
        // getAttribute gives an empty string, not null, when the manifest has no package
        // attribute.
        return d.getDocumentElement().getAttribute("package");
    }

    // ---- AAR classes ----
    static List<Aar> unpackAars(Path aarList) throws Exception {
        List<Aar> out = new ArrayList<>();
        // Matches dependency:list lines that carry file names. For example, "g:a:aar:v:test:a.aar"
        // gives coord g:a:v, scope test and unpack dir target/aar/g_a. Text after whitespace
        // following .aar is ignored, and lines that do not match, such as jar dependencies and
        // headings, are skipped.
        Pattern p = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:([^:]+):(compile|test|runtime|provided):(.+?\\.aar)(\\s.*)?$");
        for (String line : Files.readAllLines(aarList)) {
            Matcher m = p.matcher(line);
            if (!m.matches()) continue;
            String coord = m.group(1) + ":" + m.group(2) + ":" + m.group(3);
            String scope = m.group(4);
            Path file = Paths.get(m.group(5));
            Path dir = target.resolve("aar/" + m.group(1) + "_" + m.group(2));
            // The folder is emptied first so that files dropped from an AAR do not linger from an
            // earlier unpack.
            deleteTree(dir);
            unzip(file, dir, null);
            // Test-scoped AARs go to test-classes, and every other scope goes to classes.
            Path classesOut = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
            // From META-INF only service registrations and Kotlin module files are kept. All other
            // entries are copied, and later jars overwrite same-named files from earlier ones.
            for (Path j : jars) unzip(j, classesOut, n -> !n.startsWith("META-INF/") || n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module"));
            String pkg = null;
            Path man = dir.resolve("AndroidManifest.xml");
            if (Files.exists(man)) pkg = parse(man).getDocumentElement().getAttribute("package");
            out.add(new Aar(coord, scope, file, dir, pkg == null || pkg.isEmpty() ? null : pkg));
        }
        System.out.println("[android-build] unpacked " + out.size() + " AARs");
        return out;
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target folder, such as ../x, are
                // skipped.
                if (!out.startsWith(to)) continue;
                // Parent folders are made for each entry because a zip need not list its
                // directories.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Deepest paths are deleted first, since Files.delete fails on a directory that still has
        // entries.
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
    }

    // ---- manifest ----
    static Path mergeManifests(String pkg, List<Aar> aars) throws Exception {
        Document app = parse(base.resolve("src/main/AndroidManifest.xml"));
        Element appRoot = app.getDocumentElement();
        Element application = firstChild(appRoot, "application");
        // library elements, keyed by tag and name, merged in order
        Map<String, Element> libChildren = new LinkedHashMap<>();
        for (Aar a : aars) {
            Path man = a.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(man)) continue;
            Document d = parse(man);
            Element libApp = firstChild(d.getDocumentElement(), "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                // Imported into the app's document so the node can be appended to it later.
                Element imported = (Element) app.importNode(e, true);
                String name = imported.getAttributeNS(ANDROID_NS, "name");
                // A relative name is made absolute with the library's package: ".Foo" in package
                // a.b becomes a.b.Foo. The same short name in two libraries therefore gives two
                // keys.
                if (name.startsWith(".") && a.pkg() != null) imported.setAttributeNS(ANDROID_NS, "android:name", a.pkg() + name);
                String key = keyOf(imported);
                Element prev = libChildren.get(key);
                // When a later AAR has the same key, its element merges into the first one with
                // intoWins false, so the later AAR's attribute values replace the earlier ones.
                if (prev == null) libChildren.put(key, imported); else mergeInto(prev, imported, false);
            }
        }
        // the app's own elements win, and may remove library elements
        Map<String, Element> appChildren = new LinkedHashMap<>();
        for (Element e : children(application)) appChildren.put(keyOf(e), e);
        for (Map.Entry<String, Element> en : libChildren.entrySet()) {
            Element own = appChildren.get(en.getKey());
            // A library element the app lacks is appended after the app's own children, in the
            // order the AARs were listed.
            if (own == null) { application.appendChild(en.getValue()); continue; }
            // tools:node="remove" on the app's element removes that element and also keeps the
            // library's element out.
            if ("remove".equals(own.getAttributeNS(TOOLS_NS, "node"))) { application.removeChild(own); continue; }
            mergeInto(own, en.getValue(), true);
        }
        // Every tools attribute and the xmlns:tools declaration are dropped only after merging,
        // since the merge reads tools:node.
        dropToolsAttributes(appRoot);
        Path out = target.resolve("android/AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        // ${applicationId} is replaced everywhere in the text with the app package.
        String xml = serialize(app).replace("${applicationId}", pkg);
        Files.writeString(out, xml);
        return out;
    }

    /**
     * For example, an activity named a.b.Main keys as "activity|a.b.Main". Elements without
     * android:name share one key per tag, such as "intent-filter|", so they merge with each other.
     */
    static String keyOf(Element e) { return e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"); }

    // merges 'other' into 'into'; the side that wins keeps its attributes
    static void mergeInto(Element into, Element other, boolean intoWins) {
        NamedNodeMap attrs = other.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            // Attributes without a namespace are looked up by plain name, and namespaced ones by
            // URI and local name. android:name and tools:node therefore match whatever prefix a
            // manifest uses.
            boolean has = a.getNamespaceURI() == null ? into.hasAttribute(a.getName()) : into.hasAttributeNS(a.getNamespaceURI(), a.getLocalName());
            // On a clash, into keeps its value when it wins; otherwise other's value replaces it.
            // Attributes that into lacks are always copied.
            if (has && intoWins) continue;
            into.setAttributeNode((Attr) into.getOwnerDocument().importNode(a, true));
        }
        Map<String, Element> mine = new LinkedHashMap<>();
        for (Element c : children(into)) mine.put(keyOf(c), c);
        for (Element c : children(other)) {
            Element m = mine.get(keyOf(c));
            Node imported = into.getOwnerDocument().importNode(c, true);
            if (m == null) into.appendChild(imported);
            else if ("remove".equals(m.getAttributeNS(TOOLS_NS, "node"))) into.removeChild(m);
            else mergeInto(m, (Element) imported, intoWins);
        }
        // an own element that removes a library element which is absent still must not stay
        for (Element c : children(into)) if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) into.removeChild(c);
    }

    static void dropToolsAttributes(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop runs backwards because the attribute map is live: removing the entry at index i
        // shifts later entries down, and a forward loop would skip one.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || ("xmlns:tools".equals(a.getName()))) e.removeAttributeNode(a);
        }
        for (Element c : children(e)) dropToolsAttributes(c);
    }

    // ---- resources ----
    static final Set<String> FGS_TYPES_API29 = Set.of("dataSync", "mediaPlayback", "phoneCall", "location", "connectedDevice", "mediaProjection");

    static Path linkResources(String pkg, List<Aar> aars, Path frameworkRes, Path merged) throws Exception {
        // Collects every framework attribute name from aapt's dump of framework-res; a line
        // holding "android:attr/textSize:" adds textSize.
        Process dump = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        Pattern attrLine = Pattern.compile("android:attr/([A-Za-z0-9_]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            // The output is read to its end before waitFor, so a full pipe cannot block aapt.
            for (String l; (l = r.readLine()) != null; ) { Matcher m = attrLine.matcher(l); if (m.find()) frameworkAttrs.add(m.group(1)); }
        }
        dump.waitFor();
        Path work = target.resolve("android/res");
        // Rebuilt from scratch on each run so resources removed from the app or an AAR do not
        // stay.
        deleteTree(work);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // The app's resources are copied as 0-app and each AAR's as 1-, 2- and so on, in list
        // order. The -S flags keep that order, and aapt lets the first directory holding a
        // resource win.
        if (Files.isDirectory(appRes)) { Path c = work.resolve("0-app"); copyRes(appRes, c); resDirs.add(c); }
        int i = 1;
        for (Aar a : aars) {
            Path res = a.dir().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path c = work.resolve(i++ + "-" + a.dir().getFileName());
            copyRes(res, c);
            resDirs.add(c);
        }
        // aapt links the merged manifest (Robolectric registers the components from the linked one), less what
        // the API 29 framework does not know: unknown attributes, and foreground service types added later.
        Path manifest = target.resolve("android/aapt/AndroidManifest.xml");
        Files.createDirectories(manifest.getParent());
        // Unknown android attributes are stripped from the manifest with no styleable given, so
        // nothing is recorded for the R classes.
        String linked = replaceUnknown(XML_ATTR, Files.readString(merged), null);
        Matcher types = Pattern.compile("android:foregroundServiceType=\"([^\"]*)\"").matcher(linked);
        StringBuilder sb = new StringBuilder();
        while (types.find()) {
            String known = Arrays.stream(types.group(1).split("\\|")).filter(FGS_TYPES_API29::contains).collect(Collectors.joining("|"));
            // When the filtered list is empty, the whole attribute text is removed.
            types.appendReplacement(sb, known.isEmpty() ? "" : "android:foregroundServiceType=\"" + known + "\"");
        }
        types.appendTail(sb);
        Files.writeString(manifest, sb.toString());
        Path symbols = target.resolve("android/aapt/symbols");
        Files.createDirectories(symbols);
        Path apk = target.resolve("android/resources.ap_");
        // -J and --output-text-symbols both point at the symbols folder, where aapt writes R.txt,
        // the file this method returns for writeRClasses.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-F", apk.toString(), "-J", symbols.toString(), "--output-text-symbols", symbols.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read fully before waitFor and is printed only when aapt exits non-zero.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed");
        }
        System.out.println("[android-build] linked resources into " + apk);
        return symbols.resolve("R.txt");
    }

    /**
     * Rewrites <id name="x"/> as the equivalent <item type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Captures a declare-styleable's name and, across lines, its body up to the first closing tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    /**
     * Leading whitespace is part of each match, so stripping an entry also removes its
     * indentation.
     */
    static final Pattern ATTR_REF = Pattern.compile("\\s*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    /**
     * Used on the manifest and on non-values XML such as layouts: it matches android:x="..."
     * attributes preceded by whitespace.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

    /**
     * Copies one resource tree and keeps its folders. Non-XML files are copied unchanged. Values
     * XML gets its ids rewritten and unknown styleable attributes and style items stripped. Other
     * XML loses unknown android attributes.
     */
    static void copyRes(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                Path out = to.resolve(from.relativize(p).toString());
                Files.createDirectories(out.getParent());
                // Only the file's own folder counts, so values-v21/styles.xml is treated as values
                // XML.
                String dirName = p.getParent().getFileName().toString();
                if (!p.toString().endsWith(".xml")) { Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String xml = Files.readString(p);
                if (dirName.startsWith("values")) {
                    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    StringBuilder sb = new StringBuilder();
                    Matcher m = STYLEABLE.matcher(xml);
                    while (m.find()) {
                        String styleable = m.group(1);
                        String body = replaceUnknown(ATTR_REF, m.group(2), styleable);
                        // The body is swapped inside the whole match, and quoteReplacement keeps a
                        // $ or \ in the XML from being read as a group reference.
                        m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replace(m.group(2), body)));
                    }
                    m.appendTail(sb);
                    xml = replaceUnknown(ITEM_ANDROID, sb.toString(), null);
                } else {
                    xml = replaceUnknown(XML_ATTR, xml, null);
                }
                Files.writeString(out, xml);
            }
        }
    }

    /**
     * For example, if frameworkAttrs lacks newAttr, ATTR_REF over styleable Foo drops <attr
     * name="android:newAttr"/> and records Foo → newAttr, while a known attribute is put back
     * unchanged. An empty frameworkAttrs would strip every match.
     */
    static String replaceUnknown(Pattern p, String text, String styleable) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(1);
            boolean known = frameworkAttrs.contains(name);
            if (!known && styleable != null) strippedStyleableAttrs.computeIfAbsent(styleable, k -> new TreeSet<>()).add(name);
            m.appendReplacement(sb, known ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- R classes ----
    record Sym(String type, String name, String value) {}

    static void writeRClasses(String pkg, List<Aar> aars, Path symbolsFile) throws Exception {
        Map<String, Sym> table = new LinkedHashMap<>();
        Map<String, List<String[]>> styleableAttrs = new LinkedHashMap<>(); // styleable -> [attrName, id]
        List<String> lines = Files.readAllLines(symbolsFile);
        Map<String, String[]> arrays = new HashMap<>();
        for (String l : lines) {
            // R.txt lines have four fields, such as "int string app_name ID" or "int[] styleable
            // Foo { a, b }". The limit of 4 keeps the array's spaces inside the last field.
            String[] t = l.split(" ", 4);
            if (t.length < 4) continue;
            // Arrays are keyed by styleable name, with braces and spaces removed from their
            // values. Everything else goes into the table as type/name, including the styleable
            // index entries.
            if (t[0].equals("int[]")) arrays.put(t[2], t[3].replaceAll("[{}\\s]", "").split(","));
            else table.put(t[1] + "/" + t[2], new Sym(t[1], t[2], t[3]));
        }
        // rebuild each styleable: its attributes with their ids, plus the framework attributes aapt could not link
        for (String l : lines) {
            String[] t = l.split(" ", 4);
            if (t.length < 4 || !t[0].equals("int") || !t[1].equals("styleable")) continue;
            String styleable = null;
            // The longest matching array name wins: with arrays Foo and Foo_Bar, the entry
            // Foo_Bar_x belongs to Foo_Bar, not to Foo.
            for (String s : arrays.keySet()) if (t[2].startsWith(s + "_") && (styleable == null || s.length() > styleable.length())) styleable = s;
            if (styleable == null) continue;
            String[] ids = arrays.get(styleable);
            int idx = Integer.parseInt(t[3]);
            // The entry's value is an index into that array. For Foo with ids {p, q}, "int
            // styleable Foo_x 1" gives the pair [x, q].
            styleableAttrs.computeIfAbsent(styleable, k -> new ArrayList<>()).add(new String[]{t[2].substring(styleable.length() + 1), ids[idx]});
        }
        // Styleables with no attributes still get an empty list, so their array is written.
        for (String s : arrays.keySet()) styleableAttrs.computeIfAbsent(s, k -> new ArrayList<>());
        Class<?> rAttr = Class.forName("android.R$attr", false, androidAll);
        for (Map.Entry<String, Set<String>> e : strippedStyleableAttrs.entrySet()) {
            List<String[]> list = styleableAttrs.get(e.getKey());
            if (list == null) continue;
            for (String a : e.getValue()) {
                int id;
                // The id comes from the static field in android-all's android.R.attr; a name that
                // class does not have is skipped.
                try { id = rAttr.getField(a).getInt(null); } catch (NoSuchFieldException x) { continue; }
                // Added as android_ plus the name, the form the linked entries use for framework
                // attributes, unless it is already listed.
                if (list.stream().noneMatch(x -> x[0].equals("android_" + a))) list.add(new String[]{"android_" + a, String.format("0x%08x", id)});
            }
        }
        // Each styleable is sorted by numeric id. Long.decode reads the 0x form and does not
        // overflow on ids at or above 0x80000000, as Integer.decode would. The index constants are
        // then written from these sorted positions.
        for (List<String[]> list : styleableAttrs.values()) list.sort(Comparator.comparingLong(x -> Long.decode(x[1])));

        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        writeR(out, pkg, table, styleableAttrs, null);
        // Holds the packages already written, starting with the app's, so an AAR that shares a
        // package gets no second R.
        Set<String> done = new HashSet<>(Set.of(pkg));
        for (Aar a : aars) {
            Path rtxt = a.dir().resolve("R.txt");
            if (a.pkg() == null || !Files.exists(rtxt) || !done.add(a.pkg())) continue;
            Set<String> wanted = new LinkedHashSet<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] t = l.split(" ", 4);
                // Collects the names the library declares, for example "[]styleable/Foo" for its
                // array and "string/app_name" for an int. Lines with fewer than three fields are
                // skipped.
                if (t.length >= 3) wanted.add((t[0].equals("int[]") ? "[]" : "") + t[1] + "/" + t[2]);
            }
            if (wanted.isEmpty()) continue;
            // Each library R gets the app's linked ids, but only for the names its own R.txt
            // lists.
            writeR(out, a.pkg(), table, styleableAttrs, wanted);
        }
        System.out.println("[android-build] wrote the R classes");
    }

    static void writeR(Path out, String pkg, Map<String, Sym> table, Map<String, List<String[]>> styleables, Set<String> wanted) throws IOException {
        // The TreeMap puts the inner classes in alphabetical order by type.
        Map<String, StringBuilder> types = new TreeMap<>();
        if (wanted == null) {
            // Styleable index entries from the table are skipped here, because appendStyleable
            // writes them from the rebuilt lists, whose positions may differ.
            for (Sym s : table.values()) if (!s.type().equals("styleable")) types.computeIfAbsent(s.type(), k -> new StringBuilder())
                    .append("        public static final int ").append(s.name()).append(" = ").append(s.value()).append(";\n");
            for (String s : styleables.keySet()) appendStyleable(types, s, styleables.get(s));
        } else {
            for (String w : wanted) {
                if (w.startsWith("[]")) {
                    // Every int[] entry is taken as a styleable, and a name with no rebuilt list
                    // gets an empty array.
                    String name = w.substring("[]styleable/".length());
                    appendStyleable(types, name, styleables.getOrDefault(name, List.of()));
                    continue;
                }
                String type = w.substring(0, w.indexOf('/'));
                if (type.equals("styleable")) continue;
                Sym s = table.get(w);
                types.computeIfAbsent(type, k -> new StringBuilder()).append("        public static final int ")
                        .append(w.substring(type.length() + 1)).append(" = ").append(s == null ? "0" : s.value()).append(";\n");
            }
        }
        StringBuilder sb = new StringBuilder("// Generated by tools/AndroidBuild.java from the linked resource table.\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        sb.append("}\n");
        // For example, package a.b writes a/b/R.java under generated-sources/r.
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /**
     * For example, Foo with [[x, p], [android_text, q]] writes int[] Foo = { p, q }, Foo_x = 0 and
     * Foo_android_text = 1.
     */
    static void appendStyleable(Map<String, StringBuilder> types, String name, List<String[]> attrs) {
        StringBuilder b = types.computeIfAbsent("styleable", k -> new StringBuilder());
        b.append("        public static final int[] ").append(name).append(" = { ")
                .append(attrs.stream().map(x -> x[1]).collect(Collectors.joining(", "))).append(" };\n");
        for (int i = 0; i < attrs.size(); i++)
            b.append("        public static final int ").append(name).append('_').append(attrs.get(i)[0]).append(" = ").append(i).append(";\n");
    }

    static void writeTestConfig(String pkg, Path merged) throws IOException {
        // Robolectric reads this file from the test class path. It names the merged manifest (not
        // the filtered copy given to aapt), the linked resources and the package for R.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + merged + "\nandroid_resource_apk=" + target.resolve("android/resources.ap_")
                + "\nandroid_custom_package=" + pkg + "\n");
    }

    // ---- xml helpers ----
    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace-aware parsing is needed for the getAttributeNS calls on android and tools
        // attributes.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    /**
     * Returns a copy, so callers can remove children while looping over it, which a live NodeList
     * would not allow.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static String serialize(Document d) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }
}
