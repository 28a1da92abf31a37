/*
 * Provides a numeric keypad for typing a barcode and looks the barcode up on the server. The
 * display field ignores typed input, so its text changes through the ten digit buttons and a
 * backspace button. The search button accepts exactly 13 characters and then calls
 * getBarcodeResultAndOpenProductDetail, which sends the value with a token. For each parameter in
 * the returned link, it either opens the product detail screen or, when the value is "0", shows a
 * not-found toast. A loading indicator stays visible from sending the request until a response or
 * failure arrives.
 */
package com.zenlelor.android.scenes.barcodereader;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentTabbedScanningBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyboardFragment extends BaseFragment {

    private static final String TAG = "KeyboardFragment";

    FragmentTabbedScanningBinding binding;

    public static KeyboardFragment newInstance() {
        return new KeyboardFragment();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_scanning, container, false);

        // A null key listener stops keyboard typing into the field, leaving the buttons as the way
        // to edit it.
        binding.textViewBarcodeField.setKeyListener(null);

        initListeners();

        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        // Each digit button appends its digit by rebuilding the field's text. No length limit
        // applies here, so a 14th digit is accepted and only rejected at search.
        binding.buttonBarcode1.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "1"));
        binding.buttonBarcode2.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "2"));
        binding.buttonBarcode3.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "3"));
        binding.buttonBarcode4.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "4"));
        binding.buttonBarcode5.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "5"));
        binding.buttonBarcode6.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "6"));
        binding.buttonBarcode7.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "7"));
        binding.buttonBarcode8.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "8"));
        binding.buttonBarcode9.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "9"));
        binding.buttonBarcode0.setOnClickListener(v -> binding.textViewBarcodeField.setText(binding.textViewBarcodeField.getText() + "0"));
        // Backspace removes the last character. On an empty field the length check skips the
        // deletion and empty text is set again.
        binding.buttonBarcodeBack.setOnClickListener(v -> {
            String oldString = binding.textViewBarcodeField.getText().toString();
            StringBuilder sb = new StringBuilder(oldString);

            if (oldString.length() > 0)
                sb.deleteCharAt(oldString.length() - 1);

            binding.textViewBarcodeField.setText(sb.toString());
        });

        binding.buttonBarcodeSearch.setOnClickListener(v -> {

            // An empty field makes search do nothing at all, not even a toast.
            if (binding.textViewBarcodeField.getText().toString() != null &&
                    !binding.textViewBarcodeField.getText().toString().isEmpty()) {

                // The length must be exactly 13. For example, 12 or 14 digits shows the toast and
                // sends no request.
                if (binding.textViewBarcodeField.getText().length() == 13) {
                    getBarcodeResultAndOpenProductDetail(binding.textViewBarcodeField.getText().toString());
                } else {
                    showToast(getActivity().getString(R.string.barcode_should_be_13));
                }
            }

        });

    }

    @Subscribe
    @Override
    public void onEvent(Object object) {

    }

    private void getBarcodeResultAndOpenProductDetail(String value) {
        if (value != null && !value.isEmpty()) {

            // Shown before the request is built. Every branch of both callbacks hides it again.
            showLoadingIndicator();
            KVObject kvObject = new KVObject();
            // The barcode is sent as a single parameter keyed "b", alongside a token.
            kvObject.setK("b");
            kvObject.setV(value);
            List<KVObject> kvObjectList = new ArrayList<>();
            kvObjectList.add(kvObject);

            RequestModel requestModel = new RequestModel();
            requestModel.setParameters(kvObjectList);
            requestModel.setToken(TokenGenerator.tokenCreate(getContext()));

            RestControllerFactory.getInstance().getSearchFactory().getQrBarcodeResult(requestModel).enqueue(new Callback<BaseResponse<LinkModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<LinkModel>> call, Response<BaseResponse<LinkModel>> response) {
                    // A successful HTTP response with a missing body, link or parameter list ends
                    // quietly once the indicator is hidden.
                    if (response.isSuccessful()) {
                        hideLoadingIndicator();
                        if (response.body() != null && response.body().getResponse() != null) {
                            LinkModel linkModel = response.body().getResponse();
                            if (linkModel.getParamList() != null) {
                                // Each parameter is handled in turn, so a list with several
                                // non-"0" values starts several detail screens.
                                for (KVObject param : linkModel.getParamList()) {
                                    // "0" means no matching product and shows the not-found toast.
                                    // Any other value is passed as a string to
                                    // startProductDetailActivity.
                                    if(!param.getV().toString().equals("0") ) {
                                        NavigationHelper.getInstance().startProductDetailActivity(getContext(), param.getV().toString());
                                    } else {
                                        Toast.makeText(getContext(), R.string.aradiginiz_urun_yok, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        hideLoadingIndicator();
                        Log.e(TAG, "Service error");
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse<LinkModel>> call, Throwable t) {
                    // A network or parsing failure shows a wrong-barcode toast and logs the
                    // throwable's message.
                    hideLoadingIndicator();
                    showToast("Yanlış barkod numarası!");
                    Log.e(TAG, t.getMessage());
                }
            });

        }
    }

}
