package com.zenlelor

import androidx.compose.runtime.MutableState
import java.util.UUID

class NavKeyRefresher(private val navKey: MutableState<String>) :
    () -> Unit {
    override fun invoke() {
        navKey.value = UUID.randomUUID().toString()
    }
}
