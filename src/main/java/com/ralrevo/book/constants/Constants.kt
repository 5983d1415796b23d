package com.ralrevo.book.constants

import com.ralrevo.book.bean.User

/**
 * Ad display rates per slot and the user-age thresholds, filled from the server config by
 * SplashViewModel.getADConfig. Null until that config arrives.
 */
object ADConfig {
    var user: User? = null
    var kp: User? = null
    var sj_xxl: User? = null
    var ydy_cp: User? = null
    var ydy_dbbanner: User? = null
    var read_his: User? = null
}

/** Seconds from opening the reader to the first banner request. */
const val AD_BANNER_OPEN_TIME = 5L

/** Seconds from closing a banner to the next banner request. */
const val AD_BANNER_RESHOW_TIME = 30L

/** Seconds from opening the reader to the first interstitial request. */
const val AD_INNER_OPEN_TIME = 30L

/** Seconds from closing an interstitial to the next interstitial request. */
const val AD_INNER_RESHOW_TIME = 180L

/**
 * The app's own server (config, update check). Set with the system property app.base.url; must
 * end in "/".
 */
val BASE_URL: String
    get() = System.getProperty("app.base.url") ?: "http://127.0.0.1:18080/"

/**
 * Prefix for image paths that are not absolute URLs. Set with the system property app.img.head;
 * defaults to BASE_URL.
 */
val IMG_HEAD: String
    get() = System.getProperty("app.img.head") ?: BASE_URL

/** 使用协议 page. */
val APP_AGREEMENT_URL: String
    get() = BASE_URL + "pages/agreement.html"

/** 隐私政策 page. */
val APP_AGREEMENT_PRIVACY_URL: String
    get() = BASE_URL + "pages/privacy.html"

/** The novel cover-sync API. Set with the system property app.novel.api.url. */
val NOVEL_API_URL: String
    get() = System.getProperty("app.novel.api.url") ?: "https://novelapi.baidu.com/"

/** The promo list engine (YQW and Mine lists). Set with the system property app.engine.url. */
val ENGINE_URL: String
    get() = System.getProperty("app.engine.url") ?: "https://engine.dashet.com/"
