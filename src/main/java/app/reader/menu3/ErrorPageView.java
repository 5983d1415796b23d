/*
 * Builds a full-size error overlay once, in the constructor, by inflating a retry layout into a
 * new RelativeLayout that is added hidden to the given parent. After that, the show and hide
 * methods only change the visibility, margins, listeners and theme colors of the button fields
 * that initViews looked up. showErrorView reveals the overlay and hides the change, report and
 * sub-region buttons, so showChangeButton or showReportButton must run after it for those buttons
 * to stay visible. The report button's label and enabled state depend on whether its
 * siteType_siteName key is in reportedKeys.
 */
package app.reader.menu3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import novel.reader.ReaderApplication;
import sdk.novel.core.reader.BannerAdRenderer;
import app.novel.shelf.StatsLogger;
import app.reader.stat.StatListener;
import app.reader.stat.StatEvent;

import appstate.AppHolder;

import com.example.novelaarmerge.R;

import java.util.HashSet;
import java.util.Set;

public class ErrorPageView {

    public Context context;
    public ViewGroup parent;
    public RelativeLayout errorLayout;
    public View changeButton;
    public TextView changeButtonText;
    public TextView reportButton;
    public TextView retryButton;
    public TextView subRegionButton;
    /**
     * Listener taken from StatsLogger.sInstance at construction. showErrorView reports
     * EVENT_SHOW_ERROR_PAGE to it when it is not null.
     */
    public StatListener readerListener;
    /**
     * Holds keys of the form siteType + "_" + siteName. A key present here makes
     * updateReportButton disable the report button and show the success text.
     */
    public Set<String> reportedKeys;
    /**
     * Set to true by every showErrorView call, and cleared by hideRetryButton only when the retry
     * button exists.
     */
    public boolean errorShown;

    public ErrorPageView(Context context, ViewGroup parent) {
        this.context = context;
        this.readerListener = StatsLogger.sInstance.listener;
        this.parent = parent;
        this.reportedKeys = new HashSet<>();
        // initViews needs context and parent already assigned, since it inflates with the context
        // and adds the overlay to parent.
        initViews();
    }

