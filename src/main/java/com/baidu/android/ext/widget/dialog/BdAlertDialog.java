/*
 * Shows an alert dialog built from the Builder held in the builder field; the caller must assign
 * that field before the dialog is created. The title, icon, message, custom view, buttons, close
 * button, margins, background and listeners all come from it. onCreate inflates the layout and
 * dismisses at once if no builder is set. It then sizes and dims the window and runs bindViews,
 * applyTheme and applyBuilder in that order, because the last two write into the views the first
 * one looks up. applyBuilder copies the builder's buttons into buttonItems before setCustomView
 * reads them, then builds a horizontal or vertical row of button items with createButton and
 * createDivider. While attached to a window the dialog follows night-mode changes, and show() can
 * run a tracking hook first and swallows BadTokenException.
 */
package com.baidu.android.ext.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.ui.BdBaseImageView;
import com.example.novelaarmerge.R;

import callback.DialogThemeChangeListener;
import callback.MessageLinkClickListener;
import movement.LinkTouchMovementMethod;
import showhook.DialogShowHook;
import theme.DialogWindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All view fields stay null until bindViews runs inside onCreate, which is why the setters below
 * check each one before use.
 */
public class BdAlertDialog extends Dialog {
    /**
     * Must be assigned before the dialog is created, because onCreate reads it back through
     * getBuilder() and dismisses the dialog when it is null.
     */
    public Builder builder;
    /**
     * Copied from DialogShowHook.enabled once, at construction; changing that flag later does not
     * affect a dialog already built.
     */
    public boolean trackShow;

    public LinearLayout titlePanel;
    public BdBaseImageView bottomCloseButton;
    public BdBaseImageView rightCloseButton;
    public TextView titleView;
    public TextView messageView;
    public LinearLayout messageContent;
    public FrameLayout customContent;
    public ImageView iconView;
    public RelativeLayout rootLayout;
    public RoundAngleFrameLayout customPanel;
    public FrameLayout buttonContent;
    public View divider;
    /**
     * Threshold for the button row: up to two buttons sit side by side with vertical dividers, and
     * three or more are stacked with horizontal dividers.
     */
    public final int maxHorizontalButtons = 2;
    /**
     * Refilled from the builder on each applyBuilder call; setCustomView reads it to decide
     * whether the button row is anchored below the custom panel, so it must be filled before
     * setCustomView runs.
     */
    public ArrayList<ButtonData> buttonItems = new ArrayList<>();

    /**
     * Being abstract, it is created only through subclasses; createButton reads just the text and
     * listener below.
     */
    public abstract static class ButtonData {
        /** The button's text and its tap (after which the dialog closes). */
        public CharSequence text;
        /**
         * May be null, in which case tapping the button only dismisses the dialog.
         */
        public View.OnClickListener listener;
    }

    public BdAlertDialog(Context context) {
        super(context);
        this.trackShow = DialogShowHook.enabled;
    }

    /**
     * Static accessor for the message view; it returns null until bindViews has run.
     */
    public static TextView getMessageView(BdAlertDialog dialog) {
        return dialog.messageView;
    }

