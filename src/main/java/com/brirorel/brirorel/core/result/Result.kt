package com.brirorel.brirorel.core.result

/**
 * A generic type that holds a value with its loading status.
 */
sealed interface Result<out T> {
    data class Success<out T>(val data: T) : Result<T>
    /**
     * exception is null when no cause is given.
     */
    data class Error(val exception: Throwable? = null) : Result<Nothing>
    data object Loading : Result<Nothing>
}
