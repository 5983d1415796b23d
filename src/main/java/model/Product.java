/*
 * Holds one product's id, description, price, availability, default flag and tag and badge display
 * fields, all as strings. toString lists most fields; tagColor and badge are left out of it, and
 * initDefault is printed as isInitDefault.
 */
package model;

public class Product {
    public String productId;
    public String desc;
    public String price;
    public String available;
    public String initDefault;
    public String tagText;
    public String tagFontColor;
    public String tagColor;
    public String tagImage;
    public String badge;
    public String present;

    @Override
    public String toString() {
        return "Product{" +
                "id='" + productId + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", available='" + available + '\'' +
                ", isInitDefault='" + initDefault + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagFontColor='" + tagFontColor + '\'' +
                ", tagImage='" + tagImage + '\'' +
                ", present='" + present + '\'' +
                '}';
    }
}
