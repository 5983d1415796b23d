/*
 * Holds no data; the constructor ignores both string arguments.
 */
package novel.ads;

public class BuyParam {
    public BuyParam(String str, String str2) {
    }
}
