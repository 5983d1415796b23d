package com.ralrevo.book

import android.app.Application
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.ralrevo.book.utils.SpUtil

class NovelApp : Application() {

    companion object {
        /**
         * Set in onCreate, before any activity, fragment or view model can read it.
         */
        lateinit var context: NovelApp
    }

    /**
     * Registered for the whole process: reader ads, the shelf feed ad, ActivityUtils and the book
     * city's rest timer all hang on it.
     */
    val activityLifecycleCallbacks = AppActLifecycleCallbacks()

    override fun onCreate() {
        super.onCreate()
        context = this
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // After the first consent, SplashActivity goes straight to startApp, so the SDKs that
        // need consent are set up here on every later start.
        if (SpUtil.getInstance().getBooleanValue("key_app_privacy_agree_state", false)) {
            initThirdSdk()
        }
    }

    /**
     * Set-up that may only run once the user has agreed to the privacy terms. The ad mediation
     * SDK loads its configuration here; FeedAdManager waits for that configuration before it
     * requests a feed ad. The novel SDK starts here too.
     */
    fun initThirdSdk() {
        NovelExternalApi.init(this, "YOUR_APP_ID")
        GMMediationAdSdk.initialize(
            this,
            GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName(getString(R.string.app_name))
                .build()
        )
    }
}
