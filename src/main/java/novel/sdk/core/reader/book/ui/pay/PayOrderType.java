package novel.sdk.core.reader.book.ui.pay;

/**
 * What a pay preview offers to buy: one chapter, several chapters, or the whole book.
 */
public enum PayOrderType {
    SINGLE, MUTIBUY, ALL
}
