package entity;

import java.util.List;

/** A card of pirate-mode ads. */
public class AdCard {
    public List<AdItem> items;
}
