/*
 * Fetches the ad view for a chapter from the ad source and stores it on the owner. It then gives
 * the view and the current book's name, chapter, id, reading time and params to the host delegate
 * to fill, and reports an impression.
 */
package reader.ad;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import app.reader.AdManager;
import novelsdk.core.lib.reader.ConnectionState;
import app.reader.menu2.ReaderUtility;
import chapter.ChapterInfo;
import novelapi.NovelDelegateHolder;

public class LoadAdViewTask implements Runnable {
  public final ReaderAdManager owner;
  public final AdManager adSource;
  public final ChapterInfo chapter;

  public LoadAdViewTask(ReaderAdManager owner, AdManager adSource, ChapterInfo chapter) {
    this.owner = owner;
    this.adSource = adSource;
    this.chapter = chapter;
  }

  public void run() {
    // A source and a chapter are both required; otherwise nothing runs and no impression is
    // reported.
    if (adSource == null) {
      return;
    }
    if (chapter == null) {
      return;
    }

    owner.updateAdBitmap();

    // The requested view replaces owner.adView even when the request returns null.
    owner.adView = adSource.requestView("get_ad_view", null, "");

    NovelAPIDelegate delegate = NovelDelegateHolder.delegate;
    ConnectionState state = ReaderUtility.getReaderPresenter();

    // Without a delegate or presenter the view is left unfilled, but the impression is still
    // reported.
    if (delegate != null && state != null) {
      NovelInfo data = new NovelInfo();
      data.setNovelName(state.novelName);
      data.setChapterName(state.chapterTitle);
      data.setNovelId(state.bookId);
      data.setReaderDuration(ReaderUtility.getReadingDuration());
      data.setExtInfo(ReaderUtility.getParams());
      View adView = owner.adView;
      if (adView != null && (adView instanceof ViewGroup)) {
        delegate.onRequestInterstitialAdView((ViewGroup) adView, data);
      }
    }

    owner.reportImpression();
  }
}
