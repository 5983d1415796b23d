/*
 * Binds an ad's app info (subtitle, rating, description, version, privacy and permission links) to
 * views and reports ad events. Each bind method hides its view when the matching field is empty,
 * and returns without touching anything when the view or the AppInfo is null. The privacy and
 * permission links get PrivacyClickListener and PermissionClickListener, which call onActionClick
 * with 0 or 1 to open a page and report the action with source. The static helpers look at the
 * first unit of up to two ad sections and remove a section whose app info fails isValid.
 */
package app.novel.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;

import java.text.DecimalFormat;
import java.util.List;

import app.novel.ads.NovelAdUtils;
import common.CommonUtils;
import ef.AdUrlHandler;
import novel.ad.report.AdStatsReporter;
import model.AdItem;
import model.AdResponse;
import model.AdSection;
import model.AdUnit;
import sdk.novel.core.click.common.info.AdClickInfo;
import sdk.novel.core.ad.detail.app.info.AppInfo;
import novel.sdk.core.ad.stat.type.PlayAction;

public class AppInfoBinder {

    public AppInfo info;
    public String source;

    public AppInfoBinder(AppInfo appInfo, String source) {
        this.source = source;
        this.info = appInfo;
    }

    /**
     * 上报点击事件
     *
     * @param clickInfo
     */
    public static void logClickEvent(AdClickInfo clickInfo) {
        if (clickInfo == null) {
            return;
        }

        // Falls back to fallbackText when text is null or empty.
        String content = TextUtils.isEmpty(clickInfo.text) ? clickInfo.fallbackText : clickInfo.text;

        AdStatsReporter.reportClick(clickInfo.adId, content);
    }

    /**
     * 删除无效的广告项
     *
     * @param adItem
     * @param pos
     * @return
     */
    public static boolean removeBrokenItem(AdUnit adItem, int pos, AdResponse adInfo) {
        // Returns true and leaves the response unchanged when the unit, its item list, its first
        // item or that item's app info is missing, or when the app info is valid. Only an invalid
        // app info reaches the removal below, which then returns false.
        if (adItem == null) {
            return true;
        }

        List<AdItem> list = adItem.items;
        if (list == null || list.size() == 0) {
            return true;
        }

        AdItem item = list.get(0);
        if (item == null) {
            return true;
        }

        AppInfo appInfo = item.appInfo;
        if (appInfo == null || appInfo.isValid()) {
            return true;
        }

        // pos is the index the caller found the unit under, 0 or 1 when called from
        // validateRecord.
        if (adInfo != null && adInfo.afd != null) {
            adInfo.afd.sections.remove(pos);
        }

        // The report uses the item title, or desc when the title is null or empty.
        String title = item.title;
        if (TextUtils.isEmpty(title)) {
            title = item.desc;
        }

        AdStatsReporter.reportClick(adItem.adId, title);

        return false;
    }

    /**
     * 校验并删除无效的广告项
     *
     * @param adInfo
     * @return
     */
    public static boolean validateRecord(AdResponse adInfo) {
        // A second unit is taken only when exactly two sections exist, and it is the first unit of
        // section 1.
        AdUnit adUnit = NovelAdUtils.getFirstAdUnit(adInfo);
        AdUnit adUnit2 = null;
        if (adInfo != null && adInfo.afd != null) {
            List<AdSection> list = adInfo.afd.sections;
            if (list != null && list.size() == 2) {
                AdSection section = list.get(1);
                if (section != null) {
                    List<AdUnit> list2 = section.units;
                    if (list2 != null && list2.size() != 0) {
                        adUnit2 = list2.get(0);
                    }
                }
            }
        }
        // Section 1 is handled before section 0. If section 0 were removed first, the list would
        // shrink to one entry and remove(1) would point past its end.
        if (adUnit2 != null) {
            removeBrokenItem(adUnit2, 1, adInfo);
        }
        boolean firstValid = removeBrokenItem(adUnit, 0, adInfo);
        // With a second unit the result is true whatever either check found; only the
        // single-section case returns the first check's result.
        if (adUnit2 == null) {
            return firstValid;
        }
        return true;
    }

    /** Logs an ad whose app info is broken; the ad is dropped. */
    public static void showError(Object model) {
        android.util.Log.w("AppInfoBinder", "ad with broken app info dropped: " + model);
    }

    /**
     * 为空或有效时返回 true
     *
     * @return boolean
     */
    public static boolean isValidOrAbsent(AppInfo appInfo) {
        // A missing AppInfo counts as acceptable, so only a present but invalid one gives false.
        if (appInfo == null) {
            return true;
        }
        return appInfo.isValid();
    }

