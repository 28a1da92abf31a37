/*
 * A no-argument callback that always navigates to the store search screen.
 */
package com.zenlelor.home

import com.zenlelor.navigation.NavSources

class SearchStoreNavigation(private val navigate: (NavSources) -> Unit) : () -> Unit {
    override fun invoke() {
        navigate(NavSources.NavSearchStoreScreen)
    }
}
