package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.example.novelaarmerge.R;

import app.novel.ad.BannerClickListener;
import app.novel.ad.PiratedBannerImageTask;
import app.novel.shelf.StatsLogger;

/** The operation banner of the reader (at a chapter's title or end): its image, and its scheme opened on a tap. */
public class ReaderOperateBannerView extends FrameLayout {
    public String scheme;
    public String piratedImageUrl;
    public boolean endBanner;

    public ReaderOperateBannerView(Context context) {
        this(context, null);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.novel_reader_operate_banner, this, true);
        setOnClickListener(new BannerClickListener(this));
    }

    /** Shows a banner: its scheme, its image and whether it stands at the chapter's end. */
    public void setData(String scheme, String imageUrl, boolean endBanner) {
        this.scheme = scheme;
        this.piratedImageUrl = imageUrl;
        this.endBanner = endBanner;
        refreshBanner(this);
    }

    public static String getScheme(ReaderOperateBannerView view) {
        return view.scheme;
    }

    public static boolean isEndBanner(ReaderOperateBannerView view) {
        return view.endBanner;
    }

    public static String getPiratedImageUrl(ReaderOperateBannerView view) {
        return view.piratedImageUrl;
    }

    /** Loads the banner's image on the main thread. */
    public static void refreshBanner(ReaderOperateBannerView view) {
        StatsLogger.post(new PiratedBannerImageTask(view));
    }
}
