package com.ralrevo.book

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrevo.book.module.bookshelf.BookEditActivity
import com.ralrevo.book.module.history.ReadHistoryActivity
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.utils.BDNovelUtil
import com.ralrevo.book.utils.SpUtil
import org.geometerplus.android.fbreader.FBReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import novel.db.DbConstants
import novel.db.NovelDbHelper
import timeutil.TimeFormatter

/** Books a user has read, as rows of the SDK's book table: gid, name, current chapter and its id, read position. */
internal val BOOK_A = listOf(4000000001L, "星河归途", "第二十章 启程", "c20", "rps:0_20:0")
internal val BOOK_B = listOf(4000000002L, "长安旧事", "第三章 夜雨", "c3", null)

/**
 * Puts the books into SearchBoxNovel.db as shelf books read now (or, with accessTime 0, never
 * opened), through the SDK's own database helper, which creates its tables on first use.
 */
internal fun putReadBooks(vararg books: List<Any?>, accessTime: Long = System.currentTimeMillis()) {
    val db = sdkDb()
    books.forEach {
        db.execSQL("insert into searchboxdownload (gid, bookname, bookcurrentchapter, " +
            "currentcid, viewposition, bookneednewtime, bookaccesstime) values (?,?,?,?,?,0,?)", (it + accessTime).toTypedArray())
    }
}

/** The SDK's database, through its own helper. */
internal fun sdkDb(): SQLiteDatabase {
    AppDriver.dropStaleSdkDb()
    return NovelDbHelper.getInstance(RuntimeEnvironment.getApplication(), NovelExternalApi.DB_NAME, DbConstants.schemaVersion).writableDatabase
}

/** The app counts as installed 30 days ago: an old user, to whom the server's config shows every ad slot. */
internal fun oldUser() = SpUtil.getInstance().setLongValue("key_app_install_date", System.currentTimeMillis() - 30 * 86_400_000L)

/** From the launcher through the consent to the main screen, then a tap on the shelf tab. */
internal fun openShelf(): MainActivity {
    val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
    AppDriver.selectTab(main, R.id.main_bookshelf)
    return main
}

internal fun shelfRows(main: Activity): RecyclerView = main.findViewById(R.id.rvBookShelf)!!

/** The view of the list's row at position, scrolled into sight. */
internal fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    AppDriver.settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the shelf's "more" button and an entry of its menu; the activity the entry starts is set up. */
internal fun <T : Activity> moreMenu(main: Activity, entry: Int, type: Class<T>): T {
    main.findViewById<View>(R.id.ivMore)!!.performClick()
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(entry)!!.performClick()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get().also { AppDriver.settle() }
}

/** The readers a test opened, left after it so that Book City's reading timer (a thread) stops with them. */
private val readers = ArrayList<ActivityController<FBReader>>()

/** Sets up the reader that from started. */
internal fun followToReader(from: Activity): FBReader {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(FBReader::class.java.name, intent.component?.className)
    readers.add(Robolectric.buildActivity(FBReader::class.java, intent).setup())
    AppDriver.settle()
    return readers.last().get()
}

internal fun leaveReaders() {
    readers.forEach { it.pause().stop().destroy() }
    readers.clear()
}

@RunWith(RobolectricTestRunner::class)
class BookshelfTest {
    @After
    fun leave() = leaveReaders()

    /** Read books show with cover sync details; the "add" placeholder at the end leads to Book City. */
    @Test
    fun shelfShowsReadBooksAndPlaceholderLeadsToBookCity() {
        putReadBooks(BOOK_A, BOOK_B)
        val main = openShelf()
        val rows = shelfRows(main)
        assertEquals(listOf(1, 1, 2, 3), (0 until rows.adapter!!.itemCount).map { rows.adapter!!.getItemViewType(it) })
        assertEquals(listOf("星河归途", TimeFormatter.format("1765000000") + "更新:第一百二十章 归来", "100章未读 · 连载"),
            AppDriver.texts(rows.row(0)))
        assertEquals(listOf("长安旧事", "共80章", "80章未读 · 完结"), AppDriver.texts(rows.row(1)))

        rows.row(3).performClick()
        AppDriver.settle()
        assertEquals(R.id.main_book_city, main.findViewById<BottomNavigationView>(R.id.navMain)!!.selectedItemId)
        // The main screen made again in the same process (e.g. turned) starts as usual.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppDriver.settle()
    }

    /** The read books' details are fetched and cached per gid, once per resume, each gid once. */
    @Test
    fun coverDetailsAreCachedPerReadBook() {
        putReadBooks(BOOK_A, BOOK_B)
        putReadBooks(listOf(4000000003L, "山海行记", null, null, null), accessTime = 0)
        val splash = AppDriver.launchSplash()
        val before = AppDriver.server.synced().size
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree)!!.performClick()
        AppDriver.settle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        AppDriver.settle()
        main.pause().resume()
        AppDriver.settle()
        val synced = AppDriver.server.synced().drop(before)
        assertTrue(synced.size >= 3)
        assertTrue(synced.toString(), synced.all { it == "4000000001_4000000002" })
        assertEquals(AppDriver.server.baseUrl() + "files/cover2.png", BDNovelUtil.getData("4000000002")?.coverImage)
    }

    /** A tap on a book opens the reader on it, which reports entering to Book City's trace delegate. */
    @Test
    fun tapOnBookOpensReader() {
        putReadBooks(BOOK_A)
        val main = openShelf()
        shelfRows(main).row(0).performClick()
        val reader = followToReader(main)
        assertEquals("4000000001", reader.intent.getStringExtra(NovelExternalApi.EXTRA_BOOK_ID))
        assertTrue(AppDriver.texts(reader.window.decorView).contains("星河归途"))
        assertTrue(ShadowLog.getLogsForTag("NovelTraceApi").any { it.msg == "enterReader: 星河归途" })
    }

    /** With no books, the server's recommended books show as one row of up to four covers, before the placeholder. */
    @Test
    fun recommendedBooksShowOnEmptyShelf() {
        val rows = shelfRows(openShelf())
        assertEquals(listOf(2, 3), (0 until rows.adapter!!.itemCount).map { rows.adapter!!.getItemViewType(it) })
        val row = rows.row(0)
        assertEquals(listOf("推荐书单", "精选", "包含《山海行记》《雪落江南》《青云志》《小城故事》《夜航船》", "共5本书"),
            AppDriver.texts(row))
        assertEquals(listOf(true, true, true, true),
            listOf(R.id.ivPos1, R.id.ivPos2, R.id.ivPos3, R.id.ivPos4).map { row.findViewById<View>(it)!!.isShown })
    }

    /** The "more" menu opens the shelf editor and the reading history. */
    @Test
    fun moreMenuOpensEditAndHistory() {
        val main = openShelf()
        moreMenu(main, R.id.llEdit, BookEditActivity::class.java)
        moreMenu(main, R.id.llHistory, ReadHistoryActivity::class.java)
    }
}
