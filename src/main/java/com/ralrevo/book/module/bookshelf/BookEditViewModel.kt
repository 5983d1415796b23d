/*
 * ViewModel class for book editing, with no members of its own.
 */
package com.ralrevo.book.module.bookshelf

import com.ralrevo.book.basic.BaseViewModel

class BookEditViewModel : BaseViewModel() {

}
