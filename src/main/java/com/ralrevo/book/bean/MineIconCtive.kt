/*
 * Maps a title, a url and a MineIconCtiveImg list from JSON, each defaulting to null.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class MineIconCtive(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("url")
	val url: String? = null,

	@SerializedName("img")
	val img: List<MineIconCtiveImg>? = null
)
