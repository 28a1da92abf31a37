package com.zenlelor.android.interfaces

/**
 * Result of a repository call: onSuccess with the parsed payload (null when the server sent none),
 * onFailure when the call itself failed. A listener of a wider payload type also listens to a
 * narrower one (a ResponseListener<List<X>?> serves where a ResponseListener<List<X>> is asked for).
 */
interface ResponseListener<in T> {

    fun onSuccess(_data: T?)

    fun onFailure()
}
