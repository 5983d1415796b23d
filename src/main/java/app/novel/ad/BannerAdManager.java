/*
 * Process-wide store of ad responses keyed by page id, plus the id of the page currently shown.
 * getInstance creates the single instance lazily with double-checked locking on a volatile field.
 * Callers put responses into entries directly, and the getters read them back by page id.
 */
package app.novel.ad;

import java.util.concurrent.ConcurrentHashMap;

import app.novel.ui.Logger;

import model.AdResponse;
import model.CardItem;

public class BannerAdManager {
    public static volatile BannerAdManager instance;
    public String curPageId;
    public ConcurrentHashMap<String, AdResponse> entries = new ConcurrentHashMap<>();

    /**
     * Returns the page's card only when its style is largeVideo or largeVideoDownload. A missing
     * page, a null card or any other style gives null. The card is looked up again for the return
     * value.
     */
    public CardItem getLargeVideoContent(String pageId) {
        AdResponse data;
        if (entries == null) {
            data = null;
        } else {
            data = entries.get(pageId);
        }
        if (data == null) {
            return null;
        }
        CardItem card = data.findCardItem();
        if (card == null || (!"largeVideo".equals(card.style) && !"largeVideoDownload".equals(card.style))) {
            return null;
        }
        return data.findCardItem();
    }

    /**
     * The volatile read plus the second null check inside the lock stop two threads from each
     * building an instance.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    public AdResponse getEntry(String pageId) {
        if (entries == null) {
            return null;
        }
        return entries.get(pageId);
    }

    public void setCurPageId(String id) {
        curPageId = id;
        Logger.debug("bannerals", "setCurPageId = " + id);
    }
}
