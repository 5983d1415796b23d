/*
 * Opens the ad landing URL held in the shared play stats when the cover is tapped, then logs an
 * "adurl" event and a click report. A tap does nothing when there are no stats or the URL is
 * empty.
 */
package app.novel.adplayer;

import android.text.TextUtils;
import android.view.View;

import app.novel.adplayer.event.AdPlayData;
import app.novel.ads.NovelAdUtils;
import ef.AdUrlHandler;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;

public class AdClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AdPlayData data = AdVideoManager.playStats;
        if (data != null && !TextUtils.isEmpty(data.adUrl)) {
            AdUrlHandler.open(data.adUrl);
            data.report("adurl");
            NovelAdUtils.reportClickEvent(PageType.NOVELDETAIL, PlayAction.VIDEO, data.extraParam,
                    false, null);
        }
    }

    public AdClickListener(AdVideoManager manager) {}
}
