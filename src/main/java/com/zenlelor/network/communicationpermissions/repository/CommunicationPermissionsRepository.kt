/*
 * Turns four boolean consent choices into the name/value parameter list the updateNewsletter
 * endpoint expects and sends it through the inherited request wrapper. Each flag is sent as its
 * string form, so true becomes the text true.
 */
package com.zenlelor.network.communicationpermissions.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.communicationpermissions.api.CommunicationPermissionsApi
import javax.inject.Inject

class CommunicationPermissionsRepository @Inject constructor(
    private val communicationPermissionsApi: CommunicationPermissionsApi
) : BaseRepository(), ICommunicationPermissionsRepository {

    override suspend fun updateNewsletter(
        isSendSms: Boolean,
        isEmailSubscriber: Boolean,
        isNotificationSubscriber: Boolean,
        isCallSubscriber: Boolean
    ): BaseResponse<String> {

        // The call runs inside sendRequest from BaseRepository, and whatever BaseResponse that
        // returns is passed back unchanged.
        return sendRequest {
            // The names are the server's keys: the email flag goes under isSubscriber, not
            // isEmailSubscriber. The list order (SMS, email, call, notification) differs from the
            // argument order, so match entries by name rather than position.
            communicationPermissionsApi.updateNewsLetter(
                ApiParameterList(
                    apiParameters = listOf(
                        ApiParameter(
                            key = "isSendSms",
                            value = isSendSms.toString()
                        ),
                        ApiParameter(
                            key = "isSubscriber",
                            value = isEmailSubscriber.toString()
                        ),
                        ApiParameter(
                            key = "isCallSubscriber",
                            value = isCallSubscriber.toString()
                        ),           ApiParameter(
                            key = "isNotificationSubscriber",
                            value = isNotificationSubscriber.toString()
                        )
                    )
                )
            )
        }

    }
}
