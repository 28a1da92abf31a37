/*
 * Checks how SizeEditModalV2EventHandler turns edit-size events into basket actions. Every
 * callback appends a tag to calls, so one list records which callbacks ran and in what order. The
 * view state is fixed for each handler, so the size in it decides between updating the line and
 * closing.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.runtime.State
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.editsize.EditSizeState
import com.zenlelor.editsize.model.EditSizeArguments
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The basket's size change: what the edit-size sheet's events do to the basket line. */
class SizeEditModalV2EventHandlerTest {

    /**
     * The list starts empty in each test, because JUnit builds a new instance per test.
     */
    private val calls = mutableListOf<String>()

    /**
     * viewState is a State whose value never changes, so the handler reads exactly the state
     * passed in.
     */
    private fun handler(state: EditSizeState) = SizeEditModalV2EventHandler(
        onClose = { calls += "close" },
        onUpdateBasket = { itemId, matrixId -> calls += "update $itemId $matrixId" },
        onError = { calls += "error $it" },
        showLoading = { calls += "show" },
        dismissLoading = { calls += "dismiss" },
        viewState = object : State<EditSizeState> { override val value = state },
    )

    /**
     * The line being edited, currently on size "M-38".
     */
    private val arguments = EditSizeArguments(shoppingCartItemId = "line-7", productVariantMatrixId = "M-38")

    @Test
    fun anotherSizeUpdatesTheBasketLine_theSameSizeOnlyCloses() = runBlocking {
        // "M-40" differs from the line's "M-38", so the line is updated with its id and the new
        // size.
        handler(EditSizeState(editSizeArguments = arguments, productVariantMatrixId = "M-40"))
            .emit(EditSizeEvent.UpdateBasket)
        // The same size as the line's, so the sheet only closes.
        handler(EditSizeState(editSizeArguments = arguments, productVariantMatrixId = "M-38"))
            .emit(EditSizeEvent.UpdateBasket)
        // The order shows that the update comes first and the close comes second, one call each.
        assertEquals(listOf("update line-7 M-40", "close"), calls)
    }

    @Test
    fun errorsAndLoadingGoToTheBasketScreen_otherEventsAreIgnored() = runBlocking {
        val h = handler(EditSizeState(editSizeArguments = arguments))
        // Four events; only the loading, error and dismiss ones reach a callback.
        h.emit(EditSizeEvent.ShowRootLoading)
        h.emit(EditSizeEvent.OnError("out of stock"))
        h.emit(EditSizeEvent.DismissRootLoading)
        // CloseWarning produces no call, which is why it is missing from the expected list.
        h.emit(EditSizeEvent.CloseWarning)
        assertEquals(listOf("show", "error out of stock", "dismiss"), calls)
    }
}
