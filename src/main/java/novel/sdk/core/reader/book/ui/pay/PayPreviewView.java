/*
 * Builds the pay preview from its layout and routes the five buy options and the close, charge and
 * buy buttons to one shared ButtonClickListener. It keeps the chosen buy mode, order type, pay
 * info or buy list, and recharge product as public state, and static accessors expose that state
 * and the views to the listener and runnables of app.novel.pay. Picking option 0 redraws from
 * chapterPayInfo, while options 1 to 4 ask the manager for an order. Side panels slide in through
 * showPanel and out through closePanel. refresh redraws whichever source is held and then posts
 * the min-width runnables.
 */
package novel.sdk.core.reader.book.ui.pay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.novel.pay.ButtonClickListener;
import app.novel.pay.ButtonMinWidthRunnable;
import app.novel.pay.ContentMinWidthRunnable;
import app.novel.pay.HostMinWidthRunnable;
import app.novel.pay.PageAnimationListener;
import app.novel.pay.PendingTaskRunnable;
import app.novel.pay.TitleMinWidthRunnable;
import app.novel.pay.ViewMinWidthRunnable;
import app.novel.reader.buypay.PayCallback;
import model.BeanInfo;
import model.Product;
import novel.buy.model.ChapterBuyDetail;
import novel.buy.model.ChapterPayInfo;
import novel.buy.model.DiscountInfo;

/**
 * The pay preview shown in place of a paid chapter's text: the price, its tag and discount rows,
 * the balance, the buy options (this chapter, 10, 50, 100 chapters, the whole book), close, and the
 * charge panel with the recharge products of the user's bean info. Panel one shows the discount
 * rows, panel two the charge products, panel three the auto-buy setting.
 */
public class PayPreviewView extends FrameLayout {
    /** How many chapters each buy option asks the order for; -1 the whole book. */
    public static final int[] OPTION_AMOUNTS = {1, 10, 50, 100, -1};

    /** A recharge product chosen in the charge panel. */
    public static class ChargeItem {
        /**
         * Only bindAutoBuySetting fills these, copying productId, desc and price from the Product
         * at the chosen position.
         */
        public String itemId;
        public String itemName;
        public String price;
    }

    /**
     * refresh prefers this over buyDetail when both are set; refreshPayInfo does nothing while it
     * is null.
     */
    public ChapterPayInfo chapterPayInfo;
    /** 0: this chapter; else the index of the several-chapter option chosen. */
    public int buyMode;
    /**
     * bindAutoBuySetting lists its products; while it is null the product list stays empty and
     * chargeItem stays null.
     */
    public BeanInfo autoBuyInfo;
    public ChapterBuyDetail buyDetail;
    /**
     * applyBuyDetail sets this, and refresh passes it back in so a redraw keeps the last order
     * type.
     */
    public PayOrderType orderType = PayOrderType.SINGLE;
    /**
     * This may be null: every call on it here is guarded, so without a manager the options still
     * mark and redraw but no order or bean info is asked for.
     */
    public PayPreviewManager manager;
    public PayCallback payCallback;
    public ChargeItem chargeItem;
    public String pageName = "pay_preview";
    /**
     * closePanel sets these to record which panel was sliding out; setPanelFlag writes only
     * panelTwoFlag.
     */
    public boolean panelOneFlag;
    public boolean panelTwoFlag;

    public final View mainPanel, panelOne, panelTwo, panelThree;
    /**
     * The slots line up with OPTION_AMOUNTS, so options[i] asks for OPTION_AMOUNTS[i] chapters.
     */
    public final TextView[] options = new TextView[5];
    public final View closeButton, chargeButton, buyButton, payButton;
    public final TextView titleView, priceView, tagView, balanceView, needPayView, autoBuyView;
    public final View titleRow, priceRow, buyRow;
    public final LinearLayout productList;
    private final ButtonClickListener clickListener;

