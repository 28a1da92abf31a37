/*
 * Holds one immutable snapshot of scan-and-go screen state. By default the screen is full-screen,
 * nothing is loading and the user is logged out.
 */
package com.zenlelor.profile.scanandgo

import com.zenlelor.base.IViewState
import com.zenlelor.profile.scanandgo.models.ScanAndGoProductUiModel

data class ScanAndGoState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean = false,
    val isWaitingResult: Boolean = false,
    val isButtonLoading: Boolean = false,
    val storeName: String? = null,
    val scanAndGoProductUiModel: ScanAndGoProductUiModel? = null,
    val isForCancel: Boolean = false,
    val isUserLogin: Boolean = false
) : IViewState
