package app.reader.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.reader.host.ReaderHost;
import app.reader.view.AutoScroll;
import app.reader.view.ShiftPageViewController;

import reader.holder.ReaderHolder;

/**
 * Touch view owned by a {@link ShiftPageViewController} that passes its
 * touches to {@link AutoScroll}.
 *
 * @see ShiftPageViewController
 * @see AutoScroll
 */
public class ScrollTouchView extends View {

    /** Parent controller providing state and drawing. */
    public final ShiftPageViewController owner;

    public ScrollTouchView(ShiftPageViewController owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Handle touch events for automatic scrolling.
     *
     * @param event The motion event
     * @return true if handled, false while the reader blocks touches
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReaderHost readerActivity = (ReaderHost) ReaderHolder.reader;
        if (readerActivity != null && readerActivity.isTouchBlocked()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN stores Y through setLastY and X through setTouchYDelta; ACTION_UP
                // reads both back.
                ShiftPageViewController.setLastY(owner, event.getY());
                ShiftPageViewController.setTouchYDelta(owner, event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                // Passes the value stored through setTouchX on the previous DOWN or MOVE, together
                // with the current Y.
                AutoScroll.onTouchMove((int) ShiftPageViewController.getTouchX(owner), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Gets the down position and the up position. It returns before setTouchX, so
                // touchX keeps its last value.
                AutoScroll.onTouchUp((int) ShiftPageViewController.getTouchYDelta(owner), (int) ShiftPageViewController.getLastY(owner),
                        (int) event.getX(), (int) event.getY());
                return true;
            default:
                // Other actions are consumed without effect.
                return true;
        }
        // Runs only after DOWN and MOVE and stores the event's Y.
        ShiftPageViewController.setTouchX(owner, event.getY());
        return true;
    }

    /**
     * While automatic scrolling runs, draws the pages and keeps invalidating.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (AutoScroll.scrolling) {
            ShiftPageViewController.drawIfReady(owner, canvas);
            // Invalidating from onDraw redraws every frame until AutoScroll.running turns false.
            invalidate();
        }
    }
}
