/*
 * Fetches the app's version info and publishes the latest result for observers to read. Also
 * fetches book details by gid and stores each one with BDNovelUtil. Both actions run as coroutines
 * through BaseViewModel's launch.
 */
package com.ralrevo.book.module.update

import com.ralrevo.book.basic.BaseViewModel
import com.ralrevo.book.bean.AppVersionBean
import com.ralrevo.book.utils.BDNovelUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UpdateAppViewModel : BaseViewModel() {
    private val repository by lazy { UpdateAppRepository() }

    private val _versionData by lazy { MutableStateFlow<AppVersionBean?>(null) }

    val versionData: StateFlow<AppVersionBean?> = _versionData

    /**
     * 检测更新
     */
    fun checkVersion() = launch {
        val result = repository.checkVersion()
        // versionData stays null until the first check finishes, and each later check replaces the
        // value.
        _versionData.value = result
    }

    /**
     * Caches each returned book detail under its gid; entries without a gid are skipped.
     */
    fun getBDCover(gids: String) = launch {
        repository.getBDCover(gids)?.apply {
            this.novel?.syncshelf?.dataset?.forEach {
                val gid = it.gid ?: return@forEach
                // Each key is parsed as a Long and back, so "007" is stored as "7". A non-numeric
                // gid throws NumberFormatException.
                BDNovelUtil.setData(gid.toLong().toString(), it)
            }
        }
    }
}
