/*
 * Builds and parses the "bookfree" request for one book. buildParams wraps the book's gid, plus a
 * session trace key when one exists, into a single JSON "data" parameter. convert turns the
 * server's "novel" object into a BookFreeInfo. getConverter returns the instance itself, so the
 * same object both builds the request and parses its reply. Along with filling BookFreeInfo,
 * convert pushes banner visibility and bottom banners to the reader singletons and writes reader
 * and TTS flags to shared preferences, so each parsed response also changes global reader state.
 */
package app.novel.bookshelf;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.novel.ui.Logger;
import app.novel.ads.NovelUtility;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.ConvertContext;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;

import novel.ad.convert.Converter;
import novel.ad.repository.NovelAdRepository;
import novel.ads.BuyParam;

import model.BannerConfig;

import storage.SpManager;

import app.novel.reader.BannerManager;
import app.novel.reader.ReaderBannerHelper;
import app.novel.reader.ReaderBottomAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookFreeRequest extends AdRequestTask<BookFreeInfo> implements  Converter<BookFreeInfo> {

    /**
     * Book id sent as "gid". The constructor sets it, and because it is public it can be changed
     * before buildParams runs.
     */
    public String gid;

    /**
     * Returns null when the response, its JSON or the "novel" object is missing. Otherwise it
     * returns a BookFreeInfo that may be only partly filled, because exceptions thrown inside the
     * try block are logged and swallowed.
     */
    @Override
    public Object convert(AdResponse response, ConvertContext context) {
        if (response == null || response.json == null) {
            return null;
        }
        JSONObject novelObj = response.json.optJSONObject("novel");
        if (novelObj == null) {
            return null;
        }
        JSONObject cpBannerObj = novelObj.optJSONObject("cpbanner");
        // The cpbanner block counts only if BannerManager allows its doc and command pair. A
        // missing block means false.
        boolean hasCpBanner = cpBannerObj != null && BannerManager.getInstance().isBannerAllowed(cpBannerObj.optString("banner_doc"), cpBannerObj.optString("androidcmd"));
        JSONObject videoFreeObj = novelObj.optJSONObject("videoadfree");
        Logger logger = Logger.getInstance();
        String videoFreeExpireTime = NovelUtility.getCid();
        // The video-free check reads the Logger singleton before clearVideoState is called on it,
        // so the order of these two lines matters.
        boolean hasVideoFree = logger.hasVideoFree(videoFreeExpireTime);
        Logger.getInstance().clearVideoState();
        // Fallback: with no allowed cpbanner, the videoadfree block can still enable the banner,
        // but only when that block is present and hasVideoFree is true.
        if (!hasCpBanner && videoFreeObj != null && hasVideoFree) {
            hasCpBanner = BannerManager.getInstance().isBannerAllowed(videoFreeObj.optString("video_banner_doc"), videoFreeObj.optString("video_androidcmd"));
        }
        // When neither block enables a banner, BannerManager is reset here. After visibility is
        // set, the helper is given the whole novel object.
        if (!hasCpBanner) {
            BannerManager.getInstance().reset(0, false, "");
        }
        ReaderBannerHelper.get().setVisible(hasCpBanner);
        if (!hasCpBanner) {
            ReaderBannerHelper.get().setFromNovel(novelObj);
        }
        // Bottom banners get the readerBottom array, which is null when absent, together with the
        // final hasCpBanner result.
        ReaderBottomAds.get().setBottomBanners(novelObj.optJSONArray("readerBottom"), hasCpBanner);
        JSONObject freeObj = novelObj.optJSONObject("bookfree");
        JSONObject sevenDayObj = novelObj.optJSONObject("7daysfree");
        JSONObject guestFreeObj = novelObj.optJSONObject("guest1dayfree");
        JSONObject membershipObj = novelObj.optJSONObject("membership");
        JSONObject vipPlusObj = novelObj.optJSONObject("membershipplus");
        // Each optional block below is read only if it is present. An absent block leaves its
        // fields untouched.
        BookFreeInfo freeInfo = new BookFreeInfo();
        try {
            if (freeObj != null) {
                freeInfo.isFreeForNow = freeObj.optBoolean("is_free_for_now");
                freeInfo.freeEndTime = freeObj.optString("end_time");
            }
            if (sevenDayObj != null) {
                freeInfo.in7DaysFree = sevenDayObj.optBoolean("in_7days_free");
                freeInfo.toast = sevenDayObj.optString("toast");
                sevenDayObj.optString("doc");
                // End times in this block and the guest block are read as numbers. freeEndTime
                // above stays a string, which callers parse and multiply by 1000.
                freeInfo.sevenDaysEndTime = sevenDayObj.optLong("seven_days_end_time");
                freeInfo.txtProfix = sevenDayObj.optString("txt_profix");
            }
            if (guestFreeObj != null) {
                freeInfo.isGot = guestFreeObj.optBoolean("is_got");
                freeInfo.guestEndTime = guestFreeObj.optLong("end_time");
                freeInfo.title = guestFreeObj.optString("title");
                freeInfo.imgUrl = guestFreeObj.optString("img_url");
                freeInfo.subTitle = guestFreeObj.optString("sub_title");
                freeInfo.desc = guestFreeObj.optString("desc");
                freeInfo.buttonDoc = guestFreeObj.optString("button_doc");
            }
            if (cpBannerObj != null) {
                NovelAdRepository.INSTANCE.setAdListener(new BuyParam("", ""));
            }
            if (membershipObj != null) {
                MembershipInfo membership = new MembershipInfo();
                membership.toast = membershipObj.optString("toast");
                membership.txtProfix = membershipObj.optString("txt_profix");
                membership.endTime = membershipObj.optLong("end_time");
                membershipObj.optBoolean("isvip");
                freeInfo.membership = membership;
            }
            // NoAdAuth
            JSONObject authObj = novelObj.optJSONObject("noadauth");
            // The BannerConfig parsed from noadauth is stored even when it is null. The bookData
            // flag is copied only onto a non-null config.
            if (authObj != null) {
                BannerConfig bannerConfig = BannerConfig.parse(authObj);
                if (bannerConfig != null) {
                    JSONObject bookDataObj = novelObj.optJSONObject("bookData");
                    if (bookDataObj != null) {
                        bannerConfig.flag = bookDataObj.optBoolean("is_yuewen");
                    }
                }
                freeInfo.banner = bannerConfig;
            }
            SpManager spManager = SpManager.get("NOVEL_SP_READER");
            boolean z = true;
            // Chapter-end ads are allowed only when hasChapterEndAd is exactly 1. A missing key
            // reads as 0 and disables them.
            if (novelObj.optInt("hasChapterEndAd") != 1) {
                z = false;
            }
            spManager.prefs.edit().putBoolean("key_can_show_chapter_end_ad", z).apply();
            // The bar banner works the other way and defaults to allowed: a missing hasBarAdBanner
            // reads as 1.
            SpManager.get("NOVEL_SP_READER").prefs.edit().putBoolean("key_can_show_legal_banner_ad", novelObj.optInt("hasBarAdBanner", 1) == 1).apply();
            // The speaker list is saved as raw JSON array text only when cloud_tts_on is non-zero
            // and speakers is present. Otherwise the value saved earlier stays.
            if (novelObj.optInt("cloud_tts_on") != 0) {
                JSONArray speakers = novelObj.optJSONArray("speakers");
                if (speakers != null) {
                    SpManager.get("NOVEL_SP_TTS").prefs.edit().putString("key_legal_reader_tts_config", speakers.toString()).apply();
                }
            }
            if (vipPlusObj != null) {
                VipInfo vipInfo = new VipInfo();
                // isVip is true only when optString yields "1". A numeric 1 matches as well, but
                // true or any other value does not.
                vipInfo.isVip = "1".equals(vipPlusObj.optString("isVip"));
                vipInfo.vipEndTime = vipPlusObj.optInt("vipEndTime");
                vipInfo.remainTime = vipPlusObj.optInt("remainTime");
                vipPlusObj.optString("cmd");
                vipInfo.lastVipEndTime = vipPlusObj.optLong("lastVipEndTime");
                freeInfo.vip = vipInfo;
            }
            freeInfo.giftSchema = novelObj.optString("giftreward_schema");
        } catch (Exception e) {
            Log.e("parse book free error", e.getMessage());
        }
        return freeInfo;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {

        // Exactly one entry is built. For example, gid "42" gives data {"gid":"42"}, plus
        // "trace_log" when the session key is non-empty. A null gid leaves the key out.
        List<KeyValuePair<?>> list = new ArrayList<>(1);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("gid", gid);
            if (!TextUtils.isEmpty(NovelUtility.getSessionKey())) {
                jsonObj.put("trace_log", NovelUtility.getSessionKey());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObj.toString();
        KeyValuePair<String> pair = new KeyValuePair<>("data", json);
        list.add(pair);
        return list;
    }

    /**
     * Passes "bookfree" and PayApi.NOVEL to AdRequestTask and keeps the book id for buildParams.
     */
    public BookFreeRequest(String gid) {
        super("bookfree", PayApi.NOVEL);
        this.gid = gid;
    }

    @Override
    public Converter<BookFreeInfo> getConverter() {
        return this;
    }
}
