package app.reader.view;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

// FLOW: 오류 패널의 버튼들을 숨기고 패널을 GONE 처리하는 Runnable.
public class WidgetCleanupTask implements Runnable {
    /**
     * Read on the UI thread when run; the task does nothing if ZLAndroidWidget.Z returns null for
     * this widget.
     */
    public final ZLAndroidWidget widget;

    // FLOW: 오류 화면의 버튼과 컨테이너를 모두 숨기고 레이아웃을 GONE 처리한다.
    @Override
    public void run() {
        if (ZLAndroidWidget.Z(this.widget) != null) {
            ZLAndroidWidget.Z(this.widget).hideRetryButton();
            ZLAndroidWidget.Z(this.widget).hideChangeAndReportButtons();
            ZLAndroidWidget.Z(this.widget).hideSubRegionButton();
            // The error panel is gone, not just invisible, so it leaves no blank area behind.
            ZLAndroidWidget.Z(this.widget).errorLayout.setVisibility(View.GONE);
        }
    }

    public WidgetCleanupTask(ZLAndroidWidget widget) {
        this.widget = widget;
    }
}
