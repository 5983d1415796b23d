/*
 * Declares HTTP endpoints as Retrofit suspend functions, and Retrofit generates the implementation
 * at runtime. Every call except the bare get returns ApiResultBean wrapping a typed payload.
 * Default path and query values let callers omit fixed parameters.
 */
package com.ralrevo.book.network

import com.ralrevo.book.bean.ADConfigBean
import com.ralrevo.book.bean.ApiResultBean
import com.ralrevo.book.bean.AppVersionBean
import com.ralrevo.book.bean.BDCoverBean
import com.ralrevo.book.bean.MineIconListBean
import com.ralrevo.book.bean.ReqConfigBean
import com.ralrevo.book.bean.YQWListBean

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AppRequestService {
    @POST("api/kv/search")
    suspend fun getADConfig(
        @Body req: ReqConfigBean,
    ): ApiResultBean<ADConfigBean>

    /**
     * The data map is sent as form fields in the POST body, while the four query values go into
     * the URL; FormUrlEncoded requires a field parameter, which the FieldMap supplies.
     */
    @POST("searchbox")
    @FormUrlEncoded
    suspend fun getBDCover(
        @Query("action") action: String = "novel",
        @Query("type") type: String = "syncshelf",
        @Query("service") service: String = "bdbox",
        @Query("pkgname") pkgname: String = "com.ralrevo.book",
        @FieldMap data: MutableMap<String, String>,
    ): ApiResultBean<BDCoverBean>

    /**
     * Every path segment has a default, so a call with no arguments requests one fixed upgrade
     * URL.
     */
    @GET("api/upgrade/{app_id}/{channel_id}/{version}")
    suspend fun checkAppVersion(
        @Path("app_id") appId: String = "9",
        @Path("channel_id") channelId: String = "haipi100",
        @Path("version") version: String = "1.1.1",
    ): ApiResultBean<AppVersionBean>

    /**
     * Same endpoint as getYQWList; only the default cid and the parsed payload type differ.
     */
    @GET("v1/fa")
    suspend fun getMineIconList(
        @Query("scheme") scheme: String = "1",
        @Query("cid") cid: String = "9893C0C6",
    ): ApiResultBean<List<MineIconListBean>>

    @GET("v1/fa")
    suspend fun getYQWList(
        @Query("scheme") scheme: String = "1",
        @Query("cid") cid: String = "7D4BFA20",
    ): ApiResultBean<List<YQWListBean>>

    /**
     * The whole target comes from the url argument; an absolute URL replaces the client's base,
     * and a relative one resolves against it.
     */
    @GET()
    suspend fun get(
        @Url url: String,
    )
}
