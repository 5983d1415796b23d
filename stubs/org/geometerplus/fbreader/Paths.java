// Stand-in for the reading engine's folder settings (org.geometerplus.fbreader.Paths).
// The fonts and books folders are "Fonts" and "Books" in the app's own files folder.
package org.geometerplus.fbreader;

import java.io.File;

import org.geometerplus.zlibrary.core.options.ZLStringOption;

import config.AppConfig;

public final class Paths {
    private Paths() {
    }

    /** The folder in which the reader looks for ttf/otf font files. */
    public static ZLStringOption FontsDirectoryOption() {
        return new ZLStringOption(new File(AppConfig.getAppContext().getFilesDir(), "Fonts").getPath());
    }

    /** The folder of the books' files, the offline data among them. */
    public static ZLStringOption BooksDirectoryOption() {
        return new ZLStringOption(new File(AppConfig.getAppContext().getFilesDir(), "Books").getPath());
    }
}
