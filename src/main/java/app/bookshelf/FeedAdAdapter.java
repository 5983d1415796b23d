/*
 * Turns feed items that carry a native ad into RecyclerView rows. getItemType reads the ad's
 * express flag and image mode to pick one of eight view-type codes, createHolder inflates the
 * matching layout and holder, and onBindViewHolder sends the holder to a bind method for that
 * style. The self-rendered styles all go through bindAd, which wires the dislike icon, app info,
 * click and creative views and the call-to-action text. Express ads go to bindExpressAd, which
 * starts SDK rendering and places the rendered view once rendering succeeds. setContext must be
 * called before binding, because context is cast to Activity for dislike handling and used to size
 * express views.
 */
package app.bookshelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.ralrevo.book.R;
import com.ralrevo.book.bean.FeedAdBean;
import com.ralrevo.book.interfaces.FeedAdapter;
import com.ralrevo.book.module.bookshelf.viewholder.AdViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.ExpressViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.GroupAdViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.LargeAdViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.NormalViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.SmallAdViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.VerticalAdViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.VideoAdViewHolder;
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderBaseBookItem;
import com.ralrevo.book.utils.ext.ImageExtKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.ViewUtil;

/**
 * Holds the context and callback injected through the FeedAdapter setters; the view-type codes
 * below are shared by getItemType, createHolder and onBindViewHolder, so all three must agree on
 * them.
 */
public class FeedAdAdapter implements FeedAdapter {

