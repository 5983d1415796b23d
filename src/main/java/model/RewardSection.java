package model;

import java.util.List;

/** The rewards an ad answer offers (e.g. free reading for watching a video). */
public class RewardSection {
    public List<RewardEntry> entries;
}
