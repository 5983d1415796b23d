/*
 * Holds an image's width, height and URL, which Gson reads from snake_case JSON keys; all three
 * default to null.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class Qrcode(
    @SerializedName("img_w")
    val imgW: Int? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("img_h")
    val imgH: Int? = null
)
