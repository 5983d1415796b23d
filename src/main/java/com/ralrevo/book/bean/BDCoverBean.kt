/*
 * Wraps a single nullable novel, which stays null until assigned.
 */
package com.ralrevo.book.bean

class BDCoverBean {

    var novel: Novel? = null

}
