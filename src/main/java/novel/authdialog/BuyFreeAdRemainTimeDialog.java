/*
 * Shows the same ad-free purchase layout, but takes every text only from a JSON string passed to
 * the constructor. In bindViews, the parsed remaining time decides whether the button offers a
 * rebuy with a time description or a first purchase, and applyTheme then colors the views for day
 * or night. Clicks go to authCallback, which this class never assigns: buy calls its onBuy, and
 * close finishes its activity.
 */
package novel.authdialog;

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

import e9.RemainTimeAuthListener;

import ef.AdUrlHandler;

import app.novel.ui.Logger;

import app.novel.ads.NovelUtility;

import mi.HttpClient;

import org.json.JSONObject;

import r5.p2_2;

import xh.NightModeHelper;

public class BuyFreeAdRemainTimeDialog extends p2_2 implements View.OnClickListener {
    /**
     * JSON key for the rule text. optString returns "" when the key is absent.
     */
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";
    /**
     * JSON key for the remaining time as an int. A missing or non-numeric value gives optInt's 0,
     * which bindViews treats as no remaining time.
     */
    public static String REMAIN_TIME_KEY = "AUTH_JSON_REMAIN_TIME";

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
     * Receives the buy and close actions. While it is null, either click only runs U().
     */
    public RemainTimeAuthListener authCallback;
    public String ruleDesc;
    /**
     * Only whether it is above zero picks the branch in bindViews. The value itself is passed
     * unchanged to HttpClient.formatRemainTime.
     */
    public int remainTime;

    /**
     * No no-arg constructor exists here, so every instance is built from the JSON string. Null or
     * empty input leaves ruleDesc null and remainTime 0.
     */
    @SuppressLint("ValidFragment")
    public BuyFreeAdRemainTimeDialog(String paramJson) {
        if (!TextUtils.isEmpty(paramJson)) {
            // A parse failure is logged and stops reading, so any field not yet parsed keeps its
            // default. For example, input that is not a JSON object sets neither field.
            try {
                JSONObject jsonObj = new JSONObject(paramJson);
                ruleDesc = jsonObj.optString(RULE_DESC_KEY);
                remainTime = jsonObj.optInt(REMAIN_TIME_KEY);
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on orientation when the view is created. Both variants must hold the
        // ids bindViews casts and uses directly.
        View root = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        bindViews(root);
        i(false);
        return root;
    }

    @Override
    public Dialog h(Bundle savedInstanceState) {
        Dialog dialog = super.h(savedInstanceState);
        // Android allows requestWindowFeature only before content is set. The transparent window
        // background lets the layout's drawable define the dialog's visible shape.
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

        // onClick separates these two listeners by view id.
        buyButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // A value of 3600 is formatted by HttpClient.formatRemainTime into the prefix string and
        // shows the rebuy label. A value of 0 or -5 shows the plain description and the buy label.
        if (remainTime > 0) {
            String remindTimeDesc = a(R.string.novel_buy_free_ad_auth_remind_time_prefix_1);
            String remindTime = HttpClient.formatRemainTime(remainTime);
            remindTimeDesc = String.format(remindTimeDesc, remindTime);
            buyDescView.setText(remindTimeDesc);
            buyButton.setText(a(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        } else {
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(a(R.string.novel_buy_free_ad_auth_dialog_btn));
        }
        // Set in both branches. Without usable JSON it is the null default.
        ruleDescView.setText(ruleDesc);

        // Called after every view is bound, because it restyles all of them.
        applyTheme();
    }

    /**
     * Night mode uses a bundled logo drawable, and day mode loads the logo through the shared
     * image loader. The colors match the other purchase dialog.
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
        // U() runs on both buttons before the null check. Buying is left entirely to onBuy, since
        // this class issues no request and sends no event itself.
        if (v.getId() == R.id.btn_buy) {
            U();
            if (authCallback != null) {
                authCallback.onBuy();
            }
        } else if (v.getId() == R.id.iv_close) {
            U();
            if (authCallback != null) {
                // Closing ends the callback's activity, not just the dialog.
                authCallback.activity.finish();
            }
        }
    }
}
