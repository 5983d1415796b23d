/*
 * Acts as one multi-type adapter list item that can carry a local SearchBoxDownload record and a
 * GMNativeAd; itemType is fixed at construction and tells the adapter which kind of row this is.
 */
package com.ralrevo.book.bean

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity

class ReadHistoryBean(override val itemType: Int) : MultiItemEntity {
    var localBean: SearchBoxDownload? = null
    var adBean: GMNativeAd? = null

}
