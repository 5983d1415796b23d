/*
 * Runs ten show-or-hide draws for ad type 3 from a plain main method and prints each result.
 */
package com.ralrevo.book.utils

class AdTest {
    companion object{
        @JvmStatic
        fun main(args : Array<String>){
            for (i in 0..9){
                val showAd = AdProbabilityUtil.isShowAd(3)
                println("结果：$showAd")
            }
        }
    }
}
