/*
 * Renders the review form's consent row as a lazy list item: a checkbox whose label is built from
 * remotely localized strings with two tappable phrases. The checked value comes from the state,
 * and each toggle or link tap becomes a ProductAddReviewEvent, so the row keeps no state of its
 * own and only flips once the owner updates the state it passes in.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

/**
 * Implements the composable LazyItemScope extension function type, so an instance serves directly
 * as a lazy list item body.
 */
class ProductAddReviewConsentItem(
    private val viewState: ProductAddReviewState,
    private val onTriggerEvent: (ProductAddReviewEvent) -> Unit
) {
    /**
     * The itemScope receiver goes unused.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The label reads acceptName with &nbsp; turned into a space, then the KVKK phrase, an
        // apostrophe, its addition minus one leading space, the comment phrase, an apostrophe and
        // its addition; a KVKK phrase "A" with addition " b" gives "A'b". Taps are matched to
        // these phrases by exact equality, and any other string does nothing.
        LabelCheckbox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            // The KVKK and comment policy phrases are clickable links to their web content pages
            text = InteractiveTextUtil(
                text = "${localRemote("rating.form.new.acceptName").replace("&nbsp;"," ")} ${localRemote("rating.form.new.kvkk.info")}'${
                    localRemote("rating.form.new.kvkk.info.addition").removePrefix(" ")
                } ${localRemote("rating.form.new.comment")}'${
                    localRemote("rating.form.new.comment.addition")
                }",
                words = listOf(
                    localRemote("rating.form.new.kvkk.info"),
                    localRemote("rating.form.new.comment")
                )
            ),
            checked = viewState.isShowUserName,
            onCheckedChange = {

                onTriggerEvent(
                    ProductAddReviewEvent.OnShowUserNameChanged(
                        isShowUserName = it
                    )
                )

            },
            onTextClicked = {

                if (it == localRemote("rating.form.new.kvkk.info"))
                    onTriggerEvent(
                        ProductAddReviewEvent.NavigateNext(
                            NavSources.NavWebContentScreen(
                                type = WebContentTypeEnum.COMMENT_KVKK.ordinal
                            )
                        )
                    )
                else if (it == localRemote("rating.form.new.comment")) onTriggerEvent(
                    ProductAddReviewEvent.NavigateNext(
                        NavSources.NavWebContentScreen(
                            type = WebContentTypeEnum.COMMENT_INFO.ordinal
                        )
                    )
                )

            }
        )
        // Adds 12dp below the checkbox before the next list item.
        Spacer(Modifier.height(12.dp))

    }
}
