/*
 * Fetches remote settings at splash time and copies them into process-wide holders: getADConfig
 * parses an ad-config JSON string into ADConfigValue and fills ADConfig and the QQ group setting,
 * while getBDCover stores each returned shelf dataset in BDNovelUtil. Both return the launched Job
 * so callers can wait on or cancel it.
 */
package com.ralrevo.book.module.splash

import android.text.TextUtils
import com.google.gson.Gson
import com.ralrevo.book.basic.BaseViewModel
import com.ralrevo.book.bean.ADConfigValue
import com.ralrevo.book.bean.BDCoverBean
import com.ralrevo.book.constants.ADConfig
import com.ralrevo.book.utils.AppConfigUtil
import com.ralrevo.book.utils.BDNovelUtil
import kotlinx.coroutines.Job

class SplashViewModel : BaseViewModel() {

    private val repository: SplashRepository by lazy { SplashRepository() }

    fun getADConfig(): Job = launch {
        // Nothing is written when the repository result or its value is null; a parse or field
        // error is caught and ends the update at that point.
        repository.getADConfig()?.value?.let { json ->
            try {
                val configValue = Gson().fromJson(json, ADConfigValue::class.java)
                ADConfig.user = configValue.user
                ADConfig.kp = configValue.ad?.app?.kp
                ADConfig.sj_xxl = configValue.ad?.app?.sj_xxl
                ADConfig.ydy_cp = configValue.ad?.app?.ydy_cp
                ADConfig.ydy_dbbanner = configValue.ad?.app?.ydy_dbbanner
                ADConfig.read_his = configValue.ad?.app?.read_his
                configValue.qq_group?.let { group ->
                    if (!TextUtils.isEmpty(group.number) && !TextUtils.isEmpty(group.key)) {
                        AppConfigUtil.setQQGroup(group.number!!, group.key!!)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getBDCover(gids: String): Job = launch {
        repository.getBDCover(gids)?.novel?.syncshelf?.dataset?.forEach { dataset ->
            dataset.gid?.toLong()?.toString()?.let {
                BDNovelUtil.setData(it, dataset)
            }
        }
    }
}
