/*
 * Runs the contact screen: a form with name, phone, email and message fields, two dependent
 * request-type spinners, a map with a marker, social media links and call and chat shortcuts. On
 * open it loads the top-level reasons, and choosing one loads its sub reasons. Each list gets a
 * prompt entry at index 0 so spinner positions match list indexes. Sending posts the form and
 * shows the server's reply as a success or error panel, or as highlighted fields with their
 * messages. The activity passes its lifecycle calls on to the MapView.
 */
package com.zenlelor.android.scenes.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.SocialMediaView;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.ContactFormRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityContactBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.State;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactActivity extends BaseActivity {

    /**
     * View binding for activity_contact; it is set in onCreateFinished and used throughout the
     * rest of the class.
     */
    private ActivityContactBinding binding;

    /**
     * Text fields that are reset to the default look before each send, each of which gets a
     * watcher that clears its error look when edited.
     */
    private ArrayList<EditText> apEditTextArrayList;
    /**
     * Error containers that are emptied and hidden before each send; server errors are added to
     * one of them.
     */
    private ArrayList<LinearLayout> errorLinearLayoutsArrayList;
    /**
     * Collects the bullet lines of the current reply's validation errors; it is reset before each
     * send so earlier messages do not pile up.
     */
    private String errorTexts;

    /**
     * Reasons from the server with a prompt entry inserted at index 0, so a spinner position is
     * also an index into this list.
     */
    private List<KVObject> reasons;
    private KVObject selectedReason;
    /**
     * Sub reasons for the chosen reason, laid out the same way, and replaced only when a
     * sub-reason fetch succeeds.
     */
    private List<KVObject> subReasons;
    private KVObject selectedSubReason;
    /**
     * Digits of the phone field, or null while the mask is not complete; it is sent as it stands.
     */
    private String phone;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact);

        errorTexts = "";
        apEditTextArrayList = new ArrayList<>();
        apEditTextArrayList.add(binding.aetName);
        apEditTextArrayList.add(binding.aetPhone);
        apEditTextArrayList.add(binding.aetMail);
        apEditTextArrayList.add(binding.aetMessage);

        errorLinearLayoutsArrayList = new ArrayList<>();
        errorLinearLayoutsArrayList.add(binding.llErrorNameAndSurname);
        errorLinearLayoutsArrayList.add(binding.llErrorMail);
        errorLinearLayoutsArrayList.add(binding.llErrorPhone);
        errorLinearLayoutsArrayList.add(binding.llErrorMessage);
        errorLinearLayoutsArrayList.add(binding.llErrorPhone);
        errorLinearLayoutsArrayList.add(binding.llErrorRequestType);

        // Must follow the list setup, because the watcher loop in addTextChangedListener walks
        // apEditTextArrayList, which would be empty before it.
        initListeners();
        initMapView();
        // Starts the reason fetch; the request-type spinner has no adapter until the reply
        // arrives.
        getReasonType();
        binding.flSocialMedia.addView(new SocialMediaView(this));
        // MapView needs onCreate from its host before it can render, and the later lifecycle
        // overrides forward the rest.
        binding.mapView.onCreate(savedInstanceState);

    }

    @Override
    protected void initListeners() {

        addTextChangedListener();

        binding.atvContactPhone.setOnClickListener(v ->
                NavigationHelper.getInstance().startCustomerServiceCallPhoneIntent(this));

        // The mask fixes a leading 0 and takes ten digits; typing 5321234567 shows "0 (532) 123 45
        // 67". phone receives the extracted digits only when the mask is complete, so partial
        // input sets it to null.
        MaskedTextChangedListener listener = new MaskedTextChangedListener("0 ([---]) [---] [--] [--]", true, binding.aetPhone, null, (b, s, s1) -> {
            phone = b ? s : null;
        });
        binding.aetPhone.addTextChangedListener(listener);
        binding.aetPhone.setOnFocusChangeListener(listener);

        binding.btnSend.setOnClickListener(v -> sendContactForm());

        // Any selection, including the prompt at position 0, fetches that reason's sub reasons and
        // restores the normal spinner background if it was marked as an error.
        binding.spRequestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedReason = reasons.get(position);
                // Shown here and hidden by either callback in getSubReasonType.
                showLoadingIndicator();
                getSubReasonType(selectedReason);
                binding.spRequestType.setBackground(getResources().getDrawable(R.drawable.spinner_background));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spRequestType2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the choice and clears any error background; nothing is fetched.
                selectedSubReason = subReasons.get(position);
                binding.spRequestType2.setBackground(getResources().getDrawable(R.drawable.spinner_background));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.llContactBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
            }
        });

        // Opens a chat link with ACTION_VIEW. If startActivity throws, for instance because no app
        // handles the intent, a toast says the chat app is missing.
        binding.imageViewWhatsapp.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://wa.me/08500000000";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, R.string.whatsapp_is_not_installed, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

    }

    /**
     * Hides the standard toolbar row and shows the info bar instead, black with a white title and
     * a white back arrow, then hands the included binding to the base class.
     */
    @Override
    protected ToolbarbaseBinding getToolBarBinding() {

        binding.contactToolbar.toolbarbase.setVisibility(View.GONE);
        binding.contactToolbar.rlInfoBar.setVisibility(View.VISIBLE);

        binding.contactToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.contactToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.contactToolbar.atvPageTitle.setText("İLETİŞİM");
        binding.contactToolbar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));

        return binding.contactToolbar;
    }

    private void initMapView() {

        // The map arrives asynchronously; once it is ready it gets one titled marker at a fixed
        // position, and the camera jumps there at zoom 12.
        binding.mapView.getMapAsync(googleMap -> {
            LatLng latLng = new LatLng(41.05176544189453, 28.8140811920166);
            googleMap.addMarker(new MarkerOptions().position(latLng).title("Example Store"));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
        });

    }

    /**
     * This override and the ones below pass each lifecycle step on to the MapView, which does not
     * follow the activity's lifecycle on its own.
     */
    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Loads the top-level reasons. Only a successful reply with status 1 fills the spinner, after
     * a prompt entry with only a value is put at index 0; the loading indicator is hidden on
     * success, on other replies and on failure.
     */
    private void getReasonType() {

        showLoadingIndicator();

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));

        RestControllerFactory.getInstance().getCommonFactory().getContactReason(requestModel)
                .enqueue(new Callback<BaseResponse<List<KVObject>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<KVObject>>> call, Response<BaseResponse<List<KVObject>>> response) {

                        // Status 1 marks a good answer; the returned list is then changed in place
                        // by the insert at index 0.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {

                            reasons = response.body().getResponse();
                            KVObject kvObject = new KVObject();
                            kvObject.setV("Seçiniz");
                            reasons.add(0, kvObject);
                            ContactReasonAdapter contactReasonAdapter = new ContactReasonAdapter(ContactActivity.this, reasons);
                            binding.spRequestType.setAdapter(contactReasonAdapter);

                        }

                        hideLoadingIndicator();

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<KVObject>>> call, Throwable t) {

                        hideLoadingIndicator();

                    }
                });

    }

    /**
     * Asks for the sub reasons of the given reason, sending its value as the single parameter
     * under key "t". On status 1 the list gets the same prompt entry at 0 and becomes the second
     * spinner's adapter; other replies leave the previous list in place.
     */
    private void getSubReasonType(KVObject kvObject) {

        KVObject kvObject1 = new KVObject();
        kvObject1.setK("t");
        kvObject1.setV(kvObject.getV());
        List<KVObject> kvObjects = new ArrayList<>();
        kvObjects.add(kvObject1);

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));
        requestModel.setParameters(kvObjects);

        RestControllerFactory.getInstance().getCommonFactory().getContactSubReason(requestModel)
                .enqueue(new Callback<BaseResponse<List<KVObject>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<KVObject>>> call, Response<BaseResponse<List<KVObject>>> response) {

                        if (response.isSuccessful() && response.body().getStatus() == 1) {

                            subReasons = response.body().getResponse();
                            KVObject kvObject = new KVObject();
                            kvObject.setV("Seçiniz");
                            subReasons.add(0, kvObject);
                            ContactReasonAdapter contactReasonAdapter = new ContactReasonAdapter(ContactActivity.this, subReasons);
                            binding.spRequestType2.setAdapter(contactReasonAdapter);

                        }

                        hideLoadingIndicator();

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<KVObject>>> call, Throwable t) {

                        hideLoadingIndicator();

                    }
                });

    }

    /**
     * Submits the form. Error marks and panels from the last attempt are cleared first and text
     * fields are trimmed. Reason and sub reason are set only when their spinner is past the prompt
     * row at position 0, so the prompt is never sent as a value.
     */
    private void sendContactForm() {

        clearEditTextsBackground();
        // Removes the success or error panel left from the previous send.
        binding.llStateBody.removeAllViews();
        showLoadingIndicator();

        ContactFormRequest contactFormRequest = new ContactFormRequest();
        contactFormRequest.setContactEmail(binding.aetMail.getText().toString().trim());
        contactFormRequest.setContactName(binding.aetName.getText().toString().trim());
        contactFormRequest.setPhoneNumber(phone);
        contactFormRequest.setMessage(binding.aetMessage.getText().toString().trim());
        if (binding.spRequestType.getSelectedItemPosition() > 0)
            contactFormRequest.setContactReason((String) selectedReason.getV());
        if (binding.spRequestType2.getSelectedItemPosition() > 0)
            contactFormRequest.setContactSubReason((String) selectedSubReason.getV());

        // toRemoteParams turns the form into request parameters, and the token is then added to
        // the same model.
        RequestModel requestModel = contactFormRequest.toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(this));

        RestControllerFactory.getInstance().getCommonFactory().sendContactForm(requestModel)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                        // Status 1 shows the server's display message as a success panel; any
                        // other reply with a body is shown either as field errors or as a general
                        // error panel.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {

                            binding.llStateBody.addView(new StateView(ContactActivity.this, State.SUCCESS,
                                    response.body().getDisplayMessage()));

                        } else if (response.body() != null) {

                            if (response.body().getValidationErrors().size() > 0) {

                                // Each error key marks its widget and adds a bullet line. Two
                                // errors A and B build " • A\n • B", since a newline follows every
                                // line except the last.
                                for (int i = 0; i < response.body().getValidationErrors().size(); i++) {

                                    editTextsError(response.body().getValidationErrors().get(i).getK());

                                    if (i < response.body().getValidationErrors().size() - 1)
                                        errorTexts += " • " + response.body().getValidationErrors().get(i).getV().toString() + "\n";
                                    else
                                        errorTexts += " • " + response.body().getValidationErrors().get(i).getV().toString();

                                }

                                // All messages are shown together under the first failing field
                                editTextsErrorLayout(response.body().getValidationErrors().get(0).getK(), errorTexts);

                            } else {

                                binding.llStateBody.addView(new StateView(ContactActivity.this, State.ERROR,
                                        response.body().getDisplayMessage()));

                            }

                        }

                        // Runs after each reply received, success or not; onFailure hides the
                        // indicator when the call itself fails.
                        hideLoadingIndicator();

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

                        hideLoadingIndicator();

                    }
                });

    }

    private List<Integer> validateInputs() {

        return Utils.validateInputs(this, new int[]{
                binding.aetName.getId(),
                binding.aetMail.getId(),
                binding.aetMessage.getId(),
                binding.aetPhone.getId()});

    }

    /**
     * Maps a server field key to its widget and gives it the error look; unknown keys fall through
     * and change nothing.
     */
    private void editTextsError(String fieldName) {

        switch (fieldName) {

            case "ContactMessageName":
                setErrorBackground(binding.aetName);
                break;

            case "ContactMessagePhone":
                setErrorBackground(binding.aetPhone);
                break;

            case "ContactMessageEmail":
                setErrorBackground(binding.aetMail);
                break;

            case "ContactMessageMessage":
                setErrorBackground(binding.aetMessage);
                break;

            case "ContactMessageType":
                // Spinners have no hint, so only their background switches to the error drawable.
                binding.spRequestType.setBackground(getResources().getDrawable(R.drawable.spinner_background_error));
                break;

            case "ContactMessageSubType":
                binding.spRequestType2.setBackground(getResources().getDrawable(R.drawable.spinner_background_error));
                break;

        }

    }

    /**
     * Wraps the combined message in an error StateView with a 4 dp bottom margin and shows it in
     * the container for that key. Type and sub type both use llErrorRequestType, and unknown keys
     * show nothing.
     */
    private void editTextsErrorLayout(String fieldName, String message) {

        StateView stateView = new StateView(this, State.ERROR, message);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, Utils.dpToPx(this, 4));
        stateView.setLayoutParams(params);

        switch (fieldName) {

            case "ContactMessageName":
                showLlError(binding.llErrorNameAndSurname, stateView);
                break;

            case "ContactMessagePhone":
                showLlError(binding.llErrorPhone, stateView);
                break;

            case "ContactMessageEmail":
                showLlError(binding.llErrorMail, stateView);
                break;

            case "ContactMessageMessage":
                showLlError(binding.llErrorMessage, stateView);
                break;

            case "ContactMessageType":
                showLlError(binding.llErrorRequestType, stateView);
                break;

            case "ContactMessageSubType":
                showLlError(binding.llErrorRequestType, stateView);
                break;

        }

    }

    /**
     * Restores the state before any error: resets errorTexts, gives each text field its default
     * hint colour and background, and empties and hides each error container.
     */
    private void clearEditTextsBackground() {

        errorTexts = "";

        for (int i = 0; i < apEditTextArrayList.size(); i++) {

            apEditTextArrayList.get(i).setHintTextColor(getResources().getColor(R.color.stack));
            apEditTextArrayList.get(i).setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));

        }

        for (int i = 0; i < errorLinearLayoutsArrayList.size(); i++) {

            errorLinearLayoutsArrayList.get(i).removeAllViews();
            errorLinearLayoutsArrayList.get(i).setVisibility(View.GONE);

        }
    }

    private void setErrorBackground(EditText editText) {

        editText.setHintTextColor(getResources().getColor(R.color.cherry_red));
        editText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));

    }

    private void showLlError(LinearLayout linearLayout, StateView stateView) {

        linearLayout.addView(stateView);
        linearLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Any edit to a field restores only that field's default look; the error message in its
     * container stays until the next send clears it.
     */
    private void addTextChangedListener() {

        for (int i = 0; i < apEditTextArrayList.size(); i++) {

            EditText currentEditText = apEditTextArrayList.get(i);
            currentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    currentEditText.setHintTextColor(getResources().getColor(R.color.stack));
                    currentEditText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                }
            });

        }

    }

    @Subscribe
    public void onEvent(Object event) {

    }

}
