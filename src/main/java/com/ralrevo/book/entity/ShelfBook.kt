/*
 * Mutable record of one shelf entry. Every property has a default, so an instance can be built
 * empty and filled in later; bookneednewtime and bookreadtime start at -1, while bookupdatetime
 * and bookaccesstime start at 0.
 */
package com.ralrevo.book.entity

class ShelfBook(
    var download_id: Int = -1,
    var is_read: Int = 1,
    var gid: Long = 0L,
    var viewposition: String? = null,
    var bookname: String? = null, //书名
    var bookcoverurl: String? = null, //小说封面
    var booknewchapter: String? = null, //书籍最新章节
    var bookupdatetime: Long? = 0L, //书籍更新时间
    var bookneednewtime: Long = -1L, //最后一次请求刷新
    var bookreadtime: Long = -1L, //最后阅读时间
    var bookcurrentchapter: String? = null, //当前自己读到的章节
    var lastchapter: String? = null,
    var bookaccesstime: Long = 0L, //最近访问时间
    var extra1: String? = null, // 扩展
)