    /**
     * Set through setContext; bindAd and bindExpressAd cast it to Activity, so it has to be an
     * Activity before any ad with dislike support is bound.
     */
    public Context context;
    /**
     * Receives closeAd when the user picks a dislike reason; while it is null, a selected reason
     * has no effect.
     */
    public EventCallback eventCallback;
    /**
     * The codes run consecutively from 500 to 507 so that isFeed can test membership with one
     * range check; a new code outside that range would not count as a feed type.
     */
    public final int normalType = 500;
    public final int groupType = 501;
    public final int smallType = 502;
    public final int largeType = 503;
    public final int videoType = 504;
    public final int verticalType = 505;
    public final int expressType = 506;
    public final int altVideoType = 507;


    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself; videoType and
     * altVideoType share the video layout, and any other code, normalType included, gets the plain
     * NormalViewHolder layout.
     */
    @Override
    public ViewHolderBaseBookItem createHolder(int type, ViewGroup viewGroup) {
        ViewHolderBaseBookItem holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type) {
            case smallType:
                holder = new SmallAdViewHolder(inflater.inflate(R.layout.listitem_ad_small_pic, viewGroup, false));
                break;
            case largeType:
                holder = new LargeAdViewHolder(inflater.inflate(R.layout.listitem_ad_large_pic, viewGroup, false));
                break;
            case groupType:
                holder = new GroupAdViewHolder(inflater.inflate(R.layout.listitem_ad_group_pic, viewGroup, false));
                break;
            case videoType:
            case altVideoType:
                holder = new VideoAdViewHolder(inflater.inflate(R.layout.listitem_ad_large_video, viewGroup, false));
                break;
            case verticalType:
                holder = new VerticalAdViewHolder(inflater.inflate(R.layout.listitem_ad_vertical_pic, viewGroup, false));
                break;
            case expressType:
                holder = new ExpressViewHolder(inflater.inflate(R.layout.listitem_ad_native_express, viewGroup, false));
                break;
            default:
                NormalViewHolder normalHolder = new NormalViewHolder(inflater.inflate(R.layout.listitem_normal, viewGroup, false));
                holder = normalHolder;
                break;
        }
        return holder;
    }

    /**
     * Switches on the same code createHolder used, so each bind method receives the holder class
     * it checks for; codes outside the known set bind nothing.
     */
    @Override
    public void onBindViewHolder(int viewType, ViewHolderBaseBookItem viewHolder, FeedAdBean data) {
        switch (viewType) {
            case smallType:
                bindSmallAd(viewHolder, data.getAd());
                break;
            case largeType:
                bindLargeAd(viewHolder, data.getAd());
                break;
            case groupType:
                bindGroupAd(viewHolder, data.getAd());
                break;
            case videoType:
                bindVideoAd(viewHolder, data.getAd());
                break;
            case altVideoType:
                bindVideoAd(viewHolder, data.getAd());
                break;
            case verticalType:
                bindVerticalAd(viewHolder, data.getAd());
                break;
            case expressType:
                bindExpressAd(viewHolder, data.getAd());
                break;
            case normalType:
                bindNormalAd(viewHolder, data.getAd());
                break;
            default:
                break;
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setEventCallback(EventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * For example 503 is a feed type, while 499 and 508 are not.
     */
    @Override
    public boolean isFeed(int itemType) {
        return itemType >= normalType && itemType <= altVideoType;
    }


    /**
     * 设置item显示类型
     *
     * @param feedAdBean 列表项数据
     * @return item View类型
     */
    @Override
    public int getItemType(FeedAdBean feedAdBean) {
        // A null bean is shown as a plain row rather than an ad row.
        if (feedAdBean == null){
            return normalType;
        }

        GMNativeAd ad = feedAdBean.getAd();

        // The express check comes first, so an express ad gets expressType whatever its image
        // mode.
        if (ad != null && ad.isExpressAd()) {
            return expressType;
        }
        if (ad != null) {
            // Image modes map to styles as traced below: 2 small, 3 large, 4 group, 5 video, 16
            // vertical, 15 altVideoType. Any other mode, or a null ad, falls through to
            // normalType; mode 15 ends up bound exactly like mode 5.
            if (ad.getAdImageMode() == 2) {
                return smallType;
            } else if (ad.getAdImageMode() == 3) {

                return largeType;
            } else if (ad.getAdImageMode() == 4) {

                return groupType;
            } else if (ad.getAdImageMode() == 5) {

                return videoType;
            } else if (ad.getAdImageMode() == 16) {
                return verticalType;
            }else if (ad.getAdImageMode() == 15) {
                return altVideoType;
            }
        }
        return normalType;
    }

    /**
     * group banner样式广告
     *
     * @param viewHolder
     * @param groupAd
     */
    public void bindGroupAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd groupAd) {
        // The instanceof guard turns a holder of the wrong class into a no-op instead of a cast
        // failure.
        if (viewHolder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupHolder = (GroupAdViewHolder) viewHolder;
            bindAd(viewHolder.itemView, groupHolder, groupAd, groupHolder.viewBinder);
            // The three pictures load only when the list has at least three entries; with fewer,
            // none of the group images is touched, and a null URL skips just its own slot.
            if (groupAd.getImageList() != null && groupAd.getImageList().size() >= 3) {
                String url0 = groupAd.getImageList().get(0);
                String url1 = groupAd.getImageList().get(1);
                String url2 = groupAd.getImageList().get(2);
                if (url0 != null) {
                    ImageExtKt.loadPic(groupHolder.groupImage1, url0);
                }
                if (url1 != null) {
                    ImageExtKt.loadPic(groupHolder.groupImage2, url1);
                }
                if (url2 != null) {
                    ImageExtKt.loadPic(groupHolder.groupImage3, url2);
                }
            }

        }
    }


    /**
     * Small 样式广告
     *
     * @param viewHolder
     * @param smallAd
     */
    public void bindSmallAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd smallAd) {
        if (viewHolder instanceof SmallAdViewHolder) {
            SmallAdViewHolder adViewHolder = (SmallAdViewHolder) viewHolder;
            bindAd(viewHolder.itemView, adViewHolder, smallAd, adViewHolder.viewBinder);
            // A null URL leaves mainImage as it was; the shared fields are already filled by
            // bindAd above.
            if (smallAd.getImageUrl() != null) {
                ImageExtKt.loadPic(adViewHolder.mainImage, smallAd.getImageUrl());
            }

        }
    }

    /**
     * 普通样式条目，不绑定广告
     *
     * @param viewHolder
     * @param normalAd
     */
    public void bindNormalAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd normalAd) {
        if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder normalHolder = (NormalViewHolder) viewHolder;
        }
    }

    /**
     * Large banner样式广告
     *
     * @param viewHolder
     * @param largeAd
     */
    public void bindLargeAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd largeAd) {
        if (viewHolder instanceof LargeAdViewHolder) {
            LargeAdViewHolder adViewHolder = (LargeAdViewHolder) viewHolder;
            bindAd(viewHolder.itemView, adViewHolder, largeAd, adViewHolder.viewBinder);
            if (largeAd.getImageUrl() != null) {
                // Same pattern as the small style: bindAd fills the shared views, then the large
                // picture loads only if its URL is non-null.
                ImageExtKt.loadPic(adViewHolder.mainImage, largeAd.getImageUrl());
            }

        }
    }

    /**
     * Vertical banner样式广告
     *
     * @param viewHolder
     * @param verticalAd
     */
    public void bindVerticalAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd verticalAd) {
        if (viewHolder instanceof VerticalAdViewHolder) {
            VerticalAdViewHolder verticalHolder = (VerticalAdViewHolder) viewHolder;
            bindAd(viewHolder.itemView, verticalHolder, verticalAd, verticalHolder.viewBinder);
            if (verticalAd.getImageUrl() != null) {
                // The vertical picture goes into its own verticalImage view, which bindAd also
                // registers as clickable for this holder class.
                ImageExtKt.loadPic(verticalHolder.verticalImage, verticalAd.getImageUrl());
            }

        }
    }

    /**
     * 视频样式广告的显示
     *
     * @param viewHolder
     * @param videoAd    广告对象
     */
    public void bindVideoAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd videoAd) {
        if (viewHolder instanceof VideoAdViewHolder) {
            // The video listener is attached before bindAd registers the views. Any exception
            // while binding is caught and printed, so it does not propagate out of
            // onBindViewHolder.
            try {
                AdViewHolder videoHolder = (VideoAdViewHolder) viewHolder;
                videoAd.setVideoListener(new GMVideoListener() {
                    @Override
                    public void onVideoStart() {
                        //视频开始播放的回调
                    }

                    @Override
                    public void onVideoPause() {
                        //视频暂停播放的回调
                    }

                    @Override
                    public void onVideoResume() {
                        //视频恢复播放的回调
                    }

                    @Override
                    public void onVideoCompleted() {
                        //视频播放完成的回调
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        //视频播放出错的回调
                    }
                });
                bindAd(viewHolder.itemView, videoHolder, videoAd, videoHolder.viewBinder);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * @param permissions 权限MAP
     * @return 权限内容
     */
    public final String formatPermissions(Map<String, String> permissions) {
        // Builds one "key : value" line per entry, each ending in a space and a newline, in the
        // map's iteration order; a null map and an empty map both give an empty string. For
        // example {a=b} becomes "a : b \n".
        if (permissions == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String key : permissions.keySet()) {
            sb.append(key)
                    .append(" : ")
                    .append(permissions.get(key))
                    .append(" \n");
        }
        return sb.toString();
    }


    /**
     * This single instance is set on every self-rendered ad in bindAd, so all of them share it.
     */
    public GMNativeAdListener nativeAdListener = new GMNativeAdListener() {

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdShow() {

        }

    };

    /**
     * The lint suppression covers the label-plus-value concatenations below.
     */
    @SuppressLint("SetTextI18n")
    public final void bindAppInfo(GMNativeAd ad, AdViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        // Without an ad or app info the whole block is hidden; otherwise every field is
        // overwritten. Either way a recycled holder cannot keep app details from an earlier ad.
        if (ad == null || ad.getNativeAdAppInfo() == null) {
            viewHolder.appInfoLayout.setVisibility(View.GONE);
        } else {
            viewHolder.appInfoLayout.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            viewHolder.appNameText.setText("应用名称：" + appInfo.getAppName());
            viewHolder.authorText.setText("开发者：" + appInfo.getAuthorName());
            viewHolder.packageSizeText.setText("包大小：" + appInfo.getPackageSizeBytes());
            viewHolder.permissionsUrlText.setText("权限url:" + appInfo.getPermissionsUrl());
            viewHolder.privacyText.setText("隐私url：" + appInfo.getPrivacyAgreement());
            viewHolder.versionText.setText("版本号：" + appInfo.getVersionName());
            viewHolder.permissionsContentText.setText("权限内容:" + formatPermissions(appInfo.getPermissionsMap()));
        }
    }


    /**
     * Shared binding for every self-rendered style. Steps run in order: dislike icon, app info,
     * listener, view registration, then text, icon and button. The ad must be non-null, and the
     * holder's title, description, source, icon and button views must exist, because they are used
     * without checks.
     */
    public final void bindAd(View containerView, AdViewHolder holder, GMNativeAd ad, GMViewBinder viewBinder) {
        if (ad.hasDislike()) {
            //设置dislike弹窗
            final GMAdDislike dislikeDialog = ad.getDislikeDialog((Activity) context);
            holder.dislikeImage.setVisibility(View.VISIBLE);
            holder.dislikeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dislike callback is attached right after the dialog is shown, each time
                    // the icon is clicked.
                    dislikeDialog.showDislikeDialog();
                    dislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            // Only a selected reason closes the ad through eventCallback. A
                            // cancel, a refusal or a show leaves the item in place.
                            if (eventCallback != null) {
                                eventCallback.closeAd();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }
            });

        } else {
            // This branch tolerates layouts without a dislike icon, and hides the icon so a
            // recycled row does not show one for an ad without dislike support.
            if (holder.dislikeImage != null) {
                holder.dislikeImage.setVisibility(View.GONE);
            }
        }
        //设置应用app信息展示
        bindAppInfo(ad, holder);
        ad.setNativeAdListener(nativeAdListener);

        // Click views are the whole row plus source, title, description and icon, and then the
        // media for the style: one image for large, small and vertical, the video container for
        // video, all three images for group. The CTA button goes in creativeViews instead, and
        // registerView hands both lists and the binder to the SDK.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(containerView);
        clickViews.add(holder.sourceText);
        clickViews.add(holder.titleText);
        clickViews.add(holder.descText);
        clickViews.add(holder.iconImage);
        if (holder instanceof LargeAdViewHolder) {
            clickViews.add(((LargeAdViewHolder) holder).mainImage);
        } else if (holder instanceof SmallAdViewHolder) {
            clickViews.add(((SmallAdViewHolder) holder).mainImage);
        } else if (holder instanceof VerticalAdViewHolder) {
            clickViews.add(((VerticalAdViewHolder) holder).verticalImage);
        } else if (holder instanceof VideoAdViewHolder) {
            clickViews.add(((VideoAdViewHolder) holder).videoContainer);
        } else if (holder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupAdViewHolder = (GroupAdViewHolder) holder;
            clickViews.add(groupAdViewHolder.groupImage1);
            clickViews.add(groupAdViewHolder.groupImage2);
            clickViews.add(groupAdViewHolder.groupImage3);
        }
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(holder.ctaButton);
        ad.registerView((ViewGroup) containerView, clickViews, creativeViews, viewBinder);

        holder.titleText.setText(ad.getTitle());
        holder.descText.setText(ad.getDescription());
        // An empty or null source is replaced by a fixed label; title and description are set as
        // given.
        holder.sourceText.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            ImageExtKt.loadPic(holder.iconImage, iconUrl);
        }
        Button btnView = holder.ctaButton;

        // 按交互类型设置按钮文案：2、3 查看详情，4 下载，5 拨打
        switch (ad.getInteractionType()) {
            // Types 2, 3 and 4 prefer the ad's own action text and use a fixed label only when it
            // is empty. Type 5 ignores the action text, and any other type hides the button, so a
            // recycled row cannot keep an earlier ad's button.
            case 2:
            case 3:
                btnView.setVisibility(View.VISIBLE);
                btnView.setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                break;
            case 4:
                btnView.setVisibility(View.VISIBLE);
                btnView.setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                break;
            case 5:
                btnView.setVisibility(View.VISIBLE);
                btnView.setText("立即拨打");
                break;
            default:
                btnView.setVisibility(View.GONE);
        }
    }


    /**
     * Express ads are drawn by the SDK rather than by the holder's own views. The dislike
     * callback, express listener and video listener are set before render() so that the render
     * result reaches them, and the view is added to the row only in onRenderSuccess. Exceptions
     * during this setup are caught and printed.
     */
    public void bindExpressAd(@NonNull RecyclerView.ViewHolder viewHolder, GMNativeAd ad) {
        if (viewHolder instanceof ExpressViewHolder) {
            final ExpressViewHolder viewHolder2 = (ExpressViewHolder) viewHolder;
            try {
                //设置dislike回调
                if (ad.hasDislike()) {
                    // Dislike is wired through the ad itself with the context cast to Activity,
                    // not through a holder icon; only a selected reason asks eventCallback to
                    // close the ad.
                    ad.setDislikeCallback((Activity) context, new GMDislikeCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            if (eventCallback != null) {
                                eventCallback.closeAd();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        //模版Render成功回调
                        if (viewHolder2.expressContainer == null) {
                            return;
                        }

                        View expressAdView = ad.getExpressView();
                        int expressViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        int expressViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

                        // 宽高不是 -1/-2 时按屏幕宽度等比计算高度
                        if (!(width == -1 && height == -2)) {
                            expressViewWidth = ViewUtil.getScreenWidth(context);
                            // The float division runs before the int cast. For example a 640 by
                            // 360 render on a screen 1080 pixels wide gives 1080 * 360 / 640 =
                            // 607.5, stored as 607; in the -1/-2 case the view keeps MATCH_PARENT
                            // by WRAP_CONTENT.
                            expressViewHeight = (int) (expressViewWidth * height / width);
                        }
                        if (expressAdView != null) {
                            //先从原父View移除，再add
                            ViewUtil.removeFromParent(expressAdView);
                            FrameLayout.LayoutParams layoutParams =
                                    new FrameLayout.LayoutParams(expressViewWidth, expressViewHeight);
                            // Clearing the container first leaves only the newest rendered view,
                            // since the same holder may be rebound to other ads.
                            viewHolder2.expressContainer.removeAllViews();
                            viewHolder2.expressContainer.addView(expressAdView, layoutParams);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        //模版Render失败回调
                    }

                });
                ad.setVideoListener(new GMVideoListener() {

                    @Override
                    public void onVideoStart() {
                        //视频开始播放的回调
                    }

                    @Override
                    public void onVideoPause() {
                        //视频暂停播放的回调
                    }

                    @Override
                    public void onVideoResume() {
                        //视频恢复播放的回调
                    }

                    @Override
                    public void onVideoCompleted() {
                        //视频播放完成的回调
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        //视频播放出错的回调
                    }
                });

                // The rendering outcome comes back through the listener set above, either
                // onRenderSuccess or onRenderFail.
                ad.render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
