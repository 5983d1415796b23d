package novel.ads;

import ads.AdHistory;

import novel.ad.convert.ResultCallback;

import bookshelf.ShelfBookInfo;

public class PreviewCallback implements ResultCallback {
    public PreviewCallback(NovelPayManager novelPayManager) {
    }

    @Override // novel.ad.convert.ResultCallback
    public void onFailed() {
    }

    @Override // novel.ad.convert.ResultCallback
    public void onResult(Object obj) {
        ShelfBookInfo shelfBookInfo = (ShelfBookInfo) obj;
        if (shelfBookInfo != null) {
            AdHistory.instance.record(shelfBookInfo.bookRecord);
        }
    }
}
