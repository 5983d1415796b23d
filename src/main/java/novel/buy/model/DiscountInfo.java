package novel.buy.model;

import java.io.Serializable;

/**
 * A price's discount block: its title, the detail rows (each desc, val, doc1, doc2, tag_font_color,
 * tag_text, tag_image, tag_font_color_night, tag_image_night), the sum-up row and the save-all text.
 */
public class DiscountInfo implements Serializable {
    public String title;
    public String[][] details;
    public DiscountSummary.SumUp sumUp;
    public DiscountSummary.SaveAll saveAll;
}
