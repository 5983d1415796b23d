package model;

import novel.buy.model.CatalogMessage;

/**
 * Each call to a creates a new CatalogMessage from input and registry.
 */
public final class BookMessageParser extends ed.c {
    @Override
    public Object a(ed.e input, ed.g registry) {
        return new CatalogMessage(input, registry, null);
    }
}
