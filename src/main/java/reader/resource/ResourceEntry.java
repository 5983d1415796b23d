package reader.resource;

/** A source site a chapter can be read from: its shown label and its key. */
public class ResourceEntry {
    public String label;
    public String key;

    public ResourceEntry(String label, String key) {
        this.label = label;
        this.key = key;
    }
}
