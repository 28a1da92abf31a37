/*
 * Keeps process-wide state in a companion object. initialize stores the config and listener, start
 * opens GameActivity from the given context, and release drops the config, listener and client id.
 */
package com.brirorel.brirorel

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.brirorel.brirorel.config.BriroRelConfig
import com.brirorel.brirorel.ui.main.GameActivity

@Keep
class BriroRel {

    companion object {
        internal var deviceId: String? = null
        internal var sessionId: String? = null
        internal var clientId: Long? = null
        internal var briroRelConfig: BriroRelConfig? = null
        internal var briroRelListener: BriroRelListener? = null
        internal var titleIconUrl: String? = null

        @Keep
        fun initialize(config: BriroRelConfig, listener: BriroRelListener?) {
            briroRelConfig = config
            briroRelListener = listener
        }

        @Keep
        fun release() {
            briroRelListener = null
            briroRelConfig = null
            clientId = null
        }

        @Keep
        fun start(context: Context) {
            // start does nothing until initialize has stored a config with a non-null token, so
            // initialize must come before start.
            if(briroRelConfig?.token != null){

                // The intent has no extra flags, so the context should be an activity for
                // startActivity to launch it in a task.
                val intent:Intent = Intent(context, GameActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
