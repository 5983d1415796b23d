package app.reader.menu3;

import android.view.View;

import app.reader.stat.StatEvent;
import app.reader.menu2.ReaderUtility;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.novel.shelf.StatsLogger;

import vip.VipPurchaseHandler;

/**
 * Click listener for the VIP purchase item in the main menu.
 */
public class VipPurchaseClickListener implements View.OnClickListener {

    /** Parent menu view. */
    public final MainMenuView menuView;

    /** Callback handed to the purchase handler. */
    public final ReaderPageCallback pageCallback;

    /**
     * Creates a new click listener instance.
     *
     * @param menuView     the main menu container that handles the action
     * @param pageCallback the callback passed to the purchase handler
     */
    public VipPurchaseClickListener(MainMenuView menuView, ReaderPageCallback pageCallback) {
        this.menuView = menuView;
        this.pageCallback = pageCallback;
    }

    /**
     * Order is purchase handling, then logging, then dismissal, so the handler gets the context
     * before the menu closes.
     */
    @Override
    public void onClick(View view) {
        /*
         * Ignore interaction while the menu is animating or if this click
         * occurs within the debounce interval.
         */
        if (this.menuView.isAnimating()
                || ReaderUtility.isWithinInterval(500L)) {
            // An ignored click also skips logging and dismissal.
            return;
        }

        /*
         * Let the registered purchase handler process the click.
         */
        VipPurchaseHandler dan = MainMenuView.getVipGuide(this.menuView).getPurchaseHandler();

        // With no handler, the click is still logged and the menu is still dismissed.
        if (dan != null) {
            // The purchase source passed along is read from the menu view at click time.
            dan.handle(this.pageCallback, this.menuView.getContext(), MainMenuView.getPurchaseSource(this.menuView));
        }

        /*
         * Report the click event to the reader settings analytics channel.
         */
        StatsLogger.logEvent(
                StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "reader_setting",
                "vip_purchase"
        );

        /*
         * Close the reader menu after the purchase action is triggered.
         */
        menuView.dismissMenu();
    }
}
