/*
 * Holds app start until the user consents to privacy, then reads download rows from a local SQLite
 * database and requests covers for them before loading the splash ad. initData starts at once when
 * a stored agree flag is set. Otherwise it shows a dialog that cannot be cancelled; its agree
 * button stores the flag, initialises third-party SDKs and calls startApp, while refuse or close
 * finish the activity. startApp runs queryData, records the first-launch time once, then asks the
 * view model for ad config and starts the ad. queryData opens the database handle on first use,
 * and onDestroy closes it.
 */
package com.ralrevo.book.module.splash

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ralrevo.book.NovelApp
import com.ralrevo.book.R
import com.ralrevo.book.bean.SearchBoxDownload
import com.ralrevo.book.databinding.DialogAppPrivacyBinding
import com.ralrevo.book.utils.H5JumpUtil
import com.ralrevo.book.utils.SpUtil

class SplashActivity : SplashAdActivity<SplashViewModel>() {
    private var db: SQLiteDatabase? = null

    /**
     * Counts sqlite_master rows for a table of that name. Returns false when the handle or cursor
     * is null or the count is zero, and closes the cursor it opened.
     */
    private fun isTableExist(table: String): Boolean {
        var result = false
        val cursor = db?.rawQuery("select count(*) from sqlite_master where type='table' and name='$table'", null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                if (count > 0) {
                    result = true
                    break
                }
            }
            cursor.close()
        }
        return result
    }

    /**
     * Filled by queryData and never cleared here, so another call would append to it.
     */
    private val mData by lazy {
        ArrayList<SearchBoxDownload>()
    }

    private fun queryData() {
        // Opened on first use and reused afterwards; onDestroy closes it.
        if (db == null) {
            db = openOrCreateDatabase("SearchBoxNovel.db", MODE_PRIVATE, null)
        }
        // Selecting from a missing table would throw, so the query runs only after the existence
        // check.
        val hasSb = isTableExist("searchboxdownload")
        if (hasSb) {
            val cursor = db?.rawQuery("select * from searchboxdownload", null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val download = SearchBoxDownload()
                    // Columns are read by fixed position, so this depends on the table's column
                    // order. Rows whose access time is zero or less are skipped.
                    download.bookaccesstime = cursor.getLong(26)
                    if (download.bookaccesstime > 0) {
                        download._id = cursor.getLong(0)
                        download.gid = cursor.getLong(3)
                        mData.add(download)
                    }
                }
                cursor.close()
            }
            // Joins the gids with underscores in row order, e.g. gids 5, 9 and 12 give "5_9_12".
            // No request is made when no row qualified.
            if (mData.size > 0) {
                var gids = ""
                mData.forEachIndexed { index, it ->
                    if (index == 0) {
                        gids = "${it.gid}"
                    } else {
                        gids = "$gids${'_'}${it.gid}"
                    }
                }
                viewModel.getBDCover(gids)
            }
        }
    }

    private fun startApp() {
        queryData()
        // Writes the current time only while no positive value is saved, so later launches keep
        // the first one.
        if (SpUtil.getInstance().getLongValue("key_app_install_date") <= 0) {
            SpUtil.getInstance().setLongValue("key_app_install_date", System.currentTimeMillis())
        }
        viewModel.getADConfig()
        startLoadAd()
    }

    private var privacyDialog: AppPrivacyDialog? = null

    override fun initData() {
        // Defaults to false, so a fresh install sees the dialog instead of starting.
        val agreePrivacy = SpUtil.getInstance().getBooleanValue("key_app_privacy_agree_state", false)
        if (agreePrivacy) {
            startApp()
        } else {
            // Reuses one dialog instance across calls.
            if (privacyDialog == null) {
                privacyDialog = AppPrivacyDialog(this)
            }
            privacyDialog?.show()
        }
    }

    override fun providerVMClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Null when queryData never ran.
        db?.close()
        super.onDestroy()
    }

    /**
     * As an inner class, its callbacks use the enclosing activity for navigation and for
     * finishing.
     */
    inner class AppPrivacyDialog(context: Context) : AlertDialog(context) {
        private var binding = DialogAppPrivacyBinding.inflate(layoutInflater)

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            // The transparent background lets the layout's own drawing show. Back presses and
            // outside taps do not dismiss it, so the user must pick a button.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            initView()
        }

        private fun initView() {
            val mPrivacyString = resources.getString(R.string.str_app_privacy)
            val mPb = SpannableStringBuilder(mPrivacyString)
            val mServerStr: String = resources.getString(R.string.user_use_xieyi)
            val mPrivacyStr: String = resources.getString(R.string.user_privacy)
            // Each link span covers the first occurrence of its text in the full string. For
            // example, text starting at 10 with length 6 gives the span [10, 16).
            val mServerNameStart = mPrivacyString.indexOf(mServerStr)
            val mServerNameEnd = mServerNameStart + mServerStr.length
            mPb.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    H5JumpUtil.jumpAgreement(this@SplashActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#8564f2")
                    ds.isUnderlineText = false
                }

            }, mServerNameStart, mServerNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val mPrivacyNameStart = mPrivacyString.indexOf(mPrivacyStr)
            val mPrivacyNameEnd = mPrivacyNameStart + mPrivacyStr.length
            mPb.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    H5JumpUtil.jumpPrivacy(this@SplashActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#8564f2")
                    ds.isUnderlineText = false
                }

            }, mPrivacyNameStart, mPrivacyNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


            // LinkMovementMethod is needed for ClickableSpan taps to fire, and the transparent
            // highlight hides the tint shown on press.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.text = mPb
            binding.tvContent.highlightColor = resources.getColor(android.R.color.transparent)
            binding.tvAgree.setOnClickListener {
                // The flag is saved first so later launches skip the dialog. SDKs are initialised
                // before startApp begins the ad flow.
                SpUtil.getInstance().setBooleanValue("key_app_privacy_agree_state", true)
                NovelApp.context.initThirdSdk()
                startApp()
                dismiss()
            }
            binding.tvRefuse.setOnClickListener {
                // Declining leaves the flag unset, so the dialog appears again on the next launch.
                dismiss()
                this@SplashActivity.finish()
            }
            binding.ivClose.setOnClickListener {
                dismiss()
                this@SplashActivity.finish()
            }
        }
    }
}
