// Stand-in for firebase-common-ktx's entry object (com.google.firebase.ktx.Firebase); the -ktx modules are not
// served any more. The property extensions beside it hand on to the served main modules.
package com.google.firebase.ktx

object Firebase
