/*
 * Runs suspend request lambdas for subclasses and hands their result on as the caller's type (a
 * payload the server left out reaches a non-null caller as null, unchecked). Any exception is
 * logged to the console and rethrown. Retrofit HTTP errors are first converted into a CommonException carrying the message,
 * status code and error body.
 */
package com.zenlelor.models

import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import retrofit2.HttpException

abstract class BaseRepository {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> sendRequest(execute: suspend () -> T?): T =
        try {
            execute() as T
        } catch (e: Exception) {
            TimberTagsEnum.API.sendLog("launch", "message = : ${e.message}\nrequest = : ${execute.javaClass}${"localizedMessage = : ${e.localizedMessage}"}", consoleOnly = true)
            throw handleException(e)
        }

    private fun handleException(exception: Exception): Exception =
        when (exception) {
            is HttpException -> {
                // Reading the error body can itself throw, and in that case a bare CommonException
                // replaces the detailed one.
                try {
                    CommonException(
                        exception.message(),
                        exception,
                        exception.code(),
                        exception.response()?.errorBody()
                            ?.string()
                    )
                } catch (e: Exception) {
                    CommonException()
                }
            }

            else -> exception
        }
}
