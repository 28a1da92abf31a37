/*
 * Builds the guest form from fragment_guest_login and wires its continue button. A tap trims the
 * typed mail and checks it. An invalid mail shows an error toast. Otherwise the keyboard is
 * hidden, the loading indicator is shown, and a fresh token, the mail and the newsletter choice go
 * to GuestLoginRepository. The listener hides the indicator in both of its callbacks. Only a true
 * success flag stores the mail in the client preferences and opens the checkout; a false flag and
 * a failed call both show the generic error toast.
 */
package com.zenlelor.android.scenes.guestlogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.data.repository.GuestLoginRepository;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.ToastType;

/**
 * Checkout without membership: the guest gives a mail address (and may allow newsletter mails); once
 * the server accepts it, the mail is kept as the guest's and the checkout opens.
 */
public class GuestLoginFragment extends BaseFragment {

    private ApEditText aetGuestMail;
    private ApCheckBox acbGuestAllowMail;
    private ApButton abGuestContinue;

    /** Shows the guest form in the membership screen's container with the same arguments as the login form. */
    public static void start(FragmentManager fragmentManager, boolean isFromBasket, boolean isFromProductDetail, String pvi, int returnFragmentType) {
        // All five values are forwarded unchanged; NavigationHelper places the fragment.
        NavigationHelper.getInstance().startGuestLoginFragment(fragmentManager, isFromBasket, isFromProductDetail, pvi, returnFragmentType);
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guest_login, container, false);
        aetGuestMail = view.findViewById(R.id.aetGuestMail);
        acbGuestAllowMail = view.findViewById(R.id.acbGuestAllowMail);
        abGuestContinue = view.findViewById(R.id.abGuestContinue);
        return view;
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected void initListeners() {
        abGuestContinue.setOnClickListener(v -> {
            // A null Editable counts as an empty mail, which then goes through the same validity
            // check. Trimming drops spaces typed around the address.
            String email = aetGuestMail.getText() == null ? "" : aetGuestMail.getText().toString().trim();
            if (!Utils.isValidEmail(email)) {
                showToastOnUpperSide(getString(R.string.guest_login_invalid_mail), ToastType.ERROR);
                return;
            }
            hideKeyboard(v);
            showLoadingIndicator();
            // A new token is made on every valid tap, from the hosting activity.
            String token = TokenGenerator.tokenCreate(getActivity());
            GuestLoginRepository.getInstance().navigateCheckOut(token, email, acbGuestAllowMail.isChecked(), new GuestLoginListener() {
                @Override
                public void onSuccess(boolean isSuccess) {
                    hideLoadingIndicator();
                    if (isSuccess) {
                        // The mail saved here is the trimmed one that passed validation, the same
                        // one sent to the server.
                        getClientPreferences().setGuestMail(email);
                        NavigationHelper.getInstance().startCheckoutActivity(getContext(), false, null);
                    } else {
                        showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
                }
            });
        });
    }
}
