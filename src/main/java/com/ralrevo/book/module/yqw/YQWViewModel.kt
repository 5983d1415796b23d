/*
 * Keeps the YQW list in a StateFlow that starts at null. getYQWList launches a job that loads the
 * list from YQWRepository and publishes it, and YQWFragment collects that result.
 */
package com.ralrevo.book.module.yqw

import com.ralrevo.book.basic.BaseViewModel
import com.ralrevo.book.bean.YQWListBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class YQWViewModel : BaseViewModel() {
    private val repository: YQWRepository by lazy {
        YQWRepository()
    }

    private val _mData: MutableStateFlow<MutableList<YQWListBean>?> by lazy {
        MutableStateFlow(
            null
        )
    }

    val mData: StateFlow<MutableList<YQWListBean>?> = _mData

    fun getYQWList(): Job = launch {
        repository.getYQWList().apply {
            _mData.value = this
        }
    }
}
