/*
 * Runs an API call on the IO dispatcher and turns any unsuccessful ApiResultBean into an
 * exception, so request only ever returns successful results.
 */
package com.ralrevo.book.basic

import com.ralrevo.book.bean.ApiResultBean
import com.ralrevo.book.network.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {


    class TokenInvalidException(msg: String = "token invalid") : Exception(msg)

    suspend fun <T> request(call: suspend () -> ApiResultBean<T>): ApiResultBean<T> {
        val result: ApiResultBean<T> = withContext(Dispatchers.IO) { call() }
        return if (result.isSuccess()) {
            result
        } else {
            // 100 and 401 mean the token is no longer valid
            if (result.code == 100 || result.code == 401) {
                throw TokenInvalidException()
            }
            // Any other failure, for example code 500, becomes an ApiException that carries the
            // server code and message.
            throw ApiException(result.code, result.message)
        }
    }
}
