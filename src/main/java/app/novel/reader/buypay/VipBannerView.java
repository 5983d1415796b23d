/*
 * Builds the VIP banner in the pay popup from a VipBanner model. The constructor inflates the
 * banner layout using contentRoot's context; initViews then finds the views, styles them, attaches
 * click handling and fills in the text by status. A click on the button or the container runs the
 * VIP action, closes the popup at once through superDismiss when a command is present, and always
 * records a click event. dismissView detaches the inflated view. Status 1 skips all setup, so
 * every later method does nothing.
 */
package app.novel.reader.buypay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import paylogic.StatisticsHelper;

import com.example.novelaarmerge.R;

import common.CommonUtils;

import ef.AdUrlHandler;

import model.VipBanner;

import novel.member.vip.action.VipActionHelper;

import viewkit.StorageConfig;

/**
 * 购买弹窗中的Banner部分.
 *
 */
public class VipBannerView implements View.OnClickListener {

    public TextView titleText;
    public TextView actionButton;
    public View bannerContainer;
    public ImageView iconView;
    public PayListener listener;
    public VipBanner vipInfo;
    public View rootView;
    public ViewGroup parentGroup;


    /**
     * vipInfo must not be null, since its status is read before any null check. For status 1 the
     * constructor returns early, leaving rootView, parentGroup and listener null. A null
     * contentRoot also leaves rootView null, so initViews does nothing.
     */
    public VipBannerView(ViewGroup contentRoot, VipBanner vipInfo, PayListener listener) {
        this.vipInfo = vipInfo;
        if (vipInfo.status == 1) {
            return;
        }
        if (contentRoot != null) {
            // attachToRoot is false: contentRoot supplies the layout parameters, but the view is
            // not added to it here.
            rootView = LayoutInflater.from(contentRoot.getContext()).inflate(R.layout.novel_pay_pop_activity_vip, contentRoot, false);
        }
        this.parentGroup = contentRoot;
        this.listener = listener;
        initViews();
    }

    public final void initViews() {
            if (vipInfo != null && rootView != null) {
            iconView = rootView.findViewById(R.id.novel_pay_pop_vip_icon);
            bannerContainer = rootView.findViewById(R.id.novel_pay_pop_vip_container);
            titleText = rootView.findViewById(R.id.novel_pay_pop_vip_content);
            actionButton = rootView.findViewById(R.id.novel_pay_pop_vip_button);

            // Styling runs before the text is filled in and before the listeners are attached.
            // Each view is null-checked because the layout may lack any of them.
            applyStyle();

            if (actionButton != null) {
                actionButton.setOnClickListener(this);
            }

            if (bannerContainer != null) {
                bannerContainer.setOnClickListener(this);
            }

            refreshText();
        }
    }

