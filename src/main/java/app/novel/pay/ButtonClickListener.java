/*
 * Routes every click in the pay preview view to one action. The five option buttons select indexes
 * 0 to 4 and the close button selects 5. The charge button opens the charge prompt. The buy button
 * starts a VIP payment through NovelPayManager for the current charge item. Charge and buy clicks
 * are also logged with the page name.
 */
package app.novel.pay;

import android.view.View;

import app.novel.reader.buypay.NovelPayManager;
import novel.sdk.core.reader.book.ui.pay.PayPreviewView;
import common.CommonUtils;
import utils.CommandAction;

public class ButtonClickListener implements View.OnClickListener {
    public final PayPreviewView host;

    public ButtonClickListener(PayPreviewView host) {
        this.host = host;
    }

    public void onClick(View v) {
        if (v == PayPreviewView.getOneButton(host)) {
            PayPreviewView.selectPayOption(host, 0);
        } else if (v == PayPreviewView.getTwoButton(host)) {
            PayPreviewView.selectPayOption(host, 1);
        } else if (v == PayPreviewView.getThreeButton(host)) {
            PayPreviewView.selectPayOption(host, 2);
        } else if (v == PayPreviewView.getFourButton(host)) {
            PayPreviewView.selectPayOption(host, 3);
        } else if (v == PayPreviewView.getFiveButton(host)) {
            PayPreviewView.selectPayOption(host, 4);
        } else if (v == PayPreviewView.getCloseButton(host)) {
            PayPreviewView.selectPayOption(host, 5);
        } else if (v == PayPreviewView.getChargeButton(host)) {
            // Clicks on the charge button that come within 500 ms of the previous click are
            // ignored, so a double tap opens the prompt only once.
            if (!CommandAction.isFastDoubleClick(500L)) {
                PayPreviewView.onChargeAttentionClick(host);
                EventStats.logClick("click", PayPreviewView.getPageName(host), "charge_attention");
            }
        } else if (v == PayPreviewView.getBuyButton(host) && PayPreviewView.getChargeItem(host) != null) {
            // The price string goes through Float.parseFloat, so a non-numeric price throws
            // NumberFormatException before any request is sent.
            NovelPayManager.getInstance().requestVipPay(PayPreviewView.getChargeItem(host).itemId,
                    PayPreviewView.getChargeItem(host).itemName, Float.parseFloat(PayPreviewView.getChargeItem(host).price),
                    "novel", new VipPayCallback(this));
            // The logged label is the prefix plus the item id. For example, item id 12 gives
            // "charge_purchase_12".
            EventStats.logClick("click", PayPreviewView.getPageName(host),
                    CommonUtils.newBuilder("charge_purchase_").append(PayPreviewView.getChargeItem(host).itemId).toString());
        }
    }
}
