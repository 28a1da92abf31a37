/*
 * Sends tracking data through TrackingApi in three steps: it serializes each model with
 * kotlinx.serialization, encodes that JSON text a second time as a JSON string, and posts the
 * result as a raw body. Both message variants follow the same steps and differ only in the model
 * type. Every network call is routed through the inherited sendRequest.
 */
package com.zenlelor.tracking.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.tracking.api.TrackingApi
import com.zenlelor.tracking.requestModel.AuthenticateRequestModel
import com.zenlelor.tracking.requestModel.KibanaEventModel
import com.zenlelor.tracking.requestModel.SendMessageRequestModel
import com.zenlelor.tracking.responseModel.AuthenticateResponseModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class TrackingRepository @Inject constructor(private val trackingApi: TrackingApi) : BaseRepository(), ITrackingRepository {
    override suspend fun authenticate(user: AuthenticateRequestModel): AuthenticateResponseModel {
        return sendRequest { trackingApi.authenticate(user) }
    }

    override suspend fun sendMessage(message: SendMessageRequestModel) {
        // Starts empty, so a serialization failure is only logged; the method then continues and
        // posts the empty text, which the next step encodes as "".
        var modelStr = ""
        try{
            modelStr = Json.encodeToString(SendMessageRequestModel.serializer(), message)
        }catch (ex: SerializationException){
            sendLog(TimberTagsEnum.Error, "encodeToString:model = $message ${ex.message}")
        }
        // The model JSON is sent wrapped as a JSON string
        var msgStr = ""
        try {

            // Wrapping the text as a JSON string adds outer quotes and escapes its inner quotes
            // and backslashes, so {"a":1} is sent as "{\"a\":1}".
            msgStr = Json.encodeToString(String.serializer(),modelStr)
        }catch (ex: SerializationException){
            sendLog(TimberTagsEnum.Error, "encodeToString:model = $modelStr ${ex.message}")
        }


        Timber.d("sendMessage: $msgStr")
        val reqBody = msgStr.toRequestBody("application/json".toMediaType())
        sendRequest { trackingApi.sendMessage(reqBody) }
    }

    /**
     * Runs the same pipeline as sendMessage on a KibanaEventModel and posts to the same endpoint.
     */
    override suspend fun sendMessageV2(message: KibanaEventModel) {
        var modelStr = ""
        try{
            modelStr = Json.encodeToString(KibanaEventModel.serializer(), message)
        }catch (ex: SerializationException){
            sendLog(TimberTagsEnum.Error, "encodeToString:model = $message ${ex.message}")
        }
        // The model JSON is sent wrapped as a JSON string
        var msgStr = ""
        try {

            msgStr = Json.encodeToString(String.serializer(),modelStr)
        }catch (ex: SerializationException){
            sendLog(TimberTagsEnum.Error, "encodeToString:model = $modelStr ${ex.message}")
        }


        Timber.d("sendMessage: $msgStr")
        val reqBody = msgStr.toRequestBody("application/json".toMediaType())
        sendRequest { trackingApi.sendMessage(reqBody) }
    }
}
