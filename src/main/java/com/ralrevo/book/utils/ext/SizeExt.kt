/*
 * Unit conversions between dp, sp and pixels, plus screen size lookups. The receiverless Int and
 * Float forms read the system display metrics, and the Int form truncates its result. The Context
 * forms use that context's density and round to nearest by adding 0.5 before truncating.
 */
package com.ralrevo.book.utils.ext

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

val Context.screenWidth: Int
	get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int
	get() = resources.displayMetrics.heightPixels

/**
 * dp转px
 */
fun Int.dp2px(): Int {
	val value = toFloat()
	val displayMetrics = Resources.getSystem().displayMetrics
	val result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics)
	return result.toInt()
}

fun Float.dp2px(): Float {
	val value = this
	val displayMetrics = Resources.getSystem().displayMetrics
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics)
}

fun Context.dp2px(dpValue: Float): Int {
	val scale = resources.displayMetrics.density
	// E.g. density 2.75 and 10dp gives 27.5 + 0.5 = 28, where Int.dp2px truncates 27.5 to 27.
	return (dpValue * scale + 0.5f).toInt()
}

fun Context.px2dp(pxValue: Float): Int {
	val scale = resources.displayMetrics.density
	return (pxValue / scale + 0.5f).toInt()
}

fun Context.sp2px(spValue: Float): Int {
	val fontScale = resources.displayMetrics.scaledDensity
	return (spValue * fontScale + 0.5f).toInt()
}

fun Context.px2sp(pxValue: Float): Int {
	val fontScale = resources.displayMetrics.scaledDensity
	return (pxValue / fontScale + 0.5f).toInt()
}
