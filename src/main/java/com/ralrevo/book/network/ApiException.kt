/*
 * Exception carrying a mutable numeric code alongside its message; the code defaults to zero.
 */
package com.ralrevo.book.network

class ApiException(
    var code: Int = 0,
    msg: String = "api exception"
) :
    Exception(msg)
