/*
 * Gson type token for a raw list; Gson chooses each element's type.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken4 : TypeToken<List<*>>()
