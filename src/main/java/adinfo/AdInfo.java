package adinfo;

import java.util.List;

import model.AdItem;

/** The chapter-tail ad as built from the answer: its item, and the book it is targeted at. */
public class AdInfo {
    public Detail detail;

    public static class Detail {
        public AdItem item;
        public String novelId;
        public List<String> keywords;
        public List<String> tags;
    }
}
