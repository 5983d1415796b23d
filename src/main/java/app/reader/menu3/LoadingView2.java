/*
 * Shows a centered, clickable loading layout over a parent view and can schedule a timeout.
 * initView inflates the layout once in the constructor without attaching it. showInternal attaches
 * it to parent, colors its message text for the theme, and stores the callback that
 * WeakMessageHandler uses when delayed message 1 arrives. hide sets the layout GONE and cancels
 * that message. show passes false, so that path never schedules the timeout.
 */
package app.reader.menu3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reader.menu2.ReaderUtility;
import app.reader.menu2.Ta;

import com.example.novelaarmerge.R;

import lite.LiteLoadingCallback;

import app.reader.view.ShiftPageViewController;

public class LoadingView2 {

    public Context context;
    public ViewGroup parent;

    public LinearLayout layout;
    public TextView messageText;
    public LiteLoadingCallback pendingResult;

    /**
     * Delayed message 1 on this handler is the five-second loading timeout; hide and the handler
     * itself remove queued copies of it.
     */
    public WeakMessageHandler hideHandler = new WeakMessageHandler(this);

    public LoadingView2(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        initView();
    }

    public synchronized void hide() {
        if (this.layout != null) {
            this.layout.setVisibility(View.GONE);
        }
        this.hideHandler.removeMessages(1);
    }

    public synchronized void show(Ta skin, LiteLoadingCallback result) {
        this.showInternal(false, skin, result);
    }

    public synchronized void showInternal(boolean isDayMode, Ta skin, LiteLoadingCallback result) {

        /*
         * Skip entirely when the loading view has to stay hidden.
         */
        if (ShiftPageViewController.shouldHideLoading()) {
            // When ShiftPageViewController says loading should stay hidden, nothing changes, not
            // even the stored callback.
            return;
        }

        // With a view or the parent missing, only the timeout may be scheduled. The callback is
        // not stored, so the handler works with the previously stored callback or none.
        if (this.layout == null || this.messageText == null || this.parent == null) {
            if (isDayMode) {
                this.hideHandler.sendEmptyMessageDelayed(1, 5000L);
            }
            return;
        }

        /*
         * Attach or re-attach layout to parent view.
         */
        this.parent.removeView(this.layout);

        this.pendingResult = result;

        /*
         * Update text color based on current theme.
         */
        if (ReaderUtility.isDefaultDark()) {
            this.messageText.setTextColor(
                    this.context.getResources().getColor(R.color.color_88ffffff));
        } else {
            this.messageText.setTextColor(
                    this.context.getResources().getColor(R.color.ffffff));
        }

        /*
         * Layout params: wrap content and center in parent.
         */
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        // CENTER_IN_PARENT takes effect only when parent lays children out as a RelativeLayout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // The earlier removeView detaches the layout first, so a repeated show never adds a view
        // that already has a parent, which addView would reject.
        this.parent.addView(this.layout, params);

        this.layout.setVisibility(View.VISIBLE);

        /*
         * Timeout message after five seconds.
         */
        if (isDayMode) {
            this.hideHandler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    public final void initView() {
        if (this.layout == null) {
            this.layout = (LinearLayout) LayoutInflater.from(this.context)
                    .inflate(R.layout.bdreader_main_loading_layout_pirated, null, false);

            this.messageText = (TextView) this.layout.findViewById(R.id.message);

            // Making the layout clickable consumes touches on it, so they do not reach views
            // beneath.
            this.layout.setClickable(true);
        }
    }
}
