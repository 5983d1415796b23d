package app.reader.config;

/** Measurements of the scroll reading mode's page list. */
public class ScrollConfig {
    /** The list's measured height in pixels; 0 until it has been laid out. */
    public int listHeight;
}
