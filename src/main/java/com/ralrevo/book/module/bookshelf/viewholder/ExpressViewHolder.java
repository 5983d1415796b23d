/*
 * Ad row holding only a FrameLayout container, with no text views looked up and no GMViewBinder
 * built, so viewBinder stays null.
 */
package com.ralrevo.book.module.bookshelf.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import com.ralrevo.book.R;

public class ExpressViewHolder extends AdViewHolder {

    public FrameLayout expressContainer;

    public ExpressViewHolder(View itemView) {
        super(itemView);
        expressContainer = itemView.findViewById(R.id.iv_listitem_express);
    }
}
