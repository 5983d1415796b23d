/*
 * Mutable holder for a single int value.
 */
package app.tts.data;

public class PageIndex {
    public int value;
}
