/*
 * Splits a chapter's text into pages sized to the canvas, or to the screen's pixel size when the
 * canvas reports zero. The constructor fixes the width, the height and an 18sp anti-aliased paint.
 * layout lets ZLAndroidWidget.layoutText break the text into lines at that width, then groups the
 * lines into pages, each line becoming a ChapterContent with its character range and text.
 */
package page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import java.util.ArrayList;
import java.util.List;

import readerkit.model.book.page.content.ChapterContent;

/** A reader page of the canvas' size (else the screen's), laying a chapter's text out into pages as the reading engine does. */
public class ReaderPage {
    public final int width;
    public final int height;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public ReaderPage(Canvas canvas, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = canvas.getWidth() > 0 ? canvas.getWidth() : metrics.widthPixels;
        height = canvas.getHeight() > 0 ? canvas.getHeight() : metrics.heightPixels;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics));
    }

    /** The pages of text, each the list of its lines. */
    public List<List<ChapterContent>> layout(String text) {
        List<List<ChapterContent>> pages = new ArrayList<>();
        // Null or empty text gives an empty list, with no pages at all.
        if (text == null || text.isEmpty()) {
            return pages;
        }
        StaticLayout layout = ZLAndroidWidget.layoutText(text, paint, width);
        List<ChapterContent> page = new ArrayList<>();
        int top = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            // A page closes when this line's bottom, measured from the top of the page's first
            // line, would pass the height; the non-empty check keeps an over-tall line on its own
            // page. E.g. with height 1000 and top 0, a line whose bottom is 1020 closes the page.
            if (!page.isEmpty() && layout.getLineBottom(line) - top > height) {
                pages.add(page);
                page = new ArrayList<>();
            }
            // The first line of each page sets the offset that later lines are measured from.
            if (page.isEmpty()) {
                top = layout.getLineTop(line);
            }
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            page.add(new ChapterContent(start, end, text.substring(start, end)));
        }
        // The last page is added after the loop, even when only partly filled.
        pages.add(page);
        return pages;
    }
}
