/*
 * Turns search-store events collected from a flow into UI actions. Navigation events go to the
 * supplied callbacks. A settings request opens this app's details page in system settings. Any
 * other event type is ignored.
 */
package com.zenlelor.product.productdetail.searchstore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SearchStoreEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val activity: Activity?
) : FlowCollector<SearchStoreEvent> {
    override suspend fun emit(value: SearchStoreEvent) {
        when (value) {
            is SearchStoreEvent.NavigateNext -> {
                navigate(value.navigation)
            }

            is SearchStoreEvent.NavigateBack -> {
                navigateBack()
            }

            is SearchStoreEvent.OpenSettings -> {
                // With a null activity the settings request is silently dropped.
                activity?.let {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // A package URI carrying this app's package name selects which app's
                            // details page the settings screen shows.
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                    activity.startActivity(intent)
                }
            }

            else -> {}
        }
    }
}
