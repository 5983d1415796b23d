/*
 * Holds the four display strings of a paid chapter's price (price, original price, discount and
 * tip text), all set together by the constructor.
 */
package chapter;

/**
 * The price shown for a paid chapter.
 */
public class ChapterPrice {
    public String price;
    public String originalPrice;
    public String discount;
    public String tips;

    public ChapterPrice(String price, String originalPrice, String discount, String tips) {
        this.price = price;
        this.originalPrice = originalPrice;
        this.discount = discount;
        this.tips = tips;
    }
}
