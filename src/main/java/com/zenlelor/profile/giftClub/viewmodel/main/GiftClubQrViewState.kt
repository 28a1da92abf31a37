/*
 * State of the QR screen: two loading flags and the decoded QR image bytes.
 */
package com.zenlelor.profile.giftClub.viewmodel.main

import com.zenlelor.base.IViewState

data class GiftClubQrViewState(
    val isLoading: Boolean = false,
    val loadingRefresh: Boolean = false,
    val qr: ByteArray? = null
) : IViewState
