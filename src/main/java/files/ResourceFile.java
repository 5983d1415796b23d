package files;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/** A file among the app's resources (its assets), named by its path from their root. */
public abstract class ResourceFile extends ZLFile {
    public final String path;

    protected ResourceFile(String path) {
        this.path = path;
    }

}
