package com.ralrevo.book.bean

/**
 * Status and chapter count of a shelf book, stored as JSON in ShelfBook.extra1. Both stay null
 * until set.
 */
class BookUpdateStatusBean {
    var status: String? = null // 连载 / 完结
    var chapter_count: String? = null
}
