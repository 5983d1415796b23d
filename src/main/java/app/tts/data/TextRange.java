/*
 * Locates a span of text by book, chapter and section, with a start offset and a length. It
 * serializes these under the short keys gid, cid, sid, range.loc and range.len.
 */
package app.tts.data;

import org.json.JSONObject;

public class TextRange {
    public String bookId;
    public String chapterId;
    public int sectionId;
    public int rangeOffset;
    public int rangeLength;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
            json.put("cid", chapterId);
            json.put("sid", sectionId);
            json.put("range.len", rangeLength);
            json.put("range.loc", rangeOffset);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
