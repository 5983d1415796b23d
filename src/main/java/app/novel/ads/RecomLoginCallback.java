/*
 * Subscribed to login events for the recommended-books flow, it sends one "novel_recombooks_login"
 * event carrying the source, the batch id and the number of recommended books, all fixed when the
 * callback was created.
 */
package app.novel.ads;

import android.content.Context;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.shelf.StatsLogger;
import login.LoginEvent;

/**
 * Waits for the sign-in started from the recommended books ("novel_recombooks") and counts it for
 * its source and batch.
 */
public class RecomLoginCallback implements StatsLogger.Subscriber<LoginEvent> {
    public final Context context;
    public final String source;
    public final String batchId;
    /**
     * Only the size of this set is reported, not its ids.
     */
    public final Set<Long> sortCids;

    public RecomLoginCallback(Context context, String source, String batchId, Set<Long> sortCids) {
        this.context = context;
        this.source = source;
        this.batchId = batchId;
        this.sortCids = sortCids;
    }

    /**
     * The event's own content is not read; each login delivered produces one statistic.
     */
    @Override
    public void onEvent(LoginEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            json.put("batch_id", batchId);
            // A null set counts as 0 books; a set of three ids reports 3.
            json.put("books", sortCids == null ? 0 : sortCids.size());
        } catch (JSONException ignored) {
        }
        StatsLogger.getUbc().onEvent("novel_recombooks_login", json);
    }
}
