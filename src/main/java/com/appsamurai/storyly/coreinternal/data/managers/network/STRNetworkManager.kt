/*
 * Loads data for an STRNetworkRequest, preferring the request's own cache over the network, and
 * reports results through two settable callbacks. startNetworkRequest either delivers cached data
 * at once or queues a Volley request, and each success or error is handed to a handler on a new
 * coroutine using the injected dispatcher. Assign the callbacks before starting, because a cache
 * hit invokes them synchronously on the caller's thread.
 */
package com.appsamurai.storyly.coreinternal.data.managers.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.appsamurai.storyly.core.listener.log.STRLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class STRNetworkManager(
    context: Context,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Every delivery uses safe invocation, so leaving either callback null silently drops that
     * outcome.
     */
    var onNetworkResponseReady: ((internalData: InternalData) -> Unit)? = null
    var onNetworkResponseFail:((errorMessage: String) -> Unit)? = null

    private val requestQueue: RequestQueue = Volley.newRequestQueue(context)

    private fun fetchData(networkRequest: STRNetworkRequest) {
        // A non-null cache short-circuits the request, so no network traffic happens and the data
        // is tagged as Cache.
        val cacheData = networkRequest.retrieveCache()

        if (cacheData != null) {

            STRLog.debug("Network cache is still valid, will use local data")

            val internalData = InternalData(
                data = cacheData.data,
                dataSource = ResponseDataSource.Cache,
                metaData = cacheData.metaData,
                hasWritten = cacheData.hasWritten
            )

            onNetworkResponseReady?.invoke(internalData)

            return
        }

        STRLog.debug("Network cache is not valid, will send a network request...")

        val request =
            NetworkJsonRequest(
                networkRequest = networkRequest,
                method = networkRequest.httpMethod,
                url = networkRequest.endpoint,
                listener = Response.Listener<ResponsePayload> { payload ->
                    CoroutineScope(dispatcher).launch {
                        ResponseReadyHandler(payload,networkRequest,networkManager = this@STRNetworkManager)
                    }
                },
                errorListener = Response.ErrorListener { error ->
                    CoroutineScope(dispatcher).launch {
                        ErrorResponseHandler(networkRequest,error,this@STRNetworkManager)
                    }
                },
            ).apply {
                // The policy is a 10000 ms timeout, one retry and a backoff multiplier of 1.0, so
                // the retry also gets 10 s, roughly 20 s in the worst case before the error
                // listener runs.
                setRetryPolicy(DefaultRetryPolicy(10000, 1, 1.0f))
                setShouldRetryConnectionErrors(true)
                setShouldRetryServerErrors(true)
                // Volley's own HTTP cache is off because retrieveCache above decides caching.
                setShouldCache(false)
            }

        requestQueue.add(request)
    }

    internal fun onFail(networkRequest: STRNetworkRequest, errorMessage: String){
        // The error is reported before any fallback, so a listener can see a failure followed by
        // usable Local data.
        onNetworkResponseFail?.invoke(errorMessage)
        val fallbackData = networkRequest.fallbackData
        if (fallbackData!=null){
            val internalData = InternalData(
                data = fallbackData.data,
                dataSource = ResponseDataSource.Local,
                metaData = fallbackData.metaData,
                hasWritten = fallbackData.hasWritten

            )
            onNetworkResponseReady?.invoke(internalData)
        }
    }


    fun startNetworkRequest(networkRequest: STRNetworkRequest){
        STRLog.debug("Starting network request for ${networkRequest.endpoint}...")
        fetchData(networkRequest)
    }
}
