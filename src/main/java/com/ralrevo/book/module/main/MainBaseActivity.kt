/*
 * Hosts four tab fragments in the fl_main container and switches between them from a bottom
 * navigation bar. Selecting an item runs switchNav, which creates the tab's fragment on first use
 * and tracks it in mFragments. switchFragment then hides the others and adds or shows it in one
 * transaction. Two flows can select a tab from elsewhere. Each fragment is kept in the saved state
 * under its tag, along with the tab index, and is recovered by tag or from the bundle after
 * recreation, so the tags must stay the same across these paths.
 */
package com.ralrevo.book.module.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ralrevo.book.R
import com.ralrevo.book.databinding.ActivityMainBinding
import com.ralrevo.book.flow.MainTab
import com.ralrevo.book.flow.MainTabYQW
import com.ralrevo.book.module.book.BookCityFragment
import com.ralrevo.book.module.bookshelf.BookShelfFragment
import com.ralrevo.book.module.mine.MineFragment
import com.ralrevo.book.module.update.UpdateAppActivity
import com.ralrevo.book.module.yqw.YQWFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

abstract class MainBaseActivity : UpdateAppActivity<ActivityMainBinding>() {

    //碎片ID
    private val ONE = "main_nav_1"
    private val TWO = "main_nav_2"
    private val THREE = "main_nav_3"
    private val FOUR = "main_nav_4"

    /**
     * Taken up again after a recreation, by initNav under the tags given to add() and by onCreate
     * from the saved bundle. Renaming a tag breaks that match.
     */
    private var mBookShelfFragment: BookShelfFragment? = null
    private var mBookCityFragment: BookCityFragment? = null
    private var mYQWFragment: YQWFragment? = null
    private var mMineFragment: MineFragment? = null

    //当前页面显示的碎片
    private lateinit var mCurrentFrag: Fragment

