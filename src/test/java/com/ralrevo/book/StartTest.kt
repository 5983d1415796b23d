/*
 * Checks that a launch followed by the consent reaches the main activity with Book City selected
 * in the bottom navigation and its fragment as the only one visible.
 */
package com.ralrevo.book

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrevo.book.module.book.BookCityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** From the launcher, through the consent, to the main screen with Book City selected and shown. */
    @Test
    fun launcherThroughConsentReachesMainOnBookCity() {
        val main = AppDriver.agreeAndFollow(AppDriver.launchSplash())
        val nav = main.findViewById<BottomNavigationView>(R.id.navMain)!!
        assertEquals(R.id.main_book_city, nav.selectedItemId)
        // A fragment counts only when it is added and not hidden, so single() fails if another
        // tab's fragment is also visible or none is.
        val shown = main.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }
        assertTrue(shown.single() is BookCityFragment)
    }
}
