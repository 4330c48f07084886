/*
 * Inflates every layout in R.layout, then scans each main source file for view casts and checks
 * that the view found under each cast id is an instance of the cast class. Inflated roots are kept
 * by layout id. A source file is checked only against the layouts it names itself, either by
 * R.layout name or by a numeric id literal. Failed inflations, unresolvable classes and wrong
 * classes are all collected, so one run reports every fault.
 */
package com.sollalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

/** Every layout inflates, and each view the code casts (or binds with @Res) has the class it casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Group 1 catches an R.layout name; group 2 catches a literal id written either in hex
     * starting 0x7f or as ten decimal digits starting 21, such as 2131362174.
     */
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)|\\b(0x7f[0-9a-f]{6}|21\\d{8})\\b");
    private static final Pattern CAST = Pattern.compile(
            "\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*[\\w.()]*findViewById\\(\\s*(R\\.id\\.\\w+|\\d+|0x\\w+)\\s*\\)"
                    + "|@Res\\(\\s*(R\\.id\\.\\w+|\\d+|0x\\w+)\\s*\\)\\s*(?:\\w+\\s+)*?([A-Z][\\w.]*)\\s+\\w+\\s*;");

    private final Context context = Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);

    @Test
    public void layoutsInflateWithTheViewClassesTheCodeCasts() throws Exception {
        Map<Integer, View> inflated = new HashMap<>();
        List<String> faults = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            try {
                FrameLayout parent = new FrameLayout(context);
                // Attaching to a fresh FrameLayout makes the parent the stored root, so a later
                // findViewById also finds the layout's own top view.
                LayoutInflater.from(context).inflate(f.getInt(null), parent, true);
                inflated.put(f.getInt(null), parent);
            } catch (RuntimeException e) {
                // A layout that fails to inflate is reported and left out of the map, so casts in
                // files that use it go unchecked.
                faults.add("layout " + f.getName() + ": " + e);
            }
        }
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Casting the stream's iterator to Iterable allows a plain for loop, where checkCasts
            // may throw its checked exceptions, which a lambda could not.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                checkCasts(file, inflated, faults);
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /** Each cast in a file is checked against the layouts the same file names that hold the id. */
    private static void checkCasts(Path file, Map<Integer, View> inflated, List<String> faults) throws Exception {
        String src = new String(Files.readAllBytes(file));
        List<View> layouts = new ArrayList<>();
        for (Matcher m = LAYOUT.matcher(src); m.find(); ) {
            View root = inflated.get(m.group(1) != null ? R.layout.class.getField(m.group(1)).getInt(null) : Integer.decode(m.group(2)));
            if (root != null) layouts.add(root);
        }
        for (Matcher m = CAST.matcher(src); m.find(); ) {
            String type = m.group(1) != null ? m.group(1) : m.group(4);
            int id = idOf(m.group(1) != null ? m.group(2) : m.group(3));
            Class<?> cls = resolve(type, src, file);
            if (cls == null) faults.add(file.getFileName() + ": no class " + type);
            for (View root : layouts) {
                View view = root.findViewById(id);
                // An id missing from every named layout is not a fault; only a view that is found
                // with the wrong class is.
                if (view != null && cls != null && !cls.isInstance(view)) {
                    faults.add(file.getFileName() + ": " + m.group() + " is a " + view.getClass().getName());
                }
            }
        }
    }

    private static int idOf(String ref) throws Exception {
        // "R.id." is five characters long, so substring(5) leaves the field name; any other
        // reference is decoded as a decimal or 0x hex literal.
        return ref.startsWith("R.id.") ? R.id.class.getField(ref.substring(5)).getInt(null) : Integer.decode(ref);
    }

    private static Class<?> resolve(String type, String src, Path file) {
        Matcher imp = Pattern.compile("import\\s+([\\w.]+\\." + Pattern.quote(type) + ");").matcher(src);
        String pkg = file.getParent().toString().replace("src/main/java/", "").replace('/', '.');
        // The candidates are tried in order: the imported name, or the type as written when there
        // is no import (which works for a fully qualified name), then the file's own package, then
        // three Android view packages.
        String[] names = {imp.find() ? imp.group(1) : type, pkg + "." + type, "android.widget." + type, "android.view." + type, "android.webkit." + type};
        for (String name : names) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // try the next place the simple name may live
            }
        }
        return null;
    }
}
