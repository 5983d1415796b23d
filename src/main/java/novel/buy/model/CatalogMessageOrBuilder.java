package novel.buy.model;

/**
 * Marks a catalog message or its builder.
 */
public interface CatalogMessageOrBuilder {
}
