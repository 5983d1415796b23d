/*
 * Ad shown at the tail of a feed page. Taps on the username, icon or hot area all go through
 * handleClick, which opens adUrl or else extraUrl, then logs and reports the click under
 * PageType.FEEDPAGE_TAIL. The next-page tap does not open anything: it sends a page-turn event to
 * the reader renderer and only logs locally.
 */
package novel.ad2;

import android.text.TextUtils;

import java.util.List;

import ef.AdUrlHandler;

import model.CardItem;

import novel.ad.ClickRecorder;

import config.AppConfig;

import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import sdk.novel.core.reader.BannerAdRenderer;

public class AdTailItem extends AdItemBase {
    public AdTailItem(boolean enabled, boolean showDialog, CardItem cardItem, String ext, List<String> showTrackers, List<String> clickTrackers) {
        super(enabled, showDialog, cardItem, ext, showTrackers, clickTrackers, null);
    }

    public void clickNextPage() {
        //翻页
        BannerAdRenderer.getInstance(AppConfig.getAppContext()).sendEvent("turn_to_next_page", "");
        this.sendClickLog("nextpage");
    }

    public void onTailUsername() {
        this.handleClick("addetailurl", PlayAction.TAIL_USERNAME);
    }

    public void onTailIcon() {
        this.handleClick("addetailurl", PlayAction.TAIL_ICON);
    }

    public void onTailHotArea() {
        this.handleClick("addetailurl", PlayAction.TAIL_HOTAREA);
    }

    public final void handleClick(String ext, PlayAction action) {
        // Recorded before the url check, so a tap counts even when no url exists and nothing
        // opens.
        ClickRecorder.record(PlayAction.BUTTON);
        String newPageJumpUrl;
        if (!TextUtils.isEmpty(this.adUrl)) {
            newPageJumpUrl = this.adUrl;
        } else if (!TextUtils.isEmpty(this.extraUrl)) {
            newPageJumpUrl = this.extraUrl;
        } else {
            // Neither url is set: nothing is opened, logged or reported.
            return;
        }

        AdUrlHandler.openUrl(newPageJumpUrl);
        // An empty ext skips the local log and a null action skips the stats report, so callers
        // can opt out of either.
        if (!TextUtils.isEmpty(ext)) {
            this.sendClickLog(ext);
        }
        if (action != null) {
            this.reportClick(PageType.FEEDPAGE_TAIL, action);
        }
    }
}
