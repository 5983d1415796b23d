/*
 * Defers a single call on the voice play manager until the runnable is run; the widget argument is
 * not kept.
 */
package app.reader.view;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class VoicePlayRunnable implements Runnable {
   public final VoicePlayManager manager;

   public VoicePlayRunnable(ZLAndroidWidget widget, VoicePlayManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      this.manager.f();
   }
}
