/*
 * Plain holder for the views of the reader's error and loading panels; the constructor ignores its
 * reader, so every field stays null until assigned.
 */
package app.reader.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorPanelHolder {
   public TextView messageText;
   public ImageView icon;
   public LinearLayout noWifiPanel;
   public LinearLayout loadingPanel;

   public ErrorPanelHolder(BookReader reader) {
   }
}
