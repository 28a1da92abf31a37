/*
 * Display states for the home logo-and-search area: enabled, disabled or sticky.
 */
package com.zenlelor.home.viewModel

enum class HomeLogoAndSearchState {
    ENABLED,
    DISABLED,
    STICKY,
}
