package app.reader.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import app.reader.host.ReaderHost;
import app.reader.view.MeasureHeightRunnable;
import app.reader.view.ShiftPageViewController;

import reader.holder.ReaderHolder;
import app.reader.config.ScrollConfig;

/**
 * List view owned by a {@link ShiftPageViewController}.
 *
 * <p>It tracks the Y coordinate between ACTION_DOWN and ACTION_UP to find the
 * scroll direction, hides the menu, loads around the current position when
 * the list reaches its start or end, and otherwise snaps the position via
 * {@link MeasureHeightRunnable}.</p>
 *
 * @see ShiftPageViewController
 */
public class FlipListView extends ShiftPageListView {

    /** Parent controller providing callbacks and state. */
    public final ShiftPageViewController owner;
    public final int maxScrollDistance;
    public final boolean reverseScroll;
    public final int scrollMode;

    public FlipListView(ShiftPageViewController owner, Context context, int maxScrollDistance, boolean reverseScroll, int scrollMode) {
        super(context);
        this.owner = owner;
        this.maxScrollDistance = maxScrollDistance;
        this.reverseScroll = reverseScroll;
        this.scrollMode = scrollMode;
    }

    /**
     * Handles touches for the list; touches are ignored while the reader blocks
     * them or while the controller has no list view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReaderHost readerActivity = (ReaderHost) ReaderHolder.reader;
        // A blocked reader or a missing list consumes nothing, and the list does not scroll.
        if ((readerActivity != null && readerActivity.isTouchBlocked()) || ShiftPageViewController.getListView(owner) == null) {
            return false;
        }
        int lastVisiblePos;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ShiftPageViewController.setLastY(owner, event.getY());
                // Records the start Y, which ACTION_UP compares against to find the direction.
                ShiftPageViewController.getListView(owner).setScrollState(ListView.OnScrollListener.SCROLL_STATE_IDLE);
                break;
            case MotionEvent.ACTION_UP:
                if (!ShiftPageViewController.isMenuVisible(owner)) {
                    ShiftPageViewController.hideMenu(owner);
                }
                // Apply variable friction: ads use 20x, normal items use 4x
                lastVisiblePos = ShiftPageViewController.getListView(owner).getLastVisiblePosition();
                // Friction depends on the type of the last visible item: an ad there gets 20x
                // friction so a fling stops sooner, other items get 4x.
                int lastItemType = ShiftPageViewController.getAdapter(owner).getItemViewType(lastVisiblePos);
                if (owner.isAdViewType(lastItemType)) {
                    ShiftPageViewController.getListView(owner).setFriction(ViewConfiguration.getScrollFriction() * 20.0f);
                } else {
                    ShiftPageViewController.getListView(owner).setFriction(ViewConfiguration.getScrollFriction() * 4.0f);
                }
                float currentY = event.getY();
                float lastY = ShiftPageViewController.getLastY(owner);
                // Moves of 20 px or less count as neither direction and go to the position
                // snapping below.
                float scrollThreshold = 20.0f;

                // finger moved down: towards the start of the list
                if (currentY - lastY > scrollThreshold) {
                    ShiftPageViewController.getListView(owner).setScrollState(ListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    // Loads backwards only when the first item is visible and at least one chapter
                    // exists.
                    if (ShiftPageViewController.getListView(owner).getFirstVisiblePosition() == 0) {
                        if (owner.getChapterCount() > 0) {
                            owner.prefetchAround(false);
                        }
                    }
                } else if (ShiftPageViewController.getLastY(owner) - currentY > scrollThreshold) {
                    ShiftPageViewController.getListView(owner).setScrollState(ListView.OnScrollListener.SCROLL_STATE_FLING);
                    if (owner.isAtBottom(ShiftPageViewController.getListView(owner))) {
                        // At the bottom, loads forwards and preloads the next chapter.
                        owner.prefetchAround(true);
                        owner.preloadNextChapter();
                    }
                } else {
                    if (ShiftPageViewController.getSettings(owner) == null) {
                        // Settings are created lazily on the first tap-like release.
                        ShiftPageViewController.setSettings(owner, new ScrollConfig());
                    }
                    if (ShiftPageViewController.getSettings(owner).listHeight == 0) {
                        // Position 0 is measured after the next layout pass via post. Otherwise
                        // the stored position is passed to onTouchRelease.
                        ShiftPageViewController.getListView(owner).post(new MeasureHeightRunnable(this, currentY));
                    } else if (ShiftPageViewController.getSettings(owner).listHeight != 0) {
                        lastVisiblePos = ShiftPageViewController.getSettings(owner).listHeight;
                        ShiftPageViewController.onTouchRelease(owner, currentY, lastVisiblePos);
                    }
                }
                break;
        }
        // Every event that passes the first check still reaches the list, so normal scrolling and
        // flinging keep working.
        return super.onTouchEvent(event);
    }
}
