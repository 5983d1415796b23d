/*
 * Attaches the reader's list view, footer view, header image and footer image to the controller's
 * container, skipping any view that already has a parent. It then shows the container and sets the
 * shared static scrollInProgress flag. When the container is null nothing happens, and the flag
 * keeps its old value.
 */
package app.reader.view;

import android.view.View;
import android.widget.RelativeLayout;

// FLOW: 리스트/푸터/헤더 뷰를 컨테이너에 추가하고 표시 플래그를 켠다.
public class AddViewsTask implements Runnable {
    public final ShiftPageViewController view;

    // FLOW: 빠진 뷰들을 컨테이너에 붙이고 컨테이너를 보이게 한 뒤 scrollInProgress를 설정한다.
    @Override
    public void run() {
        if (ShiftPageViewController.getContainer(this.view) != null) {
            // The list and footer views are added only when the list view has no parent. The
            // footer view is set to GONE only in that branch, even if it was already attached.
            if (ShiftPageViewController.getListView(this.view).getParent() == null) {
                // FLOW: 헤더 아래(BELOW), 푸터 위(ABOVE)에 배치한다.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                // Fills the parent (-1 is MATCH_PARENT). The list sits between the header image
                // (rule 3, BELOW) and the footer image (rule 2, ABOVE), each referenced by its
                // view id.
                params.addRule(3, ShiftPageViewController.getHeaderImage(this.view).getId());
                params.addRule(2, ShiftPageViewController.getFooterImage(this.view).getId());
                ShiftPageViewController.getContainer(this.view).addView(ShiftPageViewController.getListView(this.view), params);
                if (ShiftPageViewController.getFooterView(this.view).getParent() == null) {
                    ShiftPageViewController.getContainer(this.view).addView(ShiftPageViewController.getFooterView(this.view), params);
                }
                ShiftPageViewController.getFooterView(this.view).setVisibility(View.GONE);
            }
            if (ShiftPageViewController.getHeaderImage(this.view).getParent() == null) {
                ShiftPageViewController.getContainer(this.view).addView(ShiftPageViewController.getHeaderImage(this.view));
            }
            if (ShiftPageViewController.getFooterImage(this.view).getParent() == null) {
                ShiftPageViewController.getContainer(this.view).addView(ShiftPageViewController.getFooterImage(this.view));
            }
            ShiftPageViewController.getContainer(this.view).setVisibility(View.VISIBLE);
            ShiftPageViewController.scrollInProgress = true;
        }
    }

    public AddViewsTask(ShiftPageViewController view2) {
        this.view = view2;
    }
}
