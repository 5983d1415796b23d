package com.ralrevo.book.bean

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/**
 * One loaded feed ad, shown as a row of the shelf list.
 */
class FeedAdBean {
    var ad: GMNativeAd? = null
}
