/*
 * Holds the menu slot list in a StateFlow that starts at null and is replaced by each
 * getMineIconList call. It also sends fire-and-forget GET requests for tracking urls.
 */
package com.ralrevo.book.module.mine

import com.ralrevo.book.basic.BaseViewModel
import com.ralrevo.book.bean.MineIconListBean
import com.ralrevo.book.network.AppRetrofitClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MineViewModel : BaseViewModel() {

    private val repository by lazy {
        MineRepository()
    }

    private val _mData by lazy {
        MutableStateFlow<MutableList<MineIconListBean>?>(null)
    }

    val mData: StateFlow<MutableList<MineIconListBean>?> = _mData

    fun get(url: String): Job = launch {
        // The response is ignored, and only the request is made.
        AppRetrofitClient.commonApi.get(url)
    }

    fun getMineIconList(): Job = launch {
        val data = repository.getMineIconList()
        _mData.value = data
    }
}
