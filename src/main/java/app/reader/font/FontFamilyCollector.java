package app.reader.font;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Groups font files into families for FontFileCache. A family's files sit in the slots of the
 * Typeface styles: 0 regular, 1 bold, 2 italic, 3 bold italic. The style is read from the end
 * of the file name ("Name-Bold.ttf" is Name's bold face); a name without one is the regular face.
 */
public class FontFamilyCollector {
    private static final String[] STYLE_SUFFIXES = {"-regular", "-bold", "-italic", "-bolditalic"};

    /** The families of the given files, by family name; no files (or null) give an empty map. */
    public Map<String, File[]> collect(Set<File> files) {
        Map<String, File[]> families = new HashMap<>();
        if (files == null) {
            return families;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String family = dot > 0 ? name.substring(0, dot) : name;
            int style = 0;
            String lower = family.toLowerCase();
            for (int i = 0; i < STYLE_SUFFIXES.length; i++) {
                if (lower.endsWith(STYLE_SUFFIXES[i])) {
                    style = i;
                    family = family.substring(0, family.length() - STYLE_SUFFIXES[i].length());
                    break;
                }
            }
            File[] faces = families.get(family);
            if (faces == null) {
                faces = new File[4];
                families.put(family, faces);
            }
            faces[style] = file;
        }
        return families;
    }
}
