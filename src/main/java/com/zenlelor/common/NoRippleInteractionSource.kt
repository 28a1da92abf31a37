/*
 * An interaction source that drops every interaction: its flow never emits, so an indication
 * reading it has no press state to show.
 */
package com.zenlelor.common

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
        // no-ops
    }

    /**
     * Reports every emit as accepted, though nothing is kept.
     */
    override fun tryEmit(interaction: Interaction): Boolean {
        return true
    }
}
