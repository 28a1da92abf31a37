/*
 * Checks TrackingRepository.sendMessage against a fake TrackingApi that keeps each posted body as
 * text. The body is decoded twice: first as a JSON string, then that string as a
 * SendMessageRequestModel. This proves the model's JSON was sent wrapped as a string, with the
 * quote and backslash intact through both rounds of escaping.
 */
package com.zenlelor.tracking.repository

import com.zenlelor.tracking.api.TrackingApi
import com.zenlelor.tracking.requestModel.AuthenticateRequestModel
import com.zenlelor.tracking.requestModel.SendMessageRequestModel
import com.zenlelor.tracking.responseModel.AuthenticateResponseModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tracking message as posted: the model's JSON, sent as a JSON string. */
class TrackingRepositoryTest {

    private class PostedBodies : TrackingApi {
        val bodies = mutableListOf<String>()
        override suspend fun authenticate(user: AuthenticateRequestModel): AuthenticateResponseModel = TODO()
        override suspend fun sendMessage(requestBody: RequestBody) {
            // writeTo copies the request body into an okio Buffer, which is then read as UTF-8
            // text.
            bodies += Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }
    }

    @Test
    fun aMessageWithAQuoteAndABackslashIsPostedAsAJsonStringThatReadsBackAsTheMessage() = runBlocking {
        val api = PostedBodies()
        // The text holds a double quote and a backslash, both of which JSON must escape at each
        // level.
        val message = SendMessageRequestModel(null, null, "c-1", "Searched \"slim fit\" jeans 32\\34", null)
        TrackingRepository(api).sendMessage(message)
        val modelJson = Json.decodeFromString(String.serializer(), api.bodies.single())
        assertEquals(message, Json.decodeFromString(SendMessageRequestModel.serializer(), modelJson))
    }
}
