package reader.store;

import reader.catalog.ReaderData;

/** Keeps the lite reader's book data, whose catalogs the host fills in through its commands. */
public final class CatalogStore {
    private static final CatalogStore INSTANCE = new CatalogStore();

    public final ReaderData readerData = new ReaderData();

    public static CatalogStore getInstance() {
        return INSTANCE;
    }
}
