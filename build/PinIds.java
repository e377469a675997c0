/*
 * Reads the generated R.java, collects the resource names actually defined in the given res
 * folders, and writes a public.xml that pins each such resource to its R.java id, plus an ids.xml
 * that declares every R.id name. main runs three passes in order: it parses R.java into a sorted
 * type-to-name-to-id map, scans the res folders into a set of "type/name" keys, and then walks the
 * map to emit XML. The map and the set meet only in that last pass. Arguments are the R.java path,
 * the output folder, then any number of res folders.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: pins every resource that exists in the given res folders to the id that R.java gives it.
 * Writes values/public.xml and values/ids.xml (every R.id name) into the output folder, which aapt
 * reads as its first -S. Usage: java PinIds.java R.java outDir resDir...
 */
public class PinIds {
    /**
     * Each match starts a new type section, and the inner class name, such as string or layout,
     * becomes the type key for the fields that follow.
     */
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{");
    /**
     * Requires a space after int, so int[] array fields never match; the value may be negative.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) = (-?\\d+);");
    /**
     * Group 1 is the tag name and group 2 is the rest of the opening tag up to the closing
     * bracket, which the NAME and TYPE patterns search.
     */
    private static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|style|attr|integer|bool|drawable|string-array|integer-array|array|plurals|item)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        // TreeMaps sort both types and names, so the output files come out in the same order on
        // every run.
        Map<String, Map<String, Integer>> ids = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                ids.put(type, new TreeMap<>());
                continue;
            }
            Matcher f = FIELD.matcher(line);
            // styleable fields are attribute indices rather than resource ids, so they are left
            // out. Fields before any class line are also skipped, because type is still null
            // there.
            if (f.find() && type != null && !type.equals("styleable")) {
                ids.get(type).put(f.group(1), Integer.parseInt(f.group(2)));
            }
        }
        Set<String> present = new HashSet<>();
        // Folders start at args[2]; any argument that is not a directory is passed over without
        // error.
        for (int i = 2; i < args.length; i++) {
            Path res = Paths.get(args[i]);
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path dir : (Iterable<Path>) dirs::iterator) {
                    // Qualifiers are cut off, so drawable-hdpi counts as drawable and values-zh
                    // counts as values.
                    String dirType = dir.getFileName().toString().split("-")[0];
                    try (Stream<Path> files = Files.list(dir)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String name = file.getFileName().toString();
                            if (!dirType.equals("values")) {
                                // The key uses the file name up to its first dot, so
                                // layout/main.xml gives layout/main and bg.9.png in a drawable
                                // folder gives drawable/bg.
                                present.add(dirType + "/" + name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
                                continue;
                            }
                            Matcher v = VALUE.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                            while (v.find()) {
                                Matcher n = NAME.matcher(v.group(2));
                                // Tags without a name attribute, and names starting with android:,
                                // add nothing to the key set.
                                if (!n.find() || n.group(1).startsWith("android:")) continue;
                                String t = v.group(1);
                                // An item takes its type from its type attribute, so an item with
                                // type id and name x gives the key id/x. An item without a type
                                // attribute, such as a style child, is skipped.
                                if (t.equals("item")) {
                                    Matcher it = TYPE.matcher(v.group(2));
                                    if (!it.find()) continue;
                                    t = it.group(1);
                                }
                                // string-array and integer-array both collapse to array, the type
                                // name that R.java uses for all of them.
                                if (t.endsWith("array")) t = "array";
                                present.add(t + "/" + n.group(1));
                            }
                        }
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> t : ids.entrySet()) {
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                String key = t.getKey() + "/" + e.getKey();
                // Every R.id entry is declared in ids.xml and also pinned, whether or not a res
                // folder defines it; other types are pinned only when their key was found.
                if (t.getKey().equals("id")) {
                    idXml.append("  <item type=\"id\" name=\"").append(e.getKey()).append("\"/>\n");
                } else if (!present.contains(key)) {
                    continue;
                }
                // %08x prints eight hex digits, so 2131230720 becomes 0x7f080000; a negative value
                // prints its two's complement bits.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), e.getKey(), e.getValue()));
            }
        }
        // Creates the values folder under args[1] if it is missing; both files are overwritten on
        // each run.
        Path values = Paths.get(args[1], "values");
        Files.createDirectories(values);
        Files.write(values.resolve("public.xml"), (pub + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(values.resolve("ids.xml"), (idXml + "</resources>\n").getBytes(StandardCharsets.UTF_8));
    }
}
