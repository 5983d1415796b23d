package reader.page;

import reader.config.ValueOption;

/**
 * The reader's page-turn settings: turnOption is the page-turn mode, which the page view follows:
 * 0 none (a page turns at once), 1 curl, 2 slide, 3 vertical scroll, 4 shift (both pages slide),
 * 5 cached (scrolls between the fixed header and footer).
 */
public class PageState {
    public final ValueOption<Integer> turnOption = new ValueOption<>(0);
}
