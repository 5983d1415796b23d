package reader.page;

import reader.config.ValueOption;

/** The reader's page-turn settings: turnOption is the page-turn animation speed. */
public class PageState {
    public final ValueOption<Integer> turnOption = new ValueOption<>(5);
}
