/*
 * Reads the bundled sizeChart.json asset as text on every getChartData call and parses it with the
 * injected Gson into a SizeChartMainModel, with no caching.
 */
package com.zenlelor.product

import android.content.Context

import com.zenlelor.localStorage.model.SizeChartMainModel
import com.google.gson.Gson

class SizeChartFileHelper(
    private val context: Context,
    private val gson: Gson
) {
    fun getChartData(): SizeChartMainModel {
        val jsonString: String = readJsonFromAssets()
        val gson = this.gson
        return gson.fromJson(jsonString, SizeChartMainModel::class.java)
    }

    private fun readJsonFromAssets(): String =
        context.assets.open("sizeChart.json").bufferedReader().use { it.readText() }
}
