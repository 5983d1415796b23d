/*
 * Holds an optional Syncshelf, which stays null until it is assigned.
 */
package com.ralrevo.book.bean

class Novel {
    var syncshelf: Syncshelf? = null
}
