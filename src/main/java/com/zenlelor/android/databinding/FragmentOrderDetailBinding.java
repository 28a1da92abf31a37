/*
 * Declares the typed handle for the order detail layout: one final field per view that has an id,
 * a constructor that stores those views in a fixed order, and static entry points. Those entry
 * points either inflate R.layout.fragment_order_detail or bind an already inflated view. They go
 * through ViewDataBinding, which yields the concrete binding that calls this constructor, and
 * callers then read the fields directly. The fields hold views only, with no variables or
 * observable state, so anything shown on screen is set by the caller through these references.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public abstract class FragmentOrderDetailBinding extends ViewDataBinding {

    /**
     * A plain View filled from mapped slot 51, so only generic View calls such as visibility apply
     * without a cast.
     */
    @NonNull
    public final View orderDetailSecondSeparatorView;
    /**
     * A plain View from slot 42, numbered between the delivery address views (33 to 41) and the
     * billing address views (43 to 50).
     */
    @NonNull
    public final View orderDetailSeparatorView;
    /**
     * Slot 15. Its siblings in slot order are orderSummaryDeliveryCountValueTextView (16) and
     * orderSummaryProductCountTextView (17).
     */
    @NonNull
    public final AppCompatTextView orderSummaryTitleTextView;
    /**
     * Slot 14, the LinearLayout numbered just before the three summary text views.
     */
    @NonNull
    public final LinearLayout orderSummaryLL;
    /**
     * The ConstraintLayout in slot 1, the first mapped id. It is a different view from the root
     * ConstraintLayout, which has no field in this class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout orderDetailInfoContainerCL;
    /**
     * Slot 18, a LinearLayout with no child views mapped to slots of their own.
     */
    @NonNull
    public final LinearLayout orderDetailItemContainerLL;
    /**
     * Slot 33. The delivery name, address, email and phone title/value pairs follow it as slots 34
     * to 41.
     */
    @NonNull
    public final LinearLayout deliveryAddressContainerLL;
    /**
     * Slot 8. Its title and value text views are slots 9 and 10.
     */
    @NonNull
    public final LinearLayout orderPaymentInfoLL;
    /**
     * A real AppCompatButton from slot 53, like preInfoButton in slot 52.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton distanceSellButton;
    /**
     * Typed as AppCompatTextView, not as a button (slot 54), so code that casts it to a button
     * type throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView customerServicesButton;
    /**
     * Slot 5. The date title and value are slots 6 and 7.
     */
    @NonNull
    public final LinearLayout orderDateLL;
    @NonNull
    public final AppCompatTextView deliveryAddressNameSurnameValueTextView;
    /**
     * Slot 32, paired with totalPriceTitleTextView in slot 31. These are separate views from
     * priceTotalTitleTextView and priceTotalValueTextView (21 and 22) despite the similar names.
     */
    @NonNull
    public final AppCompatTextView totalPriceValueTextView;
    /**
     * Slot 26, inside the group numbered after cargoCampaignContainerRL (25).
     */
    @NonNull
    public final AppCompatTextView cargoCampaignTitleTextView;
    /**
     * Slot 11. The card number title and value are slots 12 and 13.
     */
    @NonNull
    public final LinearLayout orderCardNoLL;
    @NonNull
    public final AppCompatTextView orderPaymentInfoValueTextView;
    @NonNull
    public final AppCompatTextView deliveryAddressEmailValueTextView;
    @NonNull
    public final AppCompatTextView discountTitleTextView;
    /**
     * Slot 12, the title half of the card number pair.
     */
    @NonNull
    public final AppCompatTextView orderCardNoTitleTextView;
    /**
     * Slot 20, the first view numbered after paymentInfoContainerLL (19).
     */
    @NonNull
    public final AppCompatTextView orderDetailPaymentInfoTitleTextView;
    @NonNull
    public final AppCompatTextView billingAddressPhoneValueTextView;
    @NonNull
    public final AppCompatTextView totalPriceTitleTextView;
    /**
     * Slot 21. It is not the same view as totalPriceTitleTextView (31), so updating one leaves the
     * other unchanged.
     */
    @NonNull
    public final AppCompatTextView priceTotalTitleTextView;
    @NonNull
    public final AppCompatTextView billingAddressNameSurnameTitleTextView;
    /**
     * Slot 16, the delivery count value in the summary group.
     */
    @NonNull
    public final AppCompatTextView orderSummaryDeliveryCountValueTextView;
    /**
     * Slot 3, the title half of the order number pair inside orderNoLL.
     */
    @NonNull
    public final AppCompatTextView orderNoTitleTextView;
    @NonNull
    public final AppCompatTextView cargoPriceTitleTextView;
    @NonNull
    public final AppCompatTextView deliveryAddressPhoneTitleTextView;
    /**
     * Slot 13, the value half of the card number pair.
     */
    @NonNull
    public final AppCompatTextView orderCardNoValueTextView;
    @NonNull
    public final AppCompatTextView billingAddressNameSurnameValueTextView;
    /**
     * Slot 19, the LinearLayout numbered before the payment title and the price rows (20 to 32).
     */
    @NonNull
    public final LinearLayout paymentInfoContainerLL;
    /**
     * An AppCompatButton from slot 52.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton preInfoButton;
    @NonNull
    public final AppCompatTextView cargoPriceValueTextView;
    @NonNull
    public final AppCompatTextView deliveryAddressPhoneValueTextView;
    @NonNull
    public final AppCompatTextView deliveryAddressAddressTitleTextView;
    /**
     * Slot 22, the value paired with priceTotalTitleTextView.
     */
    @NonNull
    public final AppCompatTextView priceTotalValueTextView;
    /**
     * Slot 27, the value paired with cargoCampaignTitleTextView under cargoCampaignContainerRL.
     */
    @NonNull
    public final AppCompatTextView cargoCampaignValueTextView;
    @NonNull
    public final AppCompatTextView orderDateTitleTextView;
    @NonNull
    public final AppCompatTextView billingAddressEmailValueTextView;
    @NonNull
    public final AppCompatTextView deliveryAddressEmailTitleTextView;
    @NonNull
    public final AppCompatTextView deliveryAddressAddressValueTextView;
    @NonNull
    public final AppCompatTextView orderPaymentInfoTitleTextView;
    @NonNull
    public final AppCompatTextView billingAddressAddressValueTextView;
    @NonNull
    public final AppCompatTextView billingAddressEmailTitleTextView;
    /**
     * Slot 2. The order number title and value are slots 3 and 4.
     */
    @NonNull
    public final LinearLayout orderNoLL;
    @NonNull
    public final AppCompatTextView deliveryAddressNameSurnameTitleTextView;
    /**
     * Slot 30, the value half of the discount pair under discountContainerRL.
     */
    @NonNull
    public final AppCompatTextView discountValueTextView;
    @NonNull
    public final AppCompatTextView orderDateValueTextView;
    @NonNull
    public final AppCompatTextView billingAddressPhoneTitleTextView;
    @NonNull
    public final AppCompatTextView billingAddressAddressTitleTextView;
    @NonNull
    public final AppCompatTextView orderNoValueTextView;
    /**
     * Slot 17. Unlike its neighbours, its name has no Title/Value suffix.
     */
    @NonNull
    public final AppCompatTextView orderSummaryProductCountTextView;
    /**
     * A RelativeLayout from slot 25. It is numbered just before its title and value text views (26
     * and 27).
     */
    @NonNull
    public final RelativeLayout cargoCampaignContainerRL;
    /**
     * A RelativeLayout from slot 28, with the discount title and value numbered 29 and 30.
     */
    @NonNull
    public final RelativeLayout discountContainerRL;

    /**
     * Parameters follow alphabetical name order, not field declaration order, and a subclass must
     * pass views in exactly this order. Most parameters share the type AppCompatTextView, so
     * swapping two still compiles but wires each field to the wrong view. localFieldCount goes to
     * ViewDataBinding as the number of observed fields; the shown subclass passes 0.
     */
    protected FragmentOrderDetailBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView billingAddressAddressTitleTextView
        , AppCompatTextView billingAddressAddressValueTextView
        , AppCompatTextView billingAddressEmailTitleTextView
        , AppCompatTextView billingAddressEmailValueTextView
        , AppCompatTextView billingAddressNameSurnameTitleTextView
        , AppCompatTextView billingAddressNameSurnameValueTextView
        , AppCompatTextView billingAddressPhoneTitleTextView
        , AppCompatTextView billingAddressPhoneValueTextView
        , RelativeLayout cargoCampaignContainerRL
        , AppCompatTextView cargoCampaignTitleTextView
        , AppCompatTextView cargoCampaignValueTextView
        , AppCompatTextView cargoPriceTitleTextView
        , AppCompatTextView cargoPriceValueTextView
        , AppCompatTextView customerServicesButton
        , AppCompatTextView deliveryAddressAddressTitleTextView
        , AppCompatTextView deliveryAddressAddressValueTextView
        , LinearLayout deliveryAddressContainerLL
        , AppCompatTextView deliveryAddressEmailTitleTextView
        , AppCompatTextView deliveryAddressEmailValueTextView
        , AppCompatTextView deliveryAddressNameSurnameTitleTextView
        , AppCompatTextView deliveryAddressNameSurnameValueTextView
        , AppCompatTextView deliveryAddressPhoneTitleTextView
        , AppCompatTextView deliveryAddressPhoneValueTextView
        , RelativeLayout discountContainerRL
        , AppCompatTextView discountTitleTextView
        , AppCompatTextView discountValueTextView
        , androidx.appcompat.widget.AppCompatButton distanceSellButton
        , LinearLayout orderCardNoLL
        , AppCompatTextView orderCardNoTitleTextView
        , AppCompatTextView orderCardNoValueTextView
        , LinearLayout orderDateLL
        , AppCompatTextView orderDateTitleTextView
        , AppCompatTextView orderDateValueTextView
        , androidx.constraintlayout.widget.ConstraintLayout orderDetailInfoContainerCL
        , LinearLayout orderDetailItemContainerLL
        , AppCompatTextView orderDetailPaymentInfoTitleTextView
        , View orderDetailSecondSeparatorView
        , View orderDetailSeparatorView
        , LinearLayout orderNoLL
        , AppCompatTextView orderNoTitleTextView
        , AppCompatTextView orderNoValueTextView
        , LinearLayout orderPaymentInfoLL
        , AppCompatTextView orderPaymentInfoTitleTextView
        , AppCompatTextView orderPaymentInfoValueTextView
        , AppCompatTextView orderSummaryDeliveryCountValueTextView
        , LinearLayout orderSummaryLL
        , AppCompatTextView orderSummaryProductCountTextView
        , AppCompatTextView orderSummaryTitleTextView
        , LinearLayout paymentInfoContainerLL
        , androidx.appcompat.widget.AppCompatButton preInfoButton
        , AppCompatTextView priceTotalTitleTextView
        , AppCompatTextView priceTotalValueTextView
        , AppCompatTextView totalPriceTitleTextView
        , AppCompatTextView totalPriceValueTextView
    ) {
        // Java requires the superclass call first; the final fields can only be assigned after it.
        super(bindingComponent, root, localFieldCount);
        // Each final field is assigned exactly once from the parameter of the same name. A field
        // left unassigned here stops the class from compiling.
        this.billingAddressAddressTitleTextView = billingAddressAddressTitleTextView;
        this.billingAddressAddressValueTextView = billingAddressAddressValueTextView;
        this.billingAddressEmailTitleTextView = billingAddressEmailTitleTextView;
        this.billingAddressEmailValueTextView = billingAddressEmailValueTextView;
        this.billingAddressNameSurnameTitleTextView = billingAddressNameSurnameTitleTextView;
        this.billingAddressNameSurnameValueTextView = billingAddressNameSurnameValueTextView;
        this.billingAddressPhoneTitleTextView = billingAddressPhoneTitleTextView;
        this.billingAddressPhoneValueTextView = billingAddressPhoneValueTextView;
        this.cargoCampaignContainerRL = cargoCampaignContainerRL;
        this.cargoCampaignTitleTextView = cargoCampaignTitleTextView;
        this.cargoCampaignValueTextView = cargoCampaignValueTextView;
        this.cargoPriceTitleTextView = cargoPriceTitleTextView;
        this.cargoPriceValueTextView = cargoPriceValueTextView;
        this.customerServicesButton = customerServicesButton;
        this.deliveryAddressAddressTitleTextView = deliveryAddressAddressTitleTextView;
        this.deliveryAddressAddressValueTextView = deliveryAddressAddressValueTextView;
        this.deliveryAddressContainerLL = deliveryAddressContainerLL;
        this.deliveryAddressEmailTitleTextView = deliveryAddressEmailTitleTextView;
        this.deliveryAddressEmailValueTextView = deliveryAddressEmailValueTextView;
        this.deliveryAddressNameSurnameTitleTextView = deliveryAddressNameSurnameTitleTextView;
        this.deliveryAddressNameSurnameValueTextView = deliveryAddressNameSurnameValueTextView;
        this.deliveryAddressPhoneTitleTextView = deliveryAddressPhoneTitleTextView;
        this.deliveryAddressPhoneValueTextView = deliveryAddressPhoneValueTextView;
        this.discountContainerRL = discountContainerRL;
        this.discountTitleTextView = discountTitleTextView;
        this.discountValueTextView = discountValueTextView;
        this.distanceSellButton = distanceSellButton;
        this.orderCardNoLL = orderCardNoLL;
        this.orderCardNoTitleTextView = orderCardNoTitleTextView;
        this.orderCardNoValueTextView = orderCardNoValueTextView;
        this.orderDateLL = orderDateLL;
        this.orderDateTitleTextView = orderDateTitleTextView;
        this.orderDateValueTextView = orderDateValueTextView;
        this.orderDetailInfoContainerCL = orderDetailInfoContainerCL;
        this.orderDetailItemContainerLL = orderDetailItemContainerLL;
        this.orderDetailPaymentInfoTitleTextView = orderDetailPaymentInfoTitleTextView;
        this.orderDetailSecondSeparatorView = orderDetailSecondSeparatorView;
        this.orderDetailSeparatorView = orderDetailSeparatorView;
        this.orderNoLL = orderNoLL;
        this.orderNoTitleTextView = orderNoTitleTextView;
        this.orderNoValueTextView = orderNoValueTextView;
        this.orderPaymentInfoLL = orderPaymentInfoLL;
        this.orderPaymentInfoTitleTextView = orderPaymentInfoTitleTextView;
        this.orderPaymentInfoValueTextView = orderPaymentInfoValueTextView;
        this.orderSummaryDeliveryCountValueTextView = orderSummaryDeliveryCountValueTextView;
        this.orderSummaryLL = orderSummaryLL;
        this.orderSummaryProductCountTextView = orderSummaryProductCountTextView;
        this.orderSummaryTitleTextView = orderSummaryTitleTextView;
        this.paymentInfoContainerLL = paymentInfoContainerLL;
        this.preInfoButton = preInfoButton;
        this.priceTotalTitleTextView = priceTotalTitleTextView;
        this.priceTotalValueTextView = priceTotalValueTextView;
        this.totalPriceTitleTextView = totalPriceTitleTextView;
        this.totalPriceValueTextView = totalPriceValueTextView;
    }

    /**
     * Uses the default binding component from DataBindingUtil. root and attachToRoot behave as in
     * LayoutInflater: with attachToRoot false, root only supplies layout parameters.
     */
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout resource, and the cast holds only while that
        // layout's binding is this type.
        return (FragmentOrderDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes no parent, so the returned root is not attached to anything and no parent layout
     * parameters apply.
     */
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null root and false attachToRoot give a detached view tree.
        return (FragmentOrderDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_detail, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, for example by a fragment, instead of inflating a new
     * one.
     */
    public static FragmentOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the same fixed layout id as the inflate methods,
        // so both paths resolve to the same binding class.
        return (FragmentOrderDetailBinding)bind(bindingComponent, view, R.layout.fragment_order_detail);
    }
}
