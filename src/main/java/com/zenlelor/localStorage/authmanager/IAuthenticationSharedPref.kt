/*
 * Declares the authentication state (access token, customer and guest ids, emails, fingerprint
 * flag; their getters and setters stand in AuthenticationSharedPrefAccessors), plus calls to create or reset guest data and to log out.
 */
package com.zenlelor.localStorage.authmanager


interface IAuthenticationSharedPref : AuthenticationSharedPrefAccessors {
    fun createGuestCustomerId()

    fun resetGuestCustomerId()

    fun resetGuestEmail()

    fun logout()
}
