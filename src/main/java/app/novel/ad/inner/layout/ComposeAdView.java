/*
 * Ad view with two container slots and no content of its own, where refreshing means sending
 * PlayerHelper start or stop to each container. It keeps the base default of no tracking, and its
 * other hooks are empty.
 */
package app.novel.ad.inner.layout;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import config.AppConfig;

import common.PlayerHelper;

@SuppressLint("ViewConstructor")
public class ComposeAdView extends AutoRefreshAdView {

    public RelativeLayout firstContainer;
    public RelativeLayout secondContainer;

    /**
     * Built from the application context with no attributes, so initAttributes receives null.
     */
    public ComposeAdView(boolean noCache) {
        super(AppConfig.getContext(), null, noCache);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_compose;
    }

    @Override
    public void findViews() {
        // Either container is null if the layout lacks its id, and startRefresh and stopRefresh
        // skip a null one.
        firstContainer = (RelativeLayout)findViewById(R.id.ad_view_container_1);
        secondContainer = (RelativeLayout)findViewById(R.id.ad_view_container_2);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadExtraContent() {

    }

    @Override
    public void startRefresh() {
        if (firstContainer != null) {
            PlayerHelper.dispatchStart(firstContainer);
        }
        if (secondContainer != null) {
            PlayerHelper.dispatchStart(secondContainer);
        }
    }

    @Override
    public void stopRefresh() {
        if (firstContainer != null) {
            PlayerHelper.dispatchStop(firstContainer);
        }
        if (secondContainer != null) {
            PlayerHelper.dispatchStop(secondContainer);
        }
    }

}
