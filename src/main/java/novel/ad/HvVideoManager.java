package novel.ad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;

import adslot.AdStyle;
import app.novel.shelf.StatsLogger;
import model.CardItem;
import model.VideoAdData;
import novel.ad2.AdVideoItem;

/**
 * The horizontal (large) video ad of a reader page: the chapter-tail card of NovelAdManager, bound to
 * the page's root view, with its stat key and layout style.
 */
public class HvVideoManager extends AdOwner {
    public static NovelAdHvPlayer player;
    public static View rootView;
    public static String statKey;
    public static AdStyle adStyle;
    public static AdVideoItem listener;

    public HvVideoManager(boolean videoEnabled) {
        super(videoEnabled);
    }

    /** Shows the video card in the page's root view and binds its player. */
    public void bindAd(VideoAdData videoData, View root, String key, AdStyle style) {
        rootView = root;
        statKey = key;
        adStyle = style;
        showAd(videoData, root, key, null, null);
        listener = adListener;
        if (player == null && root != null) {
            player = new NovelAdHvPlayer(root.getContext());
        }
        videoPlayer = player;
        bindAd(videoData, root);
    }

    /** Binds the card again on the main thread (after the page was refreshed). */
    public void rebindAd(CardItem videoData, View root) {
        StatsLogger.post(new BindAdRunnable(this, videoData, root));
    }

    /** The page changed: the video stops, and with reset its state is forgotten. */
    public static void onPageChanged(boolean reset) {
        stopVideo(reset);
    }

    /** The ad went out of sight: a playing video pauses, and the listener hears of it. */
    public static void onAdFinished(boolean notifyPause, boolean notifyComplete) {
        finishPlayback(notifyPause, notifyComplete);
    }
}