    /**
     * 处理检查隐私信息或版本权限的按钮点击事件
     */
    public void onActionClick(int type) {
        PlayAction action;
        // type 0 opens the privacy page and type 1 the permission page. Any other value, a null
        // AppInfo, or a missing or empty url returns without reporting.
        switch (type) {
            // 隐私信息
            case 0:
                if (this.info == null) {
                    return;
                }

                // 隐私
                AppInfo.PrivacyInfo privacy = this.info.privacy;
                if (privacy == null || TextUtils.isEmpty(privacy.url)) {
                    return;
                }

                // 加载隐私详情页面
                AdUrlHandler.openUrl(this.info.privacy.url);
                action = PlayAction.APP_PRIVACY;
                break;

            // 版本权限
            case 1:
                if (this.info == null) {
                    return;
                }

                // 版本权限
                AppInfo.PermissionInfo permission = this.info.permission;
                if (permission == null || TextUtils.isEmpty(permission.url)) {
                    return;
                }
                // 加载权限页面
                AdUrlHandler.openUrl(this.info.permission.url);
                action = PlayAction.APP_PERMISSION;
                break;

            default:
                return;
        }

        // Reached only after a page was opened, so each report matches one opened url.
        AdStatsReporter.reportAction(action, this.source);
    }

    /**
     * 绑定副标题信息
     */
    public void bindSubtitle(TextView subtitle) {
        if (subtitle == null || this.info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.subtitle)) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(info.subtitle);
        } else {
            subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定评分信息
     */
    public void bindRating(NovelRatingStarView ratingStarView, TextView subtitlt) {
        if (subtitlt == null || this.info == null) {
            return;
        }
        if (!info.hasRating()) {
            ratingStarView.setVisibility(View.GONE);
            subtitlt.setVisibility(View.GONE);
        } else {
            ratingStarView.setVisibility(View.VISIBLE);
            subtitlt.setVisibility(View.VISIBLE);
            String pattern = "0.0";
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            // The rating is rounded to a whole number before formatting, so 4.6 shows as "5.0" and
            // 4.4 as "4.0", while the stars get the unrounded value.
            String text = decimalFormat.format(Math.round(info.rating));

            ratingStarView.setRate((float) info.rating);
            subtitlt.setText(text);
        }
    }

    /**
     * 是否有内容
     *
     * @return boolean
     */
    public boolean hasContent() {
        if (this.info == null) {
            return false;
        }
        return this.info.hasContent();
    }

    /**
     * 绑定描述信息
     */
    public void bindDescription(TextView descrip) {
        if (descrip == null || this.info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.description)) {
            descrip.setVisibility(View.VISIBLE);
            descrip.setText(info.description);
        } else {
            descrip.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定版本权限信息
     */
    public void bindPermissionLink(TextView permission) {
        if (permission == null || this.info == null) {
            return;
        }
        AppInfo.PermissionInfo permissionInfo = this.info.permission;
        // The link and its click listener are set only when permission text exists. onActionClick
        // checks the url on its own, so text without a url shows a link that does nothing on
        // click.
        if (permissionInfo == null || TextUtils.isEmpty(permissionInfo.text)) {
            permission.setVisibility(View.GONE);
        } else {
            permission.setVisibility(View.VISIBLE);
            permission.setText(this.info.permission.text);
            permission.setOnClickListener(new PermissionClickListener(this));
        }
    }

    /**
     * 绑定隐私信息
     */
    public void bindPrivacyLink(TextView privacy) {
        if (privacy == null || this.info == null) {
            return;
        }
        AppInfo.PrivacyInfo privacyInfo = this.info.privacy;
        if (privacyInfo == null || TextUtils.isEmpty(privacyInfo.text)) {
            privacy.setVisibility(View.GONE);
        } else {
            privacy.setVisibility(View.VISIBLE);
            privacy.setText(this.info.privacy.text);
            privacy.setOnClickListener(new PrivacyClickListener(this));
        }
    }


    /**
     * 绑定版本信息
     */
    public void bindVersion(TextView version) {
        if (version == null || this.info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.version)) {
            version.setVisibility(View.VISIBLE);
            String verValue = this.info.version;
            // Adds the prefix only if it is missing: "1.2.3" becomes "版本 1.2.3", while "版本 1.2.3"
            // stays as it is.
            String concat = !verValue.startsWith("版本") ? CommonUtils.concatStrings("版本 ", verValue) :verValue;
            version.setText(concat);
        } else {
            version.setVisibility(View.GONE);
        }
    }
}
