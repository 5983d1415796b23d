/*
 * Room entity where each row of table "searchboxdownload" holds one book's state: reading position
 * and progress, download and update status, metadata and per-user fields. It only holds data and
 * has no logic. Room maps each property to the column named in its @ColumnInfo, not to the
 * property name; for example, hasRead is stored as "is_read". Renaming a property therefore leaves
 * the table unchanged, but editing a name string changes the schema.
 */
package com.ralrevo.book.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "searchboxdownload")
class Book {
    @ColumnInfo(name = "_id")
    @PrimaryKey
    var id = 0
    @ColumnInfo(name = "gid")
    var gid = 0
    /**
     * Position is stored as text and progress as a float in a separate column; nothing in this
     * class keeps the two consistent.
     */
    @ColumnInfo(name = "viewposition")
    var viewPosition = ""
    @ColumnInfo(name = "viewprogress")
    var viewprogress = 0.0f
    /**
     * This flag is stored as an Int rather than a Boolean, and the class does not limit it to 0 or
     * 1.
     */
    @NonNull
    @ColumnInfo(name = "is_read")
    var hasRead = 0 //是否已经阅读过
    @NonNull
    @ColumnInfo(name = "download_id")
    var downloadId: Long = 0

    @NonNull
    @ColumnInfo(name = "bookreadtime")
    var bookReadTime: Long = 0
    @NonNull
    @ColumnInfo(name = "operatetime")
    var operatetime: Long = 0
    @ColumnInfo(name = "bookupdatetime")
    var bookUpdateTime: Long = 0
    @NonNull
    @ColumnInfo(name = "offlineurltime")
    var offlineurltime: Long = 0


    @NonNull
    @ColumnInfo(name = "bookneednew")
    var bookNeedNew = 0 //是否需要更新
    /**
     * This timestamp is set apart from bookNeedNew; changing one does not reset the other.
     */
    @NonNull
    @ColumnInfo(name = "bookneednewtime")
    var bookNeedNewTime: Long = 0 //开始更新的时间
    @NonNull
    @ColumnInfo(name = "booktype")
    var bookType = 0//书籍类型
    /**
     * The String properties default to "" and have non-null Kotlin types, so a new Book never
     * holds null text.
     */
    @ColumnInfo(name = "bookauthor")
    var bookAuthor = ""  //作者
    @ColumnInfo(name = "bookname")
    var bookName = "" //书名
    @ColumnInfo(name = "bookcoverurl")
    var bookCoverUrl = "" //封面地址
    @ColumnInfo(name = "booknewchapter")
    var bookNewChapter = "" //更新到的新章节
    @ColumnInfo(name = "booksrc")
    var bookSrc = "" //来源
    @ColumnInfo(name = "bookdownloadinfo")
    var bookDownloadInfo = "" //下载进度
    @ColumnInfo(name = "bookcurrentchapter")
    var bookcurrentchapter = "" //当前阅读章节
    @ColumnInfo(name = "offlineurl")
    var offlineurl = ""
    @ColumnInfo(name = "attachment")
    var attachment = ""


    @ColumnInfo(name = "lastcid")
    var lastcid = ""
    @ColumnInfo(name = "lastchapter")
    var lastchapter = ""
    @NonNull
    @ColumnInfo(name = "bookfree")
    var bookfree = ""
    @ColumnInfo(name = "autobuy")
    var autobuy = ""
    @ColumnInfo(name = "txtid")
    var txtid = ""
    @NonNull
    @ColumnInfo(name = "uid")
    var uid = ""
    @NonNull
    @ColumnInfo(name = "operatestatus")
    var operatestatus = ""
    @ColumnInfo(name = "currentcid")
    var currentcid = ""
    @NonNull
    @ColumnInfo(name = "chapterprogress")
    var chapterprogress = 0.0f
    @NonNull
    @ColumnInfo(name = "contenttype")
    var contenttype = 0
    @ColumnInfo(name = "extra1")
    var extra1 = ""
    @NonNull
    @ColumnInfo(name = "bookaccesstime")
    var bookaccesstime:Long =0
}