    //当前点击 item Index
    private var navIndex = 1
    /**
     * Every tab fragment created or recovered so far; switchFragment hides each one that is not
     * the target.
     */
    private val mFragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * Fragment切换
     * @param targetFragment 目标 Fragment
     * @param tag Fragment tag
     */
    private fun switchFragment(targetFragment: Fragment, tag: String) {
        // All hides and the add happen in one transaction; commitAllowingStateLoss lets a switch
        // that comes after state is saved commit instead of throwing, though that change may then
        // not be kept.
        supportFragmentManager.beginTransaction().apply {
            mCurrentFrag = targetFragment
            for (fragment in mFragments) {
                if (targetFragment != fragment) {
                    hide(fragment)
                }
            }
            if (!targetFragment.isAdded) {
                add(R.id.fl_main, targetFragment, tag)
            } else {
                hide(mCurrentFrag).show(targetFragment)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * item 切换
     */
    private fun switchNav(itemId: Int) {
        // Each branch sets navIndex to the item's position in the list that onCreate restores from
        // (bookshelf 0, book city 1, yqw 2, mine 3). It creates that fragment once, passing the
        // same number, and switches to it under its fixed tag; an unknown item id does nothing.
        when (itemId) {
            R.id.main_book_city -> {
                navIndex = 1
                setStatusBarLightMode()
                if (mBookCityFragment == null) mBookCityFragment = BookCityFragment.newInstance(
                    1
                )
                if (!mFragments.contains(mBookCityFragment!!)) mFragments.add(
                    mBookCityFragment!!
                )
                switchFragment(mBookCityFragment!!, TWO)
            }
            R.id.main_book_yqw -> {
                navIndex = 2
                setStatusBarLightMode()
                if (mYQWFragment == null) mYQWFragment = YQWFragment.newInstance(
                    2
                )
                if (!mFragments.contains(mYQWFragment!!)) mFragments.add(
                    mYQWFragment!!
                )
                switchFragment(mYQWFragment!!, THREE)
            }

            R.id.main_bookshelf -> {
                navIndex = 0
                setStatusBarLightMode()
                if (mBookShelfFragment == null) mBookShelfFragment = BookShelfFragment.newInstance(
                    0
                )
                if (!mFragments.contains(mBookShelfFragment!!)) mFragments.add(
                    mBookShelfFragment!!
                )
                switchFragment(mBookShelfFragment!!, ONE)
            }
            R.id.main_mine -> {
                navIndex = 3
                setStatusBarLightMode()
                if (mMineFragment == null) mMineFragment = MineFragment.newInstance(
                    3
                )
                if (!mFragments.contains(mMineFragment!!)) mFragments.add(
                    mMineFragment!!
                )
                switchFragment(mMineFragment!!, FOUR)
            }
        }
    }

    // Suppress the long-press tooltip on each bottom navigation item
    fun clearToast() {
        val xz = listOf<Int>(
            R.id.main_bookshelf,
            R.id.main_book_city,
            R.id.main_book_yqw,
            R.id.main_mine
        )
        // The first child of navMain is taken as the menu view; the cast fails if it is not a
        // ViewGroup.
        val menuView = binding.navMain.getChildAt(0) as ViewGroup
        for (i in 0 until xz.size) {
            val navItemView1 = menuView.getChildAt(i)
            // Matches children to ids by position: child i must hold xz[i], so the order of xz has
            // to follow the menu's item order, and a missing id throws on the non-null assertion
            // below.
            val navItemView = navItemView1.findViewById<View>(xz[i])
            navItemView!!.setOnLongClickListener { true }
        }
    }

    fun initNav() {
        // Cleared first so that a repeated call does not track the same fragment twice.
        mFragments.clear()
        // After a recreation the fragment manager has already restored the tabs under their tags:
        // they are taken up and tracked, so that a switch reuses and hides them.
        mBookShelfFragment = supportFragmentManager.findFragmentByTag(ONE) as BookShelfFragment?
        mBookCityFragment = supportFragmentManager.findFragmentByTag(TWO) as BookCityFragment?
        mYQWFragment = supportFragmentManager.findFragmentByTag(THREE) as YQWFragment?
        mMineFragment = supportFragmentManager.findFragmentByTag(FOUR) as MineFragment?
        mFragments.addAll(listOfNotNull(mBookShelfFragment, mBookCityFragment, mYQWFragment, mMineFragment))
        // Returning true marks the item as selected.
        binding.navMain.setOnItemSelectedListener {
            switchNav(it.itemId)
            true
        }
        // bookCityTab values above 1 select the book city tab; the value held from before this
        // screen is skipped. Selecting an item fires the listener, which calls switchNav.
        lifecycleScope.launch {
            MainTab.instance.bookCityTab.drop(1).collect {
                if (it > 1) {
                    binding.navMain.selectedItemId = R.id.main_book_city
                }
            }
        }
        lifecycleScope.launch {
            // Unlike the book city collector, no value is dropped here, so the first value
            // received also switches to the yqw tab when it is above zero.
            MainTabYQW.mainTabYQW.collect {
                if (it > 0) {
                    binding.navMain.selectedItemId = R.id.main_book_yqw
                }
            }
        }
        // Fires the listener, so book city is created and shown as the starting tab.
        binding.navMain.selectedItemId = R.id.main_book_city
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this window is visible and asks the system to dismiss a
        // non-secure keyguard; the two flags are combined with a bitwise or.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                .or(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        )
        savedInstanceState?.let {
            // Runs only on recreation; a missing index falls back to 1, which is book city.
            navIndex = it.getInt("index", 1)
            mBookShelfFragment = supportFragmentManager.getFragment(it, ONE) as BookShelfFragment?
            mBookCityFragment = supportFragmentManager.getFragment(it, TWO) as BookCityFragment?
            mYQWFragment = supportFragmentManager.getFragment(it, THREE) as YQWFragment?
            mMineFragment = supportFragmentManager.getFragment(it, FOUR) as MineFragment?
            // initNav, run before this, showed book city: the saved tab is shown again.
            binding.navMain.selectedItemId =
                listOf(R.id.main_bookshelf, R.id.main_book_city, R.id.main_book_yqw, R.id.main_mine)[navIndex]
        }
        // Gives the lateinit field a value so that it is initialized once onCreate returns;
        // switchFragment replaces it on each switch.
        mCurrentFrag = Fragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each existing fragment is saved under the same tag key that onCreate reads back, and
        // null ones are skipped; the tab index follows under "index".
        mBookShelfFragment?.let {
            supportFragmentManager.putFragment(outState, ONE, it)
        }
        mBookCityFragment?.let {
            supportFragmentManager.putFragment(outState, TWO, it)
        }
        mYQWFragment?.let {
            supportFragmentManager.putFragment(outState, THREE, it)
        }
        mMineFragment?.let {
            supportFragmentManager.putFragment(outState, FOUR, it)
        }
        outState.putInt("index", navIndex)
        super.onSaveInstanceState(outState)
    }
}
