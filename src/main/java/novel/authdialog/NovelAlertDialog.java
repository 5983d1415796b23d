/*
 * Builds an alert with a title, a message and up to three text buttons, each with its own label,
 * color and listener from the constructor. The constructor sets the content layout and stores
 * these values. show fills the views, hides any button without a label together with its paired
 * divider, attaches click helpers, sizes the window, applies colors through applyStyle, and only
 * then displays. dismiss logs any exception from the base class instead of throwing it.
 */
package novel.authdialog;

import novel.ads.AdDetailDialogListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BaseDialog;

import ef.ScreenUtils;

import app.novel.ui.Logger;

import config.AppConfig;

public final class NovelAlertDialog extends BaseDialog {
    public String title;
    public String positiveText, neutralText, negativeText;
    /**
     * Button text colors as ARGB ints. In applyStyle, -1 selects the fallback color.
     */
    public int positiveColor, neutralColor, negativeColor;
    public String message;
    /**
     * Stored only. The click helpers built in show receive the dialog itself, not these fields.
     */
    public AdDetailDialogListener positiveListener, neutralListener, negativeListener;

    public NovelAlertDialog(
            Context context,
            String title, String message,
            String positiveText, int positiveColor,
            String neutralText, int neutralColor,
            String negativeText, int negativeColor,
            AdDetailDialogListener positiveListener, AdDetailDialogListener neutralListener, AdDetailDialogListener negativeListener) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveColor = positiveColor;
        this.neutralText = neutralText;
        this.neutralColor = neutralColor;
        this.negativeText = negativeText;
        this.negativeColor = negativeColor;
        this.positiveListener = positiveListener;
        this.neutralListener = neutralListener;
        this.negativeListener = negativeListener;
        // The content is set here so the findViewById lookups in show and applyStyle find their
        // views. A tap outside the dialog cancels it.
        setContentView(com.example.novelaarmerge.R.layout.novel_alert_dialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Colors and drawables come from the application context's resources. Positive and neutral
     * share one fallback color, and negative has its own. Because -1 equals 0xFFFFFFFF, an opaque
     * white passed in is replaced by the fallback. Only the positive and negative buttons receive
     * background selectors.
     */
    @SuppressLint("PrivateResource")
    public final void applyStyle() {
        Resources resources = AppConfig.getAppContext().getResources();
        Drawable bgDrawable = resources.getDrawable(com.example.novelaarmerge.R.drawable.novel_styles_dialog_bg_white);
        int titleColor = resources.getColor(com.example.novelaarmerge.R.color.dialog_title_text_color);
        int negativeTextColor = resources.getColor(com.example.novelaarmerge.R.color.dialog_btn_text_color);
        int textColor = resources.getColor(com.example.novelaarmerge.R.color.novel_color_EE6420_download);
        int messageColor = resources.getColor(com.example.novelaarmerge.R.color.box_dialog_message_text_color);
        int dividerColor = resources.getColor(com.example.novelaarmerge.R.color.novel_dialog_gray);
        Drawable posDrawable = resources.getDrawable(com.example.novelaarmerge.R.drawable.novel_styles_alertdialog_button_day_bg_right_selector);
        Drawable negDrawable = resources.getDrawable(com.example.novelaarmerge.R.drawable.novel_styles_alertdialog_button_day_bg_left_selector);

        findViewById(com.example.novelaarmerge.R.id.dialog_root).setBackground(bgDrawable);
        ((TextView) findViewById(com.example.novelaarmerge.R.id.dialog_title)).setTextColor(titleColor);
        ((TextView) findViewById(com.example.novelaarmerge.R.id.dialog_message)).setTextColor(messageColor);
        // A button color of -1 falls back to the default color
        ((TextView) findViewById(com.example.novelaarmerge.R.id.positive_button)).setTextColor(positiveColor == -1 ? textColor : positiveColor);
        ((TextView) findViewById(com.example.novelaarmerge.R.id.neutral_button)).setTextColor(neutralColor == -1 ? textColor : neutralColor);
        ((TextView) findViewById(com.example.novelaarmerge.R.id.negative_button)).setTextColor(negativeColor == -1 ? negativeTextColor : negativeColor);
        ((TextView) findViewById(com.example.novelaarmerge.R.id.positive_button)).setBackground(posDrawable);
        ((TextView) findViewById(com.example.novelaarmerge.R.id.negative_button)).setBackground(negDrawable);
        // All three dividers get the gray color. show has already set the visibility of dividers 3
        // and 4.
        findViewById(com.example.novelaarmerge.R.id.divider2).setBackgroundColor(dividerColor);
        findViewById(com.example.novelaarmerge.R.id.divider3).setBackgroundColor(dividerColor);
        findViewById(com.example.novelaarmerge.R.id.divider4).setBackgroundColor(dividerColor);
    }

    /**
     * Null or empty text sets the view to GONE so it takes no space. Otherwise the view is made
     * VISIBLE again, so a later show with text restores it.
     */
    public final void setTextOrHide(TextView textView, String text) {
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Any exception from the base dismiss is logged and not propagated to the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void show() {
        // Texts are read from the fields on every call, so changing a field before the next show
        // takes effect.
        TextView titleTextView = (TextView) findViewById(com.example.novelaarmerge.R.id.dialog_title);
        TextView messageTextView = (TextView) findViewById(com.example.novelaarmerge.R.id.dialog_message);
        TextView positiveTextView = (TextView) findViewById(com.example.novelaarmerge.R.id.positive_button);
        TextView neutralTextView = (TextView) findViewById(com.example.novelaarmerge.R.id.neutral_button);
        TextView negativeTextView = (TextView) findViewById(com.example.novelaarmerge.R.id.negative_button);
        titleTextView.setText(title);
        messageTextView.setText(message);
        setTextOrHide(positiveTextView, positiveText);
        // divider3 copies the positive button's visibility. For example, a positiveText of ""
        // makes both of them GONE.
        findViewById(com.example.novelaarmerge.R.id.divider3).setVisibility(positiveTextView.getVisibility());
        setTextOrHide(neutralTextView, neutralText);
        // divider4 follows the neutral button in the same way. The negative button has no divider
        // tied to it here.
        findViewById(com.example.novelaarmerge.R.id.divider4).setVisibility(neutralTextView.getVisibility());
        setTextOrHide(negativeTextView, negativeText);
        // All three helpers are attached even to hidden buttons, which get no taps while GONE.
        positiveTextView.setOnClickListener(new PositiveClickListener(this));
        neutralTextView.setOnClickListener(new NeutralClickListener(this));
        negativeTextView.setOnClickListener(new NegativeClickListener(this));
        Resources resources = getContext().getResources();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getContext();
        // The width is the screen width minus twice the novel_dimens_36dp size. For example, a
        // 1080 px screen and a 108 px dimension give 864 px.
        lp.width = ScreenUtils.getScreenWidth() - resources.getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_36dp) * 2;
        getWindow().setAttributes(lp);
        // Sizing and styling are applied before super.show(), so the dialog first appears with its
        // final width and colors.
        applyStyle();
        super.show();
    }

}
