/*
 * Gson type token for a list with no declared element type.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class SetGenderModelTypeToken : TypeToken<List<*>>()
