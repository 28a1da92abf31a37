package com.zenlelor.profile.orders.updateaddress

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

/**
 * This interface defines the possible events that can occur in the Order Update Address feature.
 *
 * ### Key Features:
 * - Handles UI events like navigation, button clicks, and user interactions.
 * - Provides a structured way to manage event-driven behavior in the order update process.
 */
sealed interface OrderUpdateAddressEvent: IViewEvent {

    /**
     * Represents an event where the user navigates to another screen.
     *
     * @param navSources The target navigation source.
     * @param isRequestEnabled Whether the request should be enabled.
     */
    data class Navigate(val navSources: NavSources, val isRequestEnabled: Boolean = true): OrderUpdateAddressEvent

    /**
     * Represents an event to show a snackbar message.
     *
     * @param message The message to display.
     * @param isSuccess Indicates whether the snackbar is for a success message.
     */
    data class ShowSnackBar(val message: String, val isSuccess: Boolean): OrderUpdateAddressEvent

    /**
     * Represents an event to show the delete address confirmation dialog.
     *
     * @param index The index of the address to be deleted.
     */
    data class ShowDeleteAddressDialog(val index: Int): OrderUpdateAddressEvent

    /**
     * Event to trigger the back navigation.
     */
    data object OnBackPress: OrderUpdateAddressEvent

    /**
     * Event to select an address.
     *
     * @param index The index of the selected address.
     */
    data class SelectAddress(val index: Int): OrderUpdateAddressEvent

    /**
     * Event to indicate that the continue button has been clicked.
     */
    data object ContinueButtonClicked: OrderUpdateAddressEvent

    /**
     * Event to verify an OTP (One-Time Password).
     *
     * @param smsCode The SMS verification code.
     */
    data class VerifyOtp(val smsCode: String): OrderUpdateAddressEvent

    /**
     * Event to request a new OTP.
     */
    data object RepeatOtp: OrderUpdateAddressEvent

    /**
     * Event to confirm deletion of an address.
     */
    data object DeleteAddress: OrderUpdateAddressEvent

    /**
     * Event to dismiss the snackbar.
     */
    data object DismissSnackBar: OrderUpdateAddressEvent

    /**
     * Event to update the checkbox state indicating if the billing address is updated as the same address.
     *
     * @param isChecked Indicates whether the checkbox is checked.
     */
    data class CheckBillingAddressUpdatedAsTheSame(val isChecked: Boolean): OrderUpdateAddressEvent
}
