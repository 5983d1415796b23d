/*
 * Renders a promotional banner at the bottom of the reader from a CmsBanner. Every constructor
 * inflates the layout into this view and binds its children. setData then applies the text, an
 * image URI and day or night colors, and a click anywhere on the view goes to an optional
 * OnAreaClickListener. Colors arrive as strings and pass through parseColorSafely, so a bad value
 * falls back instead of throwing.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.ui.Logger;

import model.CmsBanner;

import theme.ThemeUtils;

import display.ViewUtils;

public class NovelReadActrivityView extends FrameLayout  implements View.OnClickListener {

    public OnAreaClickListener areaClickListener;
    public NovelContainerImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public View backgroundView;
    public View bottomLayout;

    /**
     * A null banner leaves the current content as it is; each child is null-checked because
     * findViewById returns null when the layout lacks that id.
     */
    public void setData(CmsBanner banner) {
        if (banner != null) {
            // 夜间模式使用对应的夜间配色和图片
            boolean nightMode = ThemeUtils.isNightMode();
            View background = backgroundView;
            if (background != null) {
                background.setBackground(createBackground(nightMode ? banner.backNightColor : banner.backDayColor));
            }
            NovelContainerImageView icon = iconView;
            if (icon != null) {
                icon.setImageURI(nightMode ? banner.nightPic : banner.dayPic);
            }
            TextView title = titleView;
            if (title != null) {
                title.setText(banner.title);
                titleView.setTextColor(parseColorSafely(nightMode ? banner.titleNightColor : banner.titleDayColor));
            }
            TextView content = contentView;
            if (content != null) {
                content.setText(banner.content);
                contentView.setTextColor(parseColorSafely(nightMode ? banner.contentNightColor : banner.contentDayColor));
            }
        }
    }

    public NovelReadActrivityView(Context context) {
        super(context);
        inflateLayout();
    }

    public NovelReadActrivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public NovelReadActrivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Fills a rectangle with the parsed color and rounds its corners by the scaled 70dp dimension,
     * which gives the banner a rounded-card background.
     */
    public final Drawable createBackground(String color){
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(parseColorSafely(color));
        getContext();
        background.setCornerRadius(ViewUtils.scaleDimension(getResources().getDimension(R.dimen.novel_dimens_70dp)));
        return background;
    }


    public final void inflateLayout() {
        // With attachToRoot true, inflate returns this view itself, so the click listener set in
        // bindViews covers the whole banner.
        bottomLayout = LayoutInflater.from(getContext()).inflate(R.layout.novel_view_reader_bottom_activity, this, true);
        bindViews();
    }


    /**
     * Returns 0, a fully transparent color, when the string is null or in a format
     * Color.parseColor rejects; the exception is logged rather than thrown.
     */
    public final int parseColorSafely(String color){
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            Logger.log(e);
            return 0;
        }
    }

    /**
     * Must run after inflation, since the ids are looked up in the newly attached layout.
     */
    public final void bindViews(){
        backgroundView = findViewById(R.id.novel_read_activity_background);
        iconView = findViewById(R.id.novel_reader_activity_icon);
        titleView = findViewById(R.id.novel_reader_activity_title);
        contentView = findViewById(R.id.novel_reader_activity_content);
        bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 触发 OnAreaClickListener 回调
        if (areaClickListener != null) {
            areaClickListener.onAreaClick();
        }
    }

    /**
     * Passing null removes the callback, and later clicks are then ignored.
     */
    public void setOnAreaClickListener(OnAreaClickListener listener){
        areaClickListener = listener;
    }

    public interface OnAreaClickListener {
        void onAreaClick();
    }

}
