/*
 * Renders a list of HomePageItem rows for the landing screen. getItemViewType returns IMAGE
 * whenever the list is non-null, and a null list gives zero rows, so every row that is shown is an
 * ImageViewHolder. Each image row loads the image of its first banner and, from a "Links" param
 * parsed as JSON into a LinkModel, sets a click that is forwarded to LandingItemClick. The text
 * and button holders exist but are never created by the current view-type logic.
 */
package com.zenlelor.android.scenes.landing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.data.model.LinkModel
import com.zenlelor.android.data.model.homepage.HomePageItem
import com.zenlelor.android.helper.ImageLoaderHelper
import com.google.gson.Gson

open class LandingRecyclerAdapter(
        private val context: Context,
        private val modelList: List<HomePageItem>?,
        private val itemOnClick: LandingItemClick?
) : RecyclerView.Adapter<LandingRecyclerAdapter.BaseViewHolder>() {

    /**
     * Unknown view types fall back to the image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return when (viewType) {
            LandingViewType.TEXT.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_landing_text, parent, false)
                TextViewHolder(view)
            }

            LandingViewType.IMAGE.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_landing_image, parent, false)
                ImageViewHolder(view)
            }
            LandingViewType.BUTTON.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_landing_button, parent, false)
                ButtonViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_landing_image, parent, false)
                ImageViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder never has to index a null list.
        return modelList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        modelList?.let {
            holder.bind(it[position], position)
        }
    }

    /**
     * The TEXT branch never applies to a real row, since a null list has no rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (modelList != null) {
            return LandingViewType.IMAGE.ordinal
        }
        return LandingViewType.TEXT.ordinal
    }

    /**
     * The ordinals serve as the view-type ints on both sides, so reordering the entries still
     * keeps creation and typing consistent.
     */
    private enum class LandingViewType {
        TEXT,
        IMAGE,
        BUTTON
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(model: HomePageItem, position: Int)
    }

    inner class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(model: HomePageItem, position: Int) {
            with(itemView) {
                // Only the first banner's image is shown; a missing banner list or URL clears the
                // image view.
                val imageUrl = model.bannerList?.getOrNull(firstItem)?.imageUrl
                // Clearing matters because a recycled view would otherwise keep the previous row's
                // image.
                if (imageUrl == null) findViewById<AppCompatImageView>(R.id.ivLandingImageItem).setImageDrawable(null)
                imageUrl?.let {
                    // The stored image URL is relative and is prefixed with a fixed base address.
                    val fullImageUrl = "http://cdn.store.example/$it"
                    ImageLoaderHelper.getInstance()
                            .loadImage(fullImageUrl, findViewById<AppCompatImageView>(R.id.ivLandingImageItem))
                }

                // Each "Links" param replaces the click listener, so with several the last one
                // wins; with none, the row has no listener.
                setOnClickListener(null)
                model.params?.let { params ->
                    for (i in params) {
                        if (i.k == "Links") {
                            i.v?.let { value ->
                                val linkModel = Gson().fromJson(value.toString(), LinkModel::class.java)
                                setClick(position, linkModel)
                            }
                        }
                    }
                }
            }
        }

        private fun setClick(position: Int, linkModel: LinkModel) {
            itemView.setOnClickListener {
                // If no LandingItemClick was given, the click does nothing.
                itemOnClick?.onItemClicked(itemView,linkModel,position)
            }
        }
    }

    inner class TextViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(model: HomePageItem, position: Int) {
            with(itemView) {
                val text = findViewById<TextView>(R.id.tvLandingText)
                // The text is always cleared; the model is not read.
                text.text = ""
            }
        }
    }

    inner class ButtonViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(model: HomePageItem, position: Int) {
            with(itemView) {

            }
        }
    }


    /**
     * The receiver gets the row view, the parsed link and the position captured when the row was
     * bound.
     */
    interface LandingItemClick{
        fun onItemClicked(view: View,linkModel: LinkModel,position: Int)
    }

    companion object {
        /**
         * The index of the banner whose image an image row shows.
         */
        const val firstItem = 0
        const val extraComponentCount = 2
    }
}
