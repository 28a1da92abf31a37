// Stand-in for firebase-analytics-ktx (com.google.firebase.analytics.ktx.analytics), which is not served:
// hands on to the served main module's com.google.firebase.analytics.analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = com.google.firebase.Firebase.analytics
