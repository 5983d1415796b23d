package app.novel.reader.buypay;

/**
 * What a buy detail offers: one chapter or several.
 */
public enum BuyType {
    SINGLE, MUTIBUY
}
