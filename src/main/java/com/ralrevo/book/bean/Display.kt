/*
 * Holds two integer counters, time and retime, both starting at zero.
 */
package com.ralrevo.book.bean

class Display {
    var time = 0
    var retime = 0
}
