/*
 * Groups optional ad, QQ group and user sections, each null until assigned.
 */
package com.ralrevo.book.bean

class ADConfigValue {
    var ad: AD? = null
    var qq_group: QQGroup? = null
    var user: User? = null
}
