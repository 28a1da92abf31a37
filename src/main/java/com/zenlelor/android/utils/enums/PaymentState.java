/*
 * Payment states with integer codes 0 to 4, read through getType; codes 0 and 1 tell whether a
 * Masterpass card is saved.
 */
package com.zenlelor.android.utils.enums;

public enum PaymentState {
    MASTERPASS_CARD_IS_NOT_SAVED(0), MASTERPASS_CARD_IS_SAVED(1), PAYU_PAYMENT(2), HYBRID_PAYMENT(3), PAYMENT_ON_DELIVERY(4);

    int type;

    PaymentState(int type){this.type = type;}

    public int getType() {
        return type;
    }
}
