package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/** Base of the reader's toolbar menus: a full-size layer shown over the page, with its click and animation listeners. */
public class BMenuView extends FrameLayout {

    /** Click on a menu item, by item id. */
    public interface MenuClickListener {
        void onMenuClick(int id);
    }

    /** Click on a main menu item, by item index. */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /** Click on a setting menu item, by item type. */
    public interface MenuItemClickListener {
        void onMenuItemClick(int itemType);
    }

    /** Drag on a menu seek bar. */
    public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {
    }

    /** Speech timer switched on or off. */
    public interface SpeechTimerListener {
        void onTimerChanged(boolean enabled);
    }

    /** Told when the menu has finished showing or hiding. */
    public interface AnimationListener {
        void onAnimationEnd(BMenuView menu, boolean shown);
    }

    /** Told when the menu has finished hiding, so the controller can open the next menu. */
    public interface InternalAnimationListener {
        void onHidden(BMenuView menu);
    }

    /** Dimmed layer behind the menu. */
    public View maskView;
    public MenuClickListener menuClickListener;
    public AnimationListener animationListener;
    public InternalAnimationListener internalAnimationListener;
    public boolean showing;
    public boolean animating;
    /** Where the menu is: shown, hidden or animating between. */
    public enum State { Show, Hide, Animation }
    public State state = State.Hide;
    /** The menu to open once this one is hidden, or null. */
    public BMenuView pendingMenu;
    public menucallback.MenuHideListener hideListener;
    public app.reader.menu3.MenuDismissCallback dismissCallback;

    public static void setState(BMenuView view, State state) {
        view.state = state;
    }

    /** The layer holding the menu's items: the view itself. */
    public static View getMenuContainer(BMenuView view) {
        return view;
    }

    public static menucallback.MenuHideListener getHideListener(BMenuView view) {
        return view.hideListener;
    }

    public static BMenuView getPendingMenu(BMenuView view) {
        return view.pendingMenu;
    }

    public static app.reader.menu3.MenuDismissCallback getDismissCallback(BMenuView view) {
        return view.dismissCallback;
    }

    public static void setAnimating(BMenuView view, boolean animating) {
        view.animating = animating;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isShowing() {
        return showing;
    }

    public BMenuView(Context context) {
        super(context);
        setVisibility(GONE);
        // A tap on the dimmed page around the menu closes it, through the reader's own entry.
        setOnClickListener(v -> {
            org.geometerplus.android.fbreader.FBReader reader = app.reader.menu2.ReaderUtility.getFBReader();
            if (reader != null) {
                reader.ra();
            }
        });
    }

    public void setMenuClickListener(MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setMenuClickListener(OnItemClickListener listener) {
        setMenuClickListener(listener == null ? null : (MenuClickListener) listener::onItemClick);
    }

    public void setMenuClickListener(MenuItemClickListener listener) {
        setMenuClickListener(listener == null ? null : (MenuClickListener) listener::onMenuItemClick);
    }

    public void setMenuAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public void setMenuInternalAnimationListener(InternalAnimationListener listener) {
        this.internalAnimationListener = listener;
    }

    /** Passes a click on item id to the click listener. */
    public void performMenuClick(int id) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(id);
        }
    }

    /** True when the menu is hidden and not animating, so show() may run. */
    public boolean isReadyToShow() {
        return !showing && !animating;
    }

    /** True when the menu is shown and not animating, so hide() may run. */
    public boolean isReadyToHide() {
        return showing && !animating;
    }

    /** Stops a running show or hide animation. */
    public void resetAnimation() {
        clearAnimation();
        if (maskView != null) {
            maskView.clearAnimation();
        }
        animating = false;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        // The page behind dims to the mask colour.
        android.animation.ValueAnimator dim = android.animation.ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        dim.addUpdateListener(new app.reader.menu3.MenuBackgroundAnimator(this));
        dim.start();
        if (maskView != null) {
            maskView.setVisibility(VISIBLE);
        }
        if (animationListener != null) {
            animationListener.onAnimationEnd(this, true);
        }
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
        if (maskView != null) {
            maskView.setVisibility(GONE);
        }
        if (animationListener != null) {
            animationListener.onAnimationEnd(this, false);
        }
        if (internalAnimationListener != null) {
            internalAnimationListener.onHidden(this);
        }
    }
}
