/*
 * Gson type token for a raw list, so elements come back untyped.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SpecialGetDefaultTypeToken6 : TypeToken<List<*>>()
