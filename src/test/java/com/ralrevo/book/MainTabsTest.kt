/*
 * Robolectric tests reach the main screen through the splash screen's agreement dialog. They then
 * check which fragment is visible after tab taps, after the activity is recreated, and after a tap
 * on the shelf list's last row. The checks read the fragment manager and the bottom navigation
 * view. Each test launches its own splash screen. The other tests read the permission request
 * Robolectric recorded for the main activity, and follow the Mine tab's settings row to the
 * privacy page and back.
 */
package com.ralrevo.book

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrevo.book.module.book.BookCityFragment
import com.ralrevo.book.module.bookshelf.BookShelfFragment
import com.ralrevo.book.module.main.MainActivity
import com.ralrevo.book.module.mine.MineFragment
import com.ralrevo.book.module.setting.PrivacySettingActivity
import com.ralrevo.book.module.yqw.YQWFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen: its tabs, the permission request, and the privacy settings page from Mine. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /**
     * This launches a new splash screen on each call, so each test works on the main activity
     * reached from its own splash.
     */
    private fun start(): MainActivity = AppDriver.agreeAndFollow(AppDriver.launchSplash())

    /** The one fragment shown in fl_main. */
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }.single()

    /** Each tab shows its own fragment and hides the others, also when coming back to a tab. */
    @Test
    fun eachTabShowsItsFragmentAndHidesTheOthers() {
        val main = start()
        // shown() ends in single(), which throws unless exactly one added fragment is not hidden,
        // so this also checks that the other tabs start hidden.
        assertTrue(shown(main) is BookCityFragment)
        // The list ends by returning to Book City and then the shelf, both already visited, so the
        // loop also covers showing an existing fragment again.
        listOf(
            R.id.main_bookshelf to BookShelfFragment::class.java, R.id.main_book_yqw to YQWFragment::class.java,
            R.id.main_mine to MineFragment::class.java, R.id.main_book_city to BookCityFragment::class.java,
            R.id.main_bookshelf to BookShelfFragment::class.java
        ).forEach { (id, type) ->
            AppDriver.selectTab(main, id)
            assertEquals(type, shown(main).javaClass)
            // isShown is false when the view or any of its parents is not visible, so this catches
            // a fragment that is unhidden in the manager but not on screen.
            assertTrue(shown(main).requireView().isShown)
        }
        // Five taps over four tabs must leave exactly four fragments, so going back to a tab
        // reuses its fragment instead of adding a second copy.
        assertEquals(4, main.supportFragmentManager.fragments.size)
    }

    /** Recreated on the shelf tab (e.g. on rotation), the screen shows that tab again, alone. */
    @Test
    fun recreatedScreenShowsItsSavedTabAlone() {
        // The splash is driven by hand instead of through start(), because recreate() below needs
        // the ActivityController of the main activity, built from the intent the splash started.
        val splash = AppDriver.launchSplash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree)!!.performClick()
        AppDriver.settle()
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        AppDriver.selectTab(screen.get(), R.id.main_bookshelf)
        // recreate() replaces the activity with a new instance built from its saved state, so
        // screen.get() is read again after this.
        screen.recreate()
        AppDriver.settle()
        assertTrue(shown(screen.get()) is BookShelfFragment)
        assertEquals(R.id.main_bookshelf, screen.get().findViewById<BottomNavigationView>(R.id.navMain)!!.selectedItemId)
        // Switching tabs after recreation checks that the restored screen still answers its
        // navigation view.
        AppDriver.selectTab(screen.get(), R.id.main_book_city)
        assertTrue(shown(screen.get()) is BookCityFragment)
    }

    /** Tapping the empty shelf's placeholder (MainTab.jumpBookCityTab) selects Book City. */
    @Test
    fun shelfPlaceholderSelectsBookCity() {
        val main = start()
        AppDriver.selectTab(main, R.id.main_bookshelf)
        val rows = main.findViewById<RecyclerView>(R.id.rvBookShelf)!!
        // The tap goes to the list's last laid-out child, which the test takes as the placeholder
        // row.
        rows.getChildAt(rows.childCount - 1).performClick()
        AppDriver.settle()
        assertEquals(R.id.main_book_city, main.findViewById<BottomNavigationView>(R.id.navMain)!!.selectedItemId)
        assertTrue(shown(main) is BookCityFragment)
    }

    /**
     * This checks the exact permissions, and their order, that the main screen asks for once it
     * has started.
     */
    @Test
    fun mainAsksForThePermissions() {
        // lastRequestedPermission holds only the most recent requestPermissions call, so an
        // earlier request would not be compared.
        val request = shadowOf(start()).lastRequestedPermission
        assertArrayEquals(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), request.requestedPermissions
        )
    }

    /** Mine's settings row opens the privacy settings page; its back button closes it. */
    @Test
    fun privacySettingsOpenFromMineAndGoBack() {
        val main = start()
        AppDriver.selectTab(main, R.id.main_mine)
        main.findViewById<View>(R.id.il_set)!!.performClick()
        val page = AppDriver.follow(main, PrivacySettingActivity::class.java)
        page.findViewById<View>(R.id.iv_back)!!.performClick()
        // isFinishing is true once finish() has been called, which is the state the back button is
        // expected to leave.
        assertTrue(page.isFinishing)
    }
}
