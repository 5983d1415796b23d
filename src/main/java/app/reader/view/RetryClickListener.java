/*
 * Retries loading a chapter on click. It swaps the two panels, clears the error flag, marks the
 * panel as loading, asks the controller to reload the chapter and logs the click. Five seconds
 * later it runs a RetryTimeoutRunnable that holds this listener.
 */
package app.reader.view;

import android.view.View;
import android.view.ViewGroup;

import chapter.ChapterInfo;
import novel.reader.sdk.core.controller.ReaderController;
import app.novel.shelf.StatsLogger;

public class RetryClickListener implements View.OnClickListener {
   public final BookReader panel;
   public final ErrorPanelHolder holder;
   public final ReaderController controller;
   public final ChapterInfo position;
   public final ViewGroup container;

   public RetryClickListener(BookReader panel, ErrorPanelHolder holder, ReaderController controller, ChapterInfo position, ViewGroup container) {
      this.panel = panel;
      this.holder = holder;
      this.controller = controller;
      this.position = position;
      this.container = container;
   }

   @Override
   public void onClick(View v) {
      // loadingPanel is hidden and noWifiPanel is shown.
      this.holder.loadingPanel.setVisibility(View.GONE);
      BookReader.setErrorShown(this.panel, false);
      this.holder.noWifiPanel.setVisibility(View.VISIBLE);
      BookReader.setLoading(this.panel, true);
      ReaderController controller = this.controller;
      // A null controller skips the reload, but the click is still logged and the timeout is still
      // posted.
      if (controller != null) {
         controller.reloadChapter(this.position.chapterId);
      }

      StatsLogger.logEvent("", "click", "reader_loading", "reader_loading_refresh", "");
      v.postDelayed(new RetryTimeoutRunnable(this), 5000L);
   }
}