    public PayPreviewView(Context context) {
        super(context);
        // With attachToRoot true the layout becomes this view's children, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_preview_view, this, true);
        mainPanel = findViewById(R.id.pay_preview_main_panel);
        panelOne = findViewById(R.id.pay_preview_discount_panel);
        panelTwo = findViewById(R.id.pay_preview_charge_panel);
        panelThree = findViewById(R.id.pay_preview_auto_buy_panel);
        options[0] = findViewById(R.id.pay_preview_option_1);
        options[1] = findViewById(R.id.pay_preview_option_2);
        options[2] = findViewById(R.id.pay_preview_option_3);
        options[3] = findViewById(R.id.pay_preview_option_4);
        options[4] = findViewById(R.id.pay_preview_option_5);
        closeButton = findViewById(R.id.pay_preview_close);
        chargeButton = findViewById(R.id.pay_preview_charge);
        buyButton = findViewById(R.id.pay_preview_buy);
        payButton = findViewById(R.id.pay_preview_pay);
        titleView = findViewById(R.id.pay_preview_title);
        priceView = findViewById(R.id.pay_preview_price);
        tagView = findViewById(R.id.pay_preview_tag);
        balanceView = findViewById(R.id.pay_preview_balance);
        needPayView = findViewById(R.id.pay_preview_need_pay);
        autoBuyView = findViewById(R.id.pay_preview_auto_buy);
        titleRow = findViewById(R.id.pay_preview_title_row);
        priceRow = findViewById(R.id.pay_preview_price_row);
        buyRow = findViewById(R.id.pay_preview_buy_row);
        productList = findViewById(R.id.pay_preview_products);
        // The listener takes this view, so it is built only after every field it may reach through
        // the accessors is assigned.
        clickListener = new ButtonClickListener(this);
        for (TextView option : options) {
            option.setOnClickListener(clickListener);
        }
        closeButton.setOnClickListener(clickListener);
        chargeButton.setOnClickListener(clickListener);
        buyButton.setOnClickListener(clickListener);
        // This marks option 0 to match the default buyMode of 0, before any pay info is bound.
        markOption(0);
    }

    /**
     * Static accessors give the app.novel.pay listener and runnables access to this view's parts
     * and state.
     */
    public static View getOneButton(PayPreviewView v) { return v.options[0]; }
    public static View getTwoButton(PayPreviewView v) { return v.options[1]; }
    public static View getThreeButton(PayPreviewView v) { return v.options[2]; }
    public static View getFourButton(PayPreviewView v) { return v.options[3]; }
    public static View getFiveButton(PayPreviewView v) { return v.options[4]; }
    public static View getCloseButton(PayPreviewView v) { return v.closeButton; }
    public static View getChargeButton(PayPreviewView v) { return v.chargeButton; }
    public static View getBuyButton(PayPreviewView v) { return v.buyButton; }
    public static ChargeItem getChargeItem(PayPreviewView v) { return v.chargeItem; }
    public static String getPageName(PayPreviewView v) { return v.pageName; }
    public static PayCallback getPayCallback(PayPreviewView v) { return v.payCallback; }
    public static View getMainPanel(PayPreviewView v) { return v.mainPanel; }
    public static View getPanelOne(PayPreviewView v) { return v.panelOne; }
    public static View getPanelTwo(PayPreviewView v) { return v.panelTwo; }
    public static View getPanelThree(PayPreviewView v) { return v.panelThree; }
    public static boolean isPanelOneFlag(PayPreviewView v) { return v.panelOneFlag; }
    public static boolean isPanelTwoFlag(PayPreviewView v) { return v.panelTwoFlag; }
    public static void setPanelFlag(PayPreviewView v, boolean flag) { v.panelTwoFlag = flag; }
    public static TextView getTitleView(PayPreviewView v) { return v.titleView; }
    /**
     * Title, content, button, host and view each come as a view plus an anchor: the host is the
     * product list with panel two as its anchor, and the view is the auto-buy text with panel
     * three as its anchor.
     */
    public static View getTitleAnchor(PayPreviewView v) { return v.titleRow; }
    public static TextView getContentView(PayPreviewView v) { return v.priceView; }
    public static View getContentAnchor(PayPreviewView v) { return v.priceRow; }
    public static View getButtonView(PayPreviewView v) { return v.buyButton; }
    public static View getButtonAnchor(PayPreviewView v) { return v.buyRow; }
    public static View getHostView(PayPreviewView v) { return v.productList; }
    public static View getAnchorView(PayPreviewView v) { return v.panelTwo; }
    public static View getViewHost(PayPreviewView v) { return v.autoBuyView; }
    public static View getViewAnchor(PayPreviewView v) { return v.panelThree; }

