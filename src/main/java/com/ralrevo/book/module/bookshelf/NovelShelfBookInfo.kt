/*
 * A single bookshelf list row, where type decides which other field is used.
 */
package com.ralrevo.book.module.bookshelf

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo
import com.ralrevo.book.bean.FeedAdBean
import com.ralrevo.book.entity.ShelfBook

/*
* 书架列表数据结构
* */
class NovelShelfBookInfo {
    var shelfBookFromDB: ShelfBook? = null
    /**
     * Defaults to TYPE_UNKNOWN (0).
     */
    var type: Int = 0
    var recommendBooks: ArrayList<NovelBookInfo> = ArrayList()
    var adInfo: FeedAdBean? = null
}
