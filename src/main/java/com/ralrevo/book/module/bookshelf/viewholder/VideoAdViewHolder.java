/*
 * Holder for a video ad row: the constructor finds its views by id and holds a FrameLayout for the
 * video in place of an image. It then builds a GMViewBinder over listitem_ad_large_video with
 * matching ids.
 */
package com.ralrevo.book.module.bookshelf.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.ralrevo.book.R;

public class VideoAdViewHolder extends AdViewHolder {

    public FrameLayout videoContainer;

    public VideoAdViewHolder(@NonNull View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.tv_listitem_ad_title);
        this.descText = itemView.findViewById(R.id.tv_listitem_ad_desc);
        this.sourceText = itemView.findViewById(R.id.tv_listitem_ad_source);
        // videoContainer is the FrameLayout whose id iv_listitem_video is handed to the binder
        // through mediaViewIdId; no main image id is set.
        this.videoContainer = itemView.findViewById(R.id.iv_listitem_video);
        this.iconImage = itemView.findViewById(R.id.iv_listitem_icon);
        this.dislikeImage = itemView.findViewById(R.id.iv_listitem_dislike);
        this.ctaButton = itemView.findViewById(R.id.btn_listitem_creative);
        this.logoLayout = itemView.findViewById(R.id.tt_ad_logo);
        this.appInfoLayout = itemView.findViewById(R.id.app_info);
        this.appNameText = itemView.findViewById(R.id.app_name);
        this.authorText = itemView.findViewById(R.id.author_name);
        this.packageSizeText = itemView.findViewById(R.id.package_size);
        this.permissionsUrlText = itemView.findViewById(R.id.permissions_url);
        this.permissionsContentText = itemView.findViewById(R.id.permissions_content);
        this.privacyText = itemView.findViewById(R.id.privacy_agreement);
        this.versionText = itemView.findViewById(R.id.version_name);

        // Besides the media view, the binder names the title, source, description, button, logo
        // and icon, while dislikeImage and the app-info views are kept only as fields.
        viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
    }
}
