/*
 * Runnable that works out which content ranges of one chapter hold ad layout and passes them to
 * the AdManager bridge. It first asks the bridge for its set of cached chapter ids and returns at
 * once when this chapter's id is in it. Otherwise it lays the chapter out on a fresh ReaderPage
 * and turns each ChapterInfo into a start and end index pair. It then dispatches the chapter id
 * and the pairs under NOTIFY_PRELOAD_HUDONG_DATA. Every failure is printed and swallowed, so the
 * run never throws.
 */
package app.hudong.preload;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.TextPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import adlayout.AdLayoutHelper;

import common.CidUtils;

import app.reader.AdManager;
import app.reader.menu2.ReaderUtility;

import org.json.JSONArray;
import org.json.JSONObject;

import page.ReaderPage;

import readerkit.model.book.page.content.ChapterContent;
import chapter.ChapterInfo;

public final class PreloadHudongTask implements Runnable {
  public final int chapterIndex;

  public PreloadHudongTask(int chapterIndex) {
    this.chapterIndex = chapterIndex;
  }

  @Override
  public void run() {
    final AdManager novelBridge = ReaderUtility.getNovelBridge();
    // A missing bridge gives a null set, which skips the cache check and lets the preload go on.
    Set adCidMap = novelBridge == null ? null : (Set) novelBridge.query("GET_HUDONG_CACHE_CID_MAP", null);
    String h5Cid = CidUtils.toCid(chapterIndex);
    // chapters already cached by the bridge need no preload
    if (adCidMap != null && adCidMap.contains(h5Cid)) {
      return;
    }
    // The page is made with an empty Canvas only so that AdLayoutHelper can lay out the chapter's
    // content.
    ReaderPage readerPage = TextPageView.createPage(new Canvas(), ReaderUtility.getReaderContext());
    int currentChapter = chapterIndex;
    try {
      JSONArray matchMapList = new JSONArray();
      List<ChapterInfo> adInfoList = AdLayoutHelper.getChapterInfos(readerPage, currentChapter);
      if (adInfoList != null && !adInfoList.isEmpty()) {
        for (int i = 0; i < adInfoList.size(); i++) {
          ChapterInfo adInfo = adInfoList.get(i);
          // A null ChapterInfo or an empty content list leaves both indices at 0, so the size
          // check below drops it.
          int startIndex = 0;
          int endIndex = 0;
          if (adInfo != null) {
            ArrayList<ChapterContent> chapterContentList = adInfo.contentList;
            if (chapterContentList != null && !chapterContentList.isEmpty()) {
              startIndex = AdLayoutHelper.getStartIndex(adInfo.contentList);
              endIndex = AdLayoutHelper.getEndIndex(adInfo.contentList);
            }
          }
          // Only forward ranges are kept: si 3 and ei 7 give size 4 and add {"si":3,"ei":7}, while
          // equal or reversed indices are skipped.
          int size = endIndex - startIndex;
          if (size > 0) {
            matchMapList.put(new JSONObject().put("si", startIndex).put("ei", endIndex));
          }
        }
        // The bridge is read again here rather than reused. If it is null, nothing is sent. When
        // chapter infos exist but every range was dropped, an empty array is still dispatched.
        AdManager novelBridge2 = ReaderUtility.getNovelBridge();
        if (novelBridge2 != null) {
          try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cid", h5Cid);
            jsonObject.put("array", matchMapList);
            novelBridge2.dispatch("NOTIFY_PRELOAD_HUDONG_DATA", jsonObject);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }
}
