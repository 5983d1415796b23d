package pirate;

import java.util.List;

/** The server's answer to the pirate-mode ad request ("piratedad"). */
public class PirateAdResponse {
    public List<PirateAdItem> items;
}
