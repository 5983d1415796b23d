/*
 * Builds a horizontal title bar in code from three padded text views added left to right: a back
 * zone, a second left view that starts hidden, and a title. The back zone finishes the hosting
 * activity by default until setLeftZoneOnClickListener replaces that handler, and
 * setLeftZonesVisibility shows or hides both left views together.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * The SDK's title bar: the left zone (back, which finishes the activity unless given a listener),
 * a second left view and the title.
 */
public class BdActionBar extends LinearLayout {
    public final TextView leftZone;
    public final TextView leftSecondView;
    public final TextView titleView;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve density-independent pixels turned into pixels, truncated to int; at density 2.0
        // each side gets 24 px, at 1.5 it gets 18 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        leftZone = new TextView(context);
        leftZone.setText(R.string.novel_detail_back);
        leftZone.setPadding(padding, padding, padding, padding);
        leftZone.setOnClickListener(v -> {
            // Only an Activity context can be finished; when the bar sits in any other context, a
            // tap on the back zone does nothing.
            if (getContext() instanceof android.app.Activity) ((android.app.Activity) getContext()).finish();
        });
        addView(leftZone);
        leftSecondView = new TextView(context);
        leftSecondView.setText(R.string.novel_action_bar_top);
        leftSecondView.setPadding(padding, padding, padding, padding);
        // Stays GONE until setLeftZonesVisibility shows it, and has no click handler until
        // setLeftSecondViewClickListener sets one.
        leftSecondView.setVisibility(GONE);
        addView(leftSecondView);
        titleView = new TextView(context);
        // The single-argument setTextSize takes scaled pixels, so the title follows the user's
        // font size.
        titleView.setTextSize(18);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows or hides the left zone and the second left view together. */
    public void setLeftZonesVisibility(int visibility) {
        // Passing VISIBLE also reveals the second view, which the constructor left GONE.
        leftZone.setVisibility(visibility);
        leftSecondView.setVisibility(visibility);
    }

    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        leftZone.setOnClickListener(listener);
    }

    public void setLeftSecondViewClickListener(View.OnClickListener listener) {
        leftSecondView.setOnClickListener(listener);
    }
}
