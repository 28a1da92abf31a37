/*
 * Declares the authentication state (access token, customer and guest ids, emails, fingerprint
 * flag), plus calls to create or reset guest data and to log out.
 */
package com.zenlelor.localStorage.authmanager

import com.zenlelor.localStorage.model.AuthModel

interface IAuthenticationSharedPref {

    var authModel: AuthModel?

    var accessToken: String?

    var customerId: String?

    var tokenType: String?

    var canUseFingerprint: Boolean?

    var loggedEmailAfterLogout: String?

    var guestId: String?

    var customerGuestEmail: String?

    fun createGuestCustomerId()

    fun resetGuestCustomerId()

    fun resetGuestEmail()

    fun logout()
}
