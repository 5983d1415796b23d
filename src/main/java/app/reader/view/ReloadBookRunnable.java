/*
 * Ignores its widget and, when run, calls showPageDanmu with null.
 */
package app.reader.view;

import app.reader.menu2.ReaderUtility;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReloadBookRunnable implements Runnable {
   public ReloadBookRunnable(ZLAndroidWidget widget) {
   }

   @Override
   public void run() {
      ReaderUtility.showPageDanmu(null);
   }
}
