/*
 * Gson maps the JSON keys id, app_id, channel_id, value and key onto these nullable properties,
 * which default to null.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class ADConfigBean(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("channel_id")
    val channelId: Int? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("key")
    val key: String? = null,
)
