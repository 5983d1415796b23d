package novel.reader.ad.listener;

/** Told when an ad of the reader's page shows and when a part of it is tapped. */
public interface ReaderAdListener {
    void onShow();

    void onImageClick();

    void onTitleClick();

    void onUserNameClick();

    void onButtonClick();

    void onButtonReport();

    void onHotAreaClick();
}
