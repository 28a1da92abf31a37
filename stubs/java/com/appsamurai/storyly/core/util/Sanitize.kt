// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.core.util

/** A host or URL as given by the app, without surrounding blanks. */
fun String.sanitize(): String = trim()
