/*
 * Wraps a nullable list of MineIconBean entries, each entry also nullable.
 */
package com.ralrevo.book.bean

class MineIconListBean {
    var ads: List<MineIconBean?>? = null
}
