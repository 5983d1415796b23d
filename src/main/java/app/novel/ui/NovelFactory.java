/*
 * Page factory whose createPage returns a new CloudSyncTask on every call.
 */
package app.novel.ui;

import novel.PageFactory;
import novel.plugin.page.PageProvider;

public final class NovelFactory implements PageFactory {
    @Override
    public PageProvider createPage() {
        return new CloudSyncTask();
    }
}
