package pirate;

import java.util.List;

/** One ad of the pirate-mode answer. */
public class PirateAdItem {
    public List<PirateAdUnit> units;
}
