/*
 * Gson type token for a raw list; elements deserialize without element typing.
 */
package com.zenlelor.localStorage.settingsManager

import com.google.gson.reflect.TypeToken

class GenderModelTypeToken : TypeToken<List<*>>()
