/*
 * Drives the YQW tab of the main activity against the local test server (AppDriver.server). It
 * compares the cards from the server's data file with the rows in the list. It also checks, for
 * each card, the exposure and click paths the server records. Before each test a fresh Coil image
 * loader is set. The cards are sorted by their order field so that rows and cards match by index.
 * ctive resolves the {base} placeholder to the server's URL, so the expected texts and URLs equal
 * what the app received.
 */
package com.ralrevo.book

import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.module.web.NovelWebActivity
import com.ralrevo.book.module.yqw.YQWFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class YqwTest {
    /** The YQW cards of the server's data, in their order. */
    private val cards: List<JsonObject> = JsonParser.parseString(File("stubs/appserver/server-data.json").readText())
        .asJsonObject.getAsJsonObject("fa").getAsJsonArray("7D4BFA20").map { it.asJsonObject }.sortedBy { it["order"].asInt }

    /**
     * A missing ctive object or key yields null, and the asString call on it throws, which fails
     * the test instead of comparing against an empty value.
     */
    private fun JsonObject.ctive(key: String): String =
        getAsJsonObject("ctive")[key].asString.replace("{base}", AppDriver.server.baseUrl())

    /**
     * Keeps only the paths recorded after index from, so requests from earlier launches or cards
     * cannot satisfy a check; with 5 recorded before, drop(5) keeps the sixth onward.
     */
    private fun tracked(from: Int) = AppDriver.server.tracked().drop(from)

    @Before
    fun freshImageLoader() {
        // Coil keeps one image loader per JVM; the one built in an earlier test is tied to its app.
        Coil.setImageLoader(ImageLoader(RuntimeEnvironment.getApplication()))
    }

    private fun openYqw(main: MainActivity): YQWFragment {
        AppDriver.selectTab(main, R.id.main_book_yqw)
        return main.supportFragmentManager.fragments.filterIsInstance<YQWFragment>().single()
    }

    /** The YQW tab shows the server's cards (image, logo, title, subtitle, button) and requests each exp URL. */
    @Test
    fun yqwShowsTheServerCardsAndRequestsTheirExposure() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val before = AppDriver.server.tracked().size
        val list = openYqw(main).binding.list
        val exp = cards.map { "/track/exp/" + it["adid"].asString }
        // containsAll ignores order and extra entries, so the check passes once every card's
        // exposure path has arrived, however the requests interleave.
        AppDriver.await("exp $exp") { tracked(before).containsAll(exp) }
        // Rows are matched to cards by position, so the list must show every card in the same
        // sorted order.
        assertEquals(cards.size, list.childCount)
        cards.forEachIndexed { i, card ->
            val row = list.getChildAt(i)
            assertEquals(listOf(card.ctive("title"), card.ctive("subtitle"), card.ctive("btn_desc")),
                listOf(R.id.tv_title, R.id.tv_subtitle, R.id.btn_play).map { row.findViewById<TextView>(it)!!.text.toString() })
            AppDriver.await("image and logo of row $i") {
                listOf(R.id.iv_pic, R.id.iv_logo).all { row.findViewById<ImageView>(it)!!.drawable != null }
            }
        }
    }

    /** A card tap requests its clc URL and opens its page: the web page, or the GDT page for 58wanwan.com. */
    @Test
    fun cardTapRequestsClickAndOpensThePage() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val list = openYqw(main).binding.list
        shadowOf(main.application).clearNextStartedActivities()
        cards.forEachIndexed { i, card ->
            val before = AppDriver.server.tracked().size
            list.getChildAt(i).performClick()
            AppDriver.settle()
            val clc = "/track/clc/" + card["adid"].asString
            AppDriver.await(clc) { tracked(before).contains(clc) }
            val started = shadowOf(main).nextStartedActivity
            // Cards whose resolved URL is on this host start no activity; every other card must
            // open NovelWebActivity with the resolved URL as its url extra.
            if (card.ctive("url").contains("58wanwan.com")) {
                assertNull(started)
            } else {
                assertEquals(NovelWebActivity::class.java.name, started.component?.className)
                assertEquals(card.ctive("url"), started.getStringExtra("url"))
            }
        }
    }
}