    /**
     * Builds a one-pixel separator in color GC34: i == 1 gives a full-width horizontal line
     * (MATCH_PARENT by 1) for stacked buttons, and any other value gives a full-height vertical
     * line (1 by MATCH_PARENT) between side-by-side buttons.
     */
    public final View createDivider(int i) {
        View view = new View(getContext());
        view.setBackgroundColor(getContext().getResources().getColor(R.color.GC34));
        if (i == 1) {
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(1, -1));
        }
        return view;
    }

    /**
     * Inflates one button item and picks its background from its index i and the total count i2. A
     * single button gets the bottom selector. With two buttons, index 0 gets the left selector and
     * index 1 the right one. With three or more, the last gets the bottom selector and the rest
     * the plain one, so i2 = 3 gives plain, plain, bottom.
     */
    public final LinearLayout createButton(final ButtonData buttonData, LinearLayout linearLayout, int i, int i2) {
        if (LayoutInflater.from(getContext()).inflate(R.layout.item_bd_dialog, linearLayout, false) == null) {
            return null;
        }
        LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_bd_dialog, linearLayout, false);
        if (i2 == 1) {
            linearLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bd_dialog_button_bg_bottom_selector));
        } else if (i2 == 2) {
            if (i == 0) {
                linearLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bd_dialog_button_bg_left_selector));
            }
            if (i == 1) {
                linearLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bd_dialog_button_bg_right_selector));
            }
        } else if (i2 >= 2) {
            if (i == i2 - 1) {
                linearLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bd_dialog_button_bg_bottom_selector));
            } else {
                linearLayout2.setBackground(getContext().getResources().getDrawable(R.drawable.bd_dialog_button_bg_selector));
            }
        }
        // The holder looks up the text views inside the inflated item; requireNonNull below throws
        // if the item layout has no bd_btn_text view.
        final ButtonHolder buttonHolder = new ButtonHolder(linearLayout2, this);
        // With null data the item is still added, but with no text and no click handler.
        if (buttonData != null) {
            Objects.requireNonNull(buttonHolder.textView).setText(buttonData.text);
            // The caller's listener runs before dismiss(), so it can still read the dialog's
            // state.
            linearLayout2.setOnClickListener(v -> {
                if (buttonData.listener != null) buttonData.listener.onClick(v);
                dismiss();
            });
        }
        return linearLayout2;
    }

    /**
     * Replaces the custom content with view. A null view only clears the container and leaves the
     * message visible. A non-null view hides the message block. When buttons exist, the button row
     * is then anchored below the custom panel and the panel's top corners are rounded; otherwise
     * the builder's background is put on the root layout.
     */
    public final void setCustomView(View view) {
        FrameLayout frameLayout = this.customContent;
        if (frameLayout != null) {
            // Cleared even when view is null, so a second call removes an earlier custom view.
            frameLayout.removeAllViews();
            if (view != null) {
                LinearLayout linearLayout = this.messageContent;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                FrameLayout frameLayout2 = this.customContent;
                if (frameLayout2 != null) {
                    frameLayout2.addView(view);
                }
                ArrayList<ButtonData> arrayList = this.buttonItems;
                // Relies on applyBuilder having copied the builder's buttons into buttonItems
                // before this call.
                if (arrayList != null && arrayList.size() > 0) {
                    FrameLayout frameLayout3 = this.buttonContent;
                    if (frameLayout3 != null && frameLayout3.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        FrameLayout frameLayout4 = this.buttonContent;
                        RelativeLayout.LayoutParams layoutParams = frameLayout4 != null ? (RelativeLayout.LayoutParams) frameLayout4.getLayoutParams() : null;
                        if (layoutParams == null) {
                            return;
                        }
                        FrameLayout frameLayout5 = this.buttonContent;
                        if (frameLayout5 != null) {
                            layoutParams = (RelativeLayout.LayoutParams) frameLayout5.getLayoutParams();
                        }
                        if (layoutParams != null) {
                            // Rule 3 is RelativeLayout.BELOW, which places the button row under
                            // the custom panel.
                            layoutParams.addRule(3, R.id.dialog_customPanel);
                            this.buttonContent.setLayoutParams(layoutParams);
                        }
                    }
                    // The radius comes from the dialog's background corner dimension, so the
                    // panel's top edge matches the dialog outline.
                    float dimension = getContext().getResources().getDimension(R.dimen.bd_dialog_bg_corners);
                    RoundAngleFrameLayout roundAngleFrameLayout = this.customPanel;
                    if (roundAngleFrameLayout != null) {
                        roundAngleFrameLayout.setTopRadius(dimension);
                        return;
                    }
                    return;
                }
                // Reached only when there are no buttons.
                Builder builder2 = this.builder;
                if (builder2 != null && builder2.getBackground() != null) {
                    this.rootLayout.setBackground(this.builder.getBackground());
                }
            }
        }
    }

    /**
     * A null drawable clears the image and sets visibility 8 (GONE), so the icon takes no space;
     * any other drawable gives 0 (VISIBLE).
     */
    public final void setIcon(Drawable drawable) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
        ImageView imageView2 = this.iconView;
        if (imageView2 != null) {
            imageView2.setVisibility(drawable != null ? 0 : 8);
        }
    }

    /**
     * Sets the message text and style. bool makes it bold, and num is a color resource id used
     * only when positive. bool2 switches to title styling: title text size, title margins, color
     * GC1 when num is not positive, and a default of 12 lines instead of 8. A positive builder
     * maxLines overrides either default.
     */
    public final void setMessage(CharSequence charSequence, Boolean bool, Integer num, Boolean bool2) {
        Resources resources = getContext().getResources();
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(charSequence);
        }
        if (bool != null && bool.booleanValue()) {
            TextView textView2 = this.messageView;
            if (textView2 != null) {
                // Style 1 is Typeface.BOLD.
                textView2.setTypeface(Typeface.defaultFromStyle(1));
            }
        }
        // The builder's default messageColor of -1 fails this check, so the message keeps the GC3
        // color that applyTheme set earlier.
        if (num != null && num.intValue() > 0) {
            TextView textView3 = this.messageView;
            if (textView3 != null) {
                textView3.setTextColor(resources.getColor(num.intValue()));
            }
        }
        // Title mode re-applies a positive color, or falls back to GC1, the same color applyTheme
        // gives the title.
        if (bool2 != null && bool2.booleanValue()) {
            if (num != null && num.intValue() > 0) {
                TextView textView4 = this.messageView;
                if (textView4 != null) {
                    textView4.setTextColor(resources.getColor(num.intValue()));
                }
            } else {
                TextView textView5 = this.messageView;
                if (textView5 != null) {
                    textView5.setTextColor(resources.getColor(R.color.GC1));
                }
            }
            LinearLayout linearLayout = this.messageContent;
            // Margins are changed only when the message block sits directly in a RelativeLayout;
            // with other layout params it keeps its layout margins.
            if (linearLayout != null && linearLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                LinearLayout linearLayout2 = this.messageContent;
                if (linearLayout2 == null || linearLayout2.getLayoutParams() == null) {
                    return;
                }
                LinearLayout linearLayout3 = this.messageContent;
                RelativeLayout.LayoutParams layoutParams = linearLayout3 != null ? (RelativeLayout.LayoutParams) linearLayout3.getLayoutParams() : null;
                if (layoutParams != null) {
                    layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.bd_dialog_message_is_title_top_margin);
                    layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.bd_dialog_message_is_title_bottom_margin);
                    LinearLayout linearLayout4 = this.messageContent;
                    if (linearLayout4 != null) {
                        linearLayout4.setLayoutParams(layoutParams);
                    }
                }
            }
            TextView textView6 = this.messageView;
            if (textView6 != null) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size returned by
                // getDimensionPixelSize.
                textView6.setTextSize(0, resources.getDimensionPixelSize(R.dimen.bd_dialog_title_size));
            }
            Builder builder2 = this.builder;
            // With maxLines at its default of -1 this gives 12 lines; with maxLines 3 it gives 3.
            if (builder2 == null || builder2.getMaxLines() <= 0) {
                TextView textView7 = this.messageView;
                if (textView7 != null) {
                    textView7.setMaxLines(12);
                }
            } else {
                TextView textView8 = this.messageView;
                if (textView8 != null) {
                    textView8.setMaxLines(this.builder.getMaxLines());
                }
            }
        } else {
            Builder builder3 = this.builder;
            // Same rule outside title mode, but the fallback is 8 lines: maxLines 0 or -1 gives 8.
            if (builder3 == null || builder3.getMaxLines() <= 0) {
                TextView textView9 = this.messageView;
                if (textView9 != null) {
                    textView9.setMaxLines(8);
                }
            } else {
                TextView textView10 = this.messageView;
                if (textView10 != null) {
                    textView10.setMaxLines(this.builder.getMaxLines());
                }
            }
        }
        TextView textView11 = this.messageView;
        if (textView11 != null) {
            textView11.setLinkTextColor(resources.getColorStateList(R.color.link_text_bg_selector));
        }
        TextView textView12 = this.messageView;
        if (textView12 != null) {
            // Highlight color 0 is fully transparent, so a tapped link shows no highlight box.
            textView12.setHighlightColor(0);
        }
        // This movement method handles touches on links in the message and passes link clicks to a
        // MessageLinkClickListener built from this dialog and its resources.
        LinkTouchMovementMethod movementMethod = new LinkTouchMovementMethod();
        movementMethod.linkClickListener = new MessageLinkClickListener(this, resources);
        TextView textView13 = this.messageView;
        if (textView13 != null) {
            textView13.setMovementMethod(movementMethod);
        }
        LinearLayout linearLayout5 = this.messageContent;
        if (linearLayout5 != null) {
            // Hides the whole message block when the text is null or empty.
            linearLayout5.setVisibility(!TextUtils.isEmpty(charSequence) ? 0 : 8);
        }
    }

    /**
     * Pushes every builder setting into the bound views, so it must run after bindViews.
     * buttonItems is filled before setCustomView reads it. Theme values set earlier by applyTheme
     * are replaced only where the builder supplies its own.
     */
    public final void applyBuilder() {
        Builder builder2 = this.builder;
        if (builder2 == null) {
            return;
        }
        List<ButtonData> buttons = builder2.getButtons();
        // Clearing first makes a repeated call replace the buttons instead of appending to them.
        this.buttonItems.clear();
        if (buttons != null) {
            this.buttonItems.addAll(buttons);
        }
        setTitleText(builder2.getTitle());
        setIcon(builder2.getIcon());
        // The default messageColor of -1 passes through here and is ignored by setMessage's
        // positive check.
        setMessage(builder2.getMessage(), Boolean.valueOf(builder2.isMessageBold()), Integer.valueOf(builder2.getMessageColor()), Boolean.valueOf(builder2.isMessageTitle()));
        setCustomView(builder2.getCustomView());
        List list = this.buttonItems;
        if (list != null && list.size() > 0) {
            FrameLayout frameLayout = this.buttonContent;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            View view = this.divider;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            // Two buttons give [button, vertical divider, button] side by side; three give a
            // vertical stack with horizontal dividers. n buttons always add n - 1 dividers, since
            // no divider follows the last one.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // Orientation 1 is VERTICAL and 0 is HORIZONTAL.
            if (list.size() > this.maxHorizontalButtons) {
                linearLayout.setOrientation(1);
            } else {
                linearLayout.setOrientation(0);
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i) != null) {
                    final ButtonData buttonData = (ButtonData) list.get(i);
                }
                linearLayout.addView(createButton((ButtonData) list.get(i), linearLayout, i, list.size()));
                if (i < list.size() - 1) {
                    linearLayout.addView(list.size() > this.maxHorizontalButtons ? createDivider(1) : createDivider(0));
                }
            }
            // Removes the row from any earlier call before adding the new one.
            FrameLayout frameLayout2 = this.buttonContent;
            if (frameLayout2 != null) {
                frameLayout2.removeAllViews();
            }
            FrameLayout frameLayout3 = this.buttonContent;
            if (frameLayout3 != null) {
                frameLayout3.addView(linearLayout);
            }
        }
        // hideButtons hides the row even when buttons exist; the divider made visible above stays
        // visible.
        Boolean isButtonsHidden = builder2.getHideButtons();
        if (!(this.buttonContent == null || isButtonsHidden == null || !isButtonsHidden.booleanValue())) {
            this.buttonContent.setVisibility(View.GONE);
        }
        // A null close-button type leaves both close buttons as the layout defines them.
        setCloseButton(builder2.getCloseButtonType(), builder2.getCloseButtonBackground());
        if (builder2.getMargins() == null) {
            builder2.getMargins();
        } else if (builder2.getMargins() != null) {
            // Margins apply only when the array has exactly four entries, taken as left, top,
            // right and bottom in setMargins order; any other length is ignored.
            if (builder2.getMargins().length == 4) {
                FrameLayout frameLayout4 = this.customPanel;
                if (!(frameLayout4 == null || !(frameLayout4.getLayoutParams() instanceof RelativeLayout.LayoutParams) || (frameLayout4 != null ? (RelativeLayout.LayoutParams) frameLayout4.getLayoutParams() : null) == null)) {
                    FrameLayout frameLayout5 = this.customPanel;
                    RelativeLayout.LayoutParams layoutParams = frameLayout5 != null ? (RelativeLayout.LayoutParams) frameLayout5.getLayoutParams() : null;
                    if (layoutParams != null) {
                        layoutParams.setMargins(builder2.getMargins()[0], builder2.getMargins()[1], builder2.getMargins()[2], builder2.getMargins()[3]);
                        this.customPanel.setLayoutParams(layoutParams);
                    }
                }
            }
        }
        // A builder background replaces the white background that applyTheme set.
        if (builder2.getBackground() != null) {
            this.rootLayout.setBackground(builder2.getBackground());
        }
        // Each listener is set only when non-null, so a listener set on the dialog directly is
        // kept if the builder has none.
        if (builder2.getShowListener() != null) {
            setOnShowListener(builder2.getShowListener());
        }
        if (builder2.getDismissListener() != null) {
            setOnDismissListener(builder2.getDismissListener());
        }
        if (builder2.getCancelListener() != null) {
            setOnCancelListener(builder2.getCancelListener());
        }
        if (builder2.getKeyListener() != null) {
            setOnKeyListener(builder2.getKeyListener());
        }
    }

    /**
     * Shows one close button and hides the other: BOTTOM shows the bottom button, and TOP_RIGHT
     * shows the right one. The shown button dismisses the dialog on tap, and a non-null drawable
     * replaces its background.
     */
    public final void setCloseButton(CloseButtonType closeButtonType, Drawable drawable) {
        if (closeButtonType != null) {
            if (closeButtonType == CloseButtonType.BOTTOM) {
                ImageView imageView = this.bottomCloseButton;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = this.rightCloseButton;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                ImageView imageView3 = this.bottomCloseButton;
                if (imageView3 != null) {
                    imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BdAlertDialog.this.dismiss();
                        }
                    });
                }
                if (drawable != null) {
                    ImageView imageView4 = this.bottomCloseButton;
                    if (imageView4 != null) {
                        imageView4.setBackground(drawable);
                    }
                }
            } else if (closeButtonType == CloseButtonType.TOP_RIGHT) {
                ImageView imageView5 = this.bottomCloseButton;
                if (imageView5 != null) {
                    imageView5.setVisibility(View.GONE);
                }
                ImageView imageView6 = this.rightCloseButton;
                if (imageView6 != null) {
                    imageView6.setVisibility(View.VISIBLE);
                }
                Builder builder2 = this.builder;
                // closeButtonMargin defaults to -1, so the right button's margin changes only when
                // the builder sets a positive value and the button has FrameLayout params.
                if (!(builder2 == null || builder2.getCloseButtonMargin() <= 0 || (this.rightCloseButton != null ? this.rightCloseButton.getLayoutParams() : null) == null)) {
                    ImageView imageView7 = this.rightCloseButton;
                    if (!(imageView7 == null || !(imageView7.getLayoutParams() instanceof FrameLayout.LayoutParams) || (this.rightCloseButton != null ? (FrameLayout.LayoutParams) this.rightCloseButton.getLayoutParams() : null) == null)) {
                        ImageView imageView8 = this.rightCloseButton;
                        FrameLayout.LayoutParams layoutParams = imageView8 != null ? (FrameLayout.LayoutParams) imageView8.getLayoutParams() : null;
                        Builder builder3 = this.builder;
                        layoutParams.rightMargin = builder3 != null ? builder3.getCloseButtonMargin() : null;
                        ImageView imageView9 = this.rightCloseButton;
                        if (imageView9 != null) {
                            imageView9.setLayoutParams(layoutParams);
                        }
                    }
                }
                if (drawable != null) {
                    ImageView imageView10 = this.rightCloseButton;
                    if (imageView10 != null) {
                        imageView10.setBackground(drawable);
                    }
                }
                ImageView imageView11 = this.rightCloseButton;
                if (imageView11 != null) {
                    imageView11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BdAlertDialog.this.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * A null or empty title hides the whole title panel (8 is GONE, 0 VISIBLE), though the text is
     * still set on the view.
     */
    public final void setTitleText(String str) {
        LinearLayout linearLayout = this.titlePanel;
        if (linearLayout != null) {
            linearLayout.setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Applies day-theme styling: title GC1, message GC3, a white root background and the matching
     * close-button selectors. In onCreate it runs before applyBuilder, so builder values take
     * precedence.
     */
    public final void applyTheme() {
        Resources resources = getContext().getResources();
        int color = resources.getColor(R.color.GC1);
        int color2 = resources.getColor(R.color.GC3);
        this.rootLayout.setBackground(resources.getDrawable(R.drawable.bd_dialog_bg_white_bg));
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setTextColor(color);
        }
        TextView textView2 = this.messageView;
        if (textView2 != null) {
            textView2.setTextColor(color2);
        }
        ImageView imageView = this.rightCloseButton;
        if (imageView != null) {
            imageView.setBackground(resources.getDrawable(R.drawable.bd_dialog_close_button_white_bg_selector));
        }
        ImageView imageView2 = this.bottomCloseButton;
        if (imageView2 != null) {
            imageView2.setBackground(resources.getDrawable(R.drawable.bd_dialog_bottom_close_button_bg_selector));
        }
        View view = this.divider;
        if (view != null) {
            view.setBackgroundColor(resources.getColor(R.color.GC34));
        }
    }

    /**
     * Must follow setContentView; a field stays null if the layout has no view with its id, and
     * the setters tolerate that.
     */
    public final void bindViews() {
        this.titlePanel = (LinearLayout) findViewById(R.id.title_panel);
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.messageView = (TextView) findViewById(R.id.dialog_message);
        this.messageContent = (LinearLayout) findViewById(R.id.dialog_message_content);
        this.customContent = (FrameLayout) findViewById(R.id.dialog_custom_content);
        this.iconView = (ImageView) findViewById(R.id.dialog_icon);
        this.rootLayout = (RelativeLayout) findViewById(R.id.bd_alert_dialog);
        this.customPanel = (RoundAngleFrameLayout) findViewById(R.id.dialog_customPanel);
        this.buttonContent = (FrameLayout) findViewById(R.id.hv_btn_content);
        this.bottomCloseButton = (BdBaseImageView) findViewById(R.id.bottom_close_bt);
        this.rightCloseButton = (BdBaseImageView) findViewById(R.id.right_close_bt);
        this.divider = findViewById(R.id.hv_divider);
        getContext().getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
    }

    /**
     * Subscribes to night-mode changes while attached to a window; onDetachedFromWindow removes
     * the subscription.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DialogWindowUtils.subscribeNightMode(this, new DialogThemeChangeListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DialogWindowUtils.unsubscribeNightMode(this);
    }

    /**
     * Works in a fixed order: inflate the layout, read the builder, size the window, set the dim,
     * then bind, theme and apply the builder.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bd_dialog_activity);
        Builder builder2 = getBuilder();
        this.builder = builder2;
        // With no builder there is nothing to show, so the dialog dismisses itself.
        if (builder2 == null) {
            dismiss();
            return;
        }
        // A custom view without buttons takes the full window width.
        boolean z = builder2.getCustomView() != null
                && (builder2.getButtons() == null || (this.builder != null && this.builder.getButtons() != null && this.builder.getButtons().isEmpty()));
        // In setLayout, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        if (z) {
            if (getWindow() != null) {
                getWindow().setLayout(-1, -2);
            } else {
                getWindow();
            }
        } else if (getWindow() != null) {
            // The width is 80% of the screen: a 1080-pixel-wide display gives an 864-pixel dialog,
            // with height wrapping its content.
            getWindow().setLayout((int) (((float) getContext().getResources().getDisplayMetrics().widthPixels) * 0.8f), -2);
        } else {
            getWindow();
        }
        // Night mode dims the content behind the dialog more, 0.65 against 0.5.
        if (DialogWindowUtils.isNightMode()) {
            if (getWindow() == null) {
                getWindow();
            } else {
                getWindow().setDimAmount(0.65f);
            }
        } else if (getWindow() == null) {
            getWindow();
        } else {
            getWindow().setDimAmount(0.5f);
        }
        // The builder defaults this to false, so outside taps do not cancel unless it is set to
        // true; a null value keeps the Dialog default.
        if (this.builder.getCancelOnTouchOutside() != null) {
            setCanceledOnTouchOutside(this.builder.getCancelOnTouchOutside().booleanValue());
        }
        bindViews();
        applyTheme();
        applyBuilder();
    }

    @Override
    public void show() {
        try {
            if (this.trackShow) {
                DialogShowHook.beforeShow(this);
            }
            super.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field the caller assigned; onCreate depends on it being set beforehand.
     */
    public Builder getBuilder() {
        return this.builder;
    }

    /**
     * Wraps one inflated button item; its fields stay null when the given view is null.
     */
    public final class ButtonHolder {
        public TextView textView;
        public TextView subTextView;
        public LinearLayout layout;

        public ButtonHolder(View inflate, BdAlertDialog bdAlertDialog) {
            if (inflate != null) {
                this.textView = (TextView) inflate.findViewById(R.id.bd_btn_text);
                this.subTextView = (TextView) inflate.findViewById(R.id.bd_btn_subtext);
                this.layout = (LinearLayout) inflate;
            }
        }
    }

    /**
     * Chooses which close button setCloseButton shows.
     */
    public enum CloseButtonType {
        BOTTOM,
        TOP_RIGHT
    }

    /**
     * Plain holder of dialog settings, read by onCreate and applyBuilder; it defines only getters,
     * so callers set the public fields directly. A value of -1 in maxLines, messageColor or
     * closeButtonMargin means unset.
     */
    public static final class Builder {
        public Drawable background;
        public Drawable closeButtonBackground;
        public CloseButtonType closeButtonType;
        public View customView;
        /**
         * Boxed, so it can be null; applyBuilder hides the buttons only when it is true.
         */
        public Boolean hideButtons = false;
        public Drawable icon;
        public int[] margins;
        /**
         * Zero or less falls back to 8 message lines, or 12 in title mode.
         */
        public int maxLines = -1;
        public boolean messageBold;
        public int messageColor = -1;
        public boolean messageIsTitle;
        public String title;
        public CharSequence message = null;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public DialogInterface.OnShowListener showListener;
        /**
         * Final and created here, so getButtons never returns null; buttons are added to this
         * list.
         */
        public final List<ButtonData> buttons = new ArrayList<>();
        public Boolean cancelOnTouchOutside = false;
        public int closeButtonMargin = -1;

        public final Boolean getCancelOnTouchOutside() {
            return this.cancelOnTouchOutside;
        }

        public final View getCustomView() {
            return this.customView;
        }

        public final int[] getMargins() {
            return this.margins;
        }

        public final DialogInterface.OnDismissListener getDismissListener() {
            return this.dismissListener;
        }

        public final Boolean getHideButtons() {
            return this.hideButtons;
        }

        public final Drawable getIcon() {
            return this.icon;
        }

        public final List<ButtonData> getButtons() {
            return this.buttons;
        }

        public final Drawable getCloseButtonBackground() {
            return this.closeButtonBackground;
        }

        public final CloseButtonType getCloseButtonType() {
            return this.closeButtonType;
        }

        public final Drawable getBackground() {
            return this.background;
        }

        public final int getMaxLines() {
            return this.maxLines;
        }

        public final int getCloseButtonMargin() {
            return this.closeButtonMargin;
        }

        public final CharSequence getMessage() {
            return this.message;
        }

        public final boolean isMessageBold() {
            return this.messageBold;
        }

        public final int getMessageColor() {
            return this.messageColor;
        }

        public final DialogInterface.OnCancelListener getCancelListener() {
            return this.cancelListener;
        }

        public final DialogInterface.OnKeyListener getKeyListener() {
            return this.keyListener;
        }

        public final DialogInterface.OnShowListener getShowListener() {
            return this.showListener;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean isMessageTitle() {
            return this.messageIsTitle;
        }

        public Builder(Context context) {
        }
    }
}
