/*
 * A size chart list that is just an ArrayList of SizeChartItemModel entries.
 */
package com.zenlelor.localStorage.model

class SizeChartMainModel : ArrayList<SizeChartItemModel>()
