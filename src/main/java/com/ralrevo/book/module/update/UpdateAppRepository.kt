/*
 * Fetches app-version info and book details over the network, returning only each response's data
 * payload.
 */
package com.ralrevo.book.module.update

import com.ralrevo.book.basic.BaseRepository
import com.ralrevo.book.network.AppRetrofitClient

class UpdateAppRepository : BaseRepository() {

    /**
     * 检测更新
     */
    suspend fun checkVersion() = request({ AppRetrofitClient.api.checkAppVersion() }).data

    /**
     * The gids string is placed verbatim inside a JSON object, which is sent as the "data" field.
     */
    suspend fun getBDCover(gids: String) = request({
        AppRetrofitClient.bdApi.getBDCover(
            data = hashMapOf("data" to """{"gids":"$gids"}""")
        )
    }).data
}