    /**
     * Options 0 to 4 choose how much to buy (0 this chapter: its own price; the others ask the
     * order of that many chapters); 5 closes the preview and tells the pay callback of the cancel.
     */
    public static void selectPayOption(PayPreviewView v, int index) {
        // Index 5 has to be handled first: it lies past both OPTION_AMOUNTS and options, so
        // reading OPTION_AMOUNTS[5] would throw.
        if (index == 5) {
            // The runnable is posted, so it runs on the view's message queue after this click
            // returns rather than inside it.
            v.post(new PendingTaskRunnable(v));
            if (v.manager != null) {
                PayPreviewManager.hidePreview(v.manager);
            }
            return;
        }
        // buyMode is stored before the redraw or request, so it already reflects the new choice
        // when any answer arrives.
        v.buyMode = index;
        v.markOption(index);
        // For example, index 2 calls requestOrder(50) and index 4 calls requestOrder(-1) for the
        // whole book, while index 0 makes no request and redraws from chapterPayInfo.
        if (index == 0) {
            v.refreshPayInfo();
        } else if (v.manager != null) {
            v.manager.requestOrder(OPTION_AMOUNTS[index]);
        }
    }

    /** The charge link: the user's bean info and its recharge products are asked for. */
    public static void onChargeAttentionClick(PayPreviewView v) {
        if (v.manager != null) {
            v.manager.requestBeanInfo(0);
        }
    }

    private void markOption(int index) {
        // Each option is reset on every call, so only the given index stays selected and orange;
        // an index outside 0 to 4 leaves none selected.
        for (int i = 0; i < options.length; i++) {
            options[i].setSelected(i == index);
            options[i].setTextColor(i == index ? 0xFFEE6420 : 0xFF333333);
        }
    }

    /** Shows the price, tag, balance, need-pay text and discount rows of chapterPayInfo. */
    public void refreshPayInfo() {
        ChapterPayInfo info = chapterPayInfo;
        // Without pay info the views keep whatever they showed before.
        if (info == null) {
            return;
        }
        // chargeBeans is formatted into the price string resource, as updatePayAmount and
        // applyBuyDetail also do.
        priceView.setText(getResources().getString(R.string.novel_pay_preview_price, info.chargeBeans));
        balanceView.setText(getResources().getString(R.string.novel_pay_preview_balance, String.valueOf(info.beanBalance)));
        needPayView.setText(info.needPayText);
        // A missing tagInfo passes null text, which bindTag turns into a hidden tag.
        bindTag(info.tagInfo != null ? info.tagInfo.text : null, info.tagInfo != null ? info.tagInfo.fontColor : null);
        bindDiscount(info.detail);
    }

    /** The price of the order chosen, in beans. */
    public void updatePayAmount(int amount) {
        // Only the price text changes here; balance, tag and discount rows keep their values.
        priceView.setText(getResources().getString(R.string.novel_pay_preview_price, amount));
    }

    /** Shows a buy list: its balance, need-pay text and the first chapter's price, tag and discount. */
    public void applyBuyDetail(ChapterBuyDetail detail, PayOrderType type) {
        // Both are stored so that refresh can redraw the buy list later.
        buyDetail = detail;
        orderType = type;
        // detail must not be null, because its fields are read straight away.
        balanceView.setText(getResources().getString(R.string.novel_pay_preview_balance, detail.beanBalance));
        needPayView.setText(detail.needPayText);
        // Only the first chapter's price, tag and discount are shown; with an empty list those
        // three keep their previous values.
        if (detail.chapterDetails != null && !detail.chapterDetails.isEmpty()) {
            ChapterBuyDetail.ChapterDetail first = detail.chapterDetails.get(0);
            priceView.setText(getResources().getString(R.string.novel_pay_preview_price, first.needChargeBeans));
            bindTag(first.tagInfo != null ? first.tagInfo.text : null, first.tagInfo != null ? first.tagInfo.fontColor : null);
            bindDiscount(first.discount);
        }
    }

