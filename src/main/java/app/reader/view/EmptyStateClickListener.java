/*
 * Click listener that switches a PanelHolder from its loading panel to its error panel. It stops
 * the BookReader's loading and sets the adapter's error flag to true and its loading flag to
 * false. It then sets the error panel's icon, reload text colour and reload button background to
 * match day or night mode.
 */
package app.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.menu2.ReaderUtility;

public class EmptyStateClickListener implements View.OnClickListener {
    public final BookReader adapter;
    public final PanelHolder holder;
    public final ViewGroup container;

    public EmptyStateClickListener(BookReader adapter, PanelHolder holder, ViewGroup container) {
        this.adapter = adapter;
        this.holder = holder;
        this.container = container;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int drawable;
        this.holder.loadingPanel.setVisibility(View.GONE);
        this.holder.errorPanel.setVisibility(View.VISIBLE);
        // The adapter's flags are updated right after the panels change, so the adapter's state
        // matches what is on screen.
        BookReader.stopLoading(this.adapter);
        BookReader.setErrorShown(this.adapter, true);
        BookReader.setLoadingShown(this.adapter, false);
        // This one night-mode check chooses the icon, the text colour and the button background
        // together.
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
    }
}
