/*
 * Plain row that only looks up the text_idle view; it builds no GMViewBinder, so viewBinder stays
 * null.
 */
package com.ralrevo.book.module.bookshelf.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ralrevo.book.R;

public class NormalViewHolder extends AdViewHolder {

    public TextView idleText;

    public NormalViewHolder(View itemView) {
        super(itemView);
        idleText = itemView.findViewById(R.id.text_idle);
    }
}
