/*
 * Contract for the contact-form flow: list message types, list subtypes for a type key, then send
 * the message. sendContactMessage takes plain strings and files, and turning them into multipart
 * parts is left to the implementation.
 */
package com.zenlelor.network.contactus.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.contactus.responsemodel.ContactUsMessageTypesResponse
import java.io.File

interface IContactUsRepository {

    suspend fun getContactMessageTypes():BaseResponse<List<ContactUsMessageTypesResponse>>

    suspend fun getContactMessageSubTypes(key:String):BaseResponse<List<ContactUsMessageTypesResponse>>

    suspend fun sendContactMessage(
        mimeType: String,
        mail: String,
        name: String,
        lastName: String,
        fullName: String,
        message: String,
        orderNumber: String,
        customerPhone: String,
        title: String,
        subtitle: String,
        contactCenter : String,
        files: List<File>
    ): BaseResponse<String>

}
