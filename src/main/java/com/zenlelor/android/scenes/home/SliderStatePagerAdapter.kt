/*
 * Supplies the home slider's pages, choosing an image or a video fragment for each position from
 * two parallel lists set by updateItems. One list holds a type per page and the other holds the
 * slider model for that page. Adapter positions are shifted by one against the model list. Saved
 * fragment state is dropped, so every page is rebuilt from its arguments.
 */
package com.zenlelor.android.scenes.home

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenlelor.android.data.model.homepage.HomePageSliderModel

class SliderStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    enum class Type {
        VIDEO, GIF, IMAGE
    }

    private var typeList: List<Type> = emptyList()
    private var sliderModelList: List<HomePageSliderModel> = emptyList()

    override fun getItem(position: Int): Fragment {
        // With three models, position 0 gives model 2, position 1 gives model 0, position 3 gives
        // model 2 and position 4 gives model 0.
        return if (position < 1) selectType(sliderModelList.size - 1) else selectType((position - 1).rem(sliderModelList.size))
    }

    override fun getCount(): Int {
        return typeList.size
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Both lists are read at the same index, so they must be the same length; this method only
     * replaces them and does not notify the pager.
     */
    fun updateItems(typeList: List<Type>, sliderModelList: List<HomePageSliderModel>) {
        this.typeList = typeList
        this.sliderModelList = sliderModelList
    }

    private fun selectType(position: Int): Fragment {
        return when (typeList[position]) {
            Type.IMAGE -> {
                // relative paths are served from the CDN
                val clearUrl = sliderModelList[position].url?.let {  url ->
                    if (!url.contains("http") and !url.contains("https")) "https://cdn.storefront.example$url" else url
                }
                SliderImageFragment.newInstance(HomePageSliderModel(clearUrl, sliderModelList[position].linkModel))
            }

            // GIF pages reuse the image fragment with the model unchanged, so their URLs get no
            // prefix here.
            Type.GIF -> SliderImageFragment.newInstance(sliderModelList[position])

            Type.VIDEO -> SliderVideoFragment.newInstance(sliderModelList[position])
        }
    }
}
