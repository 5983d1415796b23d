package reader.core.chapter;

/** Where a chapter's content stands: not loaded, being loaded, ready, or failed. */
public enum LoadState {
    NONE, PREPARING, READY, FAILED

}
