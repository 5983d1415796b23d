/*
 * When its shouldUpdate flag is set, this task syncs a card into the shelf or the card store,
 * depending on cardInfo.type. For type 4 it adds AdManager's current offline record to
 * BookShelfDataManager unless an item with that key already exists. For any other type it builds
 * an OnlineBookInfo from the card's gid, name, source and cover and passes it to
 * CardSyncManager.updateCard.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.NovelCardReceiver;

import app.novel.ads.AdManager;
import app.novel.offline.OfflineRecord;
import app.novel.shelf.BookShelfDataManager;
import model.OnlineBookInfo;
import novel.buy.CardInfo;
import novel.reader.manager.CardSyncManager;

public class CardUpdateTask implements Runnable {
    @Override
    public void run() {
        // A false flag makes run do nothing, so creating the task never changes state by itself.
        if (shouldUpdate) {
            if (cardInfo.type == 4) {
                OfflineRecord offlineRecord = AdManager.getInstance().offlineRecord;
                String offlineGid = (offlineRecord == null) ? String.valueOf(gid) : offlineRecord.bookKey;
                // Skipped when there is no offline record to add, or when the shelf already holds
                // that key, so repeated runs do not add duplicates.
                if (offlineRecord != null && BookShelfDataManager.getInstance().findItem(offlineGid) == null) {
                    OnlineBookInfo offlineBookInfo = offlineRecord;
                    BookShelfDataManager.getInstance().addItem(offlineBookInfo);
                }
            } else {
                OnlineBookInfo info = new OnlineBookInfo();
                info.gid = gid;
                info.title = cardInfo.name;

                info.novelSrc = cardInfo.novelSrc;
                info.cover = cardInfo.cover;
                // The card supplies no update time, so -1 is stored in its place.
                info.updateTime = -1L;
                CardSyncManager.getInstance(NovelCardReceiver.getContext(receiver)).updateCard(info, false);
            }
        }
    }
    public CardUpdateTask(NovelCardReceiver receiver, boolean shouldUpdate, CardInfo cardInfo, long gid) {
        this.receiver = receiver;
        this.shouldUpdate = shouldUpdate;
        this.cardInfo = cardInfo;
        this.gid = gid;
    }
    public final NovelCardReceiver receiver;
    public final boolean shouldUpdate;
    public final CardInfo cardInfo;
    public final long gid;
}
