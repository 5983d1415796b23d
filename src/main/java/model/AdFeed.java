package model;

import java.util.List;

/** The cards of an ad answer, in the order they stand. */
public class AdFeed {
    public List<AdCard> cards;
}
