package com.zenlelor.profile.reviews

import androidx.lifecycle.Observer

// Wraps a plain function as a LiveData observer; equality follows the wrapped function.
internal fun <T> asObserver(function: (T) -> Unit): Observer<T> = Observer(function)
