// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.util

/** A value that callers read and replace while holding this object's lock. */
class SynchronizedValue<T>(@Volatile var value: T)
