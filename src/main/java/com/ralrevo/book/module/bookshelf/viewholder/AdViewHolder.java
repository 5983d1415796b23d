/*
 * Common base for bookshelf ad rows: it declares every view an ad layout may hold plus a
 * GMViewBinder. Each subclass looks up the views its own layout has and builds the binder with
 * matching ids. Fields a subclass does not assign stay null, so code reading them must expect
 * null.
 */
package com.ralrevo.book.module.bookshelf.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.ralrevo.book.module.bookshelf.NovelShelfBookInfo;

public class AdViewHolder extends ViewHolderBaseBookItem {

    /*common*/
    public TextView titleText;
    public ImageView iconImage;
    public ImageView dislikeImage;
    public Button ctaButton;

    public TextView sourceText;
    public TextView descText;

    public RelativeLayout logoLayout;

    public LinearLayout appInfoLayout;
    public TextView appNameText;
    public TextView authorText;
    public TextView packageSizeText;
    public TextView permissionsUrlText;
    public TextView permissionsContentText;
    public TextView privacyText;
    public TextView versionText;

    public GMViewBinder viewBinder;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty, so shelf book data and edit mode have no effect on an ad row.
     */
    @Override
    public void bindData(@Nullable NovelShelfBookInfo novelShelfInfo, @Nullable Boolean editMode) {

    }

}
