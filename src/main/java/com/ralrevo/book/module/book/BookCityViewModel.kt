package com.ralrevo.book.module.book

import androidx.lifecycle.viewModelScope
import com.baidu.searchbox.novelinterface.info.NovelInfo
import com.google.gson.Gson
import com.ralrevo.book.basic.BaseViewModel
import com.ralrevo.book.bean.ADConfigValue
import com.ralrevo.book.bean.AlertRest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookCityViewModel : BaseViewModel() {

    private val repository by lazy { BookCityRepository() }


    /**
     * Stays null until getAdConfig finishes, so observers must handle the empty state.
     */
    private val _mData by lazy { MutableStateFlow<AlertRest?>(null) }
    private val mData: StateFlow<AlertRest?> = _mData

    fun getMData() = mData


    fun updateNovel(novel: NovelInfo) = viewModelScope.launch(Dispatchers.IO) {
        repository.updateNovel(novel)
    }

    fun addNovel(novel: NovelInfo) = viewModelScope.launch(Dispatchers.IO) {
        repository.addNovel(novel)
    }

    fun getAdConfig() = launch {
        val data = repository.getADConfig()
        val gson = Gson()
        // The config value is a JSON string, parsed here into ADConfigValue.
        val adConfig: ADConfigValue = gson.fromJson(data.value, ADConfigValue::class.java)
        // A missing ad section sets null, putting observers back to the empty state.
        _mData.value = adConfig.ad?.alert_rest
    }

}
