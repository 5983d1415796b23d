package novel.buy.model;

import java.io.Serializable;

/**
 * The summary rows of a discount block.
 */
public final class DiscountSummary {

    /** The "sum-up" row: a label and its value. */
    public static class SumUp implements Serializable {
        public String desc;
        public String val;
    }

    /** The "saveall" line. */
    public static class SaveAll implements Serializable {
        public String desc;
    }
}
