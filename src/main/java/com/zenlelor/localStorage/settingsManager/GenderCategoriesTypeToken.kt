/*
 * Gson type token for a list whose element type is left unknown.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class GenderCategoriesTypeToken : TypeToken<List<*>>()
