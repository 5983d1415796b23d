package adslot;

import model.AdCard;

/** The card of the page's ad and the key its statistics go under. */
public class AdItemInfo {
    public AdCard card;
    public String statKey;
}
