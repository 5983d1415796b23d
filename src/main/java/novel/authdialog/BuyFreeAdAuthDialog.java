/*
 * Shows a prompt to buy ad-free reading, and turns its two buttons into either a free-ad request
 * or a close. The constructor reads an optional JSON string that decides where the texts come
 * from. The view-creation override inflates a portrait or landscape layout and hands it to
 * bindViews, which wires the clicks, fills the texts from that JSON or from the shared banner
 * config, and then calls applyTheme for day or night colors. onClick relies on authData, which
 * this class never assigns, and picks a read-page or bookshelf path by whether its source is
 * empty.
 */
package novel.authdialog;

import novel.ads.NovelPayManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import dh.ImageLoaderRuntime;

import e9.BookshelfFreeAdCallback;
import e9.BuyFreeAdAuthListener;
import e9.ReadPageFreeAdCallback;

import ef.AdUrlHandler;

import app.novel.shelf.StatsLogger;

import app.novel.ui.Logger;

import ads.AdConfigManager;
import app.novel.ads.NovelAdUtils;
import app.novel.ads.NovelUtility;

import mi.HttpClient;

import model.BannerConfig;

import org.json.JSONObject;

import r5.p2_2;

import xh.NightModeHelper;

public class BuyFreeAdAuthDialog extends p2_2 implements View.OnClickListener {
    /**
     * JSON key read by the string constructor. When the key is absent, optBoolean gives false, so
     * bindViews falls back to the banner config.
     */
    public static String USE_OUT_DATA_KEY = "AUTH_JSON_USE_OUT_DATA";
    /**
     * JSON key for the rule text shown when the flag under USE_OUT_DATA_KEY is true. optString
     * yields an empty string if the key is missing.
     */
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView authTitleView;
    public TextView authDescView;
    public TextView ruleTitleView;
    public TextView ruleDescView;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeView;
    public View rulePrefixView;
    public View rulePostfixView;

    /**
     * Supplies the source and activity that onClick uses. Nothing in this class assigns it, and
     * while it is null both buttons only run U(), with no request, event or finish.
     */
    public BuyFreeAdAuthListener authData;
    public String ruleDesc;
    /**
     * Chooses the text source in bindViews. True uses ruleDesc and the first-purchase labels;
     * false reads HttpClient's free-ad state and the banner config.
     */
    public boolean useOutData;

    /**
     * Leaves useOutData false and ruleDesc null, so bindViews always takes the banner-config
     * branch.
     */
    public BuyFreeAdAuthDialog() {

    }

