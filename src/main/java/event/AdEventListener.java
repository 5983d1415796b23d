package event;

/** Told of what happens to an in-text ad view: its showing, its refreshes and the user's taps. */
public interface AdEventListener {
    default void onStart() {
    }

    default void onStop() {
    }

    /** Milliseconds between two refreshes of the ad. */
    default int getRefreshInterval() {
        return 3000;
    }

    default void onAdClick() {
    }

    default void onTitleClick() {
    }

    default void onImageClick() {
    }

    default void onDetailClick() {
    }

    default void onSignAction() {
    }

    default void onDownloadStart() {
    }

    default void onDownloadComplete() {
    }
}
