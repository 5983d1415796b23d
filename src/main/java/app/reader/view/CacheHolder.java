/*
 * Holds no state; the constructor takes a BookReader and ignores it.
 */
package app.reader.view;

public class CacheHolder {
    public CacheHolder(BookReader owner) {
    }
}
