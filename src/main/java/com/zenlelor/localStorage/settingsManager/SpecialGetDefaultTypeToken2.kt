/*
 * Gson type token for a raw list, with untyped element deserialization.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken2 : TypeToken<List<*>>()
