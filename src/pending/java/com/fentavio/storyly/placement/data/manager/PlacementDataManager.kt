// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.placement.data.manager

import android.content.Context
import com.fentavio.storyly.placement.data.model.PlacementData

/**
 * Keeps the placement data last loaded; writeLocal keeps it as the local copy, which
 * readLocal hands back (in memory, for the life of the process).
 */
internal class PlacementDataManager(private val context: Context) {
    var current: PlacementData? = null
    private var local: PlacementData? = null

    fun writeLocal() {
        local = current
    }

    fun readLocal(): PlacementData? = local
}
