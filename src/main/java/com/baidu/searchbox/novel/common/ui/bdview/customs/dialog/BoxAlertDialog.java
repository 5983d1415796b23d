package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's alert dialog: a title, a content layout and two buttons.
 */
public class BoxAlertDialog {
    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /** The dialog's content is the given layout (a text resource, as the offline pay dialog gives, is its message). */
        public Builder setContent(int layoutId) {
            if ("string".equals(builder.getContext().getResources().getResourceTypeName(layoutId))) builder.setMessage(layoutId);
            else builder.setView(layoutId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** cancelable: whether back and a tap outside close it. */
        public AlertDialog show(boolean cancelable) {
            builder.setCancelable(cancelable);
            return builder.show();
        }
    }
}
