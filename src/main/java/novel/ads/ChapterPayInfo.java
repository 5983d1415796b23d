/*
 * Keeps only the first two strings; the flag, third string and BuyParam are not kept.
 */
package novel.ads;

public class ChapterPayInfo {
    public String firstValue;
    public String secondValue;

    public ChapterPayInfo(String str, String str2, Boolean bool, String str3, BuyParam buyParam) {
        this.firstValue = str;
        this.secondValue = str2;
    }
}
