/*
 * Holder for a group-picture ad row with three images: the constructor looks up every view by id,
 * then builds a GMViewBinder over listitem_ad_group_pic. The binder's ids match those lookups, so
 * the ad SDK fills the same views this holder keeps. The ids in both steps must stay in step with
 * each other and with the layout file.
 */
package com.ralrevo.book.module.bookshelf.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.ralrevo.book.R;

public class GroupAdViewHolder extends AdViewHolder {

    public ImageView groupImage1;
    public ImageView groupImage2;
    public ImageView groupImage3;

    public GroupAdViewHolder(@NonNull View itemView) {
        super(itemView);
        // dislikeImage and the app-info views below are found here but are not given to the
        // binder, so anything that fills them does so outside the binder.
        this.titleText = itemView.findViewById(R.id.tv_listitem_ad_title);
        this.sourceText = itemView.findViewById(R.id.tv_listitem_ad_source);
        this.descText = itemView.findViewById(R.id.tv_listitem_ad_desc);
        this.groupImage1 = itemView.findViewById(R.id.iv_listitem_image1);
        this.groupImage2 = itemView.findViewById(R.id.iv_listitem_image2);
        this.groupImage3 = itemView.findViewById(R.id.iv_listitem_image3);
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

        // The first group image also serves as the main image, so both mainImageId and
        // groupImage1Id point at iv_listitem_image1.
        viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .groupImage1Id(R.id.iv_listitem_image1)
                .groupImage2Id(R.id.iv_listitem_image2)
                .groupImage3Id(R.id.iv_listitem_image3)
                .build();
    }
}
