package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * The SDK's image view: shows a local resource, or loads an image URL (through Coil).
 */
public class NovelContainerImageView extends ImageView {
    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image at url into this view. */
    public void setImageURI(String url) {
        Coil.imageLoader(getContext()).enqueue(new ImageRequest.Builder(getContext()).data(url).target(this).build());
    }
}
