/*
 * Decides per ad slot whether to show an ad by a weighted random draw. isShowAd maps the slot type
 * and the user's age bucket to a percentage from ADConfig, then draws between hide and show with
 * that weight. The user's age bucket comes from the install time stored in SpUtil.
 */
package com.ralrevo.book.utils

import android.util.Log

import com.ralrevo.book.constants.ADConfig

object AdProbabilityUtil {
    /**
     * Missing config entries fall back to 100, so the ad always shows; an unknown slot type gives
     * 1 for buckets 1 and 2 but 100 for the last bucket.
     */
    private fun getUserRateByUserType(type:Int):Int{
        val userType = getUserType()
        var showRate = 100
        when (userType) {
            1 -> {
                when(type){
                    1 -> {
                        showRate = ADConfig.kp?.new ?: 100
                    }
                    2 -> {
                        showRate = ADConfig.sj_xxl?.new ?: 100
                    }
                    3 -> {
                        showRate = ADConfig.ydy_dbbanner?.new ?: 100
                    }
                    4 -> {
                        showRate = ADConfig.ydy_cp?.new ?: 100
                    }
                    5 -> {
                        showRate = ADConfig.read_his?.new ?: 100
                    }
                    else -> {
                        showRate = 1
                    }
                }
            }
            2 -> {
                when(type){
                    1 -> {
                        showRate = ADConfig.kp?.trans ?: 100
                    }
                    2 -> {
                        showRate = ADConfig.sj_xxl?.trans ?: 100
                    }
                    3 -> {
                        showRate = ADConfig.ydy_dbbanner?.trans ?: 100
                    }
                    4 -> {
                        showRate = ADConfig.ydy_cp?.trans ?: 100
                    }
                    5 -> {
                        showRate = ADConfig.read_his?.trans ?: 100
                    }
                    else -> {
                        showRate = 1
                    }
                }
            }
            else ->{
                when(type){
                    1 -> {
                        showRate = ADConfig.kp?.old ?: 100
                    }
                    2 -> {
                        showRate = ADConfig.sj_xxl?.old ?: 100
                    }
                    3 -> {
                        showRate = ADConfig.ydy_dbbanner?.old ?: 100
                    }
                    4 -> {
                        showRate = ADConfig.ydy_cp?.old ?: 100
                    }
                    5 -> {
                        showRate = ADConfig.read_his?.old ?: 100
                    }
                    else -> {
                        showRate = 100
                    }
                }
            }
        }
        return showRate
    }

    /**
     * Returns 1 when no install time is stored or the day count is within user.new; for example,
     * with new=3 and trans=30, day 10 gives 2 and day 40 gives 3.
     */
    private fun getUserType():Int{
        var type = 1 //初始用户
        val long = SpUtil.getInstance()
            .getLongValue("key_app_install_date")
        if(long > 0){
            val day = TimeUtils.getDayByMill(long)
            // A null user config makes both thresholds 0, so any day count above 0 lands in bucket
            // 3.
            if(day > (ADConfig.user?.new ?: 0)){//老用户
                type = if(day > (ADConfig.user?.trans ?: 0)){
                    3 //转化
                }else{
                    2 //召回
                }
            }
        }
        return type
    }

    /**
     * Returns the index of the weight range the random value falls into, using cumulative shares;
     * an empty array yields 1.
     */
    private fun lottery(originalRates: Array<Double>): Int {
        if (originalRates.isEmpty()) {
            return 1
        }
        val length = originalRates.size // 奖项个数
        var sum = 0.0 // 概率总和
        for (v in originalRates) {
            sum += v // 计算概率总和
        }
        // 计算每个奖项的累计概率值
        var lastDstVal = 0.0
        val newRates: MutableList<Double> = ArrayList(length)
        for (originalRate in originalRates) {
            lastDstVal += originalRate
            newRates.add(lastDstVal / sum)
        }
        // 获取随机概率
        val random = Math.random()
        // Inserting the random value into the sorted cumulative list makes its index the chosen
        // slot: with weights 0.3 and 0.7, cumulative values are 0.3 and 1.0, so a random 0.5 sorts
        // to index 1 and 0.2 sorts to index 0.
        newRates.add(random)
        newRates.sort() // 按照概率升序排列
        return newRates.indexOf(random) // 返回该随机数在概率表中的下标
    }

    fun isShowAd(type:Int):Boolean{
        // A config value of 80 becomes 0.8, giving hideRate 0.2 and showRate 0.8 for the draw.
        val rate = getUserRateByUserType(type).toDouble() / 100
        return isShowAd(1 - rate, rate)
    }

    private fun isShowAd(hideRate : Double,showRate : Double):Boolean{
        Log.e("Novel","概率：hideRate:$hideRate" + "   showRate:$showRate")
        val rateAry = arrayOf(hideRate,showRate)
        val mutableMapOf = mutableMapOf<Int,Any>()
        val result = lottery(rateAry)
        // Index 1 is the show weight, because showRate is the second array element.
        return result == 1
    }
}
