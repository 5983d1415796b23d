/*
 * Click handler that hands the detail page's back button press to the activity's handleBackClick,
 * with no logic of its own.
 */
package app.novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailBackClickListener implements View.OnClickListener {
    public DetailBackClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.handleBackClick(activity);
    }
    public final DiscoveryNovelDetailActivity activity;
}
