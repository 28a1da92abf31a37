/*
 * Snapshot of game list state: loading flag, error text and game items.
 */
package com.brirorel.brirorel.ui.main.uistate

import com.brirorel.brirorel.ui.components.games.GameListView

data class GameUIState(
	val isLoading: Boolean? = false,
	val errorMessage: String? = null,
	val games: List<GameListView.ItemEntity> = emptyList()
) {
	/**
	 * An empty error string counts as no error.
	 */
	val isError: Boolean
		get() = !errorMessage.isNullOrEmpty()
}
