// Stand-in for the Usabilla feedback SDK's loaded form (com.usabilla.sdk.ubform.sdk.form.FormClient); the SDK is not served.
package com.usabilla.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

interface FormClient {
    val fragment: Fragment
}
