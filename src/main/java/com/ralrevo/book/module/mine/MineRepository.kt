/*
 * Fetches the menu response through BaseRepository.request and returns its slots as a mutable
 * list, or null when the response has no slots.
 */
package com.ralrevo.book.module.mine

import com.ralrevo.book.basic.BaseRepository
import com.ralrevo.book.bean.MineIconListBean
import com.ralrevo.book.network.AppRetrofitClient

class MineRepository : BaseRepository() {

    suspend fun getMineIconList(): MutableList<MineIconListBean>? {
        return request {
            AppRetrofitClient.yqwApi.getMineIconList()
        }.slots?.toMutableList()
    }
}
