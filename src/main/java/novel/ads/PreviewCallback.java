/*
 * Receives the free-book check result and records its banner in AdHistory. A null result and
 * failures are ignored, and the manager argument is not kept.
 */
package novel.ads;

import ads.AdHistory;

import novel.ad.convert.ResultCallback;

import app.novel.bookshelf.BookFreeInfo;

public class PreviewCallback implements ResultCallback {
    public PreviewCallback(NovelPayManager novelPayManager) {
    }

    @Override // novel.ad.convert.ResultCallback
    public void onFailed() {
    }

    @Override // novel.ad.convert.ResultCallback
    public void onResult(Object obj) {
        BookFreeInfo shelfBookInfo = (BookFreeInfo) obj;
        if (shelfBookInfo != null) {
            AdHistory.instance.record(shelfBookInfo.banner);
        }
    }
}
