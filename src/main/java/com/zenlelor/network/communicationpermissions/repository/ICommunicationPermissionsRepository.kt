/*
 * Contract for sending the customer's SMS, email, notification and call consent flags, each true
 * or false.
 */
package com.zenlelor.network.communicationpermissions.repository

import com.zenlelor.models.BaseResponse

interface ICommunicationPermissionsRepository {

    suspend fun updateNewsletter(
        isSendSms: Boolean,
        isEmailSubscriber: Boolean,
        isNotificationSubscriber: Boolean,
        isCallSubscriber: Boolean
    ): BaseResponse<String>
}
