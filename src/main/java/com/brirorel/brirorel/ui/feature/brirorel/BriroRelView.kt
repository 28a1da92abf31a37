/*
 * Supplies a floating action button that opens GameActivity when tapped, but only once BriroRel
 * holds a config with a non-null token. Its dark tint, center-crop scaling and icon are all fixed
 * when the view is built.
 */
package com.brirorel.brirorel.ui.feature.brirorel

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.ui.main.GameActivity

class BriroRelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.gameListView
) :
    FloatingActionButton(context, attrs, defStyleAttr) {

    init {
        backgroundTintList = ColorStateList.valueOf(Color.parseColor("#44475C"))
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(
            AppCompatResources.getDrawable(
                context, R.drawable.secret_hero
            )
        )
        setOnClickListener {
            // A tap while the config or its token is null does nothing: no activity starts and no
            // message is shown.
            if (BriroRel.briroRelConfig?.token != null) {
                context.startActivity(
                    (Intent(
                        context,
                        GameActivity::class.java
                    ))
                )
            }
        }
    }
}
