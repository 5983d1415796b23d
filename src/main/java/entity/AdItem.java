package entity;

import java.util.List;

import model.AdEntry;

/** One ad of the reader's banner config or of a pirate-mode ad card, with its shared timing values. */
public class AdItem {
    public String category;
    public String subType;
    public long bannerTime;
    public long adTime;
    public long appendAdTime;
    public boolean beyondDays;
    public List<AdEntry> units;
}
