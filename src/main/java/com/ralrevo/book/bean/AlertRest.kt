/*
 * Holds two integer settings, interval and num, both starting at zero.
 */
package com.ralrevo.book.bean

class AlertRest {
    var interval: Int = 0
    var num: Int = 0
}
