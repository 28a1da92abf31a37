package com.zenlelor

import androidx.compose.runtime.MutableState

class BottomBarVisibilityHandler(private val isBottomBarVisible: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        isBottomBarVisible.value = visible
    }
}
