/*
 * Runnable that shows a loaded cover image for one chapter inside a container view. When run, it
 * does nothing unless the BookReader has a host, the view is a ViewGroup with at least two
 * children and the cover state for the chapter index is READY. It then puts the stored bitmap into
 * the first child if that child is an ImageView, hides the second child and clears the reader's
 * cover-loading flag.
 */
package app.reader.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import chapter.ChapterInfo;

public class CoverImageUpdater implements Runnable {

    public final BookReader pageController;
    public final ChapterInfo pageModel;
        public final View pageView;
    public CoverImageUpdater(BookReader bookReader, View view, ChapterInfo chapterInfo) {
        this.pageController = bookReader;
        this.pageView = view;
        this.pageModel = chapterInfo;
    }

    @Override
    public void run() {
        if (BookReader.getHost(this.pageController) == null) {
            return;
        }
        try {
            View footerContainer = pageView;
            if (footerContainer == null || !(footerContainer instanceof ViewGroup)
                    || pageModel == null
                    || BookReader.getCoverBitmaps(this.pageController) == null
                    || BookReader.getCoverStates(this.pageController) == null
                    || BookReader.getCoverStates(this.pageController).get(pageModel.chapterIndex) != reader.core.chapter.LoadState.READY) {
                return;
            }

            if (((ViewGroup) pageView).getChildCount() < 2) {
                return;
            }
            View pageImage = ((ViewGroup) pageView).getChildAt(0);
            View pageNotReady = ((ViewGroup) pageView).getChildAt(1);
            if (pageImage == null || pageNotReady == null) {
                return;
            }
            if (pageImage instanceof ImageView) {
                ((ImageView) pageImage).setImageBitmap((Bitmap) BookReader.getCoverBitmaps(this.pageController).get(pageModel.chapterIndex));
            }
            pageNotReady.setVisibility(View.GONE);
            BookReader.setCoverLoading(this.pageController, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
