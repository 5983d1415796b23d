/*
 * Holds the reader's ad state and loads ads into it. Every field is static, so all instances share
 * the same stack, maps, query, URL, listener and flag; INSTANCE is the usual entry point. preload
 * decides whether the stack needs more ads, then calls loadPirateAd or loadFromServer with handler
 * objects built from this repository and the same arguments. loadPirateAd filters its results and
 * pushes them onto the stack itself. The reward loaders build a request body from the current book
 * id, tag it with a page type, and pass the outcome to a listener class chosen for each ad kind.
 * clearAll empties the stack and maps and resets the listener and flag, but leaves query and
 * requestUrl as they were.
 */
package novel.ad.repository;

import android.text.TextUtils;

import app.novel.ads.NovelAdUtils;
import app.novel.ads.NovelUtility;

import adcore.AdInfo;
import novel.ads.AdLoadErrorListener;
import novel.ads.AdLoadRetryTask;
import novel.ads.AdLoadSuccessHandler;
import novel.ads.AdRetryTask;
import novel.ads.AdStackListener;
import novel.ads.AdSuccessHandler;
import novel.ads.BuyParam;
import adcore.MultirolesRewardListener;
import novel.ads.NovelAdCallbackListener;
import novel.ads.NovelAdFailSuccessListener;
import novel.ads.NovelAdHelper;
import novel.ads.NovelAdRewardListener;

import novelsdk.core.lib.reader.ConnectionState;

import cache.CacheManager;

import http.HttpClient;

import config.AppConfig;

import app.novel.detail.AppInfoBinder;

import entity.AdCard;
import entity.AdItem;
import entity.AdItemMapper;
import model.AdResponse;

import app.ubc.stats.FlowWrapper;

import app.novel.ui.Logger;

import app.novel.util.AdRequestTask;
import app.novel.util.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

import pirate.PirateAdItem;
import pirate.PirateAdResponse;
import pirate.PirateAdUnit;

import app.novel.request.AdRequest;
import app.novel.request.RewardAdTask;

