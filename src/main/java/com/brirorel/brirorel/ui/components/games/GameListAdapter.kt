/*
 * Shows game entities as inflated card rows. Each holder is styled once when it is created, using
 * the global theme config, and bind only fills in the text and the images. A click on the card or
 * on its play button goes to onItemClickListener, which gets the clicked view's id and the item
 * that is bound at that moment.
 */
package com.brirorel.brirorel.ui.components.games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.adapter.DefaultItemAdapter
import com.brirorel.brirorel.core.ui.adapter.DefaultItemViewHolder
import com.brirorel.brirorel.databinding.ItemGameListBinding
import unnamed.StringResolver

internal class GameListAdapter : DefaultItemAdapter<GameListView.ItemEntity, GameListAdapter.ItemViewHolder>() {

    /**
     * Identity uses full equality, the same test as contents, so an entity with any changed field
     * counts as a different item rather than an updated one.
     */
    override fun areItemsTheSame(
        oldItem: GameListView.ItemEntity,
        newItem: GameListView.ItemEntity
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
            oldItem: GameListView.ItemEntity,
            newItem: GameListView.ItemEntity
    ): Boolean = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemGameListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    inner class ItemViewHolder(private val binding: ItemGameListBinding) : DefaultItemViewHolder<GameListView.ItemEntity>(binding.root) {
        // Theming is done here rather than in bind, so it runs once per holder. If there is no
        // config or theme, the layout's own colours stay.
        init {
            BriroRel.briroRelConfig?.theme?.let { style ->
                binding.root.setStrokeColor(ColorUtils.setAlphaComponent(style.primaryColor, 30))
                binding.title.setTextColor(style.primaryColor)
                binding.desc.setTextColor(style.primaryColor)
                binding.button.setCardBackgroundColor(style.buttonColor)
                binding.playText.setTextColor(style.primaryColor)
                binding.playText.text = StringResolver.resolve(binding.root.context, R.string.play)
            }
            // Both listeners pass the clicked view's id, so the caller can tell a card click from
            // a button click. boundItem is read at click time, so it reflects the latest bind.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(it.id, boundItem)
            }
            binding.button.setOnClickListener {
                onItemClickListener?.invoke(it.id, boundItem)
            }
        }

        override fun bind(entity: GameListView.ItemEntity?) {
            super.bind(entity)
            // super.bind runs before this check. A null entity still reaches the base class, but
            // the previous texts and images stay on screen.
            if (entity == null) return
            binding.title.text = entity.name
            binding.desc.text = entity.desc
            Glide.with(binding.root.context).load(entity.imageUrl).into(binding.image)
            // The same URL feeds both the large and the small image.
            Glide.with(binding.root.context).load(entity.imageUrl).into(binding.smallImage)
        }
    }
}
