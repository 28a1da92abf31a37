// Stand-in for firebase-auth-ktx (com.google.firebase.auth.ktx.auth), which is not served: hands on to the
// FirebaseAuth stand-in.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
