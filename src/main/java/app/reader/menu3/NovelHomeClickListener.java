package app.reader.menu3;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.menu2.ReaderUtility;
import app.novel.shelf.StatsLogger;

/**
 * "进小说首页"点击监听器：
 *
 * <ul>
 *   <li>{@code isAnimating()} 检查：动画中不响应点击</li>
 *   <li>{@link ReaderUtility#isWithinInterval(long)} 500ms 防抖</li>
 *   <li>UBC 页面统计 {@code logPage("novelhome")}</li>
 *   <li>调用 {@link AdManager#openHome(Context)} 跳转首页</li>
 *   <li>UBC 点击事件 logClick({@code "novel"}/{@code "novel_native"}, "click", "reader_setting", "gofeedtab", "")</li>
 *   <li>点击后 hide MainMenuView</li>
 * </ul>
 */
public class NovelHomeClickListener implements View.OnClickListener {

    public final MainMenuView menuView;

    public NovelHomeClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the menu is animating or when another click falls within 500
        // ms.
        if (menuView.isAnimating() || ReaderUtility.isWithinInterval(500L)) {
            return;
        }

        StatsLogger.logPage("novelhome");

        Context context = menuView.getContext();
        BannerAdRenderer extraStateManager = BannerAdRenderer.get(context);
        AdManager adManager = extraStateManager.adManager;
        // Without an AdManager the home page is not opened, but the page log, click log and hide
        // still run.
        if (adManager != null) {
            adManager.openHome(context);
        }

        // The biz value depends on native mode: "novel_native" or "novel".
        String biz = MainMenuView.isNativeMode(menuView) ? "novel_native" : "novel";
        StatsLogger.logEvent(biz, "click", "reader_setting", "gofeedtab", "");
        menuView.hide();
    }

}
