/*
 * Hosts a novel feed view from an ad-supported reading SDK and runs a once-per-interval rest
 * reminder popup while the reader activity is in front. initData collects the reminder config and
 * rewrites the stored counters when the day or the rules change. It also registers an activity
 * lifecycle callback that starts a one-second timer when the reader resumes and stops it when the
 * reader stops. Each timer tick posts a message to the handler, which calls readerTask to advance
 * a stored tick counter and show the popup when the interval is reached. onDestroy detaches the
 * callback and stops every pending tick.
 */
package com.ralrevo.book.module.book

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.baidu.searchbox.novelinterface.NovelTraceApi
import com.baidu.searchbox.novelinterface.NovelTraceDelegate
import com.baidu.searchbox.novelinterface.info.NovelInfo
import com.ralrevo.book.AppActLifecycleCallbacks
import com.ralrevo.book.NovelApp
import com.ralrevo.book.R
import com.ralrevo.book.api.CPUNovelAd
import com.ralrevo.book.api.CPUWebAdRequestParam
import com.ralrevo.book.api.NovelSDKConfig
import com.ralrevo.book.basic.BaseViewModelFragment
import com.ralrevo.book.databinding.FragmentBookCityBinding
import com.ralrevo.book.utils.SpUtil
import com.ralrevo.book.utils.TimeUtils
import com.ralrevo.book.widget.PlayGameTipCenterPopup
import kotlinx.coroutines.launch
import prefs.SharedPreUtils
import org.geometerplus.android.fbreader.FBReader
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class BookCityFragment : BaseViewModelFragment<BookCityViewModel, FragmentBookCityBinding>() {

    companion object {
        /**
         * Putting the index in the arguments bundle lets it survive when the system re-creates the
         * fragment.
         */
        fun newInstance(position: Int): BookCityFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = BookCityFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var cpuNovelAd: CPUNovelAd? = null
    /**
     * This message code links the timer's posts to the handler, and onDestroy uses it to drop
     * queued ticks.
     */
    val RUN_READER_TASK = 1
    private var readCountTimer: Timer? = null
    private var readCountTask: TimerTask? = null
    private var readerContext: Context? = null
    private var readerCallback: AppActLifecycleCallbacks.EventCallback? = null

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                RUN_READER_TASK -> readerTask()
            }
        }
    }

    private fun clearPopInfo() {
        stopReadCountTimer()
    }

    private fun startReadCountTimer() {
        Log.d("popcounts", "start timer")
        // The null check stops a second resume from adding a second timer, which would double the
        // tick rate. The delay of 0 makes the first tick fire at once.
        if (readCountTimer == null) {
            readCountTimer = Timer()
            readCountTask = object : TimerTask() {
                override fun run() {
                    val message = Message()
                    message.what = RUN_READER_TASK
                    handler.sendMessage(message)
                }
            }
            readCountTimer?.schedule(readCountTask, 0, 1000L)
        }
    }

    private fun stopReadCountTimer() {
        Log.d("popcounts", "stop timer")
        if (readCountTask != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start builds a new one.
            readCountTimer?.cancel()
            readCountTimer = null
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // The collector runs once per emitted config, and null emissions are ignored.
            viewModel.getMData().collect {
                it?.let {
                    val prefs = SpUtil.getInstance()
                    // 是否允许重置
                    val createTime = prefs.getLongValue("alert_rest_create_time")
                    // Stored times are in seconds and the comparison works in milliseconds, hence
                    // the factor of 1000.
                    val reset =
                        !TimeUtils.isSameDay(createTime * 1000, TimeUtils.currentTimeSecond() * 1000)

                    // 计算规则变化没
                    val maxConfig = prefs.getIntValue("alert_rest_config_max_counts", 0)
                    val timeoutConfig = prefs.getIntValue("alert_rest_config_timeout", 0)
                    // Example: the stored rule is 3 pops every 60 seconds and the new config says
                    // 3 every 90, so the counters are rewritten even on the same day.
                    val changed = maxConfig != it.num || timeoutConfig != it.interval

                    // Zeroing the next-pop point and the tick counter makes the countdown start
                    // again from a fresh interval with the full count restored.
                    if (reset || changed) {
                        // reset cfg create time
                        prefs.setLongValue("alert_rest_create_time", TimeUtils.currentTimeSecond())
                        // reset cfg max counts
                        prefs.setIntValue("alert_rest_config_max_counts", it.num)
                        // reset cfg timeout
                        prefs.setIntValue("alert_rest_config_timeout", it.interval)
                        // reset next pop time
                        prefs.setIntValue("alert_rest_next_second", 0)
                        // reset inc timeout
                        prefs.setIntValue("alert_rest_inc_timeout", 0)
                        // reset counts
                        prefs.setIntValue("alert_rest_config_counts", it.num)
                    }
                }
            }
        }
        // readerTask calls this same method when the stored creation time belongs to an earlier
        // day.
        viewModel.getAdConfig()

        NovelApp.context.activityLifecycleCallbacks.setCallback(object :
            AppActLifecycleCallbacks.EventCallback {
            override fun onActivityStopped(activity: Activity) {
                if (activity is FBReader) {
                    // Clearing the context means a tick that reaches the pop point while the
                    // reader is stopped shows no popup.
                    readerContext = null
                    stopReadCountTimer()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is FBReader) {
                    readerContext = activity
                    startReadCountTimer()
                }
            }
        }.also { readerCallback = it })
    }

    override fun initView() {
        binding.run {
            setStateView(novelContainer)
            // The loading state stays until the SDK reports feedShow, which calls showContent.
            showLoading()
        }
        NovelTraceApi.setTraceDelegate(object : NovelTraceDelegate {
            override fun enterReader(novelInfo: NovelInfo) {
                Log.d("NovelTraceApi", "enterReader: " + novelInfo.novelName)
                // Entering and leaving the reader are recorded through the view model; quitReader
                // passes the duration that was read.
                viewModel.addNovel(novelInfo)
            }

            override fun feedDuration(v: Float) {
                Log.d("NovelTraceApi", "feedDuration: v = $v")
            }

            override fun feedQuit(l: Long) {
                Log.d("NovelTraceApi", "feedQuit: l = $l")
            }

            override fun feedShow(l: Long) {
                Log.d("NovelTraceApi", "feedShow: l = $l")
                showContent()
            }

            override fun quitReader(novelInfo: NovelInfo) {
                Log.d("NovelTraceApi", "quitReader: " + novelInfo.readerDuration)
                viewModel.updateNovel(novelInfo)
            }
        })

        val sharedPreUtils = SharedPreUtils.getInstance()
        // The id is made only once and then persisted. A 36-character UUID loses its hyphens to
        // leave 32 hex characters, and the first 16 are kept.
        var customUserId = sharedPreUtils.getString("outerId")
        if (TextUtils.isEmpty(customUserId)) {
            val uuid = UUID.randomUUID().toString()
            customUserId = uuid.replace("-", "").substring(0, 16)
            sharedPreUtils.putString("outerId", customUserId)
        }
        val subId = ""

        // The guard makes the SDK attach only once per process, even when this fragment is created
        // again.
        if (!NovelSDKConfig.isInitNovelSDK()) {
            NovelSDKConfig.attachBaseContext(
                NovelApp.context,
                "YOUR_APP_ID",
                getString(R.string.app_name)
            )
        }
        val cpuParams = CPUWebAdRequestParam.Builder()
            .setCustomUserId(customUserId) //接入方应保证发送到云端的值唯一, 使用uuid等唯一字符串
            .setSubChannelId(subId) //渠道化分需要, 媒体可理解为渠道
            .build()

        cpuNovelAd = CPUNovelAd(activity, "YOUR_APP_ID", cpuParams, object :
            CPUNovelAd.CpuNovelListener {
            override fun onReadTime(duration: Long) {
                Log.e("Novel", "onReadTime: " + " = $duration")
            }

            override fun onAdClick() {
                Log.e("Novel", "onAdClick: ")
            }

            override fun onAdImpression() {
                Log.e("Novel", "onAdImpression: ")
            }
        })
        // If the SDK gives no view, the container keeps only its state view.
        cpuNovelAd?.novelView?.let {
            binding.novelContainer.addView(it)
        }
    }

    /**
     * Each call counts as one second of reading. Example with a 60-second interval and 3 pops: the
     * first tick sets the next point to 0+60=60. Ticks raise the counter to 60, and the following
     * tick matches, leaves 2 pops, zeroes both values and shows the popup.
     */
    fun readerTask() {
        val prefs = SpUtil.getInstance()
        val counts: Int

        // check create time
        val createTime = prefs.getLongValue("alert_rest_create_time")
        val nowInSec = TimeUtils.currentTimeSecond()
        // On a new day no tick counts until the stored creation time is refreshed, which only the
        // initData collector writes.
        if (!TimeUtils.isSameDay(createTime * 1000, nowInSec * 1000)) {
            viewModel.getAdConfig()
            return
        }

        // check left counts
        counts = prefs.getIntValue("alert_rest_config_counts", 0)
        // Zero remaining ends the popups until the next reset. Do-not-disturb also sets this value
        // to zero.
        if (counts <= 0) {
            return
        }

        // check per timeout
        val eachTimeout = prefs.getIntValue("alert_rest_config_timeout", 0)
        if (eachTimeout <= 0) {
            return
        }

        // check next pop time point
        var nextPopSecond = prefs.getIntValue("alert_rest_next_second", 0)
        var nowInSecInc = prefs.getIntValue("alert_rest_inc_timeout", 0)

        if (nextPopSecond == 0) {
            if (eachTimeout <= 0) {
                return
            } else {
                nextPopSecond = nowInSecInc + eachTimeout
                prefs.setIntValue("alert_rest_next_second", nextPopSecond)
                Log.d("popcounts", "nextPopSecond: $nextPopSecond")
            }
        }

        // The counter rises by exactly one per tick from the value used to set the pop point, so
        // an equality test is enough to hit it.
        if (nowInSecInc == nextPopSecond) {
            val tmp = counts - 1
            Log.d("popcounts", "remaing: $tmp")
            prefs.setIntValue("alert_rest_config_counts", tmp)
            // clear first
            prefs.setIntValue("alert_rest_next_second", 0)
            prefs.setIntValue("alert_rest_inc_timeout", 0)
            // pop
            readerContext?.let {
                Log.d("popcounts", "pop now, clear tick")
                PlayGameTipCenterPopup.P(
                    it,
                    object : PlayGameTipCenterPopup.EventCallback {
                        override fun onCreate() {
                            // The timer is paused while the popup is open and restarts on dismiss,
                            // so the next interval counts only time after the popup closes.
                            stopReadCountTimer()
                        }

                        override fun onDismiss() {
                            startReadCountTimer()
                        }

                        override fun onDoNotDisturb() {
                            Log.d("popcounts", "do not disturb")
                            SpUtil.getInstance().setIntValue("alert_rest_config_counts", 0)
                        }
                    })
            }
        } else {
            nowInSecInc += 1
            // inc counts
            prefs.setIntValue("alert_rest_inc_timeout", nowInSecInc)
            Log.d(
                "popcounts",
                "tick: $nowInSecInc"
            )
        }
    }

    override fun onDestroy() {
        // Only this fragment's own callback is dropped; a newer screen's stays.
        val callbacks = NovelApp.context.activityLifecycleCallbacks
        if (callbacks.eventCallback === readerCallback) {
            callbacks.eventCallback = null
        }
        readerCallback = null
        readerContext = null
        stopReadCountTimer()
        // Cancelling the timer does not remove a tick it already posted, so queued messages are
        // also removed to keep readerTask from running after destroy.
        handler.removeMessages(RUN_READER_TASK)
        super.onDestroy()
    }

    override fun getViewBinding() =
        FragmentBookCityBinding.inflate(layoutInflater)

    override fun providerVMClass(): Class<BookCityViewModel> =
        BookCityViewModel::class.java
}
