/*
 * Gson type token describing a list whose element type is unknown.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetTypeToken2 : TypeToken<List<*>>()
