package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;

import app.reader.menu2.MenuController;
import com.example.novelaarmerge.R;

/** The reader's main toolbar menu: full or limited item set, with an optional sub-menu and popup. */
public class MainMenuView extends BMenuView {
    public MenuController controller;
    /** Limited state: catalog and other book items are not offered. */
    public boolean limited;
    public boolean subMenuShowing;
    public boolean popupShowing;
    /** The panel of the menu's items (faded in and out), and its main action button. */
    public View contentView = this;
    public View actionButton;
    /** The menu of the host's items (comment, reward...). */
    public ReaderMenu menu;
    /** Opened from the native (not web) novel page. */
    public boolean nativeMode;
    public final vip.VipGuide vipGuide = new vip.VipGuide();
    /** Where a VIP purchase started from, for the host's stats. */
    public String purchaseSource = "reader_setting";

    /** The day/night item, whose word names the mode it switches to. */
    public final android.widget.TextView dayNightButton;

    public MainMenuView(Context context) {
        super(context);
        actionButton = new View(context);
        menu = new ReaderMenu(context);
        android.view.LayoutInflater.from(context).inflate(R.layout.bdreader_menu_main, this, true);
        contentView = findViewById(R.id.bdreader_menu_main_panel);
        dayNightButton = findViewById(R.id.bdreader_menu_main_daynight);
        // Each item passes its index to the menu's click listener (MainMenuItemListener).
        dayNightButton.setOnClickListener(v -> performMenuClick(2));
        findViewById(R.id.bdreader_menu_main_setting).setOnClickListener(v -> performMenuClick(3));
        findViewById(R.id.bdreader_menu_main_catalog).setOnClickListener(v -> performMenuClick(0));
        findViewById(R.id.bdreader_menu_main_autoscroll).setOnClickListener(v -> startAutoScroll());
        // The top panel: exit (-1), paragraph jumps (9, 10), change source (5) and the "more" panel (7)
        // by index; the reward, VIP and novel-home items have their own listeners.
        android.view.LayoutInflater.from(context).inflate(R.layout.bdreader_menu_main_top, this, true);
        topPanel = findViewById(R.id.bdreader_menu_main_top);
        findViewById(R.id.bdreader_menu_main_exit).setOnClickListener(v -> performMenuClick(-1));
        findViewById(R.id.bdreader_menu_main_last_paragraph).setOnClickListener(v -> performMenuClick(9));
        findViewById(R.id.bdreader_menu_main_next_paragraph).setOnClickListener(v -> performMenuClick(10));
        findViewById(R.id.bdreader_menu_main_source).setOnClickListener(v -> performMenuClick(5));
        findViewById(R.id.bdreader_menu_main_more).setOnClickListener(v -> performMenuClick(7));
        findViewById(R.id.bdreader_menu_main_reward).setOnClickListener(new app.reader.menu3.RewardClickListener(this,
                new app.reader.menu3.ReaderSource(context, 5, context.getString(R.string.bdreader_menu_reward))));
        // A purchase done draws the page afresh.
        findViewById(R.id.bdreader_menu_main_vip).setOnClickListener(new app.reader.menu3.VipPurchaseClickListener(this, () -> {
            org.geometerplus.android.fbreader.FBReader reader = app.reader.menu2.ReaderUtility.getFBReader();
            if (reader != null) {
                reader.Y();
            }
        }));
        findViewById(R.id.bdreader_menu_main_home).setOnClickListener(new app.reader.menu3.NovelHomeClickListener(this));
        findViewById(R.id.bdreader_menu_main_listen).setOnClickListener(v -> performMenuClick(8));
    }

    /** The top panel of the menu (R.layout.bdreader_menu_main_top). */
    public final View topPanel;

    /** Shows in the theme's colours, the day/night item naming the other mode. */
    @Override
    public void show() {
        boolean night = app.reader.menu2.ReaderUtility.isDefaultDark();
        contentView.setBackgroundColor(getResources().getColor(night ? R.color.bdreader_menu_bg_night : R.color.bdreader_menu_bg_day));
        topPanel.setBackgroundColor(getResources().getColor(night ? R.color.bdreader_menu_bg_night : R.color.bdreader_menu_bg_day));
        dayNightButton.setText(night ? R.string.bdreader_menu_day : R.string.bdreader_menu_night);
        super.show();
    }

    public void setMenuViewController(MenuController controller) {
        this.controller = controller;
    }

    public void init() {
        limited = false;
        subMenuShowing = false;
        popupShowing = false;
    }

    public void showLimitedState() {
        limited = true;
        findViewById(R.id.bdreader_menu_main_catalog).setVisibility(GONE);
    }

    public void showNormalState() {
        limited = false;
        findViewById(R.id.bdreader_menu_main_catalog).setVisibility(VISIBLE);
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    public boolean isSubMenuShowing() {
        return subMenuShowing;
    }

    public void hideSubMenu() {
        subMenuShowing = false;
    }

    /** Picks the limited or normal state again from the controller. */
    public void refresh() {
        if (controller != null) {
            controller.updateMainMenuVisibility();
        }
    }

    /** Closes the sub-menu and popup when the menu goes away. */
    public void onClose() {
        subMenuShowing = false;
        popupShowing = false;
    }

    public static View getContentView(MainMenuView view) {
        return view.contentView;
    }

    public static View getActionButton(MainMenuView view) {
        return view.actionButton;
    }

    /** The fade-in has ended: the menu may be used. */
    public static void onFadeInFinished(MainMenuView view) {
        view.animating = false;
    }

    public static void setShowing(MainMenuView view, boolean showing) {
        view.showing = showing;
    }

    public static boolean isNativeMode(MainMenuView view) {
        return view.nativeMode;
    }

    public static vip.VipGuide getVipGuide(MainMenuView view) {
        return view.vipGuide;
    }

    public static String getPurchaseSource(MainMenuView view) {
        return view.purchaseSource;
    }

    public static ReaderMenu accessMenu(MainMenuView view) {
        return view.menu;
    }

    public static MenuClickListener accessMenuListener(MainMenuView view) {
        return view.menuClickListener;
    }

    public ReaderMenu getMenu() {
        return menu;
    }

    public boolean isBusy() {
        return isAnimating();
    }

    public void dismissMenu() {
        hide();
    }

    /**
     * The auto-scroll item: the page starts scrolling by itself (AutoScroll.start, with its start
     * tip), then the toolbar goes and the controller selects its auto-scroll menu for the next tap.
     */
    public void startAutoScroll() {
        app.reader.view.AutoScroll.start(true);
        if (controller != null && app.reader.view.AutoScroll.scrolling) {
            controller.hideMenu();
        }
    }
}
