/*
 * Gson type token describing a list with no element type given.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken3 : TypeToken<List<*>>()
