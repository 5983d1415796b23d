/*
 * Holds an optional rest-alert setting and a nested APP object, both null until set.
 */
package com.ralrevo.book.bean

class AD {
    var alert_rest: AlertRest? = null
    var app: APP? = null
}
