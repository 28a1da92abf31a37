/*
 * Gson type token for a list with its element type unspecified.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken1 : TypeToken<List<*>>()
