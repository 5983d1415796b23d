/*
 * Caches one Detail per novel id in SpUtil, keyed by a prefix plus the id.
 */
package com.ralrevo.book.utils

import com.ralrevo.book.bean.Detail

object BDNovelUtil {

    fun getData(novelId: String): Detail? {
        // Returns whatever SpUtil yields for that key, which is nullable when nothing was stored.
        return SpUtil.getInstance().getParcelable("key_baidu_novel_$novelId", Detail::class.java)
    }

    fun setData(novelId: String, data: Detail) {
        return SpUtil.getInstance().setParcelable("key_baidu_novel_$novelId", data)
    }

}
