/*
 * Shows one home-page slider entry as a full-width image and sends taps on it to a product list or
 * a landing screen. The factory stores the slider model in the fragment arguments. View creation
 * reads the model back, sizes the image view from the screen width, then asks the image loader to
 * fill it. The click handler reads the same model, so readExtras must have run before a tap is
 * handled.
 */
package com.zenlelor.android.scenes.home

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenlelor.android.R
import com.zenlelor.android.data.model.homepage.HomePageSliderModel
import com.zenlelor.android.databinding.FragmentSliderImageBinding
import com.zenlelor.android.helper.ImageLoaderHelper
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.landing.LandingActivity
import com.zenlelor.android.scenes.productlist.ProductListFragment
import org.greenrobot.eventbus.Subscribe

class SliderImageFragment : BaseFragment() {

    private lateinit var binding: FragmentSliderImageBinding
    /**
     * Null until readExtras runs, and stays null when the arguments hold no model; the image load
     * and the click handler then both do nothing.
     */
    private var sliderModel: HomePageSliderModel? = null

    override fun getViewId() = 0

    override fun onCreateViewFinished(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_slider_image, container, false)
        binding = view as FragmentSliderImageBinding
        // Must come before setProductImage, because the image URL is taken from the model this
        // call loads.
        readExtras()
        setLayoutParams(binding.ivProductImage)
        setProductImage()
        return binding.root
    }

    @Subscribe
    override fun onEvent(item: Any) {

    }

    override fun initListeners() {
        // The whole root view is the tap target; a tap does nothing when the model, its link, or
        // (for the landing case) a matching parameter is missing.
        binding.root.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                sliderModel?.let {
                    it.linkModel?.let {
                        when (it.linkType) {
                            // product list link
                            10802 -> {
                                ProductListFragment.startFragmentFromBanner(activity?.supportFragmentManager, it, false)
                            }

                            // landing page link
                            10921 -> {
                                // Each parameter whose key equals the text "10921" starts
                                // LandingActivity with that parameter's value, so two matching
                                // entries start it twice.
                                it.paramList?.forEach {
                                    if (it.k == 10921.toString()) {
                                        val cat = it.v.toString()

                                        context?.let {
                                            LandingActivity.start(it, cat)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setLayoutParams(imageView: AppCompatImageView) {
        // The size comes from the full display width in pixels, not from the width of the
        // container.
        val display = (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // image height is 1.24 times the screen width
        imageView.layoutParams.height = (width * 1.24f).toInt()
        imageView.layoutParams.width = width
    }

    private fun readExtras() {
        arguments?.let {
            sliderModel = it.getParcelable(ARG_SLIDER)
        }
    }

    /**
     * Loading is skipped when there is no URL or no attached context; no load listener is passed.
     */
    private fun setProductImage() {
        sliderModel?.let {
            it.url?.let { url ->
                context?.let {
                    ImageLoaderHelper.getInstance().loadImageWithListener(it, url, binding.ivProductImage, null)
                }
            }
        }
    }

    companion object {
        const val TAG: String = "SliderImageFragment"
        private const val ARG_SLIDER = "homePageSliderModel"

        /**
         * The model may be null; it is stored under ARG_SLIDER so a recreated fragment can rebuild
         * its state from its arguments.
         */
        fun newInstance(sliderModel: HomePageSliderModel?): SliderImageFragment {
            val args = Bundle()
            args.putParcelable(ARG_SLIDER, sliderModel)
            val fragment = SliderImageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
