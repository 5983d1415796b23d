package pagead;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import reader.core.view.ChapterPosition;

/** The single-page ad: while a page ad is active and its bitmap is set, draws it over the current page. */
public final class PageAdOverlay {
    private static final PageAdOverlay INSTANCE = new PageAdOverlay();

    /** The ad as drawn by the host, placed at the top of the page. */
    public volatile Bitmap adBitmap;
    public volatile boolean shown;
    public int shownCount;

    public static PageAdOverlay getInstance() {
        return INSTANCE;
    }

    /** The page with the ad on it (a copy, so the cached page stays clean); the page itself when no ad applies. */
    public Bitmap drawAdOnBitmap(Bitmap page, ChapterPosition position) {
        Bitmap ad = adBitmap;
        if (page == null || page.isRecycled() || ad == null || ad.isRecycled()
                || !PageAdState.active || position != ChapterPosition.current) {
            return page;
        }
        Bitmap out = page.copy(page.getConfig() != null ? page.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (out == null) {
            return page;
        }
        new Canvas(out).drawBitmap(ad, (out.getWidth() - ad.getWidth()) / 2f, 0, null);
        shown = true;
        return out;
    }

    public boolean isShown() {
        return shown;
    }

    /** The page with the ad reached the screen: counts it; the next page is drawn without it unless it is set again. */
    public void onShown() {
        shown = false;
        shownCount++;
        adBitmap = null;
    }
}
