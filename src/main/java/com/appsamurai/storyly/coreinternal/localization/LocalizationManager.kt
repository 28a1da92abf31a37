/*
 * Resolves string resources in a chosen language. setLanguageCode builds a copy of the current
 * configuration with that locale, and getLocalizedString reads through it, falling back to the
 * context's own resources until a code is set.
 */
package com.appsamurai.storyly.coreinternal.localization

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

internal class LocalizationManager(val context: Context) {

    private var languageCode: String? = null
    private var configuration: Configuration? = null

    fun setLanguageCode(languageCode: String?) {
        // A null code keeps the previous language and configuration.
        languageCode ?: return
        this.languageCode = languageCode.lowercase()
        this.configuration = getLocalizedConfiguration()
    }

    fun getLocalizedString(@StringRes res: Int, vararg formatArgs: Any): String {
        return if (configuration != null) {
            context.createConfigurationContext(configuration!!).resources.getString(res, *formatArgs)
        } else {
            context.resources.getString(res, *formatArgs)
        }
    }

    private fun getLocalizedConfiguration(): Configuration {
        val config = Configuration(context.resources.configuration)
        this.languageCode?.let { config.setLocale(Locale(it)) }
        return config
    }
}
