/*
 * Holds a final String key paired with a value of any type, and toString renders the pair as
 * "key=value".
 */
package app.novel.util;

public final class KeyValuePair<V> {
    public final String key;
    public final V value;

    @Override
    public String toString() {
        String text;
        StringBuilder append = new StringBuilder(this.key).append('=');
        V v = this.value;
        // A null value renders as an empty string, so key "a" with a null value gives "a=".
        if (v == null) {
            text = "";
        } else {
            text = v.toString();
        }
        return append.append(text).toString();
    }

    public KeyValuePair(String str, V v) {
        this.key = str;
        this.value = v;
    }
}
