/*
 * Process-wide change signal: updateBookShelf bumps a lazily created counter, and collectors read
 * that counter through the read-only StateFlow.
 */
package com.ralrevo.book.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object BookShelfUpdate {

    private val mainBookShelf by lazy { MutableStateFlow(0) }
    val updateBookShelf: StateFlow<Int>
        get() = mainBookShelf

    fun updateBookShelf() {
        // Incrementing always yields a value different from the last one, which matters because
        // StateFlow never re-emits an equal value.
        mainBookShelf.value++
    }

}
