package reader.ad;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu2.ReaderUtility;

/**
 * Shows the pending tail ad: marks it shown (which reports the impression) and redraws the page.
 */
public class ShowTailAdTask implements Runnable {
    public final TallaTraAd owner;
    public final FBReader reader;

    public ShowTailAdTask(TallaTraAd owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader.isFinishing()) {
            return;
        }
        owner.pendingShow = false;
        owner.setAdState(0);
        ZLAndroidWidget widget = ReaderUtility.getReaderWidget();
        if (widget != null) {
            widget.postInvalidate();
        }
    }
}
