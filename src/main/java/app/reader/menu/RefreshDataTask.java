/*
 * Runnable whose run calls notifyDataSetChanged on the ChapterGroupAdapter it holds, the same work
 * that NotifyDataTask does.
 */
package app.reader.menu;

import sdk.novel.core.reader.menu.catalog.adapter.ChapterGroupAdapter;

public class RefreshDataTask implements Runnable {
    public final ChapterGroupAdapter owner;

    public RefreshDataTask(ChapterGroupAdapter owner) {
        this.owner = owner;
    }

    /**
     * 适配器刷新数据源
     * */
    @Override
    public void run() {
        // 作用是 通知数据源 具有更新的行为
        this.owner.notifyDataSetChanged();
    }
}
