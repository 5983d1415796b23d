/*
 * Robolectric tests of the Mine tab check its nickname, promo grid and rows against the stub
 * server's data file and the screens they start. Each test instance reads the promo entries from
 * stubs/appserver/server-data.json and sorts them by their order field. `ctive` fills in the
 * running server's base URL, so expected titles and URLs match what the app received. Before each
 * test a new Coil image loader is installed. Its listener records every image view that had an
 * image decoded, and the grid test waits on that record. Tracked requests are only compared from a
 * count taken just before an action, so earlier traffic is ignored.
 */
package com.ralrevo.book

import android.app.Activity
import android.view.View
import android.widget.TextView
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.Options
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralrevo.book.constants.APP_AGREEMENT_PRIVACY_URL
import com.ralrevo.book.constants.APP_AGREEMENT_URL
import com.ralrevo.book.module.about.AboutUsActivity
import com.ralrevo.book.module.history.ReadHistoryActivity
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.module.mine.MineFragment
import com.ralrevo.book.module.setting.PrivacySettingActivity
import com.ralrevo.book.module.web.H5NormalActivity
import com.ralrevo.book.module.web.NovelWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MineTest {
    /** The Mine promo entries of the server's data, in their order. */
    private val promos: List<JsonObject> = JsonParser.parseString(File("stubs/appserver/server-data.json").readText())
        .asJsonObject.getAsJsonObject("fa").getAsJsonArray("9893C0C6").map { it.asJsonObject }.sortedBy { it["order"].asInt }

    /**
     * This reads key from the entry's ctive object and replaces every {base} with the live
     * server's URL. A missing key fails with a null-pointer exception on asString.
     */
    private fun JsonObject.ctive(key: String): String =
        getAsJsonObject("ctive")[key].asString.replace("{base}", AppDriver.server.baseUrl())

    /** The image views that got an image decoded from what the server sent. */
    private val decoded = Collections.synchronizedSet(HashSet<View>())

    /**
     * JUnit makes a new test instance per test, so this listener writes into that test's own
     * decoded set.
     */
    @Before
    fun freshImageLoader() {
        // Coil keeps one image loader per JVM; the one built in an earlier test is tied to its app.
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).eventListener(object : EventListener {
            // decodeEnd fires only after an image's data was actually decoded, so a failed load
            // adds no view; only image-view targets are recorded.
            override fun decodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult) {
                (request.target as? ImageViewTarget)?.let { decoded.add(it.view) }
            }
        }).build())
    }

    private fun openMine(main: MainActivity): MineFragment {
        AppDriver.selectTab(main, R.id.main_mine)
        // single() fails unless exactly one MineFragment exists, so selecting the tab must not add
        // a second one.
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** The nickname is "嗨皮" and 16 hex characters of the per-install id, the same on the next start. */
    @Test
    fun nicknameComesFromThePerInstallIdOnEveryStart() {
        val first = openMine(AppDriver.agreeAndFollow(AppDriver.launchSplash())).binding.nickname.text.toString()
        // The nickname itself is the failure message, so a mismatch shows what was produced.
        assertTrue(first, first.matches(Regex("嗨皮[0-9a-f]{16}")))
        // The second launch follows the splash straight to MainActivity with no agreement step,
        // and its nickname must equal the first one.
        val again = openMine(AppDriver.follow(AppDriver.launchSplash(), MainActivity::class.java))
        assertEquals(first, again.binding.nickname.text.toString())
    }

    /** The promo grid shows the server's icons in order and requests their exp URLs; a tap opens the page and requests its clc URL. */
    @Test
    fun promoGridShowsTheServerIconsInOrderAndOpensTheirPages() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        // The count taken here lets drop(before) skip requests made during launch.
        val before = AppDriver.server.tracked().size
        val grid = openMine(main).binding.subMenu
        val exp = promos.map { "/track/exp/" + it["adid"].asString }
        // containsAll ignores order and repeats, so each exp path only has to appear at least once
        // after the count.
        AppDriver.await("exp $exp") { AppDriver.server.tracked().drop(before).containsAll(exp) }
        assertEquals(promos.map { it.ctive("title") },
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() })
        // This waits until every cell's icon view is in decoded, meaning Coil finished decoding a
        // server image into each of them.
        AppDriver.await("icons") { (0 until grid.childCount).all { decoded.contains(grid.getChildAt(it).findViewById(R.id.ivIcon)) } }

        val clicked = AppDriver.server.tracked().size
        // Position 0 is the first cell, which holds the entry with the lowest order after sorting.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(NovelWebActivity::class.java.name, page.component?.className)
        // The expected URL has {base} already replaced, so the page must get the live server's
        // address.
        assertEquals(promos[0].ctive("url"), page.getStringExtra("url"))
        val clc = "/track/clc/" + promos[0]["adid"].asString
        AppDriver.await(clc) { AppDriver.server.tracked().drop(clicked).contains(clc) }
    }

    /** History, settings, about, agreement and privacy each open their screen. */
    @Test
    fun rowsOpenTheirScreens() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val mine = openMine(main).binding
        val rows: List<Triple<View, Class<out Activity>, String?>> = listOf(
            Triple(mine.history, ReadHistoryActivity::class.java, null),
            Triple(mine.settings, PrivacySettingActivity::class.java, null),
            Triple(mine.about, AboutUsActivity::class.java, null),
            Triple(mine.agreement, H5NormalActivity::class.java, APP_AGREEMENT_URL),
            Triple(mine.privacy, H5NormalActivity::class.java, APP_AGREEMENT_PRIVACY_URL))
        // Each screen is followed before the next row is clicked, so every row is paired with the
        // activity it started. A null url means that screen got no url extra at all.
        for ((row, screen, url) in rows) {
            row.performClick()
            val opened = AppDriver.follow(main, screen)
            assertEquals(url, opened.intent.getStringExtra("url"))
        }
    }
}
