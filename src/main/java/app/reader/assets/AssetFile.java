/*
 * Represents a path inside the application's asset store as a ResourceFile and answers existence,
 * listing, type, size and stream access through the AssetManager of the library's application
 * context. The path constructor builds the whole parent chain at once, one AssetFile per
 * '/'-separated level, ending at the empty root path, whose parent is null. The child constructor
 * joins the parent path and the name with '/'. A path that opens as a stream counts as a file and
 * anything else counts as a directory. The size is cached after its first computation.
 */
package app.reader.assets;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import files.ResourceFile;

public final class AssetFile extends ResourceFile {
    public final AndroidLibrary library;
    public final AssetFile parent;

    /**
     * -1 means the size has not been computed yet.
     */
    public long cachedSize = -1L;

    public AssetFile(AndroidLibrary library, String path) {
        super(path);
        this.library = library;
        if (path.length() == 0) {
            this.parent = null;
            return;
        }
        // 47 is the character code of '/'. For example, "fonts/a/b.ttf" gets parent "fonts/a",
        // then "fonts", then "", where the recursion stops.
        this.parent = new AssetFile(library, path.lastIndexOf(47) >= 0 ? path.substring(0, path.lastIndexOf(47)) : "");
    }

    public AssetFile(AndroidLibrary library, AssetFile parent, String name) {
        // Under the empty root the path is the bare name, with no leading slash.
        super(parent.path.length() != 0 ? parent.path + "/" + name : name);
        this.library = library;
        this.parent = parent;
    }

    @Override
    public List<ZLFile> directoryEntries() {
        try {
            // Each listed name becomes a child through the joining constructor. An empty listing
            // or an IOException gives an empty immutable list.
            String[] children = AndroidLibrary.getAppContext(this.library).getAssets().list(this.path);
            if (children == null || children.length == 0) {
                return Collections.emptyList();
            }
            List<ZLFile> list = new ArrayList<>(children.length);
            for (String child : children) {
                list.add(new AssetFile(this.library, this, child));
            }
            return list;
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean exists() {
        try {
            // Only files open as streams; the stream is closed at once because only success
            // matters.
            InputStream stream = AndroidLibrary.getAppContext(this.library).getAssets().open(this.path);
            if (stream != null) {
                stream.close();
                return true;
            }
        } catch (IOException e) {
        }
        try {
            // Falls back to a listing: a directory with entries exists, while an empty or missing
            // path does not.
            String[] children = AndroidLibrary.getAppContext(this.library).getAssets().list(this.path);
            if (children == null || children.length == 0) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Returns a null stream, not an exception, when the library has no context.
        if (AndroidLibrary.getAppContext(this.library) == null) {
            return null;
        }
        return AndroidLibrary.getAppContext(this.library).getAssets().open(this.path);
    }

    @Override
    public ZLFile getParent() {
        return this.parent;
    }

    /** An asset that cannot be opened as a file is treated as a directory. */
    @Override
    public boolean isDirectory() {
        boolean z = true;
        try {
            // If the path opens it is a file; an IOException makes it count as a directory.
            InputStream stream = AndroidLibrary.getAppContext(this.library).getAssets().open(this.path);
            if (stream != null) {
                stream.close();
                z = false;
            }
            return z;
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    public long size() {
        long j = -1;
        if (this.cachedSize != -1) {
            return this.cachedSize;
        }
        try {
            // openFd works only for assets stored uncompressed. For the others it throws, and the
            // length is counted by reading the stream instead.
            AssetFileDescriptor desc = AndroidLibrary.getAppContext(this.library).getAssets().openFd(this.path);
            if (desc == null) {
                j = computeStreamLength();
            } else {
                j = desc.getLength();
                desc.close();
            }
        } catch (IOException e) {
            j = computeStreamLength();
        }
        // Every result is cached, including a 0 from a failed count.
        this.cachedSize = j;
        return this.cachedSize;
    }

    /** Counts the bytes of the asset by skipping through its stream. */
    public final long computeStreamLength() {
        try {
            InputStream stream = null;
            if (AndroidLibrary.getAppContext(this.library) != null) {
                stream = AndroidLibrary.getAppContext(this.library).getAssets().open(this.path);
            }
            if (stream == null) {
                return 0;
            }
            long length = 0;
            try {
                while (true) {
                    // Skips 1 MiB at a time and stops at the first short skip. For example, 2.5
                    // MiB counts as 1048576 + 1048576 + 524288.
                    long current = stream.skip(1048576);
                    length += current;
                    if (current < 1048576) {
                        return length;
                    }
                }
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
