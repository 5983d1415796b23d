/*
 * Holds integer user flags defaulting to zero, plus an optional Display.
 */
package com.ralrevo.book.bean

class User {
    var `new` = 0
    var old = 0 //旧用户
    var display: Display? = null
    var trans = 0
}
