// Stands for the reading engine's file abstraction (org.geometerplus.zlibrary.core.filesystem.ZLFile):
// here only the base of the SDK's resource files (files.ResourceFile, app.reader.assets.AssetFile).
package org.geometerplus.zlibrary.core.filesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A file the reader reads: a plain path with its entries, stream and size. */
public abstract class ZLFile {
    public abstract boolean exists();

    public abstract boolean isDirectory();

    public abstract long size();

    public abstract InputStream getInputStream() throws IOException;

    public abstract ZLFile getParent();

    public abstract List<ZLFile> directoryEntries();
}
