/*
 * Prepares the home screen's title bar. It shows the left zone, resets both tab selections to 0
 * and refreshes the tabs. It then attaches the left-zone and left-second-view click listeners,
 * each of which holds this task to reach the activity.
 */
package app.novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.ui.BdActionBar;

import novel.home.HomeTabType;

public class HomeActionBarSetupTask implements Runnable {

    @Override
    public void run() {
        // actionBar is read and null-checked at each use, so a missing action bar skips only that
        // step while tab setup still runs.
        BdActionBar leftZone = activity.getTitleBar(activity).actionBar;
        if (leftZone != null) {
            leftZone.setLeftZonesVisibility(View.VISIBLE);
        }
        activity.getTitleBar(activity).setFirstTab(0);
        HomeTabType tab = HomeTabType.TOP;
        activity.getTitleBar(activity).setSecondTab(0);
        activity.refreshTabs(activity);
        HomeLeftZoneClickListener leftListener = new HomeLeftZoneClickListener(this);
        BdActionBar leftBar = activity.getTitleBar(activity).actionBar;
        if (leftBar != null) {
            leftBar.setLeftZoneOnClickListener(leftListener);
        }

        HomeTopClickListener topListener = new HomeTopClickListener(this);
        BdActionBar actionBar = activity.getTitleBar(activity).actionBar;
        if (actionBar != null) {
            actionBar.setLeftSecondViewClickListener(topListener);
        }
    }
    public HomeActionBarSetupTask(NovelHomeActivity activity) {
        this.activity = activity;
    }
    public final NovelHomeActivity activity;
}
