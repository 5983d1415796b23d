/*
 * Wraps a response's code, message and payload; isSuccess is true when success is set, errno is
 * "0" or status is 0.
 */
package com.ralrevo.book.bean

data class ApiResultBean<T>(
    var code: Int = 0,
    var message: String = "", //提示
    val data: T,
    val success: Boolean,
    val errno: String = "0",
    val status: Int,
    val slots: T
) {

    fun isSuccess(): Boolean = success || errno == "0" || status == 0
}
