package reader.holder;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/** Holds the reading engine's library, set by the ZLibrary constructor. */
public final class LibraryHolder {
    public static volatile ZLibrary mInstance;

    private LibraryHolder() {
    }
}
