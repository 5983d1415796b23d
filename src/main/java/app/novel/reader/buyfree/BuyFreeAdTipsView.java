/*
 * Builds a banner view that shows an ad image with an optional close button, and hands the
 * caller's BuyFreeAdListener to its click handlers. The constructor stores the URL, the close flag
 * and the listener before it inflates the layout, because initViews reads the first two. Click
 * listeners are attached last, once initViews has found the views.
 */
package app.novel.reader.buyfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import ad.BuyFreeAdListener;

import adtips.CloseClickListener;
import adtips.ImageClickListener;

@SuppressLint("ViewConstructor")
public class BuyFreeAdTipsView extends RelativeLayout {

    public NovelContainerImageView imageView;
    public ImageView closeView;
    public String imageUrl;
    public boolean showClose;
    public BuyFreeAdListener listener;

    /**
     * Order matters here: the fields must be set before initViews runs, and the click listeners
     * can only be attached after initViews, since imageView and closeView are null until then.
     */
    public BuyFreeAdTipsView(Context context, String imageUrl, boolean showClose, BuyFreeAdListener listener) {

        super(context);
        this.imageUrl = imageUrl;
        this.showClose = showClose;
        this.listener = listener;
        if (getLayoutResId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
            initViews();
            imageView.setOnClickListener(new ImageClickListener(this));
            closeView.setOnClickListener(new CloseClickListener(this));
        }

    }

    /**
     * Static accessor that returns the listener given to the constructor, which may be null.
     */
    public static BuyFreeAdListener getListener(BuyFreeAdTipsView view) {
        return view.listener;
    }

    public final void initViews() {
        this.imageView = findViewById(R.id.sdv_image_view);
        this.closeView = findViewById(R.id.iv_close);
        // The close button is hidden with GONE rather than INVISIBLE, so it takes no layout space
        // when showClose is false.
        closeView.setVisibility(showClose ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setImageURI(imageUrl);
        }
    }

    public final int getLayoutResId() {
        return R.layout.novel_layout_buy_free_ad_auth_tips;
    }
}
