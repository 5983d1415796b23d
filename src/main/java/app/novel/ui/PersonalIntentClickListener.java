/*
 * Click handler that makes the personal activity run handleIntent again on the intent it currently
 * holds.
 */
package app.novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalIntentClickListener implements View.OnClickListener {
    public PersonalIntentClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.handleIntent(activity, activity.getIntent());
    }
    public final DiscoveryNovelPersonalActivity activity;
}
