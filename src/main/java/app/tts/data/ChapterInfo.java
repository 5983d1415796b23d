/*
 * Holds one chapter's text for speech as ordered content items plus a playback and engine config,
 * and serializes the whole chapter to a JSON string.
 */
package app.tts.data;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterInfo {

    public String id; //章节id
    public String category; //数据类型
    public String title; //章节名
    public int index; //章节索引
    public int duration; // the chapter's reading time, as the host reports it

    public List<ContentItem> content; // 需要朗读文本

    public ReaderTtsConfig context; //tts引擎相关属性

    /**
     * The config is created here, and getContext creates it again if the field has since been set
     * to null.
     */
    public ChapterInfo() {
        context = new ReaderTtsConfig(this);
    }

    /**
     * Writes id, category, title, index, the content items and the context, but not duration; a
     * null content list becomes an empty array, and any exception makes the method return null.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("category", category);
            json.put("title", title);
            json.put("index", index);
            JSONArray array = new JSONArray();
            if (content != null) {
                for (int i = 0; i < content.size(); i++) {
                    ContentItem item = content.get(i);
                    array.put(item.toJson());
                }
            }
            json.put("content", array);
            json.put("context", context.toJson());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ReaderTtsConfig getContext() {
        if (context == null) {
            context = new ReaderTtsConfig(this);
        }
        return context;
    }
}
