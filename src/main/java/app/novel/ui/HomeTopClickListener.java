/*
 * Click handler for the title bar's left second view; it forwards to NovelHomeActivity.onTopClick
 * and reaches the activity through the setup task that created it.
 */
package app.novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.home.HomeTabType;

public class HomeTopClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        HomeTabType tab = HomeTabType.TOP;
        NovelHomeActivity.onTopClick(host.activity);
    }
    public HomeTopClickListener(HomeActionBarSetupTask host) {
        this.host = host;
    }
    public final HomeActionBarSetupTask host;
}
