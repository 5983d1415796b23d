/*
 * Maps a JSON entry with adid, order, a MineIconCtive and two string lists under exp and clc.
 */
package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

data class MineIconBean(

	@SerializedName("adid")
	val adid: String? = null,

	@SerializedName("order")
	val order: Int? = null,

	@SerializedName("ctive")
	val ctive: MineIconCtive? = null,

	@SerializedName("exp")
	val exp: List<String>? = null,

	@SerializedName("clc")
	val clc: List<String>? = null
)
