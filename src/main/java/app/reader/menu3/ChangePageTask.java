/*
 * Wraps ChangePageMenuView.applyPageChange in a Runnable, so the change can run wherever a
 * Runnable is accepted.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * 翻页方式变更任务，通过 {@link ChangePageMenuView#applyPageChange()} 应用翻页方式变更。
 */
public class ChangePageTask implements Runnable {

    public final ChangePageMenuView menuView;

    public ChangePageTask(ChangePageMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        menuView.applyPageChange();
    }
}
