/*
 * Error type from the saved index; null when no entry matches.
 */
package com.zenlelor.profile.networkerror

import com.zenlelor.base.IViewState
import com.zenlelor.enums.NetworkErrorTypeEnum

data class NetworkErrorViewState (
    val networkErrorType: NetworkErrorTypeEnum? = null
)  : IViewState
