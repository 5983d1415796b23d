package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import app.reader.menu2.ReaderUtility;
import app.reader.menu3.ChangePageClickListener;
import app.reader.menu3.ChangePageRepeatTask;
import app.reader.menu3.ChangePageTask;

/**
 * The page-turn chooser, a row of the setting menu: a button per mode of the reader core's
 * page-turn setting (reader.page.PageState.turnOption: 0 at once, 1 curl, 2 slide, 3 vertical
 * scroll, 4 shift, 5 cached); a click (ChangePageClickListener → ChangePageTask) sets it, so the
 * next turn uses that mode's drawer. The repeat task applies the choice again every repeatInterval
 * ms until stopRepeat().
 */
public class ChangePageMenuView extends BMenuView {
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());
    public long repeatInterval = 500L;
    public final ChangePageRepeatTask repeatTask = new ChangePageRepeatTask(this);
    /** The mode last chosen. */
    public int chosenMode;

    public ChangePageMenuView(Context context) {
        super(context);
        // Shown as a row of its menu, not as a layer of its own.
        setVisibility(VISIBLE);
        setOnClickListener(null);
        setClickable(false);
        LinearLayout row = new LinearLayout(context);
        int[] modes = {R.string.bdreader_menu_turn_none, R.string.bdreader_menu_turn_curl, R.string.bdreader_menu_turn_slide,
                R.string.bdreader_menu_turn_scroll, R.string.bdreader_menu_turn_shift, R.string.bdreader_menu_turn_cached};
        final ChangePageClickListener click = new ChangePageClickListener(this);
        for (int i = 0; i < modes.length; i++) {
            final int mode = i;
            Button button = new Button(context);
            button.setText(modes[i]);
            button.setOnClickListener(v -> {
                chosenMode = mode;
                click.onClick(v);
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(row);
    }

    public void onChangePageClick() {
        stopRepeat();
        repeatHandler.post(new ChangePageTask(this));
    }

    /** Sets the reader core's page-turn setting to the mode chosen. */
    public void applyPageChange() {
        novel.reader.ReaderApplication reader = ReaderUtility.getReaderInstance();
        if (reader != null) {
            reader.pageState.turnOption.setValue(chosenMode);
        }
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
