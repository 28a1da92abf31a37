/*
 * Fills in and styles an info screen from the global BriroRel configuration, then sizes its text
 * in pixels from the device screen height. onViewCreated reads the theme once and stops early if
 * none is configured. Otherwise it sets localized strings, theme colours, the brand logo and the
 * click handlers, then sets text sizes. getBgDrawable builds a separate gradient background for
 * each step badge. The layout is inflated through initBinding, which BaseFragment calls.
 */
package com.brirorel.brirorel.ui.feature.info

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentInfoBinding
import com.brirorel.brirorel.ui.main.GameActivity
import unnamed.resolve

class InfoFragment : BaseFragment<FragmentInfoBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no config or no theme, the method returns here, so the layout keeps its XML
        // defaults and neither the back nor the play click listener is set.
        val theme = BriroRel.briroRelConfig?.theme ?: return

        // Text sizes are derived from a fraction of the screen height
        val metrics = displayMetrics
        // The Rect height is just heightPixels, so d is 40% of the screen height split three ways.
        // For example, 2400 px gives d = 320, so title text is 64 px, step text 160 px and
        // description text 41.6 px.
        val d = Rect(0, 0, metrics.widthPixels, metrics.heightPixels).height() * 0.4 / 3
        val titleTextSize = (0.2 * d).toFloat()
        val stepTextSize = (0.5 * d).toFloat()
        val descTextSize = (d * 0.13).toFloat()

        binding.apply {
            // The back arrow is mirrored only when the config explicitly says the layout is not
            // left-to-right.
            if (BriroRel.briroRelConfig?.isLayoutLTR == false) (binding.backIconImage).rotationY = 180f
            backText.text = requireContext().resolve(R.string.home)
            backText.setTextColor(theme.primaryColor)
            playTitleText.text = requireContext().resolve(R.string.play)
            winTitleText.text = requireContext().resolve(R.string.win)
            titleText.text = requireContext().resolve(R.string.shop)
            playDescText.text = requireContext().resolve(R.string.info_play_desc)
            winDescText.text = requireContext().resolve(R.string.info_win_desc)
            descText.text = requireContext().resolve(R.string.info_shop_desc)
            playText.text = requireContext().resolve(R.string.lets_play)
            title.text = requireContext().resolve(R.string.info_screen_title)

            root.setBackgroundColor(theme.secondaryColor)
            backIconImage.setColorFilter(theme.primaryColor)
            title.setTextColor(theme.primaryColor)
            playTitleText.setTextColor(theme.primaryColor)
            winTitleText.setTextColor(theme.primaryColor)
            titleText.setTextColor(theme.primaryColor)
            playDescText.setTextColor(theme.primaryColor)
            winDescText.setTextColor(theme.primaryColor)
            descText.setTextColor(theme.primaryColor)
            stepText.setTextColor(theme.secondaryColor)
            playStepText.setTextColor(theme.secondaryColor)
            winStepText.setTextColor(theme.secondaryColor)
            // Alpha 30 out of 255 turns the primary colour into a faint outline for all three
            // cards.
            playCardView.strokeColor = ColorUtils.setAlphaComponent(theme.primaryColor, 30)
            winCardView.strokeColor = ColorUtils.setAlphaComponent(theme.primaryColor, 30)
            cardView.strokeColor = ColorUtils.setAlphaComponent(theme.primaryColor, 30)
            playButton.setCardBackgroundColor(theme.buttonColor)
            playButtonImage.setColorFilter(theme.primaryColor)
            playText.setTextColor(theme.primaryColor)
            // Each badge gets its own drawable from a separate getBgDrawable call, so the three
            // backgrounds do not share one instance.
            playStepLayout.background = getBgDrawable(requireContext(), intArrayOf(theme.highlightColor, theme.secondaryColor))
            stepLayout.background = getBgDrawable(requireContext(), intArrayOf(theme.highlightColor, theme.secondaryColor))
            winStepLayout.background = getBgDrawable(requireContext(), intArrayOf(theme.highlightColor, theme.secondaryColor))

            // A configured drawable takes precedence, and Glide loads titleIconUrl only when none
            // is set.
            val iconImage = BriroRel.briroRelConfig?.iconImage
            if (iconImage != null) {
                binding.brandLogo.setImageDrawable(iconImage)
            } else {
                Glide.with(root.context).load(BriroRel.titleIconUrl).into(brandLogo)
            }

            // The back control closes the whole hosting activity instead of popping a back stack.
            backLayout.setOnClickListener { activity?.finish() }
            // This cast throws if the fragment is not attached to a GameActivity. When it is
            // attached, it selects the games destination in the bottom bar.
            playButton.setOnClickListener {
                (activity as GameActivity).setSelectedBottomBar(R.id.gamesFragment)
            }

            playTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            winTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

            winDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)
            descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)
            playDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)

            stepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stepTextSize)
            playStepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stepTextSize)
            winStepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stepTextSize)
        }
    }


    /**
     * The cast throws if the resource is not a GradientDrawable. Orientation is forced to
     * left-to-right whatever the XML says.
     */
    private fun getBgDrawable(context: Context, colors: IntArray? = null): GradientDrawable {
        val gradientDrawableList =
            ContextCompat.getDrawable(context, R.drawable.item_info_list_gradient) as GradientDrawable
        gradientDrawableList.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val gradientDrawable: GradientDrawable
        run {
            // mutate() gives this drawable its own state, so assigning colours below does not
            // alter other drawables loaded from the same resource.
            gradientDrawable = gradientDrawableList.mutate() as GradientDrawable
        }
        gradientDrawable.colors = colors
        return gradientDrawable
    }

    /**
     * Inflates the view binding and passes attachToRoot through unchanged.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentInfoBinding {
        return FragmentInfoBinding.inflate(inflater, container, attachToRoot)
    }

}
