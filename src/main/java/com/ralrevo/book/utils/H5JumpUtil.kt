/*
 * Routes web-page requests to one of the app's web screens by URL and purpose. Agreement and
 * privacy pages open in H5NormalActivity with fixed titles, and jumpYQWH5 chooses between
 * GDTHybridAd and NovelWebActivity by the URL's domain.
 */
package com.ralrevo.book.utils

import android.content.Context

import com.ralrevo.book.constants.APP_AGREEMENT_PRIVACY_URL
import com.ralrevo.book.constants.APP_AGREEMENT_URL
import com.ralrevo.book.module.web.GDTHybridAd
import com.ralrevo.book.module.web.H5NormalActivity
import com.ralrevo.book.module.web.NovelWebActivity

object H5JumpUtil {

    /**跳转H5*/
    fun jumpH5Normal(context: Context, title: String, url: String) {
        H5NormalActivity.launch(context, title, url)
    }

    fun jumpX5Web(context: Context, title: String, url: String, showTopBar: Boolean = true) {
        NovelWebActivity.launch(context, title, url, showTopBar)
    }

    fun jumpYQWH5(context: Context, title: String, url: String, showTopBar: Boolean = true) {
        // A URL containing that domain anywhere in its text goes to GDTHybridAd, which receives no
        // title.
        if (url.contains("58wanwan.com")) {
            //gdt 渠道
            GDTHybridAd.loadUrl(context, url)
        } else {
            // showTopBar is not passed on here, so the non-domain path always uses jumpX5Web's
            // default of true.
            jumpX5Web(context, title, url)
        }
    }

    /**跳转使用协议*/
    fun jumpAgreement(context: Context) {
        with(context) {
            jumpH5Normal(this, "使用协议", APP_AGREEMENT_URL)
        }
    }

    /**跳转隐私政策*/
    fun jumpPrivacy(context: Context) {
        with(context) {
            jumpH5Normal(this, "隐私政策", APP_AGREEMENT_PRIVACY_URL)
        }
    }
}
