/*
 * Click handler for the retry control on the no-Wi-Fi panel. It swaps that panel for the loading
 * panel, asks the host reader to reload, and restyles the loading panel for the current day or
 * night theme.
 */
package app.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu2.ReaderUtility;

// FLOW: "Wi-Fi 없음" 패널의 재시도 버튼을 처리한다.
public class NoWifiRetryListener implements View.OnClickListener {
    public final ViewGroup container;
    public final ErrorPanelHolder holder;
    public final BookReader host;

    // FLOW: 재시도 버튼 클릭 시 Wi-Fi 없음 패널을 숨기고 로딩 패널을 띄운 뒤 다시 불러온다.
    @Override
    public void onClick(View view) {
        // The error flag is cleared and the panels are swapped before the reload; the loading flag
        // is set only after the reload call returns.
        BookReader.setErrorShown(this.host, false);
        this.holder.noWifiPanel.setVisibility(View.GONE);
        this.holder.loadingPanel.setVisibility(View.VISIBLE);
        BookReader.reload(this.host);
        BookReader.setLoading(this.host, true);
        // The icon, text color and message background each follow ReaderUtility.isDefaultDark().
        boolean isDark = ReaderUtility.isDefaultDark();
        int iconRes = isDark ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) this.holder.loadingPanel.findViewById(R.id.empty_icon)).setImageResource(iconRes);
        int textColorRes = isDark ? R.color.ff999999 : R.color.ff666666;
        this.holder.messageText.setTextColor(container.getResources().getColor(textColorRes));
        int bgRes = isDark ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        this.holder.messageText.setBackgroundResource(bgRes);
    }

    public NoWifiRetryListener(BookReader host2, ErrorPanelHolder holder2, ViewGroup container2) {
        this.host = host2;
        this.holder = holder2;
        this.container = container2;
    }
}
