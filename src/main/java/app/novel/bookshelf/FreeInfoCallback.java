/*
 * Applies a parsed BookFreeInfo to the reader for one book. It sets the global book-free flag,
 * banner config and VIP info. It picks the user identity and toast by priority: membership, then
 * 7-day free, then time-limited free, then none. It starts an hourly-checkpoint countdown for a
 * guest free grant and updates the VIP banners. With a null result, it falls back to a free time
 * that the manager cached earlier.
 */
package app.novel.bookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.ads.NovelUtility;
import config.ReaderConfig;
import app.novel.ads.ReaderConfigState;

import novel.ad.repository.NovelAdRepository;
import novel.ads.NovelAdHelper;

import app.novel.vip.VipStatusHelper;

import config.AppConfig;

import sdk.novel.core.reader.BannerAdRenderer;
import novel.bookshelf.callback.BookFreeCallback;

import app.novel.reader.CountdownTimer;

public class FreeInfoCallback implements BookFreeCallback{

    public final NovelBookShelfManager manager;
    public final long bookId;
    public final Context context;
    public final boolean showToast;

    public FreeInfoCallback(NovelBookShelfManager manager, long bookId, Context context, boolean showToast) {
        this.manager = manager;
        this.bookId = bookId;
        this.context = context;
        this.showToast =showToast;
    }

    @Override
    public void onResult(BookFreeInfo info) {
        // Null result: a positive cached free time marks the book free and shows its toast.
        // Otherwise nothing changes.
        if (info == null) {
            long expiredTime = manager.getTempFreeTime(bookId);
            if (expiredTime > 0) {
                manager.setUserIdentity("bookfree", "");
                NovelCoreReaderManagerCallbackImpl.isBookFree = true;
                NovelBookShelfManager.showTempFreeToastFor(manager, context, expiredTime, showToast);
            }
            return;
        }
        NovelCoreReaderManagerCallbackImpl.isBookFree = info.isFreeForNow;
        ReaderConfigState state = ReaderConfig.state;
        state.setBanner(info.banner);
        state.vip = info.vip;
        if (info.vip != null && info.vip.isVip) {
            // For a VIP user, ads in the repository are cleared right away.
            NovelAdRepository.INSTANCE.clearAll();
        }
        NovelBookShelfManager.setPendingBook(manager, this.bookId, info.giftSchema);
        if (info.membership != null) {
            MembershipInfo member = info.membership;
            // End times are in seconds, so the current time is divided by 1000. An expired
            // membership skips the identity and banner but still shows a non-empty toast.
            if (member.endTime > System.currentTimeMillis() / 1000L) {
                manager.setUserIdentity("membership", member.txtProfix + ":" + member.endTime);
                BannerAdRenderer.getInstance(AppConfig.getContext()).showBanner("7daysfree", null);
            }
            if (!TextUtils.isEmpty(member.toast)) {
                NovelBookShelfManager.showToastFor(manager, context, member.toast, showToast);
            }
        } else if (info.in7DaysFree) {
            if (info.sevenDaysEndTime > System.currentTimeMillis() / 1000L) {
                manager.setUserIdentity("7daysfree", info.txtProfix + ":" + info.sevenDaysEndTime);
                BannerAdRenderer.getInstance(AppConfig.getContext()).showBanner("7daysfree", null);
            }
            NovelBookShelfManager.showToastFor(manager, context, info.toast, showToast);
        } else if (info.isFreeForNow) {
            manager.setUserIdentity("bookfree", "");
            long freeEndTime = NovelUtility.parseLongOrDefault(info.freeEndTime);
            NovelBookShelfManager.showTempFreeToastFor(manager, context, freeEndTime * 1000, showToast);
        } else {
            // No free status: the identity is cleared and the "7daysfree" banner is still
            // requested.
            manager.setUserIdentity("", "");
            BannerAdRenderer.getInstance(AppConfig.getContext()).showBanner("7daysfree", null);
        }
        if (info.isGot) {
            // The end time is stored back in milliseconds
            long remainTime = (info.guestEndTime *= 1000L) - System.currentTimeMillis();
            // No countdown starts unless time remains and the title, image, description and button
            // texts are all non-empty.
            if (remainTime <= 0 || TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.imgUrl) || TextUtils.isEmpty(info.desc)
                    || TextUtils.isEmpty(info.buttonDoc)) {
                return;
            }

            // The login guide is shown at once when the manager allows it for this remaining time.
            if (manager.shouldShowLoginGuide(remainTime)) {
                manager.onBookUpdated(context, info, remainTime);
            }

            // Checkpoints at every full hour from 1 to 23 hours
            long[] array = new long[23];
            for (int i = 22; i >= 0; i--) {
                // Values ascend: array[0] is 3,600,000 ms and array[22] is 82,800,000 ms.
                array[i] = (i + 1) * 3600000L;
            }
            // Only one countdown runs at a time. If one is already running, this returns early,
            // which also skips the VIP handling below.
            if (CountdownTimer.running) {
                return;
            }
            CountdownTimer countdownTimer = CountdownTimer.create(remainTime, array);
            countdownTimer.listener = new FreeTimerCallback(this, info);
            countdownTimer.start();
        }
        // VIP users get the VIP menu banner and an ad hidden. Non-VIP users trigger a state
        // refresh with the book id as a string.
        if (info.vip != null) {
            VipInfo vip = info.vip;
            if (vip.isVip) {
                BannerAdRenderer.getInstance(AppConfig.getContext()).showBanner("update_vip_menu", null);
                NovelAdHelper.hideTallaTraAd();
            } else {
                VipStatusHelper.refreshState(false, bookId + "");
            }
        }
    }
}
