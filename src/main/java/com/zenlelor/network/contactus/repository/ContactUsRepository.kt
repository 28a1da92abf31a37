/*
 * Adapts contact-form calls for the API. The two lookups pass straight through, while sending a
 * message turns each string field into a plain-text request body and each file into a multipart
 * part. Every call is wrapped in sendRequest from BaseRepository, whose result is returned as is.
 */
package com.zenlelor.network.contactus.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.contactus.api.ContactUsApi
import com.zenlelor.network.contactus.responsemodel.ContactUsMessageTypesResponse
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ContactUsRepository @Inject constructor(
    private val contactUsApi: ContactUsApi
) : BaseRepository(), IContactUsRepository {

    override suspend fun getContactMessageTypes(): BaseResponse<List<ContactUsMessageTypesResponse>> {
        return sendRequest { contactUsApi.getContactMessageTypes() }
    }

    override suspend fun getContactMessageSubTypes(key: String): BaseResponse<List<ContactUsMessageTypesResponse>> {
        return sendRequest { contactUsApi.getContactMessageSubTypes(key) }
    }

    override suspend fun sendContactMessage(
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
        contactCenter: String,
        files: List<File>
    ): BaseResponse<String> {

        return sendRequest {

            // The mimeType value is itself sent as a plain-text form field, besides being used for
            // the files below.
            val mimeBody = mimeType.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())

            // Every file is attached under the same form name file with its own filename, and an
            // empty list yields no parts. The caller's mimeType labels all files alike.
            // toMediaTypeOrNull gives null for an unparseable string, leaving those parts without
            // a content type. File bytes are read when the request body is written, not here.
            val multipartBody = mutableListOf<MultipartBody.Part>().apply {
                files.forEach {
                    add(
                        MultipartBody.Part.createFormData(
                            "file",
                            it.name,
                            it.asRequestBody(mimeType.toMediaTypeOrNull())
                        )
                    )
                }
            }
            // The remaining fields all become text/plain bodies. An empty string still goes out as
            // a zero-length part rather than being dropped.
            val mailBody = mail.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val nameBody = name.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val lastNameBody = lastName.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val fullNameBody = fullName.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val messageBody = message.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val orderNumberBody =
                orderNumber.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val customerPhoneBody =
                customerPhone.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val titleBody = title.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val subtitleBody = subtitle.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())
            val contactCenterBody =
                contactCenter.toRequestBody(MIME_TYPE_TEXT_PLAIN.toMediaTypeOrNull())

            contactUsApi.sendContactMessage(
                mimeType = mimeBody,
                mail = mailBody,
                name = nameBody,
                lastName = lastNameBody,
                fullName = fullNameBody,
                message = messageBody,
                orderNumber = orderNumberBody,
                customerPhone = customerPhoneBody,
                title = titleBody,
                subtitle = subtitleBody,
                contactCenter = contactCenterBody,
                files = multipartBody
            )
        }
    }

    /**
     * MIME_TYPE_TEXT_PLAIN is the content type for every text field; only the file parts use the
     * caller's mimeType.
     */
    companion object {
        private const val MIME_TYPE_TEXT_PLAIN = "text/plain"
    }

}
