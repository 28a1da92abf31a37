/*
 * Gson type token describing a list with its element type unknown.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken7 : TypeToken<List<*>>()
