/*
 * Singleton tab-jump signal. The instance is created once under a synchronized lazy, and each
 * jumpBookCityTab call increments bookCityTab from its initial 1, so observers receive a fresh
 * value every time.
 */
package com.ralrevo.book.flow

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MainTab private constructor() {
    private val mainBookCityTab by lazy { MutableStateFlow(1) }
    val bookCityTab: StateFlow<Int>
        get() = mainBookCityTab

    fun jumpBookCityTab() {
        mainBookCityTab.value++
    }

    companion object {
        val instance: MainTab by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MainTab()
        }
    }
}
