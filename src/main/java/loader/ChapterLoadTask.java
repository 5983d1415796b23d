/*
 * Writes the chapter texts of a "chapter" answer as numbered text files in a per-book cache
 * folder, then records each file's path and READY state in the reader data. Making the folder up
 * front makes a failure show at construction, not mid-write.
 */
package loader;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import model.CatalogItem;
import reader.catalog.ReaderData;
import reader.core.chapter.LoadState;
import reader.sdk.engine.runtime.event.EventListener;
import request.BaseTask;

/**
 * Loads up to count chapters from index on into the book's text cache, marks them ready in the
 * book's data and tells the listener (event 0, the index).
 */
public class ChapterLoadTask extends BaseTask {
    public final int index;
    public final int count;
    public final ReaderData model;
    public final File cacheDir;

    /** Throws CachedCharStorageException when the book's cache folder cannot be made. */
    public ChapterLoadTask(Context context, String url, Book book, int index, int count, ReaderData model,
                           EventListener listener) {
        super(context, url, "chapter", book, listener);
        this.index = index;
        this.count = count;
        this.model = model;
        // One folder per book id; e.g. novel id 42 gives cache/novel/42.
        cacheDir = new File(context.getCacheDir(), "novel/" + book.getNovelId());
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new CachedCharStorageException("cannot make " + cacheDir);
        }
    }

    @Override
    protected void onLoaded(JSONObject data) throws Exception {
        JSONArray chapters = data.optJSONArray("chapters");
        // Stops at the shorter of the answer's list and count; a missing "chapters" array writes
        // nothing yet still sends the event.
        for (int i = 0; chapters != null && i < chapters.length() && i < count; i++) {
            // Files are named by absolute chapter index: index 10 with i 2 gives "12.txt",
            // overwriting an earlier copy.
            File file = new File(cacheDir, (index + i) + ".txt");
            try (OutputStream out = new FileOutputStream(file)) {
                // A chapter without "content" is written as an empty file; a non-object entry
                // throws, which ends the loop before the event.
                out.write(chapters.getJSONObject(i).optString("content").getBytes(StandardCharsets.UTF_8));
            }
            CatalogItem item = model.catalog.getChapter(index + i);
            if (item != null) {
                item.contentPath = file.getPath();
            }
            // Marked READY even when the catalog has no item at that index.
            model.setChapterStatus(index + i, LoadState.READY);
        }
        if (listener != null) {
            listener.onEvent(0, index);
        }
    }
}
