/*
 * Gson type token for a list whose element type stays unknown.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken5 : TypeToken<List<*>>()
