/*
 * Builds and shows a platform AlertDialog over the top activity from a title, an optional content
 * view and up to two buttons. Builder collects the pieces through chained setters. show() then
 * looks up the activity, detaches the content view from any old parent, maps the buttons onto the
 * negative and positive slots and shows the dialog. Its tapped button's listener is called from
 * the platform's click callback.
 */
package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.novel.shelf.StatsLogger;

/**
 * The SDK's dialog with a title, a content view and a row of buttons, shown over the top activity.
 */
public final class BdDialog {
    /** A tapped button of the dialog. */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public static final class Button {
        public final CharSequence text;
        public final int color;
        public final OnItemClickListener listener;

        public Button(CharSequence text, int color, OnItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    public static final class Builder {
        public CharSequence title;
        public View contentView;
        public final List<Button> buttons = new ArrayList<>();

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addButton(Button button) {
            buttons.add(button);
            return this;
        }

        /** Shows the dialog: the first button negative, the second positive; null without a screen. */
        public AlertDialog show() {
            Activity activity = StatsLogger.getTopActivity();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // A view can have only one parent, so a content view reused from an earlier dialog is
            // removed from it first; adding a view that still has a parent throws.
            if (contentView != null && contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(contentView);
            if (buttons.size() > 0) {
                final Button b = buttons.get(0);
                builder.setNegativeButton(b.text, (d, w) -> b.listener.onItemClick(null));
            }
            // Buttons past the second are ignored, and each listener receives a null view rather
            // than the tapped button.
            if (buttons.size() > 1) {
                final Button b = buttons.get(1);
                builder.setPositiveButton(b.text, (d, w) -> b.listener.onItemClick(null));
            }
            return builder.show();
        }
    }
}
