/*
 * Loads a Font through a lazily created font manager and applies the resulting typeface to this
 * text view, then runs the caller's callback.
 */
package com.appsamurai.storyly.util.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * Created on first use, so no manager is initialized unless a font is actually loaded.
     */
    private val fontManager by lazy { FontManagerInitializer.initialize(context) }
    
    /**
     * Loads the specified font for the AppCompatTextView. Applies the typeface asynchronously.
     */
    fun loadFont(font: Font, onComplete: () -> Unit) {
        fontManager.loadTypeface(font) { typeface ->
            CoroutineScope(Dispatchers.Main).launch {
                this@FontTextView.typeface = typeface
                onComplete()
            }
        }
    }
}
