/*
 * Pairs a text with an integer count, exposed through two plain getters.
 */
package model;

public class CountedText {
    public String text;
    public int count;

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
