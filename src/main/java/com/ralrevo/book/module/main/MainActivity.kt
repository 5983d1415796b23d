/*
 * Shows the main screen and, on each resume, reads book rows from a local SQLite database and
 * requests cover data for their gids. At creation it passes settings to QbSdk and starts the
 * engine's environment setup when it cannot yet load. initData asks for phone state and storage
 * permissions, and initView runs the base class's navigation setup. The database handle is opened
 * lazily by queryData, reused across resumes and closed in onDestroy.
 */
package com.ralrevo.book.module.main

import android.Manifest
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import com.tencent.smtt.sdk.JsContext
import com.tencent.smtt.sdk.QbSdk
import com.ralrevo.book.bean.SearchBoxDownload
import com.ralrevo.book.databinding.ActivityMainBinding

class MainActivity : MainBaseActivity() {


    /**
     * Rebuilt from scratch by each queryData call; it holds only rows whose access time is above
     * zero.
     */
    private val mData: ArrayList<SearchBoxDownload> by lazy {
        ArrayList<SearchBoxDownload>()
    }
    private fun initX5() {
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

            // Setup runs only when the engine cannot yet be loaded; otherwise no callback fires
            // and no script is run.
            if (!QbSdk.canLoadX5(this)) {
                QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                        Log.e("X5", "onCoreInitFinished")
                    }

                    override fun onViewInitFinished(isX5Core: Boolean) {
                        Log.e("X5", "onViewInitFinished isX5Core:$isX5Core")
                        if (isX5Core) {
                            JsContext(this@MainActivity).evaluateJavascript("console.log('hello')",null)
                        }
                    }
                })
            }
    }

    /**
     * Opened on the first queryData and closed in onDestroy; while it is null, isTableExist
     * reports that no table exists.
     */
    private var db: SQLiteDatabase? = null
    override fun initData() {

        requestMultiplePermissions.launch(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    override fun initView() {
        initNav()
        clearToast()
        checkAppVersion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initX5()
    }

    override fun onDestroy() {
        db?.let {
            it.close()
        }
        super.onDestroy()
    }
    /**
     * 查询本地表是否存在
     */
    private fun isTableExist(tablename: String): Boolean {
        // Reads the single count row and leaves the loop after it, so a count above zero means the
        // table exists, while no cursor or an empty result gives false.
        var tableExist = false
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db!!.rawQuery(
                "select count(*) from sqlite_master where type='table' and name='" + tablename + "'",
                null
            )
        }
        if (cursor == null) {
            return false
        }
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            if (count > 0) {
                tableExist = true
            }
            break
        }
        cursor.close()
        return tableExist
    }

    /**
     * 查询本地数据库内容
     */
    private fun queryData() {
        mData.clear()
        if (db == null) db = openOrCreateDatabase("SearchBoxNovel.db", MODE_PRIVATE, null)
        if(isTableExist("searchboxdownload")){
            var cursor: Cursor? = null
            if (db != null) {
                cursor = db!!.rawQuery(
                    "select * from searchboxdownload",
                    null
                )
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val searchBoxDownload = SearchBoxDownload()
                    // Columns are read by position, so this depends on the table's column order;
                    // access time is read first so that rows at zero or below are skipped before
                    // the rest is filled.
                    searchBoxDownload.bookaccesstime = cursor.getLong(26)
                    if (searchBoxDownload.bookaccesstime > 0){
                        searchBoxDownload._id = cursor.getLong(0)
                        searchBoxDownload.gid = cursor.getLong(3)
                        mData.add(searchBoxDownload)
                    }
                }
                cursor.close()
            }

            // viewModel 请求bd封面数据
            if (mData.size>0){
                // Joins the gids with underscores: gids 5, 9 and 12 give "5_9_12".
                var gids  = ""
                mData.forEachIndexed { index, it ->
                    if (index==0){
                        gids ="${it.gid}"
                    }else{
                        gids = "$gids"+"_"+"${it.gid}"
                    }
                }
                viewModel.getBDCover(gids)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requerying on each resume keeps the list and cover request in step with the database.
        queryData()

    }
    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)
}
