/*
 * Same counter signal as BookShelfUpdate, starting at 0: each updateMainTabYQW call emits the next
 * integer to mainTabYQW collectors.
 */
package com.ralrevo.book.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object MainTabYQW {

    private val mainYQW by lazy { MutableStateFlow(0) }
    val mainTabYQW: StateFlow<Int>
        get() = mainYQW

    fun updateMainTabYQW() {
        mainYQW.value++
    }

}
