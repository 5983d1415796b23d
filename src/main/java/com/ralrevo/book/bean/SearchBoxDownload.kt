/*
 * Holds one book's shelf and reading state as mutable fields with defaults: ids, name and author,
 * chapter positions, timestamps, download and offline details, reading progress and flags.
 */
package com.ralrevo.book.bean

class SearchBoxDownload {
    var _id: Long = 0
    var gid: Long = 0
    var autobuy: String? = null
    var bookname: String? = null
    var bookauthor: String? = null
    var bookcurrentchapter: String? = null
    var booknewchapter: String? = null
    var bookupdatetime: Long = 0
    var bookaccesstime: Long = 0
    var bookcoverurl: String? = null
    var bookdownloadinfo: String? = null
    var download_id = 0
    var attachment: String? = null
    var offlineurl: String? = null
    var lastcid: String? = null
    var lastchapter: String? = null
    var txtid: String? = null
    var viewprogress = 0f
    /**
     * Starts at -1, unlike bookupdatetime and bookaccesstime, which start at 0.
     */
    var bookreadtime: Long = -1
    var offlineurltime: Long = -1
    var is_read = 0
    var bookfree: String = "1"// 书籍是否免费 1免费 0收费

    var booktype = 1 // 0 本地小说 1 在线小说
    var bookneednew //是否是最新章节 0不是最新章节 1是最新章节
            = 0
    var booksrc: String? = null
    var bookneednewtime: Long = 0
    var currentcid: String? = null
    /**
     * Declared as a non-null String defaulting to "anonymous", so it is never null.
     */
    var uid: String = "anonymous"

}
