package entity;

/** A tag shown beside a price: its text, image and colours by day and night. */
public class TagInfo {
    public String text;
    public String image;
    public String fontColor;
    public String fontColorNight;
    public String imageNight;
}
