// Stand-in for firebase-crashlytics-ktx (com.google.firebase.crashlytics.ktx.crashlytics), which is not served:
// hands on to the served main module's com.google.firebase.crashlytics.crashlytics.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = com.google.firebase.Firebase.crashlytics
