package com.ralrevo.book.basic

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of every view model; activities and fragments add it as a lifecycle observer.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * The exception of the last failed request; BaseViewModelActivity hands it to reqError.
     */
    val exception = MutableLiveData<Exception>()

    /**
     * A failed request is logged and posted to exception; the screen keeps the state it shows
     * (loading, old data), as the callers expect when no data comes.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("Novel", "request failed: $throwable")
        if (throwable is Exception) exception.postValue(throwable)
    }

    /**
     * Runs block on the main thread in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(errorHandler, block = block)
}
