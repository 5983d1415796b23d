/*
 * Handles the result of a cloud shelf sync. A successful response with items is merged into the
 * local shelf through BookShelfSync. Both outcomes are reported through StatsLogger with the
 * request and listener given at construction.
 */
package app.novel.ui;

import org.json.JSONObject;

import app.account.wrapper.RequestInfoWrapper;
import app.novel.request.BookShelfSync;
import app.novel.shelf.StatsLogger;
import app.novel.util.CommonUtils;
import model.CloudSyncResponse;
import novel.ad.convert.ResultCallback;
import novel.plugin.sync.SyncRequest;

public class CloudSyncCallback implements ResultCallback {
    public CloudSyncCallback(CloudSyncTask task, SyncRequest request, RequestInfoWrapper listener) {
        this.request = request;
        this.listener = listener;
    }
    @Override
    public void onError() {
        // 1001 marks a failed request in the stats, while success reports 0.
        JSONObject json = StatsLogger.buildStatsJson(1001);
        StatsLogger.reportStats(request, listener, json);
    }
    @Override
    public void onSuccess(Object response) {
        CloudSyncResponse csResp = (CloudSyncResponse) response;

        if (csResp != null && csResp.items != null && csResp.items.size() > 0) {
            Logger.i("NovelCloudSync",
                    CommonUtils.newStringBuilder("onSuccess").append(csResp.toString()).toString());
            if (csResp.items != null && !csResp.items.isEmpty()) {
                BookShelfSync.mergeShelfWithNewItems(csResp.items);
            }
        }
        // This is reported as success even when the response held no items, so an empty sync still
        // counts as code 0.
        JSONObject json = StatsLogger.buildStatsJson(0);
        StatsLogger.reportStats(request, listener, json);
    }

    public final SyncRequest request;
    public final RequestInfoWrapper listener;
}
