/*
 * Touch listener that blocks dragging the reader's progress bar while the pirated-website read
 * experiment is on and the current catalog is not paid, and shows a throttled toast.
 */
package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import app.reader.menu2.ReaderUtility;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import abtest.ReaderAbConfig;
import app.novel.util.NovelUtils;
import reader.catalog.Catalog;
import reader.bundle.BundleBuilder;

public class InvalidSeekTouchListener implements View.OnTouchListener {
    public final NADefaultMenuView menuView; // owner

    public InvalidSeekTouchListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null catalog lets the touch through.
        Catalog catalog = ReaderUtility.getCatalogGroup();
        // 满足条件时拦截触摸，不允许拖动进度条
        if (ReaderAbConfig.getInstance().config.getPiratedWebsiteReadExp() && catalog != null && !catalog.isPaid) {
            // 最新的系统时间
            long time = System.currentTimeMillis();
            // 距上次提示超过三秒才再次提示
            if (time - NADefaultMenuView.getLastToastTime(menuView) > 3000L) {
                // Example: a last toast at 10000 ms and a touch at 12500 ms differ by 2500, which
                // is not over 3000, so no toast is shown but the touch is still consumed.
                NovelUtils.showToastMessage(ReaderUtility.getContext(), BundleBuilder.key("toastType").value("normal").build(), menuView.getResources().getString(R.string.novel_seekbar_invalid));
                // 更新最新的系统时间
                NADefaultMenuView.setLastToastTime(menuView, time);
            }
            // Returning true consumes the touch, so the seek bar never gets it.
            return true;
        }

        return false;
    }
}
