// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.util

import android.content.Context

/** The SDK sets up emoji support here; the platform's own emoji font is used, so nothing is set up. */
fun setupEmojiCompat(context: Context) {}
