// Stand-in for firebase-config-ktx (com.google.firebase.remoteconfig.ktx), which is not served: hands on to the
// served main module's com.google.firebase.remoteconfig functions.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = com.google.firebase.Firebase.remoteConfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    com.google.firebase.remoteconfig.remoteConfigSettings(init)
