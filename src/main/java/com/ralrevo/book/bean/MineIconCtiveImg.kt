/*
 * Holds an image's width, height and URL, which Gson reads from snake_case JSON keys.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class MineIconCtiveImg(
   @SerializedName("img_w")
   val imgW: Int? = null,
   @SerializedName("img_url")
   val imgUrl: String? = null,
   @SerializedName("img_h")
   val imgH: Int? = null
)
