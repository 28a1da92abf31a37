/*
 * Builds the order detail binding from an inflated view tree. A static table gives each view id a
 * slot from 1 to 54, and mapBindings fills a 55-slot array with the root in slot 0. The private
 * constructor casts each slot to its view type and passes the views to FragmentOrderDetailBinding
 * in that class's parameter order. The binding holds no variables, so its bind cycle only moves a
 * dirty flag between pending and clear. invalidateAll, hasPendingBindings and executeBindings
 * share that flag under the object's lock.
 */
package com.zenlelor.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once when the class loads and shared by every instance. Slot numbers must stay
        // unique and below 55 so each view lands in its own cell of the array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 gets no id here; it is left for the root, which is read back as bindings[0] in
        // the constructor.
        sViewsWithIds.put(R.id.orderDetailInfoContainerCL, 1);
        sViewsWithIds.put(R.id.orderNoLL, 2);
        sViewsWithIds.put(R.id.orderNoTitleTextView, 3);
        sViewsWithIds.put(R.id.orderNoValueTextView, 4);
        sViewsWithIds.put(R.id.orderDateLL, 5);
        sViewsWithIds.put(R.id.orderDateTitleTextView, 6);
        sViewsWithIds.put(R.id.orderDateValueTextView, 7);
        sViewsWithIds.put(R.id.orderPaymentInfoLL, 8);
        sViewsWithIds.put(R.id.orderPaymentInfoTitleTextView, 9);
        sViewsWithIds.put(R.id.orderPaymentInfoValueTextView, 10);
        sViewsWithIds.put(R.id.orderCardNoLL, 11);
        sViewsWithIds.put(R.id.orderCardNoTitleTextView, 12);
        sViewsWithIds.put(R.id.orderCardNoValueTextView, 13);
        sViewsWithIds.put(R.id.orderSummaryLL, 14);
        sViewsWithIds.put(R.id.orderSummaryTitleTextView, 15);
        sViewsWithIds.put(R.id.orderSummaryDeliveryCountValueTextView, 16);
        sViewsWithIds.put(R.id.orderSummaryProductCountTextView, 17);
        sViewsWithIds.put(R.id.orderDetailItemContainerLL, 18);
        sViewsWithIds.put(R.id.paymentInfoContainerLL, 19);
        sViewsWithIds.put(R.id.orderDetailPaymentInfoTitleTextView, 20);
        sViewsWithIds.put(R.id.priceTotalTitleTextView, 21);
        sViewsWithIds.put(R.id.priceTotalValueTextView, 22);
        sViewsWithIds.put(R.id.cargoPriceTitleTextView, 23);
        sViewsWithIds.put(R.id.cargoPriceValueTextView, 24);
        sViewsWithIds.put(R.id.cargoCampaignContainerRL, 25);
        sViewsWithIds.put(R.id.cargoCampaignTitleTextView, 26);
        sViewsWithIds.put(R.id.cargoCampaignValueTextView, 27);
        sViewsWithIds.put(R.id.discountContainerRL, 28);
        sViewsWithIds.put(R.id.discountTitleTextView, 29);
        sViewsWithIds.put(R.id.discountValueTextView, 30);
        sViewsWithIds.put(R.id.totalPriceTitleTextView, 31);
        sViewsWithIds.put(R.id.totalPriceValueTextView, 32);
        sViewsWithIds.put(R.id.deliveryAddressContainerLL, 33);
        sViewsWithIds.put(R.id.deliveryAddressNameSurnameTitleTextView, 34);
        sViewsWithIds.put(R.id.deliveryAddressNameSurnameValueTextView, 35);
        sViewsWithIds.put(R.id.deliveryAddressAddressTitleTextView, 36);
        sViewsWithIds.put(R.id.deliveryAddressAddressValueTextView, 37);
        sViewsWithIds.put(R.id.deliveryAddressEmailTitleTextView, 38);
        sViewsWithIds.put(R.id.deliveryAddressEmailValueTextView, 39);
        sViewsWithIds.put(R.id.deliveryAddressPhoneTitleTextView, 40);
        sViewsWithIds.put(R.id.deliveryAddressPhoneValueTextView, 41);
        sViewsWithIds.put(R.id.orderDetailSeparatorView, 42);
        sViewsWithIds.put(R.id.billingAddressNameSurnameTitleTextView, 43);
        sViewsWithIds.put(R.id.billingAddressNameSurnameValueTextView, 44);
        sViewsWithIds.put(R.id.billingAddressAddressTitleTextView, 45);
        sViewsWithIds.put(R.id.billingAddressAddressValueTextView, 46);
        sViewsWithIds.put(R.id.billingAddressEmailTitleTextView, 47);
        sViewsWithIds.put(R.id.billingAddressEmailValueTextView, 48);
        sViewsWithIds.put(R.id.billingAddressPhoneTitleTextView, 49);
        sViewsWithIds.put(R.id.billingAddressPhoneValueTextView, 50);
        sViewsWithIds.put(R.id.orderDetailSecondSeparatorView, 51);
        sViewsWithIds.put(R.id.preInfoButton, 52);
        sViewsWithIds.put(R.id.distanceSellButton, 53);
        // Example: customerServicesButton maps to 54, the highest slot. bindings[54] is cast to
        // AppCompatTextView and passed as the fourteenth argument, which the superclass stores in
        // customerServicesButton.
        sViewsWithIds.put(R.id.customerServicesButton, 54);
    }

    /**
     * The root ConstraintLayout is held privately because the superclass has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is one root slot plus the 54 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    private FragmentOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers jump around because the arguments follow the superclass's alphabetical
        // parameter order; every slot from 1 to 54 is used exactly once. Each cast must match the
        // view's class in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
                , (RelativeLayout) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (LinearLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (RelativeLayout) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatButton) bindings[53]
                , (LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (View) bindings[51]
                , (View) bindings[42]
                , (LinearLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (LinearLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (LinearLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatButton) bindings[52]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        );
        // Slot 0 is the root view itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Comes last so the first pending rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single pending state. hasPendingBindings checks only for nonzero, so which
            // bit is set does not matter.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs with the writes in invalidateAll and executeBindings, so a check
            // never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives a bound value, so executing bindings reduces to clearing the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
