package model;

/** A video ad card, with the template and display mode of the card it came from. */
public class VideoAdData extends CardItem {
    public transient String template;
    public transient String displayMode;
}
