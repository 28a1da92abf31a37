/*
 * Shows reward rows with a code, a price and a description, and lets the user copy the code. Each
 * ItemViewHolder applies the theme colours and the click handler once when it is created, while
 * bind only replaces the texts. Tapping the copy card puts the code on the clipboard, plays a
 * label and background animation, and passes the tap to onItemClickListener with the bound item.
 */
package com.brirorel.brirorel.ui.components.rewards

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.adapter.DefaultItemAdapter
import com.brirorel.brirorel.core.ui.adapter.DefaultItemViewHolder
import com.brirorel.brirorel.databinding.ItemRewardListBinding
import com.brirorel.brirorel.ui.components.rewards.RewardListView.ItemEntity
import unnamed.StringResolver
import java.util.Locale

internal class RewardListAdapter :
    DefaultItemAdapter<ItemEntity, RewardListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: ItemRewardListBinding) :
        DefaultItemViewHolder<ItemEntity>(binding.root) {

        /**
         * Runs once per holder, not once per bind, so theme colours read here stay with the holder
         * for its whole life. A theme set later reaches only holders created after that.
         */
        init {
            binding.run()
            {
                val theme = BriroRel.briroRelConfig?.theme
                if (theme != null) {
                    BriroRel.briroRelConfig?.theme

                    priceLayout.setBackgroundColor(theme.highlightColor)
                    copyCodeLayout.setCardBackgroundColor(theme.buttonColor)
                    copyCodeText.setTextColor(theme.primaryColor)
                    priceLayout.setBackgroundColor(theme.highlightColor)
                    informationLayout.setBackgroundColor(theme.secondaryColor)
                    codeLayout.setCardBackgroundColor(theme.primaryColor)
                    codeText.setTextColor(theme.secondaryColor)
                    descText.setTextColor(theme.primaryColor)
                    // An alpha of 30 out of 255 turns the primary colour into a faint card
                    // outline.
                    root.strokeColor =
                        ColorUtils.setAlphaComponent(theme.primaryColor, 30)
                }

                // Copies the text currently shown in codeText, which bind last set from the
                // entity's code.
                copyCodeLayout.setOnClickListener { view ->
                    copyToClipboard(
                        copyCodeLayout.context,
                        codeText.text.toString()
                    )
                    startClipboardAnimation(copyCodeText, copyCodeLayout)

                    onItemClickListener?.invoke(view.id, boundItem)
                }

                // Locale.ROOT keeps the uppercase label independent of the device language's case
                // rules.
                copyCodeText.text =
                    StringResolver.resolve(root.context, R.string.copy_code).uppercase(Locale.ROOT)
            }
        }

        override fun bind(entity: ItemEntity?) {
            super.bind(entity)

            // A null entity leaves the texts from the previous row in place.
            val item = entity ?: return

            binding.run {
                codeText.text = item.code
                priceText.text = item.price
                descText.text = item.description
            }
        }
    }

    /**
     * The code serves as both the clip label and its text. If no clipboard service is returned,
     * nothing is copied.
     */
    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clipData = ClipData.newPlainText(text, text)

        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData)
        }
    }

    /**
     * ArgbEvaluator blends each colour channel separately, whereas interpolating the packed int
     * would pass through unrelated colours. The fade takes 500 ms.
     */
    private fun startBackgroundAnimation(view: View, startColor: Int, endColor: Int) {
        val colorFade = ValueAnimator()
        colorFade.setIntValues(
            startColor,
            endColor
        )

        colorFade.setEvaluator(ArgbEvaluator())
        colorFade.addUpdateListener { animator -> view.setBackgroundColor(animator.animatedValue as Int) }

        colorFade.duration = 500
        colorFade.start()

    }

    /**
     * Returns without animating when no theme is configured, although the copy has already
     * happened by then.
     */
    private fun startClipboardAnimation(textView: TextView, layout: View) {
        val theme =
            BriroRel.briroRelConfig?.theme ?: return

        val fadeOutAnim = AlphaAnimation(0f, 1f)
        fadeOutAnim.duration = 500

        val fadeInAnim = AlphaAnimation(0f, 1f)
        fadeInAnim.duration = 500

        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            // Swaps the label as the fade starts, so the text fades in already reading
            // code_copied.
            override fun onAnimationStart(p0: Animation?) {
                textView.text =
                    StringResolver.resolve(textView.context, R.string.code_copied).uppercase(Locale.ROOT)
            }

            override fun onAnimationEnd(p0: Animation?) {
                // Restore the original label and colour after a second
                android.os.Handler().postDelayed({
                    textView.startAnimation(fadeOutAnim)
                    startBackgroundAnimation(
                        layout,
                        ContextCompat.getColor(layout.context, R.color.copy_code_bg_color),
                        theme.buttonColor
                    )
                    textView.text =
                        StringResolver.resolve(textView.context, R.string.copy_code).uppercase(Locale.ROOT)
                }, 1000L)
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })

        // Starts the label fade and the background change to copy_code_bg_color together, each
        // lasting 500 ms. The listener then waits 1000 ms and reverses both, so one tap spans
        // about 500 + 1000 + 500 = 2000 ms.
        textView.startAnimation(fadeInAnim)
        startBackgroundAnimation(
            layout,
            theme.buttonColor,
            ContextCompat.getColor(layout.context, R.color.copy_code_bg_color)
        )
    }

    override fun areContentsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean =
        oldItem == newItem

    /**
     * Rows match only when code, price and description are all equal, so an edited reward counts
     * as a new item.
     */
    override fun areItemsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean =
        oldItem == newItem

    /**
     * Theme colours and the click listener are attached in ItemViewHolder's init, so each one is
     * applied once per holder created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemRewardListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(binding)
    }
}
