/*
 * Click listener that forwards every click to the change-page view's onChangePageClick, whichever
 * view was clicked.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageClickListener implements View.OnClickListener {
    public final ChangePageMenuView changePageView;

    public ChangePageClickListener(ChangePageMenuView changePageView) {
        this.changePageView = changePageView;
    }

    @Override
    public void onClick(View v) {
        changePageView.onChangePageClick();
    }
}
