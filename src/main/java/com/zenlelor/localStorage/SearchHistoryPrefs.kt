/*
 * Keeps a recent-search list per region and language in SharedPreferences, stored as a Gson JSON
 * array under a key combining both. Every change reads the whole list, edits it in memory and
 * writes it back, so the newest query comes first and at most ten are kept.
 */
package com.zenlelor.localStorage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchHistoryPrefs(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) {

    fun getSearchHistory(regionId: Int, language: String): List<String> {
        val json = sharedPreferences.getString("$PREF_KEY_SEARCH_HISTORY/$regionId/$language", null)
        // A missing or empty stored value yields an empty list.
        if (json.isNullOrEmpty()) return emptyList<String>()

        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson<List<String>>(json, type) ?: emptyList<String>()
    }

    fun insertQuery(query: String, regionId: Int, language: String) {
        val currentList = getSearchHistory(regionId, language).toMutableList()

        // Removing first moves a repeated query to the front instead of duplicating it; with ten
        // stored, a new eleventh pushes the oldest off the end.
        currentList.remove(query)
        currentList.add(0, query)

        if (currentList.size > MAX_HISTORY_SIZE) {
            currentList.removeAt(currentList.size - 1)
        }

        saveList(currentList, regionId, language)
    }

    fun removeSingleQuery(item: String, regionId: Int, language: String) {
        val currentList = getSearchHistory(regionId, language).toMutableList()
        currentList.remove(item)

        saveList(currentList, regionId, language)
    }

    fun clearAll(regionId: Int, language: String) {
        sharedPreferences.edit().remove("$PREF_KEY_SEARCH_HISTORY/$regionId/$language").apply()
    }

    private fun saveList(list: List<String>, regionId: Int, language: String) {
        val json = gson.toJson(list)
        sharedPreferences.edit().putString("$PREF_KEY_SEARCH_HISTORY/$regionId/$language", json).apply()
    }

    companion object {
        private const val MAX_HISTORY_SIZE = 10
        private const val PREF_KEY_SEARCH_HISTORY = "searchHistoryList"
    }
}