    public final void refreshText() {
        if (vipInfo == null) {
            return;
        }
        if (actionButton != null && !TextUtils.isEmpty(vipInfo.bannerBtn)) {
            actionButton.setText(vipInfo.bannerBtn);
        }
        if (titleText != null) {
            // Statuses 0 and 3 show bannerText as it is, and 2 shows a countdown. Any other status
            // leaves the title untouched.
            switch (vipInfo.status) {
                case 0:
                case 3:// 续费
                    if  (!TextUtils.isEmpty(vipInfo.bannerText)) {
                        titleText.setText(vipInfo.bannerText);
                    }
                    break;
                case 2:// 倒计时
                    // remainTime is in seconds. Because the divisions are integer long divisions,
                    // floor and ceil act on values that are already truncated.
                    final long remainTime = vipInfo.remainTime;
                    if (remainTime > 0L) {// 显示实际时长格式
                        String number = "";
                        if (remainTime > 0) {
                            if (remainTime > 86400L) {
                                // Days branch, with hours rounded up. For 90061: day 1, tmp 3661,
                                // hour 1, remainder 61, so hour becomes 2, giving "1天2小时". For
                                // 172799: day 1, tmp 86399, hour 23, remainder 3599, which gives
                                // "1天24小时".
                                int day = (int) Math.floor(remainTime / 86400L);
                                long tmp = remainTime - day * 86400L;
                                int hour = (int) Math.ceil(tmp / 3600L);
                                long tmp2 = tmp - hour * 3600L;
                                if (tmp2 > 0) {
                                    hour += 1;
                                }
                                number = new StringBuilder().append(day).append("天").append(hour).append("小时").toString();
                            } else if (remainTime > 3600L) {
                                // Hours branch, with minutes truncated. For 3700: hour 1, tmp 100,
                                // and 100/60 gives min 1, so the text is "1小时1分". Exactly 86400
                                // lands here and gives "24小时0分".
                                int hour = (int) Math.floor(remainTime / 3600L);
                                long tmp = remainTime - hour * 3600L;
                                int min = (int) Math.ceil(tmp / 60L);
                                number = new StringBuilder().append(hour).append("小时").append(min).append("分").toString();
                            } else if (remainTime > 60L) {
                                // Minutes branch. For 125: min 2, tmp 5, giving "2分5秒". Exactly
                                // 3600 lands here and gives "60分0秒".
                                int min = (int) Math.floor(remainTime / 60L);
                                long tmp = remainTime - min * 60L;
                                int second = (int) Math.ceil(tmp);
                                number = new StringBuilder().append(min).append("分").append(second).append("秒").toString();
                            } else {
                                number = remainTime > 0L ? CommonUtils.appendDuration(new StringBuilder(), (int) Math.ceil(remainTime), "秒") : "0秒";
                            }
                        } else {
                            number = "";
                        }
                        // 插入到bannerText相应位置
                        if (!TextUtils.isEmpty(vipInfo.bannerText)) {
                            // Replaces only the first "X" in bannerText with the duration. If
                            // there is no X, bannerText is shown unchanged. If bannerText is
                            // empty, the title keeps its previous text.
                            titleText.setText(vipInfo.bannerText.replaceFirst("X", number));
                        }
                    } else {// 显示bannerText
                        if  (!TextUtils.isEmpty(vipInfo.bannerText)) {
                            titleText.setText(vipInfo.bannerText);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking runs on every click of either view. The VIP action and closing the popup happen
        // only when cmd is non-empty. The listener is cast to PayPopupPanel, and superDismiss
        // closes the popup immediately without the exit animations.
        if (v == actionButton || v == bannerContainer) {
            if (vipInfo != null && !TextUtils.isEmpty(vipInfo.cmd)) {
                VipActionHelper.onVipClick();
                if (listener != null) {
                    PayPopupWindow popupWindow = ((PayPopupPanel)listener).popupWindow;
                    if (popupWindow != null) {
                        popupWindow.superDismiss();
                    }
                }
            }
            StatisticsHelper.trackEvent("click", getTrackName());
        }
    }

    public final String getTrackName() {
        // Gives the event name by status: 2 for the countdown, 0 for opening, 3 for renewal. A
        // null model, status 1 or any other status gives "".
        if (vipInfo == null) {
            return "";
        } else if (vipInfo.status == 2) {// 倒计时
            return "VIP_banner_renew2";
        } else if (vipInfo.status == 0) {// 开通
            return "VIP_banner_open";
        } else if (vipInfo.status == 3) { // 续费
            return "VIP_banner_renew1";
        }
        return "";
    }

    public final void applyStyle() {

        if (iconView != null) {
            iconView.setImageDrawable(AdUrlHandler.getDrawable(R.drawable.novel_pay_pop_activity_vip_icon));
        }
        if (bannerContainer != null) {
            bannerContainer.setBackground(AdUrlHandler.getDrawable(R.drawable.novel_pay_pop_activity_vip_background));
        }
        if (titleText != null) {
           titleText.setTextColor(AdUrlHandler.getColor(R.color.NC172));
        }
        if (actionButton != null) {
            actionButton.setBackground(AdUrlHandler.getDrawable(R.drawable.novel_pay_pop_activity_vip_button_background));
            actionButton.setTextColor(AdUrlHandler.getColor(R.drawable.novel_pay_pop_vip_button_textcolor));
        }
    }

    /**
     * Called from PayPopupWindow.dismiss. It does nothing when rootView was never inflated, that
     * is for status 1 or a null contentRoot.
     */
    public void dismissView() {
        if (rootView != null) {
            StorageConfig.detachView(rootView);
        }

    }
}
