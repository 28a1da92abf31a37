// Stand-in for the Usabilla feedback SDK entry point (com.usabilla.sdk.ubform.Usabilla); the SDK is not served.
// Nothing is fetched or sent: a form never loads (callers get formLoadFail), no screenshot is taken and custom
// variables are only kept in memory.
package com.usabilla.sdk.ubform

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager

object Usabilla {
    var customVariables: Map<String, Any> = emptyMap()
        private set

    fun initialize(context: Context, appId: String? = null) {}

    fun setDebugEnabled(enabled: Boolean) {}

    fun updateFragmentManager(fragmentManager: FragmentManager) {}

    fun setCustomVariables(variables: Map<String, Any>) {
        customVariables = variables
    }

    fun takeScreenshot(activity: Activity): Bitmap? = null

    fun loadFeedbackForm(formId: String, screenshot: Bitmap?, theme: Any?, callback: UsabillaFormCallback) {
        callback.formLoadFail()
    }
}
