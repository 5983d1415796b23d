/*
 * Fetches splash-related data through BaseRepository.request and returns only the response's data
 * field, which may be null.
 */
package com.ralrevo.book.module.splash

import com.ralrevo.book.basic.BaseRepository
import com.ralrevo.book.bean.ADConfigBean
import com.ralrevo.book.bean.BDCoverBean
import com.ralrevo.book.bean.ReqConfigBean
import com.ralrevo.book.network.AppRetrofitClient
import org.json.JSONObject

class SplashRepository:BaseRepository() {
    /**
     * Sends the config request with three fixed string fields.
     */
    suspend fun getADConfig(): ADConfigBean? {
        return request{
            AppRetrofitClient.configApi.getADConfig(
                ReqConfigBean(
                    "9",
                    "19",
                    "config"
                )
            )
        }.data
    }


    suspend fun getBDCover(gids: String): BDCoverBean? {
        return request {
            val param = HashMap<String, String>()
            // Wraps the ids as a JSON string under the "data" key; for example, gids "abc" gives
            // data = {"gids":"abc"}.
            param["data"] = JSONObject().put("gids", gids).toString()
            AppRetrofitClient.bdApi.getBDCover(data = param)
        }.data
    }
}
