package com.ralrevo.book.bean

/**
 * 功能：    请求配置；
 */
data class ReqConfigBean(
    val app_id: String,
    val channel_id: String,
    val key: String
) {
}
