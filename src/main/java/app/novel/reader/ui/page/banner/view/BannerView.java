/*
 * Rebuilds the bar from one ad item on each show call. It removes the old children, sets the theme
 * background and adds a cropped picture, followed by a label to its right for picture-text ads. A
 * tap anywhere on the bar passes the ad's command to AdUrlHandler.
 */
package app.novel.reader.ui.page.banner.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import config.AppConfig;
import ef.AdUrlHandler;
import entity.AdItem;
import entity.BannerBaiduAd;
import entity.BannerPicAd;
import entity.BannerPicTextAd;

/** The reader's bottom banner bar, which BannerAdRenderer fills and draws on the page bitmaps. */
public class BannerView extends FrameLayout {
    /** Whether the banner belongs to the legal (cooperating) reader. */
    public final boolean legal;

    public BannerView(boolean legal) {
        super(AppConfig.getAppContext());
        this.legal = legal;
    }

    /** Shows a banner ad: its picture, with its text beside it for "banner_pic_text"; a tap opens its command. */
    public void show(AdItem item) {
        removeAllViews();
        setBackgroundColor(app.reader.menu2.ReaderUtility.getThemeBackgroundColor(getContext()));
        String pic = null;
        String text = null;
        String cmd = null;
        // Only these three ad types are read; for any other item the picture, text and command all
        // stay null.
        if (item instanceof BannerPicAd) {
            pic = ((BannerPicAd) item).pic;
            cmd = ((BannerPicAd) item).androidCmd;
        } else if (item instanceof BannerBaiduAd) {
            pic = ((BannerBaiduAd) item).pic;
            cmd = ((BannerBaiduAd) item).androidCmd;
        } else if (item instanceof BannerPicTextAd) {
            pic = ((BannerPicTextAd) item).pic;
            text = ((BannerPicTextAd) item).text;
            cmd = ((BannerPicTextAd) item).androidCmd;
        }
        NovelContainerImageView image = new NovelContainerImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (pic != null) {
            image.setImageURI(pic);
        }
        // Without text the picture fills the width; with text it takes a quarter of the screen
        // width, e.g. 1080 px gives 270.
        int side = text == null ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDisplayMetrics().widthPixels / 4;
        addView(image, new LayoutParams(side, ViewGroup.LayoutParams.MATCH_PARENT));
        if (text != null) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The label starts an eighth of the picture's width past its right edge: with 270 px
            // that is 270 + 33 = 303 px.
            params.leftMargin = side + side / 8;
            addView(label, params);
        }
        // The command is copied into a final local so the click lambda can capture it.
        final String command = cmd;
        setOnClickListener(v -> AdUrlHandler.openUrl(command));
    }
}
