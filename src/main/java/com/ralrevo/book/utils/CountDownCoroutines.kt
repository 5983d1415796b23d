/*
 * Counts down once per second as a cold flow launched in the given scope, reporting each remaining
 * value to onTick. The returned Job stops it early.
 */
package com.ralrevo.book.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时
 * 使用
 * countDownCoroutines(
 *    total = 1000,//总时长
 *    onFinish = { 完成 },
 *    onTick = {总时长 },
 *    onStart = {开始 })
 */
fun countDownCoroutines(total: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onStart: (() -> Unit)? = null, onFinish: (() -> Unit)? = null): Job {
    return flow {
        // Emits total+1 values; total 3 ticks 3, 2, 1, 0 over about four seconds, and a negative
        // total emits none, so onStart is followed directly by onFinish.
        for (i in total downTo 0) {
            emit(i)
            // The delay also follows the final 0, so onFinish fires about one second after the
            // last tick.
            delay(1000)
        }
    }
        .flowOn(Dispatchers.Main)
        .onStart {
            onStart?.invoke()
        }
        .onCompletion {
            // onCompletion runs on cancellation or failure too, so onFinish also fires when the
            // Job is cancelled.
            onFinish?.invoke()
        }
        .onEach {
            onTick.invoke(it)
        }
        .launchIn(scope)
}
