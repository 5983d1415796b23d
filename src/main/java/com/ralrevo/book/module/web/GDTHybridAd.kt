/*
 * Opens a URL in the ads SDK's hybrid web page. loadUrl builds a fresh setting, sets its title bar
 * color, wraps it in a HybridAD whose listener callbacks do nothing, and then loads the URL.
 */
package com.ralrevo.book.module.web

import android.content.Context
import android.graphics.Color
import com.qq.e.ads.hybrid.HybridAD
import com.qq.e.ads.hybrid.HybridADListener
import com.qq.e.ads.hybrid.HybridADSetting
import com.qq.e.comm.util.AdError

object GDTHybridAd {
    /**
     * Each call returns a new setting object, so the title bar color that loadUrl sets never
     * carries over to the next call.
     */
    private fun fillHybridADSetting(): HybridADSetting {
        val hybridADSetting = HybridADSetting()
            .type(1)
        return hybridADSetting
    }

    fun loadUrl(context: Context, url: String) {
        val setting = GDTHybridAd.fillHybridADSetting()
        setting.titleBarColor(Color.parseColor("#FFFFBB29"))
        val ad = HybridAD(context, setting, object : HybridADListener {
            override fun onLoadFinished() {

            }

            override fun onError(adError: AdError?) {
            }

            override fun onPageShow() {

            }

            override fun onClose() {

            }
        })
        ad.loadUrl(url)
    }
}
