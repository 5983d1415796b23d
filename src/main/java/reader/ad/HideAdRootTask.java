/*
 * Makes the reader's ad root layout invisible, keeping its children and the space it takes; does
 * nothing when the root is absent.
 */
package reader.ad;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class HideAdRootTask implements Runnable {

  public final FBReader reader;

  public HideAdRootTask(ReaderAdManager owner, FBReader reader) {
    this.reader = reader;
  }

  public void run() {
    RelativeLayout adRoot = reader.y0();
    if (adRoot == null) {
      return;
    }
    adRoot.setVisibility(View.INVISIBLE);
  }
}
