/*
 * Binds leaderboard rows to the ItemLeaderboardListBinding layout and colours them from the
 * globally configured theme. onCreateViewHolder inflates a row. ItemViewHolder.bind writes the
 * three texts and then, if a theme exists, calls setBackground with the theme's two colours
 * swapped for the current user's row, so that row stands out in inverted colours.
 */
package com.brirorel.brirorel.ui.components.leaderboard

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.adapter.DefaultItemAdapter
import com.brirorel.brirorel.core.ui.adapter.DefaultItemViewHolder
import com.brirorel.brirorel.databinding.ItemLeaderboardListBinding
import com.brirorel.brirorel.ui.components.leaderboard.LeaderboardList.ItemEntity

internal class LeaderboardListAdapter :
    DefaultItemAdapter<ItemEntity, LeaderboardListAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(private val binding: ItemLeaderboardListBinding) :
        DefaultItemViewHolder<ItemEntity>(binding.root) {

        override fun bind(entity: LeaderboardList.ItemEntity?) {
            super.bind(entity)

            val item = entity ?: return
            binding.username.text = item.name
            binding.placeText.text = item.place
            binding.pointText.text = item.point
            // Returns after the text is set. Without a configured theme, a row keeps its current
            // colours.
            val theme = BriroRel.briroRelConfig?.theme ?: return

            binding.run {

                val userBgColor = theme.secondaryColor
                val userTextColor = theme.primaryColor

                // Example: with secondaryColor S and primaryColor P, other rows get background S
                // and text P, while the current user's row gets background P and text S. Both
                // branches set every colour, because a recycled holder would otherwise keep the
                // colours of the row it showed before.
                if (item.isCurrentUser) {
                    setBackground(binding, userTextColor, userBgColor)
                } else {
                    setBackground(binding, userBgColor, userTextColor)
                }
            }
        }
    }

    /**
     * Gives the row container one background and uses one colour for all three texts and the point
     * card outline.
     */
    private fun setBackground(
        binding: ItemLeaderboardListBinding,
        @ColorInt backgroundColor: Int,
        @ColorInt textColor: Int
    ) {
        binding.run {
            container.setBackgroundColor(backgroundColor)
            placeText.setTextColor(textColor)
            pointText.setTextColor(textColor)
            pointCard.setStrokeColor(ColorStateList.valueOf(textColor))
            username.setTextColor(textColor)
        }
    }

    override fun areContentsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean =
        oldItem == newItem

    /**
     * Two rows count as the same item only when every field matches, including isCurrentUser, so a
     * changed score makes the row a different item rather than an updated one.
     */
    override fun areItemsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean =
        oldItem == newItem

    /**
     * attachToRoot is false, so parent only supplies layout params and the RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemLeaderboardListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }
}
