// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.util.font

import android.content.Context
import android.graphics.Typeface

/** A font a story names: its family name and, for a downloadable font, where it is served. */
internal data class Font(
    val name: String,
    val url: String? = null
)

/**
 * Gives the typeface of a font: one packed in the app's assets under fonts/<name>.ttf, else the
 * system's font of that family name. Typefaces are kept once made.
 */
internal class FontManager(private val context: Context) {
    private val cache = mutableMapOf<String, Typeface>()

    fun loadTypeface(font: Font, onLoad: (Typeface) -> Unit) {
        val typeface = synchronized(cache) {
            cache.getOrPut(font.name) {
                try {
                    Typeface.createFromAsset(context.assets, "fonts/${font.name}.ttf")
                } catch (e: RuntimeException) {
                    Typeface.create(font.name, Typeface.NORMAL)
                }
            }
        }
        onLoad(typeface)
    }
}

/** The one FontManager of the app. */
internal object FontManagerInitializer {
    @Volatile
    private var manager: FontManager? = null

    fun initialize(context: Context): FontManager =
        manager ?: synchronized(this) {
            manager ?: FontManager(context.applicationContext).also { manager = it }
        }
}
