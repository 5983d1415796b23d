/*
 * Small popup attached to an anchor view that offers two entries: one opens BookEditActivity and
 * the other opens ReadHistoryActivity. getPopupHeight and getPopupWidth fix its size, and
 * menu_more supplies its content. The two rows are looked up and wired in y() after the superclass
 * call. Each click calls m() on the popup before starting its activity.
 */
package com.ralrevo.book.module.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.ralrevo.book.NovelApp;
import com.ralrevo.book.R;
import com.ralrevo.book.module.history.ReadHistoryActivity;

import util.ViewUtil;

public class MoreMenuPopup extends AttachPopupView {

    public LinearLayout editLayout;
    public LinearLayout historyLayout;

    public MoreMenuPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getPopupHeight() {
        // The size is fixed at 117 by 111 dp, and both values go through ViewUtil.dpToPx with the
        // popup's context.
        return ViewUtil.dpToPx(getContext(), 117.0F);
    }

    @Override
    public int getPopupWidth() {
        return ViewUtil.dpToPx(getContext(), 111.0F);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.menu_more;
    }

    @Override
    public void y() {
        super.y();
        editLayout = findViewById(R.id.llEdit);
        historyLayout = findViewById(R.id.llHistory);

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NovelApp.Companion.getContext(), BookEditActivity.class);
                // The start goes through the application context, which has no task of its own, so
                // Android requires FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MoreMenuPopup.this.m();
                NovelApp.Companion.getContext().startActivity(intent);
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NovelApp.Companion.getContext(), ReadHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MoreMenuPopup.this.m();
                NovelApp.Companion.getContext().startActivity(intent);
            }
        });
    }
}
