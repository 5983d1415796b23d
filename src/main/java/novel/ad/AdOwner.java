package novel.ad;

/** The chapter-tail video ad card under the owner's name: the same card that NovelAdManager binds. */
public class AdOwner extends NovelAdManager {
    public AdOwner(boolean videoEnabled) {
        super(videoEnabled);
    }


    public static android.view.View getAdView(AdOwner owner) {
        return owner.adView;
    }
}
