/*
 * Runs a once-per-second countdown on the BookReader's empty-state reload button and reloads the
 * content automatically when it reaches zero. Message 1 redraws the label and schedules the next
 * tick, and the remaining count lives in the shared ReaderUtility.retryCount. The reader is held
 * through a weak reference, so messages that arrive after it is gone do nothing.
 */
package app.reader.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.reader.menu2.ReaderUtility;
import chapter.ChapterInfo;
import app.reader.AdManager;

public class ReloadHandler extends Handler {

	public WeakReference<BookReader> adapterRef;

	@Override
	public void handleMessage(Message message) {
		if (adapterRef == null) {
			return;
		}
		BookReader adapter = adapterRef.get();
		if (adapter == null) {
			return;
		}
		switch (message.what) {
			case 1:
				if (BookReader.getEmptyLayout(adapter) != null) {
					final TextView reloadBtn = BookReader.getEmptyLayout(adapter).findViewById(R.id.empty_btn_reload);
					String text = ReaderUtility.pendingEvent;
					if (!TextUtils.isEmpty(text) && text.contains("%s")) {
						// A %s in the pending text is filled with the remaining count, with
						// negative counts shown as 0; for example, count 3 turns "Retry (%s)" into
						// "Retry (3)".
						final int count = ReaderUtility.retryCount > 0 ? ReaderUtility.retryCount : 0;
						text = String.format(text, count);
					}
					reloadBtn.setText(text);
				}
				int internal = ReaderUtility.retryCount;
				// Queued ticks are removed first, so at most one countdown message is pending at a
				// time.
				BookReader.getReloadHandler(adapter).removeMessages(1);
				if (internal > 0) {
					// Count down once per second until the automatic reload
					BookReader.getReloadHandler(adapter).sendEmptyMessageDelayed(1, 1000);
					internal--;
				} else {
					// At zero, the host is told which chapter is being reloaded, the pending item
					// is cleared, and the stored count is set to 0.
					final AdManager callback = ReaderUtility.getAdManager();
					final ChapterInfo chapterItem = adapter.getItem(BookReader.getCurrentIndex(adapter));
					if (callback != null && chapterItem != null) {
						callback.notifyHost("onAutoReload", chapterItem.chapterIndex);
					}
					BookReader.setPendingItem(adapter, null);
					adapter.reloadContent();
					internal = 0;
				}
				ReaderUtility.retryCount = internal;
				break;
			default:
				super.handleMessage(message);
				break;
		}
	}

	public ReloadHandler(final BookReader adapter) {
		adapterRef = new WeakReference<>(adapter);
	}
}
