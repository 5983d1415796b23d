/*
 * Maps an image's width, height and URL from JSON; each may be null.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class Img(

	@SerializedName("img_w")
	val imgW: Int? = null,

	@SerializedName("img_url")
	val imgUrl: String? = null,

	@SerializedName("img_h")
	val imgH: Int? = null
)
