/*
 * Holds a group number and key, both nullable strings defaulting to null.
 */
package com.ralrevo.book.bean

class QQGroup {
    var number: String? = null
    var key: String? = null
}
