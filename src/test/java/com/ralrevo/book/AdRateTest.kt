package com.ralrevo.book

import com.ralrevo.book.bean.User
import com.ralrevo.book.constants.ADConfig
import com.ralrevo.book.utils.AdProbabilityUtil
import com.ralrevo.book.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's config (SplashViewModel.getADConfig) and the ad show rates it sets (AdProbabilityUtil). */
@RunWith(RobolectricTestRunner::class)
class AdRateTest {

    private fun installedDaysAgo(days: Int) = SpUtil.getInstance().setLongValue(
        "key_app_install_date", System.currentTimeMillis() - days * 86_400_000L - 3_600_000L
    )

    /** The slots (1 kp, 2 sj_xxl, 3 ydy_dbbanner, 4 ydy_cp, 5 read_his) whose ad shows. */
    private fun shownSlots() = (1..5).filter { AdProbabilityUtil.isShowAd(it) }

    private fun rates(new: Int, trans: Int, old: Int) = User().also { it.new = new; it.trans = trans; it.old = old }

    /** The config fills ADConfig and the QQ group; a new install gets the slots' "new" rates, a later one the "old". */
    @Test
    fun serverConfigSetsTheRatesAndTheQQGroup() {
        ADConfig.user = null
        AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val end = System.currentTimeMillis() + 10_000
        while (ADConfig.user == null && System.currentTimeMillis() < end) AppDriver.settle(5)
        assertEquals(3, ADConfig.user!!.new)
        assertEquals(7, ADConfig.user!!.trans)
        assertEquals("123456789", SpUtil.getInstance().getStringValue("key_app_qq_group_number"))
        assertEquals("local-group-key", SpUtil.getInstance().getStringValue("key_app_qq_group_key"))
        assertEquals(emptyList<Int>(), shownSlots())
        installedDaysAgo(8)
        assertTrue(listOf(1, 2, 3, 5).all { AdProbabilityUtil.isShowAd(it) })
    }

    /** Days up to user.new, then up to user.trans, then beyond pick each slot's new, trans and old rate; no config shows all. */
    @Test
    fun daysSinceInstallPickEachSlotsRate() {
        val saved = listOf(ADConfig.user, ADConfig.kp, ADConfig.sj_xxl, ADConfig.ydy_dbbanner, ADConfig.ydy_cp, ADConfig.read_his)
        try {
            ADConfig.user = rates(3, 7, 0)
            ADConfig.kp = rates(100, 0, 0)
            ADConfig.sj_xxl = rates(0, 100, 0)
            ADConfig.ydy_dbbanner = rates(0, 0, 100)
            ADConfig.ydy_cp = rates(100, 100, 0)
            ADConfig.read_his = rates(0, 100, 100)
            installedDaysAgo(3)
            assertEquals(listOf(1, 4), shownSlots())
            installedDaysAgo(7)
            assertEquals(listOf(2, 4, 5), shownSlots())
            installedDaysAgo(8)
            assertEquals(listOf(3, 5), shownSlots())
            ADConfig.user = null; ADConfig.kp = null; ADConfig.sj_xxl = null
            ADConfig.ydy_dbbanner = null; ADConfig.ydy_cp = null; ADConfig.read_his = null
            assertEquals(listOf(1, 2, 3, 4, 5), shownSlots())
        } finally {
            ADConfig.user = saved[0]; ADConfig.kp = saved[1]; ADConfig.sj_xxl = saved[2]
            ADConfig.ydy_dbbanner = saved[3]; ADConfig.ydy_cp = saved[4]; ADConfig.read_his = saved[5]
        }
    }
}
