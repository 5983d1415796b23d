/*
 * Accepts only names ending in .ttf or .otf, ignoring case, and rejects every name that starts
 * with a dot.
 */
package app.reader.view;

import java.io.File;
import java.io.FilenameFilter;

// FLOW: 숨김 파일을 제외하고 ttf/otf 파일만 필터링한다.
public final class FontFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        if (name.startsWith(".")) {
            return false;
        }
        String lower = name.toLowerCase();
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }
}
