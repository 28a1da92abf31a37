package com.zenlelor

import androidx.compose.runtime.MutableState
import com.zenlelor.navigation.NavSources

class PreviousTabSetter(private val previousSelectedTab: MutableState<NavSources?>) : (NavSources?) -> Unit {
    override fun invoke(source: NavSources?) {
        previousSelectedTab.value = source
    }
}
