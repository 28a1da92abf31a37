/*
 * Composable effects that run a block when the screen's lifecycle reaches a given event.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Runs [onResume] each time the screen is resumed, the first time included. */
@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, onResume)
}

/** Runs [onCreate] when the screen's lifecycle is created (at once if it already is). */
@Composable
fun OnCreateEffect(onCreate: () -> Unit) {
    OnLifecycleEvent(Lifecycle.Event.ON_CREATE, onCreate)
}

@Composable
private fun OnLifecycleEvent(event: Lifecycle.Event, block: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentBlock by rememberUpdatedState(block)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == event) currentBlock()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
