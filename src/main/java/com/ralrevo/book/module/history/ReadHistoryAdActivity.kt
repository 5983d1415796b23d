/*
 * Turns history records into list items and sometimes puts one feed ad at the top before handing
 * the list to the adapter. addData wraps each SearchBoxDownload as a type 1 item. When
 * AdProbabilityUtil.isShowAd(5) returns true it starts a feed ad load, and the load callback
 * either inserts the first loaded ad at index 0 through showAd or, on failure, shows the list
 * without one. Otherwise the list goes to the adapter right away. Clicking an item opens the
 * reader at the saved chapter and closes the screen.
 */
package com.ralrevo.book.module.history

import android.util.Log
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.ralrevo.book.R
import com.ralrevo.book.basic.BaseActivity
import com.ralrevo.book.bean.ReadHistoryBean
import com.ralrevo.book.bean.SearchBoxDownload
import com.ralrevo.book.databinding.ActivityReadHistoryBinding
import com.ralrevo.book.utils.AdProbabilityUtil
import adfeed.FeedAdManager2

abstract class ReadHistoryAdActivity : BaseActivity<ActivityReadHistoryBinding>() {
    private val mAdapter by lazy { ReadHistoryAdAdapter() }
    private val mData: ArrayList<ReadHistoryBean> by lazy { arrayListOf() }
    private val mAdUnitId by lazy { getString(R.string.read_his_feed_unit_id) }

    /**
     * First ad of the latest successful load; showAd inserts it and onResume resumes it.
     */
    private var mGMNativeAd: GMNativeAd? = null
    private var mAdFeedManager: FeedAdManager2? = null

    private fun loadFeedAd() {
        mAdFeedManager = FeedAdManager2(this, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: MutableList<GMNativeAd>) {
                // Timer and loading view are stopped before the list is checked, so they end even
                // when no ad came back.
                mAdFeedManager?.cancelTimer()
                mAdFeedManager?.dismissLoading()
                if (ads.isNullOrEmpty()) {
                    Log.e("Novel", "on FeedAdLoaded: ad is null!")
                    return
                }
                // Only this first ad is shown in the list, although every loaded ad is handed to
                // the manager.
                mGMNativeAd = ads[0]

                for (nativeAd in ads) {
                    Log.e("Novel", "   ")
                    mAdFeedManager!!.addAd(nativeAd)
                }
                showAd()
            }

            override fun onAdLoadedFail(adError: AdError) {
                Log.e("Novel", "load feed ad error : ${adError.code}, ${adError.message}")
                mAdFeedManager?.dismissLoading()
                // On failure the history is shown without an ad.
                mAdapter.addData(mData)
            }
        })
        mAdFeedManager?.loadAd(mAdUnitId, 1, 1)
    }

    private fun showAd() {
        val ad = mGMNativeAd ?: return
        if (mData.size > 0) {
            // Type 2 pairs with the ad layout the adapter registers, and index 0 puts the ad above
            // every history item.
            val item = ReadHistoryBean(2)
            item.adBean = ad
            mData.add(0, item)
            mAdapter.addData(mData)
        }
    }

    /**
     * 拉取广告
     */
    private fun startLoadAd() {
        loadFeedAd()
    }

    fun addData(data: ArrayList<SearchBoxDownload>) {
        // mData is rebuilt from scratch on each call, so earlier items and any inserted ad are
        // dropped.
        mData.clear()
        data.forEach {
            val item = ReadHistoryBean(1)
            item.localBean = it
            mData.add(item)
        }
        // With no records, neither an ad load nor an adapter update happens.
        if (mData.size > 0) {
            if (AdProbabilityUtil.isShowAd(5)) startLoadAd() else mAdapter.addData(mData)
        }
    }

    override fun initView() {
        binding.rvHistory.adapter = mAdapter
        // Ad items have no localBean, so clicking one opens nothing, but finish still runs for any
        // clicked item.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.getItem(position).localBean?.let { record ->
                val novelBookInfo = NovelBookInfo()
                novelBookInfo.gid = record.gid
                novelBookInfo.name = record.bookname
                novelBookInfo.coverUrl = record.bookcoverurl
                novelBookInfo.currentChapterId = record.currentcid
                novelBookInfo.currentChapterName = record.bookcurrentchapter
                NovelExternalApi.openReaderFromHistory(this, novelBookInfo)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad manager and drops the ad reference so neither outlives the screen.
        mAdFeedManager?.release()
        mGMNativeAd = null
    }

    override fun onResume() {
        super.onResume()
        mGMNativeAd?.resume()
    }
}
