/*
 * Acts as a loading timeout. If noWifiPanel is still visible when it runs, it ends the loading
 * state, swaps to the other panel, reports the timeout and sets the error flag. It then styles the
 * icon and the message for the day or night theme.
 */
package app.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu2.ReaderUtility;

public class ShowNoWifiPanelRunnable implements Runnable {
   public final BookReader reader;
   public final ErrorPanelHolder holder;
   public final ViewGroup container;

   public ShowNoWifiPanelRunnable(BookReader reader, ErrorPanelHolder holder, ViewGroup container) {
      this.reader = reader;
      this.holder = holder;
      this.container = container;
   }

   @Override
   public void run() {
      // Any other visibility leaves the panels and flags untouched.
      if (this.holder.noWifiPanel.getVisibility() == View.VISIBLE) {
         BookReader.setLoading(this.reader, false);
         this.holder.noWifiPanel.setVisibility(View.GONE);
         this.holder.loadingPanel.setVisibility(View.VISIBLE);
         BookReader.onLoadingTimeout(this.reader);
         BookReader.setErrorShown(this.reader, true);
         boolean isDarkTheme = ReaderUtility.isDefaultDark();
         // The icon and the text color follow isDefaultDark, choosing the night resource or the
         // light one.
         int navBarColor = isDarkTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
         ((ImageView)this.holder.loadingPanel.findViewById(R.id.empty_icon)).setImageResource(navBarColor);
         int textColor = isDarkTheme ? R.color.ff999999 : R.color.ff666666;
         this.holder.messageText.setTextColor(this.container.getResources().getColor(textColor));
         int drawable = isDarkTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
         this.holder.messageText.setBackgroundResource(drawable);
      }
   }
}
