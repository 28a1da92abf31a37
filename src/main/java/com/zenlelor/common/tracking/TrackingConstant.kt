/*
 * Fixed string values used by tracking code; PORT is kept as text, not as a number.
 */
package com.zenlelor.common.tracking

object TrackingConstant {
    const val USER_LOGIN = "UserLogin"
    const val KEY = "Customer"
    const val APP_INITIAL = "AppInitial"
    const val APP_CODE_NAME = "App"
    const val PORT = "80"
    const val USER_LOGOUT = "UserLogOut"
}