    public void showReportButton(int siteType, String siteName, int startMarginDp, int bottomDp,
                                 View.OnClickListener listener) {
        // When reporting is disabled in the BannerAdRenderer instance, the button is only hidden.
        // Otherwise it is positioned, themed and relabeled before being shown.
        if (BannerAdRenderer.getInstance(this.context).reportEnabled) {
            ReaderApplication skin = (ReaderApplication) AppHolder.app;

            // Returns without changing anything when the button was not found or AppHolder.app is
            // null.
            if (this.reportButton == null || skin == null) {
                return;
            }

            // The cast requires the button's layout params to be RelativeLayout.LayoutParams. The
            // same object is modified and set back so the new margins take effect.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.reportButton.getLayoutParams();
            // setMargins takes left, top, right, bottom in that order. startMarginDp becomes the
            // left margin and bottomDp the bottom margin, with top and right set to 0.
            layoutParams.setMargins(startMarginDp, 0, 0, bottomDp);
            this.reportButton.setLayoutParams(layoutParams);
            this.reportButton.setOnClickListener(listener);

            Resources res = this.context.getResources();
            // Only the theme name "defaultDark" selects the dark selector and text color. Any
            // other theme, including null, gets the light ones.
            if ("defaultDark".equals(skin.getTheme())) {
                this.reportButton.setBackgroundResource(
                        R.drawable.bdreader_failed_page_button_dark_bg_selector);
                this.reportButton.setTextColor(res.getColor(R.color.ff76310f));
            } else {
                this.reportButton.setBackgroundResource(
                        R.drawable.bdreader_failed_page_button_light_bg_selector);
                this.reportButton.setTextColor(res.getColor(R.color.ee6420));
            }

            // Refreshes the label and enabled state from reportedKeys before showing, so a site
            // already in the set reappears disabled.
            updateReportButton(siteType, siteName);
            this.reportButton.setVisibility(View.VISIBLE);

        } else {
            this.reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reveals the overlay with the retry button positioned and wired when it exists and
     * AppHolder.app is not null. It also hides the soft keyboard when the context is an Activity.
     */
    public void showErrorView(String message, int startMarginDp, int bottomDp,
                              View.OnClickListener listener) {
        this.errorShown = true;

        ReaderApplication skin = (ReaderApplication) AppHolder.app;

        if (this.retryButton != null && skin != null) {

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.retryButton.getLayoutParams();
            layoutParams.setMargins(startMarginDp, 0, 0, bottomDp);
            this.retryButton.setLayoutParams(layoutParams);
            this.retryButton.setOnClickListener(listener);
            this.retryButton.setVisibility(View.VISIBLE);
        }

        StatListener btnListener = this.readerListener;
        if (btnListener != null) {
            btnListener.onEvent(StatEvent.EVENT_SHOW_ERROR_PAGE);
        }

        // The change and report buttons are hidden here even if they were shown earlier, so they
        // must be shown again after this call.
        if (this.changeButton != null) {
            this.changeButton.setVisibility(View.GONE);
        }

        if (this.reportButton != null) {
            this.reportButton.setVisibility(View.GONE);
        }

        hideSubRegionButton();

        // errorLayout is read without a null check, relying on initViews having created it in the
        // constructor.
        this.errorLayout.setVisibility(View.VISIBLE);

        Context ctx = this.context;
        if (ctx instanceof Activity) {

            Activity activity = (Activity) ctx;
            // The token comes from the activity window's decor view; hideSoftInputFromWindow with
            // flags 0 closes the keyboard for that window.
            IBinder token = activity.getWindow().getDecorView().getWindowToken();

            InputMethodManager imm = (InputMethodManager)
                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * Uses the same positioning and theming as the report button, except the text color goes to
     * the separate changeButtonText view. No label or enabled state is changed here.
     */
    public void showChangeButton(int startMarginDp, int bottomDp,
                                 View.OnClickListener listener) {
        ReaderApplication skin = (ReaderApplication) AppHolder.app;

        if (this.changeButton == null || this.changeButtonText == null || skin == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) this.changeButton.getLayoutParams();
        layoutParams.setMargins(startMarginDp, 0, 0, bottomDp);
        this.changeButton.setLayoutParams(layoutParams);
        this.changeButton.setOnClickListener(listener);

        Resources res = this.context.getResources();
        if ("defaultDark".equals(skin.getTheme())) {
            this.changeButton
                    .setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
            this.changeButtonText.setTextColor(res.getColor(R.color.ff76310f));
        } else {
            this.changeButton
                    .setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
            this.changeButtonText.setTextColor(res.getColor(R.color.ee6420));
        }

        this.changeButton.setVisibility(View.VISIBLE);
    }

    public final void updateReportButton(int siteType, String siteName) {
        Resources res = this.context.getResources();

        // Example: siteType 2 with siteName "abc" gives the key "2_abc"; a null siteName gives
        // "2_null" through string concatenation.
        String key = siteType + "_" + siteName;

        // reportButton is used without a null check, so this requires initViews to have found it.
        if (this.reportedKeys.contains(key)) {
            this.reportButton.setEnabled(false);
            this.reportButton
                    .setText(res.getString(R.string.bdreader_failed_site_report_button_success_text));
        } else {
            this.reportButton.setEnabled(true);
            this.reportButton
                    .setText(res.getString(R.string.bdreader_failed_site_report_button_text));
        }
    }

    /**
     * Builds the same key format that updateReportButton checks against reportedKeys.
     */
    public static String buildKey(int siteType, String siteName) {
        return siteType + "_" + siteName;
    }

    public void hideRetryButton() {
        if (this.retryButton != null) {
            this.retryButton.setVisibility(View.GONE);
            this.errorShown = false;
        }
    }

    /**
     * Delegates to showErrorView with the reload string from resources, so it has the same effects
     * on the buttons, the stat listener and the keyboard.
     */
    public void showReloadButton(int startMarginDp, int bottomDp,
                                 View.OnClickListener listener) {
        Resources res = this.context.getResources();
        showErrorView(
                res.getString(R.string.bdreader_emptyview_reload),
                startMarginDp,
                bottomDp,
                listener);
    }

    /**
     * Hides only the change and report buttons; the overlay and the retry button keep their
     * current visibility.
     */
    public void hideChangeAndReportButtons() {
        if (this.changeButton != null) {
            this.changeButton.setVisibility(View.GONE);
        }

        if (this.reportButton != null) {
            this.reportButton.setVisibility(View.GONE);
        }
    }

    public void hideSubRegionButton() {
        if (this.subRegionButton != null) {
            this.subRegionButton.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        // The null check makes repeated calls do nothing, so the layout is inflated and added to
        // parent at most once.
        if (this.errorLayout == null) {
            this.errorLayout = new RelativeLayout(this.context);

            // -1 is MATCH_PARENT, so the overlay fills the parent in both directions.
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(-1, -1);
            this.errorLayout.setLayoutParams(params);

            // Passing true for attachToRoot puts the inflated views inside errorLayout, so the
            // findViewById lookups below search its children.
            LayoutInflater
                    .from(this.context)
                    .inflate(R.layout.bdreader_main_failed_retry,
                            this.errorLayout,
                            true);

            this.changeButton =
                    this.errorLayout.findViewById(R.id.bdreader_failed_site_change_button);

            this.changeButtonText =
                    (TextView) this.errorLayout.findViewById(
                            R.id.bdreader_failed_site_change_button_text);

            this.reportButton =
                    (TextView) this.errorLayout.findViewById(
                            R.id.bdreader_failed_site_report_button);

            this.retryButton =
                    (TextView) this.errorLayout.findViewById(
                            R.id.bdreader_failed_site_retry_button);

            this.subRegionButton =
                    (TextView) this.errorLayout.findViewById(
                            R.id.bdreader_failed_sub_region_button);

            // These setText calls require both views to be present in the inflated layout.
            this.changeButtonText.setText(
                    this.context.getResources()
                            .getString(R.string.bdreader_failed_site_change_button_text));

            this.reportButton.setText(
                    this.context.getResources()
                            .getString(R.string.bdreader_failed_site_report_button_text));

            // The overlay starts hidden; only showErrorView, directly or through showReloadButton,
            // makes it visible.
            this.errorLayout.setVisibility(View.GONE);

            this.parent.addView(this.errorLayout);
        }
    }
}
