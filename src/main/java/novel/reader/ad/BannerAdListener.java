package novel.reader.ad;

/** Told when the reader's operation banner is tapped or closed. */
public interface BannerAdListener {
    void onBannerClick();

    void onCloseClick();
}
