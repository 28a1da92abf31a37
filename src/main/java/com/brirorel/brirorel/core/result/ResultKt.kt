/*
 * Wraps a flow so collectors first get Loading, then a Success for each value, and, if upstream
 * throws, an Error as the last item.
 */
@file:JvmName("ResultKt")

package com.brirorel.brirorel.core.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.asResult(): Flow<Result<T>> {
    return this
        .map<T, Result<T>> {
            Result.Success(it)
        }
        .onStart { emit(Result.Loading) }
        .catch { emit(Result.Error(it)) }
}
