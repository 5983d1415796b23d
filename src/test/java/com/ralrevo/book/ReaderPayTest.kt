package com.ralrevo.book

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.searchbox.reader.view.MainMenuView
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity
import offline.NovelDownloader
import novel.sdk.core.reader.book.ui.pay.PayPreviewView
import org.geometerplus.android.fbreader.FBReader
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import sdk.novel.core.reader.BannerAdRenderer
import java.time.Duration
import com.example.novelaarmerge.R as SdkR

/** A shelf book whose second chapter (第十二章 灯塔) the server stand-in keeps for buyers only. */
private val BOOK_PAID = listOf(4000000007L, "夜航船", "第十一章 夜雾", "c11", null)

/** Paying in the SDK, reached from the shelf as a user goes; every payment answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderPayTest {
    @After
    fun leave() = leaveReaders()

    /** The charge link's double-tap guard keeps its last tap in a static field: one from an earlier test (on another clock) is dropped. */
    @Before
    fun freshTapGuard() = utils.CommandAction::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, 0L) }

    /** The reader opened from the shelf and turned on into the paid chapter, and its pay preview once the buy list came. */
    private fun openPaidChapter(): Pair<FBReader, PayPreviewView> {
        putReadBooks(BOOK_PAID)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        // The book opens at its first chapter (第十一章 夜雾); a tap on the page's right third turns into the next one.
        val page = pageOf(reader)
        touchPage(page, page.width * 5 / 6f)
        fun find(v: View): PayPreviewView? = v as? PayPreviewView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        lateinit var preview: PayPreviewView
        AppDriver.await("pay preview") { find(reader.window.decorView)?.also { preview = it }?.balanceView?.text?.isNotEmpty() == true }
        return reader to preview
    }

    private fun sent(type: String) = AppDriver.server.sent(type).map { JSONObject(it) }

    private fun lines(panel: View) = AppDriver.texts(panel.apply { visibility = View.VISIBLE })

    /** A middle tap on the page: the toolbar, whose catalog item the limited state leaves out. */
    private fun toolbar(reader: FBReader): MainMenuView {
        val page = reader.I0()
        touchPage(page, page.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return page.menuController.mainMenu as MainMenuView
    }

    /** The preview in the text's place: price, tag, balance, discount rows; the options ask the order; charge lists the products; close; the menu limited meanwhile. */
    @Test
    fun payPreviewShowsInPlaceOfPaidChapter() {
        val (reader, preview) = openPaidChapter()
        assertEquals("", reader.I0().pageText)
        assertEquals("第十二章 灯塔", AppDriver.texts(reader.window.decorView)[1])
        assertEquals("c12", sent("buylist").last().getString("cid"))
        assertEquals(listOf("价格：30 书豆", "限时8折", "余额：12 书豆", "余额不足，还需18书豆"),
            listOf(preview.priceView, preview.tagView, preview.balanceView, preview.needPayView).map { it.text.toString() })
        assertEquals(listOf("优惠明细", "原价  38书豆", "限时折扣  -8书豆", "合计  30书豆", "本章已省8书豆"), lines(preview.panelOne))
        preview.showMainPanel()
        assertTrue(toolbar(reader).limited)
        assertEquals(View.GONE, reader.findViewById<View>(SdkR.id.bdreader_menu_main_catalog)!!.visibility)
        reader.onBackPressed()

        preview.options[1].performClick()
        AppDriver.await("order of 10") { preview.priceView.text == "价格：270 书豆" }
        assertEquals(10, sent("buyorder").last().getInt("amount"))
        assertEquals("9折", preview.tagView.text.toString())
        preview.options[4].performClick()
        AppDriver.await("order of the book") { preview.priceView.text == "价格：2400 书豆" }
        assertEquals(-1, sent("buyorder").last().getInt("amount"))

        preview.chargeButton.performClick()
        AppDriver.await("products") { preview.productList.childCount == 2 }
        assertEquals(View.VISIBLE, preview.panelTwo.visibility)
        assertEquals(listOf("600书豆  ¥6", "3000书豆  ¥30"), AppDriver.texts(preview.productList))
        assertEquals("4000000007", sent("beaninfo").last().getString("gid"))

        preview.closeButton.performClick()
        AppDriver.settle()
        assertEquals(View.GONE, preview.visibility)
        assertFalse(toolbar(reader).limited)
        assertEquals(View.VISIBLE, reader.findViewById<View>(SdkR.id.bdreader_menu_main_catalog)!!.visibility)
    }

    /** Buying the chapter, then the whole book: each order is sent, the stand-in answers unpaid, the chapter stays locked with the failure toast. */
    @Test
    fun buyOneAndBuyAllStayLocked() {
        val (reader, preview) = openPaidChapter()
        preview.payButton.performClick()
        AppDriver.await("buy answer") { ShadowToast.getTextOfLatestToast() == "购买失败，请稍后再试" }
        sent("buy").last().let { assertEquals(listOf("c12", "chapter", 1), listOf(it.getString("cid"), it.getString("buy_type"), it.getInt("total_amount"))) }
        assertTrue(preview.payButton.isClickable)

        ShadowToast.reset()
        preview.options[4].performClick()
        AppDriver.settle()
        preview.payButton.performClick()
        AppDriver.await("buy-all answer") { ShadowToast.getTextOfLatestToast() == "购买失败，请稍后再试" }
        sent("buy").last().let { assertEquals(listOf("all", "all"), listOf(it.getString("buy_type"), it.getString("price_type"))) }
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals("", reader.I0().pageText)
        assertTrue(reader.I0().payPreviewController.isShowing)
    }

    /** A purchase that the test itself sets: BuySuccessRunnable hides the preview, refreshes the reader (the chapter asked again, still unpaid there), the book stays on the shelf, the success toast. */
    @Test
    fun purchaseSetByTestRefreshesReader() {
        val (reader, preview) = openPaidChapter()
        val asked = sent("content").count { it.getString("cid") == "c12" }
        preview.manager.onBuySuccess()
        AppDriver.settle()
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
        assertEquals(3, BannerAdRenderer.getInstance(reader).chapterPayStates["c12"])
        AppDriver.await("chapter asked again") { sent("content").count { it.getString("cid") == "c12" } == asked + 1 }
        assertEquals(1, shelfBookStatus(4000000007L))
        // The server still keeps the chapter for buyers: the preview is back.
        AppDriver.await("preview again") { preview.visibility == View.VISIBLE }
        assertEquals("", reader.I0().pageText)
    }

    /** The toolbar's VIP item opens the SDK's recharge products; their buy goes to the cashier's prepay, which answers "user no login", so nothing is paid; back slides the panel away. */
    @Test
    fun vipItemRechargeAnswersNotLoggedIn() {
        val (reader, preview) = openPaidChapter()
        toolbar(reader).findViewById<View>(SdkR.id.bdreader_menu_main_vip)!!.performClick()
        AppDriver.await("products") { preview.productList.childCount == 2 }
        assertEquals(View.VISIBLE, preview.panelTwo.visibility)
        preview.buyButton.performClick()
        AppDriver.await("prepay answer") { ShadowToast.getTextOfLatestToast() == "购买失败，请稍后再试" }
        assertTrue(ShadowLog.getLogsForTag("NovelWalletManagerWrapper").any { it.msg == "prepay: user is no login" })
        assertEquals(View.VISIBLE, preview.visibility)
        reader.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.await("main panel back") { preview.mainPanel.visibility == View.VISIBLE }
        assertFalse(reader.isFinishing)
    }

    /** The paid book's offline download (its screen's entry, as in ShelfJobsTest): the server answers 101 (to be paid first), so the SDK's pay dialog shows instead of the size; "购买" only says paying is unavailable and nothing downloads. */
    @Test
    fun offlineDownloadOfPaidBookAsksToPayFirst() {
        putReadBooks(BOOK_PAID)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        NovelDownloader.getInstance().startOffline(reader, 4000000007L, "夜航船")
        Robolectric.buildActivity(PayDownloadCoreStoryActivity::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        AppDriver.await("pay dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("4000000007", sent("story").last().getString("gid"))
        assertEquals(listOf("下载付费章节", "本书需购买后才能离线下载"), listOf(shadowOf(dialog).title, shadowOf(dialog).message).map { it.toString() })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertEquals("暂不支持购买", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // The shelf row keeps no download.
        assertTrue(sdkDb().rawQuery("select download_id from searchboxdownload where gid = 4000000007", null).use { it.moveToFirst() && it.getLong(0) < 0 })
    }

    private fun shelfBookStatus(gid: Long) = shelf.BookShelfManager.getInstance().getBook(gid)!!.status
}
