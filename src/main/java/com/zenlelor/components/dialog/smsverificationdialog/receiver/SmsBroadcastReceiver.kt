/*
 * Receives the SMS User Consent broadcast and hands the consent screen's intent to the launcher,
 * whose result carries the message text.
 */
package com.zenlelor.components.dialog.smsverificationdialog.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * The launcher must be registered by whoever creates this receiver. onReceive only starts the
 * launcher with the consent intent, and reading the message is left to the launcher's result
 * callback.
 */
class SmsBroadcastReceiver(private val launcher: ActivityResultLauncher<Intent>) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored, and so are broadcasts without extras.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        // From Android 13 the typed getParcelable is used. Older versions read the value untyped
        // and cast it, so a value of another type becomes null.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.get(SmsRetriever.EXTRA_STATUS) as? Status
        }
        // A missing status, or any code other than SUCCESS such as a timeout, ends here and
        // nothing is launched.
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return
        val consentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
        }
        consentIntent?.let { launcher.launch(it) }
    }
}
