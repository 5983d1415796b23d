package imaging.view.scale;

/** How an image is fitted to its size. */
public enum ScaleMode {
    CROP,
    FIT_INSIDE
}
