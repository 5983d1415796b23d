/*
 * Calls yqwApi.getYQWList inside the base request wrapper and returns the response's slots as a
 * mutable list.
 */
package com.ralrevo.book.module.yqw

import com.ralrevo.book.basic.BaseRepository
import com.ralrevo.book.bean.YQWListBean
import com.ralrevo.book.network.AppRetrofitClient

class YQWRepository : BaseRepository() {
    suspend fun getYQWList(): MutableList<YQWListBean> {
        val result = request {
            AppRetrofitClient.yqwApi.getYQWList()
        }
        return result.slots.toMutableList()
    }
}
