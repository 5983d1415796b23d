/*
 * Places a bottom LinearLayout from the AdManager bridge into a given container, and computes an
 * accumulated reading time whose formatted text is pushed to the bridge as the default bottom
 * string. attachBottomView gets its AdManager from ReaderUtility.getNovelBridge. getReadTimeText
 * gets its AdManager from BannerAdRenderer for the reader context. The two methods do not depend
 * on each other. Both return silently when a reader object they need is null. The cached
 * bottomView field is the only state kept between calls.
 */
package app.reader.menu3;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.menu2.ReaderUtility;
import novel.reader.ReaderApplication;
import core.text.book.chapter.model.ChapterList;
import novel.book.type.ReadType;

/**
 * 阅读器底部视图容器。
 *
 * <p>缓存通过 {@link AdManager} 获取的底部 LinearLayout，避免重复创建；
 * attach 前先从旧父容器摘除。</p>
 */
public final class BottomViewHolder {

    /**
     * Target parent for the bottom view; when it is null, attachBottomView does nothing.
     */
    public ViewGroup container;
    /**
     * Cached view from the bridge. It stays null until getBottomView returns a view, so a null
     * result is requested again on the next attach.
     */
    public LinearLayout bottomView;

    /**
     * 构造底部视图容器。
     *
     * @param container 父容器，底部视图将附加到此容器中
     */
    public BottomViewHolder(ViewGroup container) {
        this.container = container;
    }

    /**
     * 将底部视图附加到容器中。
     *
     * <p>懒加载 bottomView（仅首次调用），附加前从旧父容器摘除。</p>
     */
    public void attachBottomView() {
        AdManager adManager = ReaderUtility.getNovelBridge();
        if (container != null && adManager != null) {
            if (bottomView == null) {
                bottomView = (LinearLayout) adManager.getBottomView(
                        "get_bottom_view", "");
            }
            // The container is emptied even when no bottom view is available, so a failed fetch
            // leaves it blank.
            container.removeAllViews();
            if (bottomView != null) {
                // Android rejects adding a view that already has a parent, so the cached view is
                // first taken out of whichever container held it last.
                if (bottomView.getParent() != null) {
                    ((ViewGroup) bottomView.getParent()).removeView(bottomView);
                }
                container.addView(bottomView, new RelativeLayout.LayoutParams (
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 计算累计阅读时长（朗读中的时长最多计 1800 秒），并将格式化文案作为底部默认文案下发。
     *
     * @return 始终为空字符串
     */
    public String getReadTimeText() {
        ReaderApplication reader = ReaderUtility.getReaderInstance();
        FBReader feedController = ReaderUtility.getFBReader();
        if (reader != null && feedController != null) {
            AdManager adManager = BannerAdRenderer.get(reader.context).adManager;
            Book book = reader.book;
            if (adManager != null && adManager.isAdEnabled() && book != null && book.getReadType() != ReadType.LOCAL_TXT) {
                long totalReadTime = ChapterList.BASE_READ_TIME;
                // Time is added only while the play state is PLAYING and VoicePlayManager.I is
                // non-zero. The elapsed milliseconds are turned into seconds and capped, so 2400 s
                // elapsed adds only 1800.
                if (reader.voicePlayManager.getPlayState() == VoicePlayManager.c.PLAYING && VoicePlayManager.I != 0) {
                    long readTime = (System.currentTimeMillis() - VoicePlayManager.I) / 1000;
                    totalReadTime += (readTime >= 1800 ? 1800 : readTime);
                }
                JSONObject readTimeJson = adManager.getHistoryJson();
                // If the key is missing or getLong fails, the total goes on without history; the
                // error is only printed.
                if (readTimeJson != null && readTimeJson.has("history")) {
                    try {
                        totalReadTime += readTimeJson.getLong("history");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The total is split as seconds. For example, 5000 gives hour 1 and minute (5000 -
                // 3600) / 60 = 23, and leftover seconds are dropped.
                int hour = (int) (totalReadTime / 3600);
                int minute = (int) ((totalReadTime - hour * 3600) / 60);
                // With at least one hour, the two-number string is sent. With under an hour but at
                // least one minute, the minute-only string is sent. Under 60 s, nothing is sent.
                if (hour > 0) {
                    ReaderUtility.callBridge("set_default_bottom_str",
                            String.format(reader.context.getResources().getString(R.string.bdreader_real_time_read_flow_str), hour, minute));
                } else if (hour == 0 && minute > 0) {
                    ReaderUtility.callBridge("set_default_bottom_str",
                            String.format(reader.context.getResources().getString(R.string.bdreader_real_time_read_flow_str2), minute));
                }
            }
        }
        // The text leaves only through callBridge; callers get nothing from the return value.
        return "";
    }
}
