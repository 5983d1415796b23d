/*
 * Mutable key, value and tag strings, each starting empty rather than null.
 */
package app.novel.request;

public class KeyValueEntry {
    public String key = "";
    public String value = "";
    public String tag = "";
}
