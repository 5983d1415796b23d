package reader.ad;

import android.view.View;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;

/**
 * Builds the chapter's tail ad: asks the host bridge for the tail ad view of the chapter
 * (pageId), renders it into the bitmap and marks it to show with the next page.
 */
public class PendingBook implements Runnable {
    public final TallaTraAd owner;

    public PendingBook(TallaTraAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdManager bridge = ReaderUtility.getNovelBridge();
        if (bridge == null) {
            return;
        }
        View view = bridge.requestView("GET_CHAPTER_TAIL_AD_VIEW", ReaderUtility.buildChapterKey(owner.pageId),
                String.valueOf(owner.pageId));
        if (view == null) {
            return;
        }
        owner.adView = view;
        owner.renderAdBitmap();
        owner.pendingShow = owner.adBitmap != null;
        owner.tailOffset = owner.pendingShow ? owner.adHeight : 0;
    }
}
