/*
 * Handles the result of a resource-list request and turns each source into a ResourceEntry for
 * BannerAdRenderer. A null payload or a failure is reported with status 1 and no payload. Any
 * non-null list is reported with status 0, the built entries and the listener's type.
 */
package app.novel.ads;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import catalog.ResourceEntry;
import model.CatalogItem;
import model.ChapterSourceInfo;
import app.novel.request.ResourceListener;
import novel.ad.convert.ResultCallback;
import sdk.novel.core.reader.BannerAdRenderer;

/**
 * 资源列表返回监听器
 *
 */
public class ListLoadCallback implements ResultCallback {
    public final DataServiceCallbackImpl service;
    public final long requestId;
    public final ResourceListener listener;

    public ListLoadCallback(DataServiceCallbackImpl context, long requestId, ResourceListener listener) {
        this.service = context;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void onFail() {
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: onFail");
        }
        BannerAdRenderer.getRenderer(DataServiceCallbackImpl.getContext(service)).notifyResourceResult(requestId, 1, new Object[0]);
    }

    @Override
    public void onSuccess(Object data) {

        // The unchecked cast requires a List whose elements are ChapterSourceInfo. The loop below
        // reads them as CatalogItem.
        List<ChapterSourceInfo> info = (List<ChapterSourceInfo>) data;

        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleResponse");
        }
        if (info != null) {
            List<ResourceEntry> list = new ArrayList<ResourceEntry>();
            for (CatalogItem item : info) {
                // Null items and items without a source URL are dropped.
                if (item != null && !TextUtils.isEmpty(item.getSourceUrl())) {
                    // The extra JSON holds the source URL under "url" and an empty "cid".
                    String str = NovelUtility.buildJson(new String[]{"url", "cid"},
                            new String[]{item.getSourceUrl(), ""});
                    ResourceEntry entry = new ResourceEntry(item.getSourceUrl(), item.getTitle(), str);
                    // Cover and tag are both computed from the service and the entry just created.
                    entry.cover = DataServiceCallbackImpl.createCover(service, entry);
                    entry.tag = DataServiceCallbackImpl.createTag(service, entry);

                    list.add(entry);
                }
            }

            if (DataServiceCallbackImpl.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("onResourceListLoading: onSuccess success size -> ").append(list.size());
                Log.d("DataServiceCallbackImpl", sb.toString());
            }

            // An empty list still counts as success with status 0, provided the payload was
            // non-null.
            BannerAdRenderer.getRenderer(DataServiceCallbackImpl.getContext(service)).notifyResourceResult(requestId, 0, list, listener.type);
        } else {
            BannerAdRenderer.getRenderer(DataServiceCallbackImpl.getContext(service)).notifyResourceResult(requestId, 1, new Object[0]);
        }
    }
}
