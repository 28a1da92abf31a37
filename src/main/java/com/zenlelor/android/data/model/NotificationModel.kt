/*
 * Carries a notification's campaign identifiers, creation time, image, deep links and text, all
 * defaulting to null.
 */
package com.zenlelor.android.data.model

/**
 * Only message and title can be reassigned after construction.
 */
data class NotificationModel(
    val camp_id: String? = null,
    val camp_type: String? = null,
    val created_at: String? = null,
    val deep_links: NotificationDeepLinkModel? = null,
    val image_url: String? = null,
    var message: String? = null,
    var title: String? = null,
    val variant_id: String? = null
)
