/*
 * Click listener on the chapter loading panel whose action depends on the message text. If the
 * text equals a fixed label, it invokes the reader's next_paragraph JS callback and dispatches a
 * next-chapter event to the AdManager. Otherwise it retries the load: it shows the loading panel,
 * hides the error panel, sets the error panel's look for day or night, logs the refresh and
 * reopens the chapter. It also posts a DelayedRefreshRunnable that calls onLoadTimeout after five
 * seconds.
 */
package app.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.reader.sdk.core.controller.ReaderController;
import chapter.ChapterInfo;
import app.novel.shelf.StatsLogger;
import novel.reader.ReaderApplication;
import jsbridge.JsCallback;
import app.reader.AdManager;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.menu2.ReaderUtility;

public class NextChapterClickListener implements View.OnClickListener {
    public final ReaderController controller;
    public final ChapterInfo item;
    public final BookReader adapter;
    public final PanelHolder holder;
    public final ViewGroup container;

    public NextChapterClickListener(BookReader adapter, PanelHolder holder, ViewGroup container, ReaderController controller, ChapterInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.container = container;
        this.controller = controller;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int drawable;
        // The text currently on screen selects the mode, so changing the label's wording or the
        // string here changes which branch runs.
        if ("前往下章".equals(this.holder.messageText.getText().toString())) {
            ReaderApplication readerInstance = ReaderUtility.getReaderInstance();
            if (readerInstance != null) {
                Object[] args = new Object[0];
                // The callback is looked up by name on every click; if the reader instance or the
                // entry is missing, the call is skipped.
                JsCallback callback = readerInstance.callbacks.get("next_paragraph");
                if (callback != null) {
                    callback.invoke(args);
                }
            }
            // Both outcomes of the AdManager check return, so the reload steps below never run in
            // this mode.
            AdManager adManager = BannerAdRenderer.getInstance(this.container.getContext()).adManager;
            if (adManager != null) {
                adManager.dispatch("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", (Object) null);
                return;
            }
            return;
        }
        this.holder.loadingPanel.setVisibility(View.VISIBLE);
        BookReader.setLoadingShown(this.adapter, true);
        this.holder.errorPanel.setVisibility(View.GONE);
        BookReader.setErrorShown(this.adapter, false);
        boolean night = ReaderUtility.isDefaultDark();
        if (night) {
            drawable = R.drawable.bdreader_no_wifi_night;
        } else {
            drawable = R.drawable.bdreader_no_wifi_light;
        }
        ((ImageView) this.holder.errorPanel.findViewById(R.id.empty_icon)).setImageResource(drawable);
        int textColor = night ? R.color.ff999999 : R.color.ff666666;
        ((TextView) this.holder.errorPanel.findViewById(R.id.empty_btn_reload)).setTextColor(this.container.getResources().getColor(textColor));
        this.holder.errorPanel.findViewById(R.id.empty_btn_reload).setBackgroundResource(night ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night);
        StatsLogger.logEvent("", "click", "reader_loading", "reader_loading_refresh", "");
        this.controller.openChapter(this.item.chapterId);
        // 5000 ms is the time allowed for the reload before onLoadTimeout is called on the
        // adapter.
        v.postDelayed(new DelayedRefreshRunnable(this), 5000);
        BookReader.startLoading(this.adapter);
        ReaderUtility.trackReload("click");
    }
}
