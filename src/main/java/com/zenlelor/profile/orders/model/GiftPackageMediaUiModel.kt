/*
 * Holds a gift package's image, sticker and note, and shows a bottom menu only when two or more of
 * them are present.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.localStorage.ContentManager

data class GiftPackageMediaUiModel(
    val imageFilePath: String? = null,
    val noteHeader: String? = null,
    val noteId: String? = null,
    val noteText: String? = null,
    val stickerFilePath: String? = null,
    val typeId: String? = null,
) {
    /**
     * Computed once at construction, so later changes to the CDN setting have no effect; an image
     * plus a note gives 2, so this is true.
     */
    val isBottomMenuVisible: Boolean = visibleItemCount() > 1

    private fun visibleItemCount(): Int {
        var count = 0

        if (imageFilePath != null) count++
        // A sticker only counts when its path is not just the CDN root path.
        if (stickerFilePath != null && stickerFilePath.replace("/", "") != ContentManager.globalSettings?.cdnPath?.replace("/", "")) count++
        if (noteText != null) count++

        return count
    }
}
