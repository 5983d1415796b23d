package chapter;

import java.util.HashMap;
import java.util.Map;

/** A reader row's tags (name -> value); extra rows built from a chapter copy its tags. */
public class ChapterTags {
    public final Map<String, String> value = new HashMap<>();

    public void copyFrom(Map<String, String> other) {
        value.clear();
        if (other != null) {
            value.putAll(other);
        }
    }
}
