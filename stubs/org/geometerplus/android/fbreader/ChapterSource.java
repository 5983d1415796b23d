// Stand-in for the reading engine's loading of an online book (its book model, which the SDK feeds
// with chapters), not in this tree. It asks the novel API (app.novel.util.AdRequestTask, types
// "catalog" and "content") for the book's chapter list and a chapter's text, stores both through
// the SDK's NovelUtility (the catalog file menu-<gid>.txt, a chapter's text in the book's chapter
// cache) and reads them back from there when the server can't be reached.
package org.geometerplus.android.fbreader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ads.NovelUtility;
import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import model.CatalogItem;
import model.ShelfData;
import novel.ad.convert.Converter;
import novel.ad.convert.ResultCallback;

public final class ChapterSource {
    /** Gets a chapter: its index in the list, and its text (null when there is none). */
    public interface Listener {
        void onChapter(int index, CatalogItem chapter, String text, boolean atEnd);

        /** The chapter's text came, but could not be stored. */
        default void onStorageError(int index) {
        }
    }

    private final String gid;
    private List<CatalogItem> chapters = Collections.emptyList();
    /** Chapter texts fetched or read in this session (the preloaded next chapter among them), by cid and source. */
    private final Map<String, String> texts = new HashMap<>();
    /** The cids whose text was read back from storage (the server could not give it). */
    private final java.util.Set<String> stored = new java.util.HashSet<>();

    public ChapterSource(String gid) {
        this.gid = gid;
    }

    public int size() {
        return chapters.size();
    }

    /** The book's chapter list, as loaded. */
    public List<CatalogItem> chapters() {
        return chapters;
    }

    /** Loads the chapter list, then the chapter cid (the first when the list has none such). */
    public void open(final String cid, final Listener listener) {
        fetch("catalog", null, null, answer -> {
            ShelfData catalog = answer == null ? null : ShelfData.parseJson(answer);
            if (catalog != null && !catalog.getItems().isEmpty()) {
                JSONArray items = answer.optJSONArray("items");
                for (int i = 0; i < catalog.getItems().size(); i++) {
                    catalog.getItems().get(i).setNumber(items.optJSONObject(i).optInt("number", i + 1));
                }
                NovelUtility.saveCatalog(catalog, gid);
            } else {
                catalog = NovelUtility.loadCatalogWithFallback(gid);
            }
            chapters = catalog == null || catalog.getItems() == null ? Collections.emptyList() : new ArrayList<>(catalog.getItems());
            // The reader's catalog entries carry their cid and url as JSON (as the SDK's directory loader builds them).
            for (CatalogItem chapter : chapters) {
                chapter.extraJson = NovelUtility.buildJson(new String[] {"cid", "url"}, new String[] {chapter.getCid(), chapter.getSourceUrl()});
            }
            int index = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (Objects.equals(chapters.get(i).getCid(), cid)) index = i;
            }
            load(index, false, listener);
        });
    }

    /** Loads chapter index (if the list has it), to be shown from its start, or from its end with atEnd. */
    public void load(final int index, final boolean atEnd, final Listener listener) {
        if (index < 0 || index >= chapters.size()) {
            if (chapters.isEmpty() && listener != null) listener.onChapter(-1, null, null, false);
            return;
        }
        final CatalogItem chapter = chapters.get(index);
        String known = texts.get(textKey(chapter));
        if (known != null) {
            if (listener != null) listener.onChapter(index, chapter, known, atEnd);
            return;
        }
        final String key = textKey(chapter);
        fetch("content", chapter.getCid(), chapter.source, answer -> {
            File file = chapterFile(chapter.getCid());
            String text = answer == null ? null : answer.optString("content", null);
            if (text != null) {
                try {
                    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) listener.onStorageError(index);
                }
            } else {
                text = NovelUtility.readFile(file.getPath(), chapter.getCid(), false);
                if (text != null) stored.add(chapter.getCid());
            }
            if (text != null) texts.put(key, text);
            // Where the chapter's text lies (the SDK's ad layout reads it from there).
            if (text != null && file.isFile()) chapter.contentPath = file.getPath();
            if (listener != null) listener.onChapter(index, chapter, text, atEnd);
        });
    }

    /** Whether chapter index's text from its source (the chapter's ctsrc, which the change-source menu sets) is at hand. */
    public boolean isLoaded(int index) {
        return index >= 0 && index < chapters.size() && texts.containsKey(textKey(chapters.get(index)));
    }

    /** A chapter's text is kept by its cid and its source. */
    private static String textKey(CatalogItem chapter) {
        return chapter.getCid() + "@" + chapter.source;
    }

    /** Whether chapter cid's text was read from storage, not from the server. */
    public boolean isStored(String cid) {
        return stored.contains(cid);
    }

    /** Fetches and stores chapter index ahead of its turn. */
    public void preload(int index) {
        if (index >= 0 && index < chapters.size()) load(index, false, null);
    }

    private File chapterFile(String cid) {
        File dir = new File(NovelUtility.getChapterCacheDir(gid));
        dir.mkdirs();
        return new File(dir, cid + ".txt");
    }

    private interface Answer {
        void on(JSONObject answer);
    }

    /** Asks the novel API (a chapter's text from source ctsrc when given); answer gets the request type's object, or null when the request fails. */
    private void fetch(String type, String cid, String ctsrc, final Answer answer) {
        JSONObject data = new JSONObject();
        try {
            data.put("gid", gid);
            if (cid != null) data.put("cid", cid);
            if (ctsrc != null) data.put("ctsrc", ctsrc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Request request = new Request(type, data.toString());
        request.callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answer.on((JSONObject) result);
            }

            @Override
            public void onFailure() {
                answer.on(null);
            }
        };
        if (!request.execute()) answer.on(null);
    }

    private static final class Request extends AdRequestTask<JSONObject> implements Converter<JSONObject> {
        private final String data;

        Request(String type, String data) {
            super(type, PayApi.NOVEL);
            this.data = data;
        }

        @Override
        public List<KeyValuePair<?>> getPostParams() {
            List<KeyValuePair<?>> params = new ArrayList<>();
            params.add(new KeyValuePair<>("data", data));
            return params;
        }

        @Override
        public Converter<JSONObject> getConverter() {
            return this;
        }

        @Override
        public Object convert(AdResponse response, ConvertContext context) {
            return response.items.isEmpty() ? null : response.items.get(0);
        }
    }
}
