/*
 * Toast shortcuts where the Context receivers show a message directly, and the Any receivers let
 * any object show one, using the application context from NovelApp by default.
 */
package com.ralrevo.book.utils.ext

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.ralrevo.book.NovelApp

fun Context.centerToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
	val toast = Toast.makeText(this, resId, duration)
	toast.setGravity(Gravity.CENTER, 0, 0)
	toast.show()
}

fun Context.toast(content: String, duration: Int = Toast.LENGTH_SHORT) {
	Toast.makeText(this, content, duration).show()
}

fun Context.toast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
	toast(getString(id), duration)
}

fun Any.toast(
	content: String, context: Context = NovelApp.context,
	duration: Int = Toast.LENGTH_SHORT
) {
	context.toast(content, duration)
}

/**
 * Here duration comes before context, the reverse of the String overload, so positional calls must
 * follow each order.
 */
fun Any.toast(
	@StringRes id: Int,
	duration: Int = Toast.LENGTH_SHORT,
	context: Context = NovelApp.context
) {
	context.toast(id, duration)
}
