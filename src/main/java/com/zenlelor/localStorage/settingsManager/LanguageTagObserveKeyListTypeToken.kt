/*
 * Gson type token for a raw list; Gson picks each element's type.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class LanguageTagObserveKeyListTypeToken : TypeToken<List<*>>()
