package app.novel.reader.buypay;

import android.widget.TextView;

import model.BeanInfo;
import novel.buy.model.ChapterBuyDetail;

/**
 * The buy part of the listening pay views: the option chosen, and the detail line with the price,
 * the balance and what is short.
 */
public class BuyController {
    public BeanInfo beanInfo;
    public final TextView detailView;
    public final TextView[] optionViews;
    public int selection = -1;

    public BuyController(TextView detailView, TextView[] optionViews) {
        this.detailView = detailView;
        this.optionViews = optionViews;
    }

    /** Marks option index chosen; with bean info, the detail line tells what the user is short of. */
    public void updateSelection(int index) {
        selection = index;
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setSelected(i == index);
            optionViews[i].setTextColor(i == index ? 0xFFEE6420 : 0xFF333333);
        }
        if (beanInfo != null && beanInfo.shortBeansText != null && beanInfo.shortBeansText.length() > 0) {
            detailView.setText(beanInfo.shortBeansText);
        }
    }

    /** Shows the first chapter's price and the balance of a buy detail. */
    public void showBuyDetail(ChapterBuyDetail detail, BuyType type) {
        StringBuilder text = new StringBuilder();
        if (detail.chapterDetails != null && !detail.chapterDetails.isEmpty()) {
            ChapterBuyDetail.ChapterDetail first = detail.chapterDetails.get(0);
            text.append(first.chapterName).append("  ").append(first.needChargeBeans).append("书豆  ");
        }
        text.append("余额 ").append(detail.beanBalance);
        if (type == BuyType.MUTIBUY && detail.needPayText != null) {
            text.append("  ").append(detail.needPayText);
        }
        detailView.setText(text);
    }
}
