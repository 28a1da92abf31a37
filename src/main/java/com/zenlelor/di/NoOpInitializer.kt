/*
 * An Initializer whose initialize call does nothing with the given Context.
 */
package com.zenlelor.di

import android.content.Context
import com.zenlelor.util.Initializer
import javax.inject.Inject

class NoOpInitializer @Inject constructor() : Initializer {
    override fun initialize(context: Context) {

    }
}
