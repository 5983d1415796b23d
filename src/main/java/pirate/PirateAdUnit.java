package pirate;

import java.util.List;

/** One unit of a pirate-mode ad: its text lines. */
public class PirateAdUnit {
    public List<String> texts;
}
