package common;

/** How an image is loaded: whether it may be kept in memory. */
public class ImageOptions {
    public boolean cacheInMemory = true;
}
