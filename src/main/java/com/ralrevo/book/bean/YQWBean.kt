package com.ralrevo.book.bean

import com.google.gson.annotations.SerializedName

/**
 * One card of the YQW list. Absent exp or clc keys give null lists, not empty ones.
 */
data class YQWBean(

	@SerializedName("adid")
	val adid: String? = null,

	@SerializedName("order")
	val order: Int? = null,

	@SerializedName("ctive")
	val ctive: Ctive? = null,

	@SerializedName("exp")
	val exp: List<String>? = null,

	@SerializedName("clc")
	val clc: List<String>? = null
)
