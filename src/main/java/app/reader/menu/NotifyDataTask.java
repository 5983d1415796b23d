/*
 * Runnable whose run calls notifyDataSetChanged on the ChapterGroupAdapter it holds, so the list
 * redraws from the adapter's current data.
 */
package app.reader.menu;

import sdk.novel.core.reader.menu.catalog.adapter.ChapterGroupAdapter;

public class NotifyDataTask implements Runnable {
    public final ChapterGroupAdapter owner;

    public NotifyDataTask(ChapterGroupAdapter owner) {
        this.owner = owner;
    }

    /**
    *
    * 更新页面数据
    * */
    @Override
    public void run() {
        // 作用是 通知数据源 具有更新的行为
        this.owner.notifyDataSetChanged();
    }
}