    /** Lists the recharge products of autoBuyInfo and chooses the one at position. */
    public void bindAutoBuySetting(int position) {
        // The list and choice are rebuilt from scratch on every call, so tapping a row rebuilds
        // the list with that row chosen; a position outside the list leaves chargeItem null.
        productList.removeAllViews();
        chargeItem = null;
        BeanInfo info = autoBuyInfo;
        if (info == null) {
            return;
        }
        // info.products is iterated with no null check, so a BeanInfo must carry a product list.
        for (int i = 0; i < info.products.size(); i++) {
            final Product product = info.products.get(i);
            TextView row = new TextView(getContext());
            // For example, desc "100 beans" and price "1.00" give the row "100 beans  ¥1.00".
            row.setText(product.desc + "  ¥" + product.price);
            row.setPadding(0, 12, 0, 12);
            // The loop index is copied into a final local so that each row's listener re-binds
            // with its own position.
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindAutoBuySetting(index);
                }
            });
            if (i == position) {
                row.setTextColor(0xFFEE6420);
                chargeItem = new ChargeItem();
                chargeItem.itemId = product.productId;
                chargeItem.itemName = product.desc;
                chargeItem.price = product.price;
            }
            productList.addView(row);
        }
        // Panel two is slid in on every call, including row taps, which restarts the animation.
        showPanel(panelTwo);
    }

    private void bindTag(String text, String color) {
        if (text == null || text.length() == 0) {
            tagView.setVisibility(GONE);
            return;
        }
        tagView.setVisibility(VISIBLE);
        tagView.setText(text);
        // Any RuntimeException from Color.parseColor, such as for a malformed color string, falls
        // back to the same orange used for selection.
        try {
            tagView.setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            tagView.setTextColor(0xFFEE6420);
        }
    }

    /** The discount rows ("desc val") and the sum-up and save-all lines go into panel one. */
    private void bindDiscount(DiscountInfo discount) {
        // The cast requires the discount panel in the layout to be a LinearLayout.
        LinearLayout panel = (LinearLayout) panelOne;
        // The rows are cleared first, so a null discount leaves panel one empty instead of showing
        // stale rows.
        panel.removeAllViews();
        if (discount == null) {
            return;
        }
        addLine(panel, discount.title);
        if (discount.details != null) {
            // Each row needs at least two entries; {"Member", "-10%"}, for example, becomes
            // "Member  -10%".
            for (String[] row : discount.details) {
                addLine(panel, row[0] + "  " + row[1]);
            }
        }
        if (discount.sumUp != null) {
            addLine(panel, discount.sumUp.desc + "  " + discount.sumUp.val);
        }
        if (discount.saveAll != null) {
            addLine(panel, discount.saveAll.desc);
        }
    }

    private void addLine(LinearLayout panel, String text) {
        // Null or empty texts add no line, so missing parts leave no blank rows.
        if (text != null && text.length() > 0) {
            TextView line = new TextView(getContext());
            line.setText(text);
            panel.addView(line);
        }
    }

    /** Slides a panel in over the main panel. */
    public void showPanel(View panel) {
        // The whole preview is made visible too, in case it was hidden, before the main panel is
        // swapped out.
        setVisibility(VISIBLE);
        mainPanel.setVisibility(GONE);
        panel.setVisibility(VISIBLE);
        // The panel starts one of its own widths to the right and moves to its place over 200 ms,
        // with no vertical movement.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(200);
        panel.startAnimation(in);
    }

    /** Slides the panel shown out; at its end PageAnimationListener brings the main panel back. */
    public void closePanel() {
        // Panels one and two are checked in order; if neither is visible, panel three is taken
        // even when it is hidden.
        View shown = panelOne.getVisibility() == VISIBLE ? panelOne
                : panelTwo.getVisibility() == VISIBLE ? panelTwo : panelThree;
        panelOneFlag = shown == panelOne;
        panelTwoFlag = shown == panelTwo;
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        out.setDuration(200);
        // The listener is given this view so that it can act on it once the slide ends.
        out.setAnimationListener(new PageAnimationListener(this));
        shown.startAnimation(out);
    }

    public void showMainPanel() {
        // All three side panels are hidden, so only the main panel remains whichever one was open.
        mainPanel.setVisibility(VISIBLE);
        panelOne.setVisibility(GONE);
        panelTwo.setVisibility(GONE);
        panelThree.setVisibility(GONE);
    }

    /** The main panel is back: the texts take their anchors' widths once laid out. */
    public void notifyPanelShown() {
        // Posting defers each runnable until after the current layout pass, when the anchors have
        // their widths.
        post(new TitleMinWidthRunnable(this));
        post(new ContentMinWidthRunnable(this));
        post(new ButtonMinWidthRunnable(this));
        post(new HostMinWidthRunnable(this));
        post(new ViewMinWidthRunnable(this));
    }

    /** Shows again what the preview holds: the pay info, else the buy list. */
    public void refresh() {
        // Pay info takes precedence over the buy list; with neither set, only the width runnables
        // are posted.
        if (chapterPayInfo != null) {
            refreshPayInfo();
        } else if (buyDetail != null) {
            applyBuyDetail(buyDetail, orderType);
        }
        notifyPanelShown();
    }
}
