/*
 * State for the account screen; showRegister starts false until computed.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount

import com.zenlelor.base.IViewState

data class GiftClubAccountState(
    val showRegister: Boolean = false
) : IViewState
