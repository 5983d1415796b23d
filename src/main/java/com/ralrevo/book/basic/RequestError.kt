/*
 * Picks a toast message by exception type, and for timeout and network-style failures also asks
 * the current screen to offer a retry.
 */
package com.ralrevo.book.basic

import android.content.Context
import com.ralrevo.book.utils.ext.toast
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.TimeoutCancellationException

fun Context.reqError(it: Exception?) {
    it?.let {
        when (it) {
            is TimeoutCancellationException -> {
                it.toast( "请求超时")
                showRetry()
            }
            is SocketException, is IOException -> {
                it.toast( "网络请求失败")
                showRetry()
            }
            is SSLHandshakeException, is UnknownHostException -> {
                it.toast( "网络异常")
                showRetry()
            }
            else -> {
               // Other exceptions show their own message, and a null message turns into the text
               // null through the string concatenation.
               it.toast( "" + it.message)
            }
        }
    }
}

private fun Context.showRetry() {
    // After the smart cast this calls the screen's own member showRetry, because members win over
    // extensions; other contexts get no retry.
    if (this is BaseActivity<*>) {
        showRetry()
    } else if (this is BaseFragment) {
        showRetry()
    }
}
