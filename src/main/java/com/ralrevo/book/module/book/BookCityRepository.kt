package com.ralrevo.book.module.book

import com.baidu.searchbox.novelinterface.info.NovelInfo
import com.ralrevo.book.basic.BaseRepository
import com.ralrevo.book.bean.ReqConfigBean
import com.ralrevo.book.network.AppRetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookCityRepository : BaseRepository() {
    suspend fun updateNovel(novel: NovelInfo) = withContext(Dispatchers.IO) {
    }

    suspend fun addNovel(novel: NovelInfo) = withContext(Dispatchers.IO) {
    }

    /**
     * Unwraps the response so callers get only its data field; the request arguments are always
     * the same.
     */
    suspend fun getADConfig() = request {
        AppRetrofitClient.configApi.getADConfig(ReqConfigBean("9", "19", "config"))
    }.data

}
