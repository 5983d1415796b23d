/*
 * Puts a cover bitmap in the header image and a content bitmap in the footer image. It then
 * decides from the chapter status whether the footer shows, and sets the footer's bottom margin. A
 * chapter state passed in takes priority; otherwise the controller's current chapter is used.
 * Nothing runs if either image view is null.
 */
package app.reader.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import chapter.ChapterInfo;
import reader.core.book.ChapterStatus;
import app.reader.menu2.ReaderUtility;

// FLOW: 헤더/푸터 비트맵을 적용하고 챕터 상태에 따라 푸터 표시 여부를 결정한다.
public class ApplyBitmapsTask implements Runnable {
    public final Bitmap coverBitmap;
    public final Bitmap contentBitmap;
    public final boolean showMargin;
    public final ChapterInfo pageState;
    public final ShiftPageViewController owner;

    // FLOW: 헤더/푸터 비트맵을 적용하고 상태에 따라 표시 여부를 결정한다.
    @Override
    public void run() {
        if (!(ShiftPageViewController.getHeaderImage(this.owner) == null || ShiftPageViewController.getFooterImage(this.owner) == null)) {
            ViewGroup.LayoutParams headerLayoutParams = ShiftPageViewController.getHeaderImage(this.owner).getLayoutParams();
            // The header is resized to the cover bitmap's height before the bitmap is set, so a
            // null coverBitmap fails here.
            headerLayoutParams.height = this.coverBitmap.getHeight();
            ShiftPageViewController.getHeaderImage(this.owner).setLayoutParams(headerLayoutParams);
            ShiftPageViewController.getHeaderImage(this.owner).setImageBitmap(this.coverBitmap);
            ShiftPageViewController.getFooterImage(this.owner).setImageBitmap(this.contentBitmap);
            ChapterInfo currentState = this.pageState != null ? this.pageState : owner.getCurrentChapter();
            if (currentState != null) {
                ChapterStatus status = currentState.status;
                // The footer is hidden for Failed_Pay, Failed_Login and Empty chapters. It is
                // shown for every other status, and also when no chapter state is found at all.
                if (status == ChapterStatus.Failed_Pay ||
                    status == ChapterStatus.Failed_Login ||
                    status == ChapterStatus.Empty) {
                    ShiftPageViewController.getFooterImage(this.owner).setVisibility(View.GONE);
                } else {
                    ShiftPageViewController.getFooterImage(this.owner).setVisibility(View.VISIBLE);
                }
            } else {
                ShiftPageViewController.getFooterImage(this.owner).setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams footerParams =
                    (RelativeLayout.LayoutParams) ShiftPageViewController.getFooterImage(this.owner).getLayoutParams();
            footerParams.bottomMargin = this.showMargin ? ReaderUtility.getDimen52_5dp() : 0;
            ShiftPageViewController.getFooterImage(this.owner).setLayoutParams(footerParams);
        }
    }

    public ApplyBitmapsTask(ShiftPageViewController owner, Bitmap coverBitmap, Bitmap contentBitmap, ChapterInfo pageState, boolean showMargin) {
        this.owner = owner;
        this.coverBitmap = coverBitmap;
        this.contentBitmap = contentBitmap;
        this.pageState = pageState;
        this.showMargin = showMargin;
    }
}
