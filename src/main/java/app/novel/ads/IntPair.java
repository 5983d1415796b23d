/*
 * Holds no state; the constructor ignores both int arguments.
 */
package app.novel.ads;

public class IntPair {
    public IntPair(int start, int end){
    }
}
