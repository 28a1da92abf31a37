/*
 * Saves a gift package note's id, header and text, and turns the response status into a Boolean
 * success flag.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList

internal suspend fun ShoppingCartRepository.setGiftPackageMessageRequest(
    noteId: String,
    noteHeader: String,
    noteText: String
): Boolean {
    val body = ApiParameterList(
        listOf(
            ApiParameter("ni", noteId),
            ApiParameter("nh", noteHeader),
            ApiParameter("nt", noteText)
        )
    )
    // A null or empty statusId becomes "0", so only exactly "1" yields true; "2", "" or null all
    // give false.
    return shoppingCartApi.setShoppingCartGiftPackageMessage(body).statusId.orEmpty()
        .ifEmpty { "0" } == "1"
}
