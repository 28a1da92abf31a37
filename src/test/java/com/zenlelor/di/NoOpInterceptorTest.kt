package com.zenlelor.di

import java.io.IOException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertThrows
import org.junit.Test

/** The last interceptor of the app's clients: a request that fails below it fails for its caller too. */
class NoOpInterceptorTest {

    @Test
    fun aRequestThatCannotConnectFailsInsteadOfAnsweringOk() {
        val closedPort = ServerSocket(0).use { it.localPort }
        val client = OkHttpClient.Builder().addInterceptor(NoOpInterceptor()).build()

        assertThrows(IOException::class.java) {
            client.newCall(Request.Builder().url("http://127.0.0.1:$closedPort/").build()).execute()
        }
    }
}
