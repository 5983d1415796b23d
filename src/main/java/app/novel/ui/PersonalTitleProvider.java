/*
 * Supplies the personal page's title from the web container's current page, returning null when
 * there is no current page. The container itself must exist when getTitle is called.
 */
package app.novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

import app.novel.title.BaseTitleProvider;
import app.novel.web.WebPage;

public class PersonalTitleProvider extends BaseTitleProvider {
    public PersonalTitleProvider(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }
    @Override
    public String getTitle() {
        WebPage webPage = activity.getWebContainer(activity).getCurrentPage();
        if (webPage != null) {
            return webPage.getTitle();
        }
        return null;
    }
    public final DiscoveryNovelPersonalActivity activity;
}
