/*
 * Gson type token for a raw list with no element type declared.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken8 : TypeToken<List<*>>()
