/*
 * Lays out six child views stacked vertically and lets an AppInfoBinder fill them. The constructor
 * creates the views and adds them in the order version, rating, subtitle, description, privacy
 * link, permission link, which is their top-to-bottom order on screen.
 * setNovelAdDownloadViewManager then passes each view to the matching binder method. The views are
 * final and made once, so every later bind writes into the same children and overwrites what an
 * earlier bind set.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;

import app.novel.detail.AppInfoBinder;

/** The panel of a download ad's app: its version, rating, description, and privacy and permission links. */
public class NovelAdVvDownloadAppInfoView extends LinearLayout {
    public final TextView versionView;
    public final NovelRatingStarView ratingView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final TextView privacyView;
    public final TextView permissionView;

    public NovelAdVvDownloadAppInfoView(Context context) {
        // Delegates with null attributes, so both constructors build the same six children.
        this(context, null);
    }

    public NovelAdVvDownloadAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        versionView = new TextView(context);
        ratingView = new NovelRatingStarView(context);
        subtitleView = new TextView(context);
        descriptionView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(versionView);
        addView(ratingView);
        addView(subtitleView);
        addView(descriptionView);
        addView(privacyView);
        addView(permissionView);
    }

    /** Fills the panel from the ad's app info. */
    public void setNovelAdDownloadViewManager(AppInfoBinder binder) {
        binder.bindVersion(versionView);
        // The rating call gets two views, the star view and the subtitle line under it, so the
        // binder fills both together.
        binder.bindRating(ratingView, subtitleView);
        binder.bindDescription(descriptionView);
        binder.bindPrivacyLink(privacyView);
        binder.bindPermissionLink(permissionView);
    }
}
