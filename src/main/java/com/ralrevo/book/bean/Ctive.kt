/*
 * Maps a JSON object with text fields, an Img and a Qrcode through Gson; each property is nullable
 * and defaults to null, so a missing key leaves null.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class Ctive(

	@SerializedName("layout")
	val layout: String? = null,

	@SerializedName("btn_desc")
	val btnDesc: String? = null,

	@SerializedName("img")
	val img: Img? = null,

	@SerializedName("qrcode")
	val qrcode: Qrcode? = null,

	@SerializedName("subtitle")
	val subtitle: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("url")
	val url: String? = null
)
