/*
 * Gson type token for a raw list, leaving element types untyped.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetTypeToken1 : TypeToken<List<*>>()