    @SuppressLint("ValidFragment")
    public BuyFreeAdAuthDialog(String paramJson) {
        // Null or empty input skips parsing and keeps the defaults. Text that is not a JSON object
        // fails in the JSONObject constructor before either field is set, and the failure is only
        // logged.
        if (!TextUtils.isEmpty(paramJson)) {
            try {
                JSONObject jsonObj = new JSONObject(paramJson);
                useOutData = jsonObj.optBoolean(USE_OUT_DATA_KEY);
                ruleDesc = jsonObj.optString(RULE_DESC_KEY);
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout follows the orientation at creation time. Both variants must contain every id
        // bindViews looks up, because each result is cast and used directly.
        View root = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        bindViews(root);
        i(false);
        return root;
    }

    @Override
    public Dialog h(Bundle savedInstanceState) {
        Dialog dialog = super.h(savedInstanceState);
        // Android accepts requestWindowFeature only before the window content is set, so the title
        // is dropped here on the new dialog. The transparent window background leaves the layout's
        // own drawable as the visible shape.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(R().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    public final void bindViews(View rootView) {
        rootContainer = (RelativeLayout) rootView.findViewById(R.id.rl_root_container);
        logoView = (NovelContainerImageView) rootView.findViewById(R.id.iv_logo);
        authTitleView = (TextView) rootView.findViewById(R.id.tv_buy_free_ad_auth_title);
        authDescView = (TextView) rootView.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleView = (TextView) rootView.findViewById(R.id.tv_rule_title);
        ruleDescView = (TextView) rootView.findViewById(R.id.tv_rule_desc);
        shadowView = rootView.findViewById(R.id.v_shadow);
        buyButton = (Button) rootView.findViewById(R.id.btn_buy);
        buyDescView = (TextView) rootView.findViewById(R.id.tv_buy_desc);
        closeView = (ImageView) rootView.findViewById(R.id.iv_close);
        rulePrefixView = rootView.findViewById(R.id.v_rule_title_prefix);
        rulePostfixView = rootView.findViewById(R.id.v_rule_title_postfix);

        // Both listeners point to this dialog, and onClick tells the two apart by view id.
        buyButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // Out-data mode ignores any existing free-ad state and always offers a first purchase,
        // with the rule text taken from the constructor JSON.
        if (useOutData) {
            ruleDescView.setText(ruleDesc);
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(a(R.string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // When HttpClient.hasFreeAdAuth() is true, the description shows a remaining time and
            // the button switches to the rebuy label.
            if (HttpClient.hasFreeAdAuth()) {
                String remindTimeDesc = a(R.string.novel_buy_free_ad_auth_remind_time_prefix_1);
                BannerConfig config = AdConfigManager.INSTANCE.banner;
                String remindTime = "";
                // A missing banner, or a remindTime of 0, leaves remindTime as "", so the prefix
                // string is formatted with an empty value instead of a duration.
                if (config != null && config.remindTime != 0) {
                    remindTime = HttpClient.formatRemainTime(config.remindTime);
                }
                remindTimeDesc = String.format(remindTimeDesc, remindTime);
                buyDescView.setText(remindTimeDesc);
                buyButton.setText(a(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(a(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            // The banner is read again here for the rule text, in both sub-branches. Without a
            // banner the rule view gets an empty string.
            BannerConfig config = AdConfigManager.INSTANCE.banner;
            ruleDescView.setText(config != null ? config.ruleDoc : "");
        }

        // Runs last because it restyles every view bound above.
        applyTheme();
    }

    /**
     * Night mode sets a bundled logo drawable, while day mode loads the logo through the shared
     * image loader. Every other view gets a fixed drawable or color for each mode.
     */
    public final void applyTheme() {
        if (NightModeHelper.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            authTitleView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_833e1b));
            authDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_666666));
            ruleTitleView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(AdUrlHandler.getColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_333333));
            closeView.setImageResource(R.drawable.novel_cash_back_close_night);
            rulePrefixView.setBackgroundColor(AdUrlHandler.getColor(R.color.novel_color_833e1b));
            rulePostfixView.setBackgroundColor(AdUrlHandler.getColor(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ImageLoaderRuntime.getImageLoader().getPreFetchBitmap("https://cdn.example/auth-logo.png", logoView, null);
            authTitleView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_ee6420_day));
            authDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_333333));
            ruleTitleView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_999999));
            ruleDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(AdUrlHandler.getColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_999999));
            closeView.setImageResource(R.drawable.novel_cash_back_close);
            rulePrefixView.setBackgroundColor(AdUrlHandler.getColor(R.color.novel_color_d9a54a));
            rulePostfixView.setBackgroundColor(AdUrlHandler.getColor(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public void onClick(View v) {
        // U() runs before the authData null check on both buttons, so it happens even when no
        // listener data is attached.
        if (v.getId() == R.id.btn_buy) {
            U();
            if (authData != null) {
                // An empty source selects the read-page flow: requestFreeAd with a read-page
                // callback, then a "popupyes" event. Any non-empty source takes the bookshelf
                // flow: requestFreeAndNotify with a bookshelf callback, then the bookshelf stats
                // event.
                if (TextUtils.isEmpty(authData.source)) {
                    NovelPayManager.instance.requestFreeAd(new ReadPageFreeAdCallback(authData));
                } else {
                    NovelPayManager.instance.requestFreeAdAndNotify(new BookshelfFreeAdCallback(authData));
                }
                if (TextUtils.isEmpty(authData.source)) {
                    NovelAdUtils.reportNoAdEvent("click", "readpage", "popupyes");
                } else {
                    StatsLogger.onEvent("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
            }
        } else if (v.getId() == R.id.iv_close) {
            U();
            if (authData != null) {
                if (TextUtils.isEmpty(authData.source)) {
                    NovelAdUtils.reportNoAdEvent("click", "readpage", "popupcancel");
                } else {
                    // Sends the same arguments as the bookshelf buy event, so in this log a
                    // bookshelf close and a bookshelf buy carry identical values.
                    StatsLogger.onEvent("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
                // Closing finishes the host activity held by authData, not only the dialog.
                authData.activity.finish();
            }
        }
    }
}
