/*
 * Holds an optional list of Detail entries, null until assigned.
 */
package com.ralrevo.book.bean

class Syncshelf {
    var dataset: List<Detail>? = null
}
