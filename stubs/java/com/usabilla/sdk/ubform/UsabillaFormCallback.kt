// Stand-in for the Usabilla feedback SDK's form callback (com.usabilla.sdk.ubform.UsabillaFormCallback); the SDK is not served.
package com.usabilla.sdk.ubform

import com.usabilla.sdk.ubform.sdk.form.FormClient

interface UsabillaFormCallback {
    fun formLoadSuccess(formClient: FormClient)

    fun formLoadFail()

    fun mainButtonTextUpdated(s: String)
}
