/*
 * Shows the checkout step where the user picks delivery to an address or collection from a store,
 * and keeps the two option tiles, their tick marks and the activity's choice in step. On view
 * creation it reads the saved basket to decide whether store collection is enabled, then styles
 * the store tile. onActivityCreated restores the tick and background from CheckoutActivity's
 * toAddressOrStore value. A click opens the matching next fragment, moves the tick, writes 1 or 2
 * back to the activity, and records the choice in preferences and analytics.
 */
package com.zenlelor.android.scenes.deliverytype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.zenlelor.android.R
import com.zenlelor.android.data.model.basket.BasketModel
import com.zenlelor.android.databinding.FragmentDeliveryTypeBinding
import com.zenlelor.android.helper.AnalyticsHelper
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.checkout.CheckoutActivity
import com.zenlelor.android.scenes.checkoutaddress.CheckoutAddressFragment
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show

import org.greenrobot.eventbus.EventBus

class DeliveryTypeFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentDeliveryTypeBinding
    private lateinit var basketModel: BasketModel
    /**
     * Defaults to false, so store collection stays disabled when no basket is stored or its flag
     * is null; every store branch below checks it.
     */
    private var isEnableStoreDelivery = false

    /**
     * Each call builds a fresh drawable from resources, with no theme applied.
     */
    private fun getToStoreBackgroundActivated() = ResourcesCompat.getDrawable(
        resources,
        R.drawable.delivery_type_background_orange_activated, null
    )

    private fun getToStoreBackgroundInactive() = ResourcesCompat.getDrawable(
        resources,
        R.drawable.delivery_type_background_orange_inactive, null
    )

    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_delivery_type,
            container, false
        )

        // The event object is a plain String, so only subscribers that accept a String (or a
        // supertype) receive it.
        EventBus.getDefault().post("ADDRESS_FRAGMENT_IS_CREATED_EVENT")
        // The flag is read before setStoreDeliveryStyle runs, so the tile reflects the saved
        // basket; with no stored basket, basketModel stays uninitialised and the flag stays false.
        if (clientPreferencesFile?.basketModel != null) {
            basketModel = clientPreferencesFile!!.basketModel
            basketModel.isClickAndCollectEnabled?.let {
                isEnableStoreDelivery = it
            }
        }
        setStoreDeliveryStyle()

        AnalyticsHelper.getInstance().viewShipping()


        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 1: delivery to address, 2: delivery to store
        when ((activity as CheckoutActivity).toAddressOrStore) {
            1 -> handleLoadingIfHomeSelected()
            2 -> {
                // A stored choice of 2 is restored only when store collection is enabled;
                // otherwise no tick shows and the tile keeps the gray style.
                if (isEnableStoreDelivery)
                    handleLoadingIfStoreSelected()
            }
            else -> handleNewLoading()
        }
    }


    override fun initListeners() {
        binding.deliveryTypeToHome.setOnClickListener(this)
        binding.deliveryTypeToStore.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.deliveryTypeToHome -> {
                handleToAddressClick()
                clientPreferences.setDeliveryType("Adres Teslimat")
                AnalyticsHelper.getInstance().clickAddressDelivery()
            }
            R.id.deliveryTypeToStore -> {
                // When store collection is disabled, the tile opens nothing and moves no tick,
                // though the preference and analytics calls below still run.
                if (isEnableStoreDelivery)
                    handleToStoreClick()
                clientPreferences.setDeliveryType("Mağazadan")
                AnalyticsHelper.getInstance().clickStoreDelivery()
            }
        }
    }

    /**
     * Sets the store tile's base look once per view creation: enabled gives the inactive orange
     * background and orange text, disabled gives gray for both.
     */
    private fun setStoreDeliveryStyle() {
        binding.deliveryTypeToStore.background = resources.getDrawable(
            if (isEnableStoreDelivery) R.drawable.delivery_type_background_orange_inactive
            else R.drawable.delivery_type_background_gray
        )

        binding.textFreeForStore.setTextColor(
            resources.getColor(
                if (isEnableStoreDelivery) R.color.international_orange
                else R.color.gray_chateau
            )
        )
    }


    /**
     * Each click handler opens its follow-up fragment, shows its own tick and hides the other,
     * then stores its code on the activity so onActivityCreated can restore it.
     */
    private fun handleToAddressClick() {
        CheckoutAddressFragment.start(fragmentManager)
        binding.toHomeTicImageView.show()
        binding.toStoreTicImageView.hide()
        (activity as CheckoutActivity).toAddressOrStore = 1
    }

    private fun handleToStoreClick() {
        NavigationHelper.getInstance().startCheckoutClickAndCollectFragment(fragmentManager)
        binding.toStoreTicImageView.show()
        binding.toHomeTicImageView.hide()
        (activity as CheckoutActivity).toAddressOrStore = 2
    }

    private fun handleLoadingIfHomeSelected() {
        binding.toHomeTicImageView.show()
        // The background reset is skipped when store collection is disabled, so the gray style set
        // earlier stays.
        if (isEnableStoreDelivery)
            binding.deliveryTypeToStore.background = getToStoreBackgroundInactive()
    }

    private fun handleLoadingIfStoreSelected() {
        binding.toStoreTicImageView.show()
        binding.deliveryTypeToStore.background = getToStoreBackgroundActivated()
    }

    /**
     * No prior choice: both ticks are hidden and an enabled store tile returns to its inactive
     * look.
     */
    private fun handleNewLoading() {
        binding.toHomeTicImageView.hide()
        binding.toStoreTicImageView.hide()
        if (isEnableStoreDelivery)
            binding.deliveryTypeToStore.background = getToStoreBackgroundInactive()
    }

    override fun getViewId(): Int {
        return R.layout.fragment_delivery_type
    }


}
