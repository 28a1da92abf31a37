/*
 * Sends a registration RequestModel through the user service and passes the asynchronous result to
 * a RegisterCallback, which reports a RegisterModel or null to the listener.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.RegisterModel
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener

class RegisterRepository {

    fun register(requestModel: RequestModel, callback: ResponseListener<RegisterModel>?) {

        val service = RestControllerFactory.getInstance().userFactory.register(requestModel)
        service.enqueue(RegisterCallback(callback))
    }
}
