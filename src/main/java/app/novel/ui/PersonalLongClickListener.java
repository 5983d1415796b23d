/*
 * Long-click handler that consumes every long press by returning true, so the view performs no
 * default long-click action.
 */
package app.novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalLongClickListener implements View.OnLongClickListener {
    public PersonalLongClickListener(DiscoveryNovelPersonalActivity activity) {
    }
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
