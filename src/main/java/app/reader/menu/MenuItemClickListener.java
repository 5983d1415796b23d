/*
 * Handles taps in the menu's flat chapter list. With a network connection it passes the chapter
 * index to the chapter click listener and hides the menu. Without one it only shows a toast and
 * keeps the menu open.
 */
package app.reader.menu;

import android.view.View;
import android.widget.AdapterView;

import app.reader.menu2.ReaderUtility;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import callback.MenuSelectListener;
import app.novel.util.NovelUtils;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final NADefaultMenuView menuView; // relation

    public MenuItemClickListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * 点击 跳转不同内容
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (!NovelUtils.isNetworkConnected()) {
            ReaderUtility.showWifiErrorToast(NADefaultMenuView.getMenuContext(this.menuView));
            return;
        }

        if (this.menuView.chapterClickListener != null) {
            // In ascending order the row position is the chapter index. Otherwise the list is
            // shown reversed, so the index is counted from the end.
            if (NADefaultMenuView.isAscendingOrder(this.menuView)) {
                ((MenuSelectListener) this.menuView.chapterClickListener).onItemSelected(i);
            } else {
                NADefaultMenuView.ChapterClickListener listener = this.menuView.chapterClickListener;
                // Example: with 50 chapters in reversed order, a tap on row 0 gives index 49 and a
                // tap on row 49 gives index 0.
                int lastIndex = NADefaultMenuView.getChapterCount(this.menuView) - 1;
                ((MenuSelectListener) listener).onItemSelected(lastIndex - i);
            }
        }

        this.menuView.hideMenu();
    }
}
