package novel.buy.model;

import java.io.Serializable;

/**
 * The tag shown beside a price: its text, image and font colour, each by day and by night.
 */
public class ChapterTagInfo implements Serializable {
    public String text;
    public String image;
    public String fontColor;
    public String fontColorNight;
    public String imageNight;
}
