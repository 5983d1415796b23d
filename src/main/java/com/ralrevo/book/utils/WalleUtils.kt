/*
 * Each getter splits the string from f.b(NovelApp.context) on underscores and takes one part,
 * falling back to a default when that part is absent.
 */
package com.ralrevo.book.utils

import com.ralrevo.book.BuildConfig
import com.ralrevo.book.NovelApp
import e1.f

// Walle channel string format: "<channel>_<channelId>_<channelCode>"
fun getChannel(): String {
    val info = f.b(NovelApp.context)
    return try {
        // An empty string splits to one empty element, so "" is returned, not the fallback.
        info?.a()?.split("_")?.get(0) ?: "gaunfang"
    } catch (e: Exception) {
        "gaunfang"
    }
}

fun getChannelId(): String {
    // Release and pre builds share one default.
    val channelId = (if (BuildConfig.BUILD_TYPE == "release" || BuildConfig.BUILD_TYPE == "pre")
        "19" else "21")
    val info = f.b(NovelApp.context)
    return try {
        (info?.a()?:"").split("_")[1]
    } catch (e: Exception) {
        channelId
    }
}

fun getChannelCode(): String {
    val channelCode = (if (BuildConfig.BUILD_TYPE == "release" || BuildConfig.BUILD_TYPE == "pre")
        "haipi100" else "AHCOSQG1129")
    val info = f.b(NovelApp.context)
    return try {
        (info?.a()?:"").split("_")[2]
    } catch (e: Exception) {
        channelCode
    }
}
