package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;

import page.ReaderPage;

/** The text page of the reader: makes page layouts for a canvas. */
public final class TextPageView {
    private TextPageView() {
    }

    public static ReaderPage createPage(Canvas canvas, Context context) {
        return new ReaderPage(canvas, context);
    }
}
