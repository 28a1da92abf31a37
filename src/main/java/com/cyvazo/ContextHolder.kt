package com.cyvazo

import android.content.Context

/** Keeps the application context the SDK was set up with. */
internal class ContextHolder private constructor() {

    @Volatile
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getContext(): Context =
        context ?: throw IllegalStateException("ContextHolder: no context set")

    companion object {
        val instance: ContextHolder by lazy { ContextHolder() }
    }
}
