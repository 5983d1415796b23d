/*
 * Row type codes for the bookshelf adapter. Ad rows use feed adapter codes instead.
 */
package com.ralrevo.book.module.bookshelf

object NovelShelfBookType {
     const val TYPE_UNKNOWN = 0
     const val TYPE_SHELF_BOOK = 1
     const val TYPE_RECOMMEND_BOOK = 2
     const val TYPE_EMPTY_BOOK = 3
}