import app.novel.shelf.StatsLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public final class NovelAdRepository {
    public static final NovelAdRepository INSTANCE = new NovelAdRepository();

    /**
     * Volatile, so a write on one thread is seen by the others. preload sets it to true before it
     * starts a request, and clearAll resets it.
     */
    public static volatile boolean preloading = false;
    /**
     * Holds fetched ads waiting to be shown. loadPirateAd pushes onto it, and preload compares its
     * size with the wanted count.
     */
    public static Stack<AdResponse> adStack = new Stack<>();
    /**
     * Keyed by name, then "-", then position, as built in cacheAd, getAdByKey and removeAdCache. A
     * lookup with any other key format misses.
     */
    public static ConcurrentHashMap<String, AdInfo> adCache = new ConcurrentHashMap<>();
    /**
     * Keyed by name alone, so a later ad with the same name replaces the earlier one whatever its
     * position.
     */
    public static ConcurrentHashMap<String, AdInfo> adCacheByName = new ConcurrentHashMap<>();
    /**
     * Sent as the novel query by loadPirateAd, unless a hijacked connection state replaces it with
     * its keyword.
     */
    public static String query = "";
    /**
     * Read by loadFromServer as the input to NovelAdHelper.buildRequestJson. The two-argument
     * preload sets it.
     */
    public static String requestUrl = "";

    /**
     * Set and read through setAdListener and getAdListener, and reset to null by clearAll.
     */
    public static BuyParam adCallback;

    /**
     * Scans adCache in a linear pass and returns the first entry whose name and source both match.
     * Returns null when either argument is empty or nothing matches. ConcurrentHashMap iteration
     * order is unspecified, so when two entries match, which one comes back is not fixed.
     */
    public final AdInfo findAdByKeys(String name, String source) {
        if (name == null || TextUtils.isEmpty(name) || source == null || TextUtils.isEmpty(source)) {
            return null;
        }
        for (Map.Entry<String, AdInfo> entry : adCache.entrySet()) {
            AdInfo ad = entry.getValue();
            if (name.equals(ad.name) && source.equals(ad.source)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Looks in adCacheByName, not adCache, so only ads stored through cacheAdByName are found.
     * Returns null for an empty name or a missing ad.
     */
    public final String getAdValue(String name) {
        if (name == null || TextUtils.isEmpty(name)) return null;
        AdInfo ad = getAdByName(name);
        return ad != null ? ad.value : null;
    }

    /**
     * Requests pirate ads from the server, pushes the valid ones onto the ad stack
     * and hands the first one to {@code onSuccess}.
     *
     * @param bannerCount  number of ad banners requested
     * @param onSuccess    callback on success
     * @param onFailed     callback on failure
     */
    public final void loadPirateAd(
            int bannerCount,
            ResultListener onSuccess,
            RetryCallback onFailed) {

        // One flow is opened per call and passed to both the success reports and
        // AdLoadErrorListener.
        FlowWrapper flowWrapper = StatsLogger.getInstance().startFlow("932");
        int apiCode = PayApi.BASE_AD_REQUEST_URL;
        // The query is read once, here. A setQuery after this point does not change the body being
        // built.
        String currentQuery = NovelAdRepository.query;
        // Stays null if the strategy string fails to parse; postRequest is then called with a null
        // body.
        JSONObject jsonObject = null;
        // The cast matches the PirateAdResponse.class given to postRequest below.
        final ResultListener successCallback = result -> {
            PirateAdResponse pirateResponse = (PirateAdResponse) result;
            ArrayList<AdResponse> responses = new ArrayList<>();

            // Each item becomes an AdResponse of type 1. Its card holds a single AdItem with every
            // unit mapped through AdItemMapper. An item with no units gets a null card, and
            // hasContent plus validateRecord then decide whether it is kept.
            if (pirateResponse != null) {
                for (PirateAdItem item : pirateResponse.items) {
                    AdResponse resItem = new AdResponse();
                    resItem.type = 1;
                    AdCard card;
                    if (item != null && item.units != null && item.units.size() != 0) {
                        card = new AdCard();
                        card.items = new ArrayList<>();
                        AdItem adItem;
                        if (item.units != null && item.units.size() != 0) {
                            adItem = new AdItem();
                            adItem.units = new ArrayList<>();
                            for (PirateAdUnit unit : item.units) {
                                adItem.units.add(AdItemMapper.map(unit));
                            }
                        } else {
                            adItem = null;
                        }
                        card.items.add(adItem);
                    } else {
                        card = null;
                    }
                    resItem.card = card;
                    resItem.valid = true;
                    if (resItem.hasContent()) {
                        resItem.abTest = null;
                        if (AppInfoBinder.validateRecord(resItem)) {
                            responses.add(resItem);
                        }
                    }
                }
            }

            // Ads are pushed in response order, so the last valid ad ends on top while onSuccess
            // receives the first. Example: valid ads A, B, C leave C on top, and onSuccess gets A.
            if (!responses.isEmpty()) {
                for (AdResponse ad : responses) {
                    adStack.push(ad);
                }
                Logger.info("NovelAdRepository",
                        "loadPirateAdFromServer success:" + responses.size());
                onSuccess.onResult(responses.get(0));
            } else {
                Logger.info("NovelAdRepository",
                        "loadPirateAdFromServer error: ad data is not valid");
                // An empty response, or one where every ad is rejected, is treated as a failure
                // and goes to the retry callback.
                onFailed.runRetry();
            }
            // Report success
            NovelAdUtils.reportEncodeReaderRequest(flowWrapper);
            // Reached after either branch, so this event is sent even when no ad was valid and
            // onFailed ran.
            NovelAdUtils.reportEncodeEvent("adsuccess");
        };

        try {
            // Starts from the strategy template and edits its "novel" object in place;
            // adbanner_num carries bannerCount.
            jsonObject =  new JSONObject(NovelAdHelper.buildStrategyString());
            JSONObject novelObj = jsonObject.optJSONObject("novel");
            novelObj.put("query", currentQuery);
            novelObj.put("adbanner_num", bannerCount);
            // When a connection state exists and is hijacked, the body gets gid blanked, author
            // added, query replaced by keyword, and fromaction set to hijack. A state that is not
            // hijacked adds only gid. With no state, neither key is written.
            ConnectionState config = AppConfig.INSTANCE.connectionState;
            if (config != null) {
                String key = "gid";
                String value;
                if (config.hijacked) {
                    novelObj.put("gid", "");
                    novelObj.put("author", config.author);
                    novelObj.put("query", config.keyword);
                    key = "fromaction";
                    value = "hijack";
                } else {
                    value = config.gid;
                }
                novelObj.put(key, value);
            }
        } catch (JSONException e) {
            // A parse or put failure is only printed; the request below still goes out with
            // whatever jsonObject holds.
            e.printStackTrace();
        }
        // Success goes to the lambda above. Failure goes to AdLoadErrorListener, built with the
        // same onFailed and flow.
        HttpClient.postRequest("piratedad",
                apiCode, jsonObject,
                PirateAdResponse.class,
                successCallback,
                new AdLoadErrorListener(this, onFailed, flowWrapper)
        );
    }

    /**
     * Builds the body from the current book id and attaches the listener before execute. If
     * execute returns false, the retry callback runs at once.
     */
    public final void loadDefaultAd(ResultListener successCallback, RetryCallback adFailCallback) {
        String aidHashJson = NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+"");
        AdRequestTask adRequestTask = new RewardAdTask(aidHashJson);
        FlowWrapper flow = StatsLogger.getInstance().startFlow("932");
        adRequestTask.callback = new NovelAdFailSuccessListener(this, adFailCallback, flow, successCallback);
        if(!adRequestTask.execute()){
            adFailCallback.runRetry();
        }
    }

    /**
     * Follows loadDefaultAd, but adds page_type na_tts_reward under extra_info and uses
     * NovelAdCallbackListener.
     */
    public final void loadTtsReward(ResultListener successCallback, RetryCallback adFailCallback) {
        // The plain body is kept as a fallback: if the re-parse or a put below throws, the request
        // goes out without extra_info.
        String aidHashJson = NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+"");
        try {
            JSONObject mainObject = new JSONObject(NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+""));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_tts_reward");
            mainObject.put("extra_info", extraInfo);
            aidHashJson = mainObject.toString();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        AdRequestTask adRequestTask = new RewardAdTask(aidHashJson);
        FlowWrapper flow = StatsLogger.getInstance().startFlow("932");
        adRequestTask.callback = new NovelAdCallbackListener(this, adFailCallback, flow, successCallback);
        if(!adRequestTask.execute()){
            adFailCallback.runRetry();
        }
    }

    /**
     * Follows loadTtsReward, but uses page_type na_tts_multiroles_reward and
     * MultirolesRewardListener, with the same fallback to the plain body.
     */
    public final void loadTtsMultirolesReward(ResultListener successCallback, RetryCallback adFailCallback) {
        String aidHashJson = NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+"");
        try {
            JSONObject mainObject = new JSONObject(NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+""));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_tts_multiroles_reward");
            mainObject.put("extra_info", extraInfo);
            aidHashJson = mainObject.toString();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        AdRequestTask adRequestTask = new RewardAdTask(aidHashJson);
        FlowWrapper flow = StatsLogger.getInstance().startFlow("932");
        adRequestTask.callback = new MultirolesRewardListener(this, adFailCallback, flow, successCallback);
        if(!adRequestTask.execute()){
            adFailCallback.runRetry();
        }
    }

    /**
     * Follows loadTtsReward, but uses page_type na_chapter_end_reward and NovelAdRewardListener,
     * with the same fallback to the plain body.
     */
    public final void loadChapterEndReward(ResultListener successCallback, RetryCallback adFailCallback) {
        String aidHashJson = NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+"");
        try {
            JSONObject mainObject = new JSONObject(NovelAdHelper.buildRequestJson(NovelUtility.getCurrentBookId()+""));
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_chapter_end_reward");
            mainObject.put("extra_info", extraInfo);
            aidHashJson = mainObject.toString();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        AdRequestTask adRequestTask = new RewardAdTask(aidHashJson);
        FlowWrapper flow = StatsLogger.getInstance().startFlow("932");
        adRequestTask.callback = new NovelAdRewardListener(this, adFailCallback, flow, successCallback);
        if(!adRequestTask.execute()){
            adFailCallback.runRetry();
        }
    }

    /**
     * Builds its body from requestUrl, so the two-argument preload must have stored a URL first;
     * otherwise whatever requestUrl last held is used. Unlike the reward loaders, it uses
     * AdRequest and AdStackListener.
     */
    public final void loadFromServer(ResultListener adSuccessCallback, RetryCallback adFailCallback) {
        AdRequestTask adRequestTask = new AdRequest(NovelAdHelper.buildRequestJson(requestUrl));
        FlowWrapper flow = StatsLogger.getInstance().startFlow("932");
        adRequestTask.callback = new AdStackListener(this, adFailCallback, flow, adSuccessCallback);
        if (!adRequestTask.execute()) {
            adFailCallback.runRetry();
        }
    }

    public final void preload(boolean isPirate, int desiredSize, int chapterNumber) {
        if (preloading) {
            return;
        }
        // Returns early while another preload runs, when chapterNumber is not positive, or when
        // the stack already holds at least desiredSize ads. Example: desiredSize 3 with 2 stacked
        // ads goes on to load, while 3 stacked ads return. An empty stack always proceeds when
        // chapterNumber is positive, even for desiredSize 0.
        int remain = adStack.size();
        // nothing to do when the stack already holds enough ads
        if (chapterNumber <= 0 ||(!adStack.isEmpty() && remain >= desiredSize)) {
            return;
        }
        // Set before the request, so overlapping calls stop at the first check while this one is
        // in flight.
        preloading = true;
        if (isPirate) {
            NovelAdUtils.reportEncodeEvent("preloading");
        } else {
            NovelAdUtils.reportReaderEvent("preloading");
        }
        // Pirate preloads ask for desiredSize banners through loadPirateAd. Other preloads go
        // through loadFromServer, which takes no count. Both handler pairs are built with this
        // repository and the same three arguments.
        if (isPirate) {
            loadPirateAd(desiredSize,
                    new AdSuccessHandler(this, isPirate, desiredSize, chapterNumber),
                    new AdLoadRetryTask(this, isPirate, desiredSize, chapterNumber)
            );
        } else {
            loadFromServer(
                    new AdLoadSuccessHandler(this, isPirate, desiredSize, chapterNumber),
                    new AdRetryTask(this, isPirate, desiredSize, chapterNumber)
            );
        }
    }

    /**
     * Skips null ads and empty names. The key joins name and position, so name "banner" at
     * position 2 gives "banner-2" and replaces any ad already under that key.
     */
    public final void cacheAd(AdInfo adInfo) {
        if (adInfo == null || adInfo.name == null || TextUtils.isEmpty(adInfo.name)) {
            return;
        }
        String key = adInfo.name + "-" + adInfo.position;
        adCache.put(key, adInfo);
    }

    /**
     * A second ad with the same name overwrites the first, regardless of its position.
     */
    public final void cacheAdByName(AdInfo adInfo) {
        if (adInfo == null || adInfo.name == null || TextUtils.isEmpty(adInfo.name)) {
            return;
        }
        String key = adInfo.name;
        adCacheByName.put(key, adInfo);
    }

    /**
     * Builds the key exactly as cacheAd does; an entry stored under another format is left in
     * place.
     */
    public final void removeAdCache(String name, int position) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String key = name + "-" + position;
        adCache.remove(key);
    }

    /**
     * Uses the same key format as cacheAd. Returns null for an empty name or a miss.
     */
    public final AdInfo getAdByKey(String name, int position) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        final String key = name + "-" + position;
        return adCache.get(key);
    }
    public final AdInfo getAdByName(String name) {
        if (name == null || TextUtils.isEmpty(name)) return null;

        return adCacheByName.get(name);
    }

    /**
     * Also resets preloading, so the next preload call can start a request; query and requestUrl
     * are left as they were.
     */
    public final void clearAll() {
        adStack.clear();
        adCache.clear();
        adCacheByName.clear();
        adCallback = null;
        preloading = false;
        Logger.debug("noveladrepository clear");
    }

    public final void setAdListener(BuyParam listener) {
        adCallback = listener;
    }

    public final BuyParam getAdListener() {
        return adCallback;
    }

    /**
     * Writes the static field, so every later loadPirateAd on any instance sends this query.
     */
    public final void setQuery(String query) {
        NovelAdRepository.query = query;
    }

    /**
     * Stores the URL that loadFromServer uses. Pirate preloads ask for 3 ads and others ask for 1,
     * in as many requests at most.
     */
    public final void preload(boolean isPirate, String url) {
        // Stored first because loadFromServer reads requestUrl rather than taking a URL parameter.
        requestUrl = url;
        int num = 0;
        if (isPirate) {
            num = 3;
        } else {
            num = 1;
        }
        // The same number serves as desiredSize and chapterNumber. Example: a pirate call passes 3
        // and 3, so chapterNumber is positive and passes the guard in preload.
        preload(isPirate, num, num);
    }

    /**
     * Static forwarder to clearAdResources on the given repository.
     */
    public static void releaseAd(NovelAdRepository ad, AdResponse adResponse) {
        ad.clearAdResources(adResponse);
    }
    /**
     * Static forwarder to the three-argument preload on the given repository.
     */
    public static void preloadAd(NovelAdRepository ad, boolean isPirate, int desiredSize, int chapterNumber) {
        ad.preload(isPirate, desiredSize, chapterNumber);
    }

    /**
     * Removes every non-empty string from getTextList from CacheManager, then removes the card's
     * image URL when it is set.
     */
    public final void clearAdResources(AdResponse adResponse) {
        for (String imageUrl : adResponse.getTextList()) {
            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }

            CacheManager.getInstance().remove(imageUrl);
        }
        adResponse.getTextList();
        String imageUrl = adResponse.findCard().cardInfo.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            CacheManager.getInstance().remove(imageUrl);
        }
    }
}
