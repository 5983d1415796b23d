/*
 * Holds a single text value in a public field, with no behavior.
 */
package model;

public class SimpleText {
    public String text;
}
