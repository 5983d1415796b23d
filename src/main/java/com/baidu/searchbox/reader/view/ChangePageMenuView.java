package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.reader.menu2.ReaderUtility;
import app.reader.menu3.ChangePageClickListener;
import app.reader.menu3.ChangePageRepeatTask;
import app.reader.menu3.ChangePageTask;

/** The page-turn menu: a tap turns one page; a long press keeps turning every repeatInterval ms until stopRepeat(). */
public class ChangePageMenuView extends BMenuView {
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());
    public long repeatInterval = 500L;
    public final ChangePageRepeatTask repeatTask = new ChangePageRepeatTask(this);
    public final View turnButton;

    public ChangePageMenuView(Context context) {
        super(context);
        turnButton = new View(context);
        turnButton.setOnClickListener(new ChangePageClickListener(this));
        turnButton.setOnLongClickListener(v -> {
            startRepeat();
            return true;
        });
        addView(turnButton);
    }

    public void onChangePageClick() {
        stopRepeat();
        repeatHandler.post(new ChangePageTask(this));
    }

    /** Turns to the next page. */
    public void applyPageChange() {
        ReaderUtility.turnToNextPage();
    }

    public void repeatStep() {
        applyPageChange();
    }

    public void startRepeat() {
        repeatHandler.removeCallbacks(repeatTask);
        repeatHandler.postDelayed(repeatTask, repeatInterval);
    }

    public void stopRepeat() {
        repeatHandler.removeCallbacks(repeatTask);
    }

    public static Handler getRepeatHandler(ChangePageMenuView view) {
        return view.repeatHandler;
    }

    public static long getRepeatInterval(ChangePageMenuView view) {
        return view.repeatInterval;
    }
}
