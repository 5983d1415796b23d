/*
 * Displays the ad-free rule text from the shared banner config in a dialog whose only control is a
 * close button. Creation inflates an orientation-specific layout, and bindViews wires the close
 * listener, fills the rule text and calls applyTheme for day or night colors. A close click also
 * finishes the activity of authCallback when one is set.
 */
package novel.authdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import dh.ImageLoaderRuntime;

import e9.AuthRuleListener;

import ef.AdUrlHandler;

import ads.AdConfigManager;
import app.novel.ads.NovelUtility;

import model.BannerConfig;

import r5.p2_2;

import xh.NightModeHelper;

public class FreeAdAuthRuleDialog extends p2_2 implements View.OnClickListener {
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView titleView;
    public TextView ruleDescView;
    public View shadowView;
    public ImageView closeView;

    /**
     * This class never assigns it. When it is null, a close click runs only U() and leaves the
     * activity running.
     */
    public AuthRuleListener authCallback;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a separate pair of rule-dialog layouts from the purchase dialogs. Both must contain
        // every id bindViews casts.
        View root = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_rule_dialog : R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        bindViews(root);
        i(false);
        return root;
    }

    @Override
    public Dialog h(Bundle savedInstanceState) {
        Dialog dialog = super.h(savedInstanceState);
        // Done on the new dialog because Android only accepts requestWindowFeature before the
        // content is set. The transparent background leaves the layout drawable as the visible
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(R().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    public final void bindViews(View rootView) {
        rootContainer = (RelativeLayout) rootView.findViewById(R.id.rl_root_container);
        logoView = (NovelContainerImageView) rootView.findViewById(R.id.iv_logo);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        ruleDescView = (TextView) rootView.findViewById(R.id.tv_rule_desc);
        shadowView = rootView.findViewById(R.id.v_shadow);
        closeView = (ImageView) rootView.findViewById(R.id.iv_close);

        // Only the close view is given a listener, so onClick has to check just that one id.
        closeView.setOnClickListener(this);

        BannerConfig config = AdConfigManager.INSTANCE.banner;
        // When there is no banner config, the rule text is an empty string.
        ruleDescView.setText(config != null ? config.ruleDoc : "");

        applyTheme();
    }

    /**
     * The day rule text uses its own color, distinct from the purchase dialogs' gray. The logo
     * again comes from a bundled drawable at night and from the shared image loader by day.
     */
    public final void applyTheme() {
        if (NightModeHelper.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_833e1b));
            ruleDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeView.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ImageLoaderRuntime.getImageLoader().getPreFetchBitmap("https://cdn.example/auth-logo.png", logoView, null);
            titleView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_ee6420_day));
            ruleDescView.setTextColor(AdUrlHandler.getColor(R.color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeView.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

    @Override
    public void onClick(View v) {
        // U() runs before the null check. Finishing the activity depends on authCallback being
        // set.
        if (v.getId() == R.id.iv_close) {
            U();
            if (authCallback != null) {
                authCallback.activity.finish();
            }
        }
    }

}
