/*
 * Runnable that asks the novel delegate for a banner ad view, passing a NovelInfo filled from the
 * reader state given by getReaderPresenter: book name, chapter title, book id, reading duration
 * and extra parameters. It makes no request when the delegate or that state is null.
 */
package reader.ad;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import novelsdk.core.lib.reader.ConnectionState;
import app.reader.menu2.ReaderUtility;
import novelapi.NovelDelegateHolder;

public class BannerAdRequestTask implements Runnable{
    public final ReaderBannerAd manager;

    public BannerAdRequestTask(ReaderBannerAd manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NovelAPIDelegate delegate = NovelDelegateHolder.delegate;
        ConnectionState conn = ReaderUtility.getReaderPresenter();

        if (delegate != null && conn != null) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setNovelName(conn.novelName);
            novelInfo.setChapterName(conn.chapterTitle);
            novelInfo.setNovelId(conn.bookId);
            novelInfo.setReaderDuration(ReaderUtility.getReadingDuration());
            novelInfo.setExtInfo(ReaderUtility.getParams());
            // The delegate receives the result of ensureAdContainer on the manager's current
            // adView, not adView itself.
            delegate.onRequestBannerAdView(manager.ensureAdContainer(manager.adView), novelInfo);
        }
    }
}
