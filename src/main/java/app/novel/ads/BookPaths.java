package app.novel.ads;

/**
 * The folder a book's downloaded files are kept in.
 */
public final class BookPaths {
    private BookPaths() {
    }

    /** The folder of the book's offline (downloaded) data. */
    public static String getOfflineDataDir(long gid) {
        return NovelUtility.getNovelCacheDir(String.valueOf(gid));
    }

    /** The book's folder. */
    public static String getBookDir(long gid) {
        return NovelUtility.getNovelCacheDir(String.valueOf(gid));
    }
}
