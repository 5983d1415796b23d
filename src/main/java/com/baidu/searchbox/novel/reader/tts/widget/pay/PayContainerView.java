package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.novel.ads.NovelUtility;
import chapter.ChapterInfo;
import novel.pay.PayMultiPresenter;
import novel.reader.ReaderApplication;
import app.reader.menu2.ReaderUtility;

/**
 * The sheet of the listening pay menu: it holds the pay view for several chapters of the book being
 * read, from its current chapter on.
 */
public class PayContainerView extends FrameLayout {
    public View anchor;
    public PayMultiView payView;

    public PayContainerView(Context context) {
        super(context);
    }

    public PayContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the sheet to the activity's content; the first time it loads the pay view's data. */
    public void bindAnchor(View anchor) {
        this.anchor = anchor;
        if (payView == null) {
            payView = new PayMultiView(getContext());
            ReaderApplication reader = ReaderUtility.getReaderInstance();
            ChapterInfo chapter = reader != null ? reader.getCurrentChapterInfo() : null;
            String cid = chapter == null ? "" : chapter.extra != null && chapter.extra.cid != null ? chapter.extra.cid : chapter.chapterId;
            payView.presenter = new PayMultiPresenter(payView, NovelUtility.getCurrentBookId(), cid);
            addView(payView);
            payView.presenter.loadBuyDetail();
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
