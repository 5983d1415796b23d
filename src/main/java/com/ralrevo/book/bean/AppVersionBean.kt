/*
 * Mutable holder of version fields, where non-null strings start empty, numbers start at zero and
 * flags start false.
 */
package com.ralrevo.book.bean

class AppVersionBean {
    var description: String? = null
    var enable: Boolean = false
    var force: Boolean = false
    var id: Int = 0
    var note: String? = null
    var status: Int = 0
    var user_id: Int = 0
    var app_id: String = ""
    var channel_id: String = ""
    var app_version: String = ""
    var url: String = ""

}
