/*
 * Holds one lazily created, process-wide LRU map from chapter to ad view, limited to three
 * entries; getInstance creates it under a class lock.
 */
package reader.ad;

import android.util.LruCache;
import android.view.View;

import chapter.ChapterInfo;

public class AdViewCache {
  public static AdViewCache instance;

  public LruCache<ChapterInfo, View> viewCache = new LruCache<>(3);

  public static AdViewCache getInstance() {
    if (instance == null) {
      synchronized (AdViewCache.class) {
        if (instance == null) {
          instance = new AdViewCache();
        }
      }
    }
    return instance;
  }

}
