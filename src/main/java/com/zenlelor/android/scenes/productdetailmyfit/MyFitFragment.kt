/*
 * Collects a shopper's height and weight in metric or imperial units, asks a repository for the
 * recommended size of the product stored in client preferences, and shows that size with either an
 * add-to-basket or a stock-reminder action. When the view is created, saved measurements and the
 * product model are read from client preferences, and the lookup runs at once if both values are
 * already positive. Text watchers and the two unit switches keep unit labels, the hidden
 * counterpart fields and the find button's enabled state in step while the user types. Every
 * screen change goes through updateUI with a StatusUI value. getHeight and getWeight turn
 * whichever fields are active into whole centimetres and kilograms, or EMPTY_FIELD when input is
 * incomplete.
 */
package com.zenlelor.android.scenes.productdetailmyfit

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.zenlelor.android.R
import com.zenlelor.android.data.model.productdetail.MyFitCustomerResponseModel
import com.zenlelor.android.data.model.productdetail.MyFitResponseModel
import com.zenlelor.android.data.model.productdetail.ProductModelForMyFit
import com.zenlelor.android.data.repository.GuestLoginRepository
import com.zenlelor.android.data.repository.MyFitRepository
import com.zenlelor.android.data.repository.SizeBottomSheetRepository
import com.zenlelor.android.databinding.FragmentMyFitBinding
import com.zenlelor.android.helper.ImageLoaderHelper
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.guestlogin.GuestLoginKvkkListener
import com.zenlelor.android.scenes.webview.WebViewActivity
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.Utils
import com.zenlelor.android.utils.enums.ReturnFragmentType
import com.zenlelor.android.utils.enums.ToastType
import com.zenlelor.android.utils.extention.setMaxLength

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MyFitFragment : BaseFragment() {

    /**
     * Assigned first in onCreateViewFinished. Every listener, watcher and updateUI branch reaches
     * the views through it, so none of them may run before that assignment.
     */
    lateinit var binding: FragmentMyFitBinding
    /**
     * Set only when a context exists at view creation. Every repository call passes it, and
     * reading a lateinit property before it is assigned throws.
     */
    private lateinit var token: String
    private lateinit var myFitRepository: MyFitRepository
    private lateinit var sizeRepository: SizeBottomSheetRepository
    private lateinit var guestLoginRepository: GuestLoginRepository
    /**
     * Measurements restored from client preferences. When new values are saved, only this model's
     * id is carried over.
     */
    private var myFitCustomerResponseModel: MyFitCustomerResponseModel? = null
    /**
     * Supplies the ids for the size request and the name, colour, price, quantity, image and stock
     * list for the result panel. When it is null, the request is sent with null ids.
     */
    private var productModelForMyFit: ProductModelForMyFit? = null
    /**
     * Replaced on every non-null successful response. Its size and productVariantId feed the
     * result text, the stock check, the basket call and the reminder call.
     */
    private var myFitResponseModel: MyFitResponseModel? = null

    /**
     * Some values swap panels or input fields, some only show a toast, and CHECK_BUTTON has an
     * empty branch in updateUI.
     */
    enum class StatusUI {
        SHOW_RESULT, CHECK_BUTTON, EMPTY_SIZE, ERROR_BASKET, NO_STOCK, CM_TO_INC, INC_TO_CM, LBS_TO_KG, KG_TO_LBS, ENABLE_BASKET_BUTTON, DISABLE_BASKET_BUTTON
    }

    /**
     * The order matters: binding must exist before token generation, the restore and the lookup,
     * because getHeight and getWeight read the switches and fields through it. The restored values
     * go into the cm and kg fields. Example: stored 175 and 70 with both switches in metric
     * position give getHeight 175 and getWeight 70, so findMyFit runs without any tap.
     */
    override fun onCreateViewFinished(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_fit, container, false)
        if (context != null) {
            token = TokenGenerator.tokenCreate(context)
        }
        val clientPreferencesFile = getClientPreferencesFile()
        if (clientPreferencesFile.customerFitDataModel != null) {
            myFitCustomerResponseModel = clientPreferencesFile.customerFitDataModel
            setCustomerFitData(myFitCustomerResponseModel!!)
        }
        if (getClientPreferencesFile().productModelMyFit != null) {
            productModelForMyFit = getClientPreferencesFile().productModelMyFit
            // This automatic lookup checks only that both measurements are positive. Unlike the
            // find button, it does not look at the KVKK checkbox.
            if (getHeight() > 0 && getWeight() > 0) findMyFit()
        }
        return binding.root
    }

    override fun initListeners() {
        // A checked height switch means centimetres. The entered value is carried into the other
        // unit only when the source fields are complete: both feet and inches for cm, or the cm
        // field for feet and inches. Otherwise all height unit labels are hidden.
        binding.switchCompatBoy.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                updateUI(StatusUI.INC_TO_CM)
                if (binding.etBoyFt.text.toString().isNotEmpty() && binding.etBoyInc.text.toString().isNotEmpty()) {
                    binding.tvCm.visibility = View.VISIBLE
                    binding.tvFt.visibility = View.GONE
                    binding.tvIn.visibility = View.GONE
                    switchImperialToMetricForHeight()
                } else {
                    binding.tvCm.visibility = View.GONE
                    binding.tvFt.visibility = View.GONE
                    binding.tvIn.visibility = View.GONE
                }
            } else {
                updateUI(StatusUI.CM_TO_INC)
                if (binding.etBoyCm.text.toString().isNotEmpty()) {
                    binding.tvCm.visibility = View.GONE
                    binding.tvFt.visibility = View.VISIBLE
                    binding.tvIn.visibility = View.VISIBLE
                    switchMetricToImperialForHeight()
                } else {
                    binding.tvCm.visibility = View.GONE
                    binding.tvFt.visibility = View.GONE
                    binding.tvIn.visibility = View.GONE
                }
            }
        }

        // A checked weight switch means kilograms. Before the converted value is written, the lbs
        // field limit is raised to 4 characters. The lbs watcher sets it back to 3 after every
        // change.
        binding.switchCompatKilo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                updateUI(StatusUI.LBS_TO_KG)
                if (binding.etKiloLbs.text.toString().isNotEmpty()) {
                    binding.tvLbsLabel.visibility = View.GONE
                    binding.tvKgLabel.visibility = View.VISIBLE
                    switchImperialToMetricForWeight()
                }
            } else {
                updateUI(StatusUI.KG_TO_LBS)
                if (binding.etKiloKg.text.toString().isNotEmpty()) {
                    binding.tvKgLabel.visibility = View.GONE
                    binding.tvLbsLabel.visibility = View.VISIBLE
                    binding.etKiloLbs.setMaxLength(4)
                    switchMetricToImperialForWeight()
                }
            }
        }

        // Checks run in the order height, weight, KVKK consent, and only the first missing item is
        // reported. The measurements are saved locally when the request starts, not when a size
        // comes back.
        binding.btnFindMyFit.setOnClickListener {
            hideKeyboard(it)
            if (getHeight() == EMPTY_FIELD) {
                showErrorToast(getString(R.string.you_should_enter_size))
            } else if (getWeight() == EMPTY_FIELD) {
                showErrorToast(getString(R.string.you_should_enter_weight))
            } else if (!binding.checkBoxKvkk.isChecked) {
                showErrorToast(getString(R.string.approve_kvkk_form))
            } else {
                findMyFit()
                saveHeightAndWeightToLocal()
            }
        }

        // A value of 0 hides the cm label, and leading zeros are stripped through checkZeroEntry.
        // Clearing the field also clears feet and inches, so the hidden imperial fields keep no
        // stale height. beforeTextChanged sees the text as it was before the edit.
        binding.etBoyCm.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    if (s.toString().toInt() == 0) {
                        binding.tvCm.visibility = View.GONE
                    } else {
                        binding.tvCm.visibility = View.VISIBLE
                    }
                    checkZeroEntry(s, binding.etBoyCm)
                } else {
                    binding.etBoyFt.setText("")
                    binding.etBoyInc.setText("")
                    binding.tvCm.visibility = View.GONE
                }
                checkFillAndChangeButtonColor()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val length = s.toString().length
                binding.tvCm.visibility = if (length > 0) View.VISIBLE else View.GONE
                checkFillAndChangeButtonColor()
            }
        })

        // Entering 0 clears the field. The setText call re-enters this watcher with empty text,
        // which hides the ft label.
        binding.etBoyFt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    if (s.toString().toInt() == 0) {
                        binding.etBoyFt.setText("")
                        binding.tvFt.visibility = View.GONE
                    } else {
                        binding.tvFt.visibility = View.VISIBLE
                    }
                } else {
                    binding.tvFt.visibility = View.GONE
                }
                checkFillAndChangeButtonColor()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkFillAndChangeButtonColor()
            }
        })

        binding.etBoyInc.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The value "0" itself is kept, while values such as "05" pass through checkZeroEntry
            // and become "5".
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    // Inches above 11 are replaced with MAX_INC_VALUE. The setText re-enters this
                    // watcher, which then only shows the unit.
                    if (s.toString().toInt() > 11) {
                        binding.etBoyInc.setText(MAX_INC_VALUE)
                    }
                    binding.tvIn.visibility = View.VISIBLE
                    if (s.toString() != "0") checkZeroEntry(s, binding.etBoyInc)
                } else {
                    binding.tvIn.visibility = View.GONE
                }
                checkFillAndChangeButtonColor()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkFillAndChangeButtonColor()
            }
        })

        // A zero entry empties the field and hides the kg label. Other values with a leading zero
        // are stripped by checkZeroEntry.
        binding.etKiloKg.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    if (s.toString().toInt() == 0) {
                        binding.etKiloKg.setText("")
                        binding.tvKgLabel.visibility = View.GONE
                    } else {
                        binding.tvKgLabel.visibility = View.VISIBLE
                    }
                    checkZeroEntry(s, binding.etKiloKg)
                } else {
                    binding.tvKgLabel.visibility = View.GONE
                }
                checkFillAndChangeButtonColor()

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkFillAndChangeButtonColor()
            }
        })

        // Clearing the lbs field also clears the kg field, mirroring the cm watcher. The label is
        // looked up through requireView, so this watcher relies on the fragment's view being
        // attached.
        binding.etKiloLbs.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvLbsLabel).visibility = View.VISIBLE
                    checkZeroEntry(s, binding.etKiloLbs)
                } else {
                    binding.etKiloKg.setText("")
                    requireView().findViewById<AppCompatTextView>(R.id.tvLbsLabel).visibility = View.GONE
                }
                checkFillAndChangeButtonColor()
                binding.etKiloLbs.setMaxLength(3)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkFillAndChangeButtonColor()
            }
        })

        // Fetches the consent text and opens it. The checkbox itself is also driven by the events
        // handled in onEvent.
        binding.tvKvkkRegister.setOnClickListener {
            openKvkkContent()
        }

        binding.btnAddBasketMyFit.setOnClickListener {
            addToBasket()
        }

        // Signed-in users get the reminder and favourite requests. Guests are sent to the
        // membership screen first.
        binding.btnNotifyWhenStock.setOnClickListener {
            if (getClientPreferencesFile().user != null) {
                notifyWhenStock()
            } else {
                openLoginFragment()
            }
        }

        // Returns to the input panel while keeping the entered values, so the user can change them
        // and search again.
        binding.btnEditMyFit.setOnClickListener {
            binding.clMyFitSearch.visibility = View.VISIBLE
            binding.clMyFitSearchResult.visibility = View.GONE
        }

        // Consent is the third condition for enabling the find button, so ticking or unticking the
        // box re-evaluates it.
        binding.checkBoxKvkk.setOnCheckedChangeListener { _, _ -> checkFillAndChangeButtonColor() }

    }

    override fun getViewId(): Int {
        return EMPTY_FIELD
    }

    /**
     * Setting isChecked here fires the checkbox listener above, which updates the find button to
     * match the approval result.
     */
    @Subscribe
    override fun onEvent(item: Any?) {
        if (item == "EVENT_KVKK_APPROVED") {
            binding.checkBoxKvkk.isChecked = true
        }
        if (item == "EVENT_NOT_APPROVED") {
            binding.checkBoxKvkk.isChecked = false
        }
    }

    /**
     * Always writes into the metric fields, whichever unit switches are active. getHeight and
     * getWeight only read these fields while the switches are in the metric position.
     */
    private fun setCustomerFitData(myFitCustomerResponseModel: MyFitCustomerResponseModel) {
        val height = myFitCustomerResponseModel.height
        val weight = myFitCustomerResponseModel.weight
        binding.etBoyCm.setText(height.toString())
        binding.etKiloKg.setText(weight.toString())
    }

    /**
     * A new repository is created on each call. The loading indicator shown here is hidden in both
     * callbacks. A non-null response with a size such as "M" leads to SHOW_RESULT, while an empty
     * or null size leads to EMPTY_SIZE.
     */
    private fun findMyFit() {
        showLoadingIndicator()
        myFitRepository = MyFitRepository()
        // onFailure hides the indicator and shows a general error toast. A null response or a null
        // or empty size shows the can-not-find toast instead.
        myFitRepository.getMyFitData(token,
                "00000000-0000-0000-0000-000000000000",
                productModelForMyFit?.myFitId,
                productModelForMyFit?.categoryId,
                productModelForMyFit?.genderId,
                getHeight(),
                getWeight(),
                productModelForMyFit?.myFitProductIdList,
                object : ResponseListener<MyFitResponseModel> {
                    override fun onSuccess(responseModel: MyFitResponseModel?) {
                        hideLoadingIndicator()
                        val status: StatusUI
                        status = if (responseModel != null) {
                            myFitResponseModel = responseModel
                            if (myFitResponseModel!!.size.isNullOrEmpty()) StatusUI.EMPTY_SIZE else StatusUI.SHOW_RESULT
                        } else {
                            StatusUI.EMPTY_SIZE
                        }
                        updateUI(status)
                    }

                    override fun onFailure() {
                        hideLoadingIndicator()
                        showErrorToast(getString(R.string.an_error_has_occurred))
                    }
                })
    }

    /**
     * The previous id, or null if nothing was stored, is combined with the current cm and kg
     * values. The CHANGE_CUSTOMER_FIT string is posted on the default EventBus for any subscriber.
     */
    private fun saveHeightAndWeightToLocal() {
        val model = MyFitCustomerResponseModel(myFitCustomerResponseModel?.id, getHeight(), getWeight())
        getClientPreferencesFile().customerFitDataModel = model
        EventBus.getDefault().post("CHANGE_CUSTOMER_FIT")
    }

    private fun updateUI(statusUI: StatusUI) {
        when (statusUI) {
            // The add button is made visible first. checkStockAndShowButton may then replace it
            // with the notify button when the suggested size has no stock.
            StatusUI.SHOW_RESULT -> {
                binding.clMyFitSearch.visibility = View.GONE
                binding.clMyFitSearchResult.visibility = View.VISIBLE
                binding.btnAddBasketMyFit.visibility = View.VISIBLE
                binding.tvMyFitResult.text = myFitResponseModel?.size
                binding.tvYourFitProductName.text = productModelForMyFit?.name
                binding.tvYourFitSizeName.text = myFitResponseModel?.size
                binding.tvMyFitDescription.text = String.format(getString(R.string.my_fit_suggested_text_for_customer), myFitResponseModel?.size)
                binding.tvYourFitColor.text = productModelForMyFit?.color
                binding.tvMyFitQuantity.text = String.format(getString(R.string.quantity_myfit), productModelForMyFit?.quantity)
                binding.tvMyFitProductPrice.text = String.format(getString(R.string.price_myfiy), productModelForMyFit?.price.toString(), "TL")
                // The product's imageUrl is appended to a fixed base path before the image is
                // loaded.
                val productImageUrl = "http://cdn.shop.example/33/" + productModelForMyFit?.imageUrl
                ImageLoaderHelper.getInstance().loadImageToComponent(productImageUrl, binding.imMyFitProductImage)
                checkStockAndShowButton()
            }
            StatusUI.CHECK_BUTTON -> {}
            StatusUI.EMPTY_SIZE -> showErrorToast(getString(R.string.can_not_find_your_fit))
            StatusUI.ERROR_BASKET -> showErrorToast(getString(R.string.not_add_product_to_basket))
            StatusUI.NO_STOCK -> {
                binding.clMyFitSearch.visibility = View.GONE
                binding.clMyFitSearchResult.visibility = View.VISIBLE
                binding.tvMyFitResult.text = myFitResponseModel?.size
            }
            // Only colours and visibility change here. Field contents are converted by the switch
            // listeners after this call.
            StatusUI.CM_TO_INC -> {
                binding.switchIncText.setTextColor(resources.getColor(R.color.white))
                binding.switchCmText.setTextColor(resources.getColor(R.color.boulder))
                binding.etBoyCm.visibility = View.GONE
                binding.etBoyFt.visibility = View.VISIBLE
                binding.etBoyInc.visibility = View.VISIBLE
            }
            StatusUI.INC_TO_CM -> {
                binding.switchIncText.setTextColor(resources.getColor(R.color.boulder))
                binding.switchCmText.setTextColor(resources.getColor(R.color.white))
                binding.etBoyCm.visibility = View.VISIBLE
                binding.etBoyFt.visibility = View.GONE
                binding.etBoyInc.visibility = View.GONE
            }
            StatusUI.KG_TO_LBS -> {
                binding.switchLbsText.setTextColor(resources.getColor(R.color.white))
                binding.switchKgText.setTextColor(resources.getColor(R.color.boulder))
                binding.etKiloLbs.visibility = View.VISIBLE
                binding.etKiloKg.visibility = View.GONE
            }
            StatusUI.LBS_TO_KG -> {
                binding.switchLbsText.setTextColor(resources.getColor(R.color.boulder))
                binding.switchKgText.setTextColor(resources.getColor(R.color.white))
                binding.etKiloLbs.visibility = View.GONE
                binding.etKiloKg.visibility = View.VISIBLE
            }
            // The add and notify buttons are mutually exclusive: each of these two branches shows
            // one and hides the other.
            StatusUI.ENABLE_BASKET_BUTTON -> {
                binding.btnAddBasketMyFit.visibility = View.VISIBLE
                binding.btnNotifyWhenStock.visibility = View.GONE
            }
            StatusUI.DISABLE_BASKET_BUTTON -> {
                binding.btnAddBasketMyFit.visibility = View.GONE
                binding.btnNotifyWhenStock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both the suggested variant and the quantity must be known before any network call. A reply
     * of "ok" closes the host activity, shows a success toast, opens checkout and refreshes the
     * basket count through parent. Any other non-null reply shows the basket error, and a null
     * reply is only logged.
     */
    private fun addToBasket() {
        val quantity = productModelForMyFit?.quantity
        val variantId = myFitResponseModel?.productVariantId
        if (variantId == null || quantity == null) {
            updateUI(StatusUI.ERROR_BASKET)
            return
        }
        showLoadingIndicator()
        sizeRepository = SizeBottomSheetRepository()
        sizeRepository.addToBasket(token, variantId, quantity, object : ResponseListener<String?> {
            override fun onSuccess(message: String?) {
                hideLoadingIndicator()
                if (message != null) {
                    if (message == "ok") {
                        (context as Activity).finish()
                        Utils.showToastOnUpperSide((context as ProductDetailMyFitActivity?)!!, getString(R.string.added_product_to_basket), ToastType.SUCCESS)
                        NavigationHelper.getInstance().startCheckoutActivity(context, false, "")
                        parent.getBasketItemCounts()
                    } else {
                        updateUI(StatusUI.ERROR_BASKET)
                    }
                } else {
                    Timber.tag(TAG).d("product can not add to basket")
                }
            }

            override fun onFailure() {
                hideLoadingIndicator()
                updateUI(StatusUI.ERROR_BASKET)
            }
        })
    }

    /**
     * Searches the product's stock list for an entry whose productSizeID equals the suggested
     * productVariantId. When one matches, that same id is used as the variant. The reminder and
     * favourite requests are sent back to back, and each callback hides the loading indicator on
     * its own.
     */
    private fun notifyWhenStock() {
        var sizeVariantId: String? = ""
        val sizeVariantModelList = productModelForMyFit?.stockModel?.sizeVariantModelList
        if (sizeVariantModelList != null) {
            for (sizeVariantModel in sizeVariantModelList) {
                if (sizeVariantModel.productSizeID == myFitResponseModel?.productVariantId) {
                    sizeVariantId = sizeVariantModel.productSizeID
                }
            }
        }
        val productId = productModelForMyFit?.productId
        if (productId != null && productId.isNotEmpty()) {
            showLoadingIndicator()
            sizeRepository = SizeBottomSheetRepository()
            if (sizeVariantId != null) {
                sizeRepository.addReminderListProducts(token,
                        productId, sizeVariantId, object : ResponseListener<String> {
                    override fun onSuccess(message: String?) {
                        hideLoadingIndicator()
                        if (message != null) {
                            showSuccessToast(getString(R.string.added_reminder_list))
                        }
                    }

                    override fun onFailure() {
                        hideLoadingIndicator()
                        Log.e(TAG, "Does not add reminder list")
                    }
                })
                sizeRepository.addFavoriteList(token,
                        productId, sizeVariantId, object : ResponseListener<String> {
                    override fun onSuccess(message: String?) {
                        hideLoadingIndicator()
                        if (message != null) {
                            showSuccessToast(getString(R.string.added_favorite))
                        }
                    }

                    override fun onFailure() {
                        hideLoadingIndicator()
                        Log.e(TAG, "Does not add favorite list")
                    }
                })
            }
        } else {
            // A missing or empty productId reuses the basket error toast.
            updateUI(StatusUI.ERROR_BASKET)
        }
    }

    /**
     * Takes the stock of the last entry matching the suggested variant. No list or no match leaves
     * 0, so the notify button is shown. Example: a matching stock of 3 shows the add button.
     */
    private fun checkStockAndShowButton() {
        var currentStock = 0
        val sizeVariantModelList = productModelForMyFit?.stockModel?.sizeVariantModelList
        if (sizeVariantModelList != null) {
            for (sizeVariantModel in sizeVariantModelList) {
                if (sizeVariantModel.productSizeID == myFitResponseModel?.productVariantId) {
                    currentStock = sizeVariantModel.productSizeStock
                }
            }
        }
        if (currentStock > 0) {
            updateUI(StatusUI.ENABLE_BASKET_BUTTON)
        } else {
            updateUI(StatusUI.DISABLE_BASKET_BUTTON)
        }
    }

    /**
     * Example: 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm, which is written as 177 because toInt
     * truncates. Nothing is written when both parts are 0.
     */
    private fun switchImperialToMetricForHeight() {
        if (binding.etBoyFt.text.toString().isNotEmpty() && binding.etBoyInc.text.toString().isNotEmpty()) {
            val ft = binding.etBoyFt.text.toString().toInt()
            val inc = binding.etBoyInc.text.toString().toInt()
            if (ft > 0 || inc > 0) {
                val cm = convertFtToCm(ft) + convertIncToCm(inc)
                binding.etBoyCm.setText(cm.toInt().toString())
            }
        }
    }

    /**
     * Example: 177 cm gives 5 ft and 0.807 × 12 = 9.69, which rounds to 10 in, so the value
     * converts back to 177 cm. Writing the two fields triggers their watchers.
     */
    private fun switchMetricToImperialForHeight() {
        if (binding.etBoyCm.text.toString().isEmpty()) {
            return
        }
        val cm = binding.etBoyCm.text.toString().toInt()
        if (cm > 0) {
            val ftInc = convertCmToFtInc(cm)
            binding.etBoyFt.setText(ftInc.first.toString())
            binding.etBoyInc.setText(ftInc.second.toString())
        }
    }

    /**
     * Rounds to the nearest pound. Example: 70 kg × 2.20462262 = 154.32, shown as 154. The switch
     * listener calls this only when the kg field is non-empty.
     */
    private fun switchMetricToImperialForWeight() {
        val lbs = convertKgToLbs(binding.etKiloKg.text.toString().toInt()).roundToInt()
        binding.etKiloLbs.setText(lbs.toString())
    }

    /**
     * Rounds to the nearest kilogram. Example: 154 lbs gives 69.85, shown as 70, while getWeight
     * truncates the same input to 69.
     */
    private fun switchImperialToMetricForWeight() {
        val kg = convertLbsToKg(binding.etKiloLbs.text.toString().toInt()).roundToInt()
        binding.etKiloKg.setText(kg.toString())
    }

    /**
     * Returns EMPTY_FIELD unless the active unit's fields are filled. Imperial input needs both
     * feet and inches and is truncated. Example: 6 ft 0 in is 182.88, which gives 182.
     */
    private fun getHeight(): Int {
        var height = EMPTY_FIELD
        val isCm : Boolean = binding.switchCompatBoy.isChecked;
        val cmString: String = binding.etBoyCm.text.toString();
        val ftString: String = binding.etBoyFt.text.toString();
        val incString: String = binding.etBoyInc.text.toString();
        if (isCm) {
            if (cmString.isNotEmpty()) {
                height = cmString.toInt()
            }
        } else {
            if (ftString.isNotEmpty() && incString.isNotEmpty()) {
                val cmFt = convertFtToCm(ftString.toInt())
                val cmInc = convertIncToCm(incString.toInt())
                height = (cmFt + cmInc).toInt()
            }
        }
        return height
    }

    /**
     * Pounds are converted to kilograms and truncated rather than rounded. Example: 154 lbs gives
     * 69.85, which gives 69.
     */
    private fun getWeight(): Int {
        var weight: Int
        val isKg = binding.switchCompatKilo.isChecked;
        val kgString: String = binding.etKiloKg.text.toString();
        val lbsString: String = binding.etKiloLbs.text.toString();
        weight = EMPTY_FIELD
        if (isKg) {
            if (kgString.isNotEmpty()) {
                weight = kgString.toInt()
            }
        } else {
            if (lbsString.isNotEmpty()) {
                weight = convertLbsToKg(lbsString.toInt()).toInt()
            }
        }
        return weight
    }

    /**
     * 180 cm → 5.905 ft → 5 ft, 0.905 × 12 = 10.86 → 11 in. Rounding can reach 12 (182 cm → 5 ft
     * 11.65 → 12), which carries to the next foot as 6 ft 0 in.
     */
    private fun convertCmToFtInc(cm: Int): Pair<Int, Int> {
        val feet = cm / 30.48
        var decimalFeet = feet.toInt()
        var inches = ((feet - decimalFeet).toFloat() * 12).roundToInt()
        if (inches >= 12) {
            decimalFeet += 1
            inches -= 12
        }
        return Pair(decimalFeet, inches)
    }

    // Removes a leading zero from entries of up to three characters
    private fun checkZeroEntry(text: Editable?, editText: EditText) {
        if (text != null && text.startsWith("0")) {
            // Example: "012" gives text1 "" and text3 "12", so the result is "12". Only one zero
            // is removed per call: "007" becomes "07", and the watcher that called this method
            // strips it again on re-entry.
            val text1 = text.toString().substring(0, 1).replace("0", "")
            var text2 = ""
            var text3 = ""
            if (text.toString().length == 2) {
                text2 = text.toString().substring(1, 2)
            } else if (text.toString().length == 3) {
                text3 = text.toString().substring(1, 3)
            }
            val finallyValue = String.format("%s%s%s", text1, text2, text3)
            editText.setText(finallyValue)
        }
    }

    /**
     * The content is fetched from the URL in the stored settings and opened in WebViewActivity
     * under the agreement title. Nothing opens if the response is null or the fragment is
     * detached.
     */
    private fun openKvkkContent() {
        showLoadingIndicator()
        guestLoginRepository = GuestLoginRepository()
        guestLoginRepository.getKvkkContent(token, getKvkkUrl(), object : GuestLoginKvkkListener {
            override fun onSuccess(response: String?) {
                hideLoadingIndicator()
                if (response != null && context != null) {
                    WebViewActivity.start(context!!, response, true, true, getString(R.string.kvkk_agreement))
                }
            }

            override fun onFailure() {
                hideLoadingIndicator()
                showErrorToast(getString(R.string.an_error_has_occurred))
            }
        })
    }

    /**
     * Returns null when the preferences or their settings are missing. The null value is still
     * passed to getKvkkContent.
     */
    private fun getKvkkUrl(): String? {
        val clientPreferencesFile = getClientPreferencesFile()
        var url: String? = null
        if (clientPreferencesFile != null && clientPreferencesFile.settings != null) {
            url = clientPreferencesFile.settings.kvkkRegister
        }
        return url
    }

    /**
     * Uses the same three conditions as the find button's click handler. Every watcher and the
     * consent checkbox call it, so the button always reflects the current input.
     */
    private fun checkFillAndChangeButtonColor() {
        if (getHeight() != EMPTY_FIELD && getWeight() != EMPTY_FIELD && binding.checkBoxKvkk.isChecked) {
            binding.btnFindMyFit.setBackgroundColor(resources.getColor(R.color.international_orange))
            binding.btnFindMyFit.isEnabled = true
        } else {
            binding.btnFindMyFit.setBackground(resources.getDrawable(R.drawable.store_linear_layout_border))
            binding.btnFindMyFit.isEnabled = false
        }
    }

    /**
     * The toast is skipped while the fragment has no context. The host is cast to
     * ProductDetailMyFitActivity.
     */
    private fun showSuccessToast(message: String) {
        if (context != null) {
            Utils.showToastOnUpperSide((context as ProductDetailMyFitActivity?)!!, message, ToastType.SUCCESS)
        }
    }

    private fun showErrorToast(message: String) {
        if (context != null) {
            Utils.showToastOnUpperSide((context as ProductDetailMyFitActivity?)!!, message, ToastType.ERROR)
        }
    }

    /**
     * Hides the host's content container and reveals the fragment container, then starts the
     * membership fragment with the MY_FIT return type into that space.
     */
    private fun openLoginFragment() {
        if (context != null) {
            (context as ProductDetailMyFitActivity?)!!.findViewById<View>(R.id.llContentContainer).visibility = View.GONE
            (context as Activity?)!!.findViewById<View>(R.id.flFragmentContainerForMyFit).visibility = View.VISIBLE
        }
        NavigationHelper.getInstance().
            startMembershipFragmentWithReturnType(
                fragmentManager,
                ReturnFragmentType.MY_FIT
            )
    }

    /**
     * Uses the exact definitions 1 ft = 30.48 cm and 1 in = 2.54 cm.
     */
    private fun convertFtToCm(ft: Int): Double {
        return ft * 30.48
    }

    private fun convertIncToCm(inc: Int): Double {
        return inc * 2.54
    }

    /**
     * 2.20462262 is the reciprocal of 0.45359237, rounded to eight decimals.
     */
    private fun convertKgToLbs(kg: Int): Double {
        return kg * 2.20462262
    }

    private fun convertLbsToKg(lbs: Int): Double {
        return lbs * 0.45359237
    }

    companion object {
        /**
         * Zero also means "not entered", so a real 0 counts as missing. The watchers clear zero
         * entries to match this.
         */
        private const val EMPTY_FIELD = 0
        /**
         * Inches are capped at this value because 12 in would be a whole foot.
         */
        private const val MAX_INC_VALUE = "11"
        private val TAG = MyFitFragment::class.java.simpleName
    }
}
