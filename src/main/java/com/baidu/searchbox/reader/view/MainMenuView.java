package com.baidu.searchbox.reader.view;

import android.content.Context;

import app.reader.menu2.MenuController;

/** The reader's main toolbar menu: full or limited item set, with an optional sub-menu and popup. */
public class MainMenuView extends BMenuView {
    public MenuController controller;
    /** Limited state: catalog and other book items are not offered. */
    public boolean limited;
    public boolean subMenuShowing;
    public boolean popupShowing;

    public MainMenuView(Context context) {
        super(context);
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
    }

    public void showNormalState() {
        limited = false;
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
}
