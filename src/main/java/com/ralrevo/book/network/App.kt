/*
 * Concrete subclass of BaseRetrofitClient that adds nothing, so getService can be called on an
 * instance.
 */
package com.ralrevo.book.network

class App : BaseRetrofitClient() {

}
