/*
 * Gson type token for a raw list; elements keep Gson's default types.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetTypeToken3 : TypeToken<List<*>>()
