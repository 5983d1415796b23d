/*
 * Plain holder for a message text and the error and loading panels; the constructor ignores its
 * reader and leaves all three fields null.
 */
package app.reader.view;

import android.widget.LinearLayout;
import android.widget.TextView;

public class PanelHolder {
   public TextView messageText;
   public LinearLayout errorPanel;
   public LinearLayout loadingPanel;

   public PanelHolder(BookReader reader) {
   }
}
