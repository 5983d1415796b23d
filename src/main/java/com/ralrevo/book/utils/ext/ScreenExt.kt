package com.ralrevo.book.utils.ext

import android.content.Context

/**
 * Width of the screen in pixels.
 */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
