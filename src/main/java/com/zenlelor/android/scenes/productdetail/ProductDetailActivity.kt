/*
 * Shows one product's detail screen. A product id is read from the launching intent and fetched
 * through ProductDetailRepository, and a successful status fills images, badges, sizes, colours,
 * prices, info tabs and the size-finder label from the returned ProductDetailModel. That load also
 * starts the similar-product and combination requests, whose results arrangeLinearLayout lays out
 * as horizontal rows. At startup one recently viewed request goes out per stored id; each posts a
 * string event on EventBus, and onEvent counts them to know when to build that row. The load
 * callbacks write productDetailModel, bodySizes and productVariantId, which click handlers, the
 * quantity spinner and the size bottom sheet read later.
 */
package com.zenlelor.android.scenes.productdetail

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlelor.android.R
import com.zenlelor.android.customviews.CategoryView
import com.zenlelor.android.customviews.ClassificationItemView
import com.zenlelor.android.customviews.ProductInfoView
import com.zenlelor.android.data.model.ImageModel
import com.zenlelor.android.data.model.MenuModel
import com.zenlelor.android.data.model.productdetail.MyFitResponseModel
import com.zenlelor.android.data.model.productdetail.ProductCombineModel
import com.zenlelor.android.data.model.productdetail.ProductDetailModel
import com.zenlelor.android.data.model.productdetail.ProductInfoModel
import com.zenlelor.android.data.model.productdetail.ProductModelForMyFit
import com.zenlelor.android.data.model.productdetail.SimilarProductModel
import com.zenlelor.android.data.model.productdetail.SizeVariantModel
import com.zenlelor.android.data.repository.MyFitRepository
import com.zenlelor.android.data.repository.ProductDetailRepository
import com.zenlelor.android.databinding.ActivityProductDetailBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.helper.AnalyticsHelper
import com.zenlelor.android.helper.ImageLoaderHelper
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.helper.NotificationHelper
import com.zenlelor.android.helper.ProductHistoryHelper
import com.zenlelor.android.interfaces.ImageLoaderListener
import com.zenlelor.android.interfaces.ItemOnClick
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.scenes.linkshare.LinkShareDialogFragment
import com.zenlelor.android.scenes.sizebottomsheet.SizeBottomSheetFragment
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.Utils
import com.zenlelor.android.utils.enums.FragmentType
import com.zenlelor.android.utils.enums.ServiceResponse
import com.zenlelor.android.utils.extention.arrangeLinearLayout
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Activity whose screen state is driven entirely by asynchronous repository callbacks, so most
 * fields hold the outcome of the last completed request rather than of the last one sent.
 */
class ProductDetailActivity : BaseActivity() {

    companion object {

        private const val TAG = "ProductDetailActivity"
        private const val SPACE = " "
        /**
         * onTabSelected only restyles and fills content for tab positions below this; selecting a
         * tab at index 4 or later changes nothing on screen.
         */
        const val MAX_TAB_COUNT = 4

        /**
         * The "productID" extra is what readExtras reads; when it is missing or empty,
         * onCreateFinished sends no detail request at all.
         */
        fun start(context: Context, productId: String?) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("productID", productId)
            context.startActivity(intent)
        }
        /**
         * isBigSize travels as a string; readExtras keeps the default "false" when it is absent,
         * and the value is forwarded to every getProductDetail call, including colour switches.
         */
        fun start(context: Context, productId: String?, isBigSize: String?) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("productID", productId)
            intent.putExtra("isBigSize", isBigSize)
            context.startActivity(intent)
        }

        /**
         * Sets the boolean "isFromRTB" extra, which readExtras reads with a default of false.
         */
        fun startFromRTB(context: Context, productID: String, isFromRTB:Boolean){
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("productID", productID)
            intent.putExtra("isFromRTB",isFromRTB)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityProductDetailBinding
    /**
     * Fixed quantities 1 to 10; a spinner position is used directly as an index here, so position
     * 0 means quantity 1.
     */
    private lateinit var countList: List<Int>
    /**
     * Created in onCreateFinished before any request is sent, and passed to every repository call
     * that needs it; as a lateinit it must exist before the first such call.
     */
    private lateinit var token: String
    private lateinit var countListAdapter: ArrayAdapter<Int?>
    /**
     * Filled by getProductSize only for products shown with size variants; handed as-is to the
     * size bottom sheet.
     */
    private var bodySizes: List<SizeVariantModel?>? = null
    private var productId: String? = null

    /**
     * Variant id of the last successful detail response; it keys the combination request and is
     * passed to the share dialog.
     */
    var productVariantId: String? = null
    /**
     * String form of the spinner choice, null until the spinner reports a selection; visit events
     * are only sent once it is set.
     */
    private var selectedQuantity: String? = null
    /**
     * Size returned by the MyFit request, formatted into the LOGIN label by setSizeText.
     */
    private var customerFitSize: String? = null

    /**
     * Created in initListeners and handed to ColorRecyclerAdapter by setProductColors, which
     * passes along whatever value is held at that moment.
     */
    private var itemOnClick: ItemOnClick? = null
    private var sizeSelection: EnumSize? = null
    private var variantModelsForPants: List<SizeVariantModel?>? = null
    /**
     * Collects every recently viewed product that loaded successfully, in callback arrival order;
     * entries are only ever added.
     */
    private var productDetailModels = ArrayList<ProductDetailModel?>()
    private var selectedSize: SizeVariantModel? = null
    private var isBigSize : String ="false"
    private var sizeNotNeeded: Boolean = false
    /**
     * Number of recently viewed events received so far; onEvent compares it with the number of
     * stored ids.
     */
    private var counter: Int = 0
    private var isFromRTB: Boolean = false

    private val repository = ProductDetailRepository()
    /**
     * Badge frames added over the image pager, kept so that the next setBadgeModel call can remove
     * exactly these views before adding new ones.
     */
    private val badgeLayers = ArrayList<View>()

    var productDetailModel: ProductDetailModel? = null

    /**
     * Order matters here: binding must exist before any view access, token before any request, and
     * readExtras before the detail request that uses productId and isBigSize.
     */
    override fun onCreateFinished(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        token = TokenGenerator.tokenCreate(this)
        countList = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        initToolbar()
        readExtras()
        if(!productId.isNullOrEmpty()){
            getProductDetail(productId!!,true,isBigSize)
        }
        // The strike-through set here is only the starting state; setPriceText later sets or
        // clears this flag for each price case.
        binding.atvProductPrice.paintFlags = binding.atvProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val clientPreferencesFile = getClientPreferencesFile()
        // Recently viewed requests start here independently of the main detail request, so the two
        // can complete in either order.
        getRecentlyViewedProducts(clientPreferencesFile!!.lastVisitedProducts)
    }

    override fun initListeners() {

        //beden ekleme
        binding.btnAdd.setOnClickListener {
            openSizeBottomSheet(false)
        }

        binding.apBtnGoToHome.setOnClickListener {
            NavigationHelper.getInstance()
                .startMainActivityWithFragmentCode(this,
                    FragmentType.FRAGMENT_HOMEPAGE, null)
        }

        binding.ivIsFavorite.setOnClickListener {
            openSizeBottomSheet(true)
        }
        //beden tablosu
        binding.atvSizeTable.setOnClickListener {
            // The MyFit screen is opened only when sc has at least one param; the current product
            // and quantity are first written to client preferences by setProductFitModel.
            if (productDetailModel != null) {
                if (productDetailModel!!.sc != null && productDetailModel!!.sc!!.paramList != null && productDetailModel!!.sc!!.paramList!!.size > 0) {
                    setProductFitModel(productDetailModel, selectedQuantity)
                    openFindMyFit(this@ProductDetailActivity)
                } else {
                    showToast(getString(R.string.body_no_table))
                }
            }
        }
        //mağaza arama
        binding.atvStoreSearch.setOnClickListener {
            // Store stock search needs the size variant list; without it the click does nothing.
            if (productDetailModel != null &&
                productDetailModel!!.productSizeModel != null &&
                productDetailModel!!.productSizeModel!!.sizeVariantModelList != null
            ) {
                NavigationHelper.getInstance().startProductStockForStoreActivity(
                    this@ProductDetailActivity, productDetailModel!!.productSizeModel!!.sizeVariantModelList as ArrayList<SizeVariantModel?>?
                )
            }
        }

        binding.tlProductInfoTitles.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reaches into TabLayout's own child views: child 0 is the tab strip, each tab is
                // a LinearLayout, and its child at index 1 is taken as the title TextView. The
                // info container is then refilled with one ProductInfoView per static info of the
                // model at the same index, so selecting tab 2 shows the entries of
                // productInfoModelList[2].
                tab?.position?.let { position ->
                    if (position < MAX_TAB_COUNT) {
                        val viewGroup = binding.tlProductInfoTitles.getChildAt(0) as ViewGroup
                        val tabGroup = viewGroup.getChildAt(position) as LinearLayout
                        val tabTextView = tabGroup.getChildAt(1) as TextView
                        tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
                        binding.llInfoContainer.removeAllViews()
                        val staticInfoModels = productDetailModel?.productInfoModelList?.get(position)?.staticInfoModelList
                        staticInfoModels?.forEach {
                            binding.llInfoContainer.addView(ProductInfoView(this@ProductDetailActivity, it.infoDescription))
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Restores the normal typeface on the same TextView that onTabSelected made bold,
                // found through the same child indexes.
                val tabGroup = tab?.position?.let { initialPosition ->
                    val viewGroup = binding.tlProductInfoTitles.getChildAt(0) as ViewGroup
                    viewGroup.getChildAt(initialPosition)
                } as LinearLayout
                val tabTextView = tabGroup.getChildAt(1) as TextView
                tabTextView.setTypeface(null, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.btnBodySize.setOnClickListener {
            openSizeBottomSheet(false)
        }

        binding.ivShare.setOnClickListener {
            if (productDetailModel != null &&
                productDetailModel!!.productURL != null
            ) {
                // The share link is the product's relative productURL appended to a fixed base
                // address.
                val shareUrl = "http://www.shop.example/" + productDetailModel!!.productURL
                NavigationHelper.getInstance().startShareIntent(this@ProductDetailActivity, shareUrl)
            }
        }

        binding.spAdet.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Maps the spinner position to its quantity, e.g. position 2 gives "3", then
                // reports a visit event only when the model, its name and its colour name are all
                // non-null; an unset size is sent as an empty string.
                selectedQuantity = countList[position].toString()
                productDetailModel?.let { model ->
                    model.productName?.let { productName ->
                        model.productColorName?.let { colorName ->
                            selectedQuantity?.let { quantityString ->
                                val quantityInt = quantityString.toInt()
                                NotificationHelper.getInstance().addEventProductVisited(
                                    productName,
                                    model.productPrice.toFloat(),
                                    colorName,
                                    if (selectedSize != null) selectedSize?.productSizeName.toString() else "",
                                    quantityInt
                                )
                            }
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        itemOnClick = object : ItemOnClick {
            override fun onItemClicked(view: View?, position: Int) {
                // A colour click reloads the whole screen for that colour's variantID with
                // addToHistory false, so switching colours never adds entries to the recently
                // viewed history. The bounds check ignores positions past the end of colorModels.
                productDetailModel?.let { productDetailModel ->
                    productDetailModel.colorModels?.let { colorModels ->
                        if (colorModels.isNotEmpty() && colorModels.size > position) {
                            val colorModel = colorModels[position]
                            colorModel.colorName?.let { colorName ->
                                binding.apTextViewColorName.text = colorName
                            }
                            colorModel.variantID?.let { variantId ->
                                getProductDetail(variantId, false,isBigSize)
                            }
                            productDetailModel.productName?.let { productName ->
                                selectedQuantity?.let { quantityString ->
                                    NotificationHelper.getInstance().addEventProductVisited(
                                        productName,
                                        productDetailModel.productPrice.toFloat(),
                                        colorModel.colorName.toString(),
                                        selectedSize?.productSizeName ?: "",
                                        quantityString.toInt()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.tvWinWin.setOnClickListener {
            showDialog()
        }

        /**
         * Toolbar Listeners
         */
        binding.productDetailToolbar.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // The login container is hidden after the default back handling runs.
        super.onBackPressed()
        setVisibleLoginFragment(false)
    }

    @Subscribe
    fun onEvent(event: Any?) {
        when (event) {
            "EVENT_PRODUCT_LOADED", "EVENT_PRODUCT_LOAD_ERROR" -> {
                counter++
                val clientPreferencesFile = getClientPreferencesFile()
                // Every recently viewed request, failed ones included, posts exactly one of the two
                // events. The row is laid out only when the event count equals the number of
                // stored ids and at least one product has loaded. For example, with 5 stored ids
                // and 3 successes, the row appears after the fifth event and holds 3 products.
                if (counter == clientPreferencesFile!!.lastVisitedProducts.size && !productDetailModels.isEmpty()) {
                    arrangeLinearLayout(
                        binding.llRecentlyViewedProducts,
                        this,
                        getString(R.string.recently_viewed),
                        PagerType.RECENTLY_VIEWED_PRODUCTS.type,
                        productDetailModels,
                        emptyList(),
                        emptyList()
                    )
                    binding.viewRecentlyViewedProducts.show(true)
                }
            }
            "EVENT_ADD_FAVORITE" -> binding.ivIsFavorite.setImageResource(R.drawable.ikn_favorilerimden_cikar)
            "EVENT_SUCCESS_LOGIN" -> setVisibleLoginFragment(false)
            "CHANGE_CUSTOMER_FIT" -> setCustomerFitToFindSizeText(true)
        }
    }

    override fun getToolBarBinding(): ToolbarbaseBinding? {
        // Clears the title and hides the info bar before handing the toolbar binding to the base
        // class.
        binding.productDetailToolbar.atvPageTitle.text = ""
        binding.productDetailToolbar.rlInfoBar.hide()
        return binding.productDetailToolbar
    }

    private fun initToolbar() {
        binding.productDetailToolbar.ivMenu.show()
        binding.productDetailToolbar.rlInfoBar.hide()
        binding.productDetailToolbar.atvPageTitle.text = ""
    }

    override fun onPause() {
        super.onPause()
        // Social proof content is cleared each time the screen pauses.
        NotificationHelper.getInstance().socialProofClear(this)
    }

    private fun readExtras() {
        // A missing "isFromRTB" extra reads as false; a missing "isBigSize" extra leaves the field
        // at "false".
        intent?.let { intent ->
            productId = intent.getStringExtra("productID")
            isFromRTB = intent.getBooleanExtra("isFromRTB", false)

            intent.getStringExtra("isBigSize")?.let {
                isBigSize = it
            }
        }
    }

    /**
     * Shows the loading indicator, then branches on the response status. Only SUCCESSFUL fills the
     * screen; the other handled statuses show a toast or the empty state, and any remaining status
     * is ignored. addToHistory is true only for the first load from the intent.
     */
    private fun getProductDetail(variantId: String,
                                 addToHistory:Boolean,
                                 isBigSizeProduct: String) {
        showLoadingIndicator()

        repository.getProductDetail(token,variantId,isBigSizeProduct,
            object : ResponseListener<ProductDetailModel> {
            override fun onSuccess(response: ProductDetailModel?) {
                hideLoadingIndicator()
                // A null response is treated as "product not found" rather than as a failure.
                if (response != null) {
                    when (ServiceResponse.fromInt(response.status)) {
                        ServiceResponse.SUCCESSFUL -> {
                            showEmptyProductContent(false)
                            productDetailModel = response
                            productVariantId = productDetailModel!!.productVariantId
                            // The variant id requested, not the one returned, is what gets stored
                            // in the recently viewed list.
                            if(addToHistory){
                                ProductHistoryHelper.getInstance()
                                    .addToHistory(variantId,
                                        getClientPreferencesFile()
                                            ?.lastVisitedProducts
                                    )
                            }
                            setProductImages(response)
                            // The quantity spinner, size spinner and favorite icon are enabled
                            // only for products that show size variants.
                            response.productSizeModel?.let { productSizeModel ->
                                with(binding) {
                                    spAdet.isEnabled = productSizeModel.isShowSizeVariant
                                    spBodySizeOne.isEnabled = productSizeModel.isShowSizeVariant
                                    ivIsFavorite.isEnabled = productSizeModel.isShowSizeVariant
                                }
                            }
                            setProductBadgeList(response)
                            setBadgeModel(response)
                            // E.g. price 100 and discount price 100 hides the struck price here,
                            // but setProductDiscountText below calls setPriceText on the same
                            // view, so the final visibility is decided there.
                            if (response.discountPrice >= response.productPrice.toFloat()) {
                                binding.atvProductPrice.hide(true)
                            }
                            getProductSize(response)
                            setProductColors(response)
                            setProductDiscountText(response)

                            // Similar products are requested only when the response has a
                            // longCode.
                            response.longCode?.let(::setSimilarProducts)
                            getCombinationRecommendations(productVariantId)

                            // A new adapter is set on each successful load, so switching colours
                            // rebuilds the quantity list.
                            countListAdapter = ArrayAdapter(this@ProductDetailActivity, android.R.layout.simple_spinner_item, countList)
                            binding.atvProductName.text = response.productName
                            binding.spAdet.adapter = countListAdapter
                            response.productInfoModelList?.let {
                                setProductInfoTabTitles(it)
                            }

                            // Called with false, so any MyFit request made from here sends height
                            // and weight as 0.
                            setCustomerFitToFindSizeText(false)

                            AnalyticsHelper.getInstance()
                                .productViewEvent(response, selectedSize, selectedQuantity)
                        }
                        ServiceResponse.UNSUCCESSFUL -> showToast(response.validationError)
                        // An empty result loads the category list below the empty-product message.
                        ServiceResponse.EMPTY -> {
                            getCategories()
                            showEmptyProductContent(true)
                        }
                        ServiceResponse.USED -> showToast(response.displayMessage)
                        else -> {}
                    }
                } else {
                    showToast(getString(R.string.aradiginiz_urun_yok))
                }
            }

            // Network or parsing failure hides the indicator and only shows a toast; the previous
            // screen content stays.
            override fun onFailure() {
                hideLoadingIndicator()
                showToast(getString(R.string.product_response_error))
            }
        })
    }

    /**
     * The similar row is built only when there are at least two recommendations. With zero or one,
     * nothing is shown or hidden, so the row keeps its current visibility; only a failed request
     * hides it.
     */
    private fun setSimilarProducts(productLongCode: String) {
        repository.getSimilarProducts(productLongCode,
            object : ResponseListener<SimilarProductModel?> {
            override fun onSuccess(t: SimilarProductModel?) {
                t?.recommendsModel?.let { similarRecommendModel ->
                    if (similarRecommendModel.size > 1) {
                        binding.viewDividerWideeyes.show()
                        arrangeLinearLayout(
                            binding.llWideeyesProducts,
                            this@ProductDetailActivity,
                            getString(R.string.similar_product_title),
                            PagerType.SIMILAR_PRODUCTS.type,
                            emptyList(),
                            similarRecommendModel,
                            emptyList()
                        )
                    }
                }
            }

            override fun onFailure() {
                binding.llWideeyesProducts.hide()
                binding.viewDividerWideeyes.hide()
            }
        })
    }

    private fun getCombinationRecommendations(productVariantId: String?) {
        // A null variant id sends no request. A non-empty list builds the combination row; an
        // empty list, a null list or a failure hides both the row and its divider.
        productVariantId?.let { productVariantID ->
            repository.combinationRecommendations(token, productVariantID,
                object : ResponseListener<List<ProductCombineModel>?> {
                override fun onSuccess(productCombineModel: List<ProductCombineModel>?) {
                    productCombineModel?.let {
                        if (it.isNotEmpty()) {
                            with(binding) {
                                viewDividerCombines.show(true)
                                arrangeLinearLayout(
                                    llCombineProducts,
                                    this@ProductDetailActivity,
                                    getString(R.string.product_combine_suggestion),
                                    PagerType.COMBINATION_RECOMMENDATIONS.type,
                                    emptyList(),
                                    emptyList(),
                                    it
                                )
                            }
                        } else {
                            Log.e(TAG, "ProductCombineModelList is null.")
                            with(binding) {
                                llCombineProducts.hide(true)
                                viewDividerCombines.hide(true)
                            }
                        }
                    }
                        ?: with(binding) {
                            llCombineProducts.hide(true)
                            viewDividerCombines.hide(true)
                        }
                }

                override fun onFailure() {
                    with(binding) {
                        llCombineProducts.hide(true)
                        viewDividerCombines.hide(true)
                    }
                }
            })
        }
    }

    /**
     * Writes the current product into preferences first, then reads productModelMyFit back, so the
     * myFitId checked is normally the one just stored. Outcomes: no myFitId or an id rejected by
     * isEqualMyFitId gives EMPTY; no stored customer fit gives GUEST; otherwise PRE_LOGIN shows
     * while MyFit runs, then LOGIN when a size comes back, GUEST when the response or its size is
     * null, and EMPTY on failure.
     */
    private fun setCustomerFitToFindSizeText(isChanged: Boolean) {
        setProductFitModel(productDetailModel, selectedQuantity)
        val clientPreferences = getClientPreferencesFile()
        val myFitModel = clientPreferences?.customerFitDataModel
        val productModel = clientPreferences?.productModelMyFit
        productModel?.myFitId?.let { myFitId ->
            if (isEqualMyFitId(myFitId)) {
                if (myFitModel != null) {
                    setSizeText(SizeText.PRE_LOGIN)
                    with(MyFitRepository()) {
                        // When isChanged is true, the stored height and weight are sent; otherwise
                        // both go as 0. A customer fit without an id falls back to the fixed id in
                        // the call.
                        getMyFitData(
                            token,
                            myFitModel.id ?: "00000000-0000-0000-0000-000000000000",
                            productModel.myFitId,
                            productModel.categoryId,
                            productModel.genderId,
                            if (isChanged) myFitModel.height else 0,
                            if (isChanged) myFitModel.weight else 0,
                            productModel.myFitProductIdList,
                            object :ResponseListener<MyFitResponseModel?>{
                                override fun onSuccess(myFitResponseModel: MyFitResponseModel?) {
                                    myFitResponseModel?.let {
                                        customerFitSize = it.size
                                        setSizeText(if (customerFitSize != null) SizeText.LOGIN else SizeText.GUEST)
                                    }
                                        ?: setSizeText(SizeText.GUEST)
                                }
                                override fun onFailure() {
                                    setSizeText(SizeText.EMPTY)
                                }
                            })
                    }
                } else {
                    setSizeText(SizeText.GUEST)
                }
            } else {
                setSizeText(SizeText.EMPTY)
            }
        }
            ?: setSizeText(SizeText.EMPTY)
    }

    /**
     * Sends one request per stored id, all in parallel. Every outcome (success, non-successful
     * status, null body or failure) posts exactly one event, which onEvent's counting depends on.
     * A null list sends nothing, so the row is never built.
     */
    private fun getRecentlyViewedProducts(productList: List<String?>?) {
        productList?.let {
            for (variantID in it) {
                repository.getRecentlyViewedProducts(token, variantID,
                    object : ResponseListener<ProductDetailModel?>{
                    override fun onSuccess(t: ProductDetailModel?) {
                        t?.let {
                            // Only responses whose status matches SUCCESSFUL are kept for the row.
                            if (it.status == ServiceResponse.SUCCESSFUL.type) {
                                productDetailModels.add(it)
                                EventBus.getDefault()
                                    .post("EVENT_PRODUCT_LOADED")
                            } else {
                                EventBus.getDefault()
                                    .post("EVENT_PRODUCT_LOAD_ERROR")
                            }
                        }
                            ?: EventBus.getDefault()
                                .post("EVENT_PRODUCT_LOAD_ERROR")
                    }

                    override fun onFailure() {
                        EventBus.getDefault()
                            .post("EVENT_PRODUCT_LOAD_ERROR")
                    }

                })
            }
        }
    }

    //TODO Service hataları ele alınacak
    private fun getCategories() {
        // On success, flCategories is emptied and refilled with one CategoryView per main
        // category, so repeated calls do not stack views.
        repository.categories(token, object : ResponseListener<List<MenuModel?>?> {
            override fun onSuccess(menuModelList: List<MenuModel?>?) {
                menuModelList?.let {
                    binding.flCategories.removeAllViews()
                    for (mainCategory in menuModelList) {
                        binding.flCategories.addView(
                            CategoryView(
                                supportFragmentManager,
                                baseParent,
                                mainCategory!!
                            )
                        )
                    }
                }
            }

            override fun onFailure() {

            }
        })
    }

    /**
     * Clears the classification grid, then adds one view per badge, prefixing the scheme "http:"
     * to each imageUrl.
     */
    private fun setProductBadgeList(detailModel: ProductDetailModel) {
        val badgeList = detailModel.badgeList
        with(binding.glClassifications) {
            removeAllViews()
            badgeList?.let {
                for (badgeModel in it) {
                    addView(ClassificationItemView(this@ProductDetailActivity, "http:${badgeModel.imageUrl}"))
                }
            }
        }
    }

    private fun setProductImages(detailModel: ProductDetailModel) {
        // The page indicator count follows the image count; with no image list it keeps its
        // previous value.
        detailModel.imageList?.let { imageModels ->
            binding.pageIndicatorView.count = imageModels.size
        }

        // A list that is null or not an ArrayList gives the pager an empty list. The loader
        // listener hides the loading indicator on either image outcome, which also covers the
        // indicator shown by getProductDetail.
        ProductDetailPagerAdapter(
            this@ProductDetailActivity,
            detailModel.imageList as? ArrayList<ImageModel?> ?: ArrayList(),
            detailModel,
            object : ImageLoaderListener {
                override fun onSuccess() {
                    hideLoadingIndicator()
                }

                override fun onFailure() {
                    hideLoadingIndicator()
                }
            }
        ).also {
            binding.vpProductImage.adapter = it
        }
        // Switches from the info container to the product scroll and bottom bar now that there is
        // content to show.
        binding.nsvInfoContainer.hide(true)
        binding.nsvScroll.show(true)
        binding.clBottomFixed.show(true)
    }

    /**
     * Old tabs are removed first, so tab positions line up with list indexes, as onTabSelected
     * needs. Each title gets an underline across its full length.
     */
    private fun setProductInfoTabTitles(productInfoModelList: List<ProductInfoModel?>) {
        binding.tlProductInfoTitles.removeAllTabs()
        for (productInfoModel in productInfoModelList) {
            val infoTitle: String? = productInfoModel!!.infoTitle
            val boldSpannable = SpannableStringBuilder(infoTitle)
            boldSpannable.setSpan(UnderlineSpan(), 0, boldSpannable.length, 0)
            binding.tlProductInfoTitles.addTab(binding.tlProductInfoTitles.newTab().setText(boldSpannable))
        }
    }

    private fun setProductColors(detailModel: ProductDetailModel) {
        val list = detailModel.colorModels
        // The adapter gets the product id, current colour name and the first image name, or ""
        // when there are no images; the colour label is set in both branches.
        if (list != null && list.isNotEmpty()) {
            ColorRecyclerAdapter(
                this,
                list,
                detailModel.productId,
                detailModel.productColorName,
                detailModel.imageList?.get(0)?.imageName ?: "",
                itemOnClick
            ).let {
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false).also { linearLayoutManager ->
                    binding.rvProductColor.layoutManager = linearLayoutManager
                    binding.rvProductColor.adapter = it
                }
            }
            binding.apTextViewColorName.text = detailModel.productColorName
        } else {
            binding.apTextViewColorName.text = detailModel.productColorName
        }
    }

    private fun setBadgeModel(model: ProductDetailModel?) {
        // Layers from the previous call are removed first, so reloading after a colour switch does
        // not stack badges.
        badgeLayers.forEach { binding.frameViewpagerContainer.removeView(it) }
        badgeLayers.clear()
        model?.badgeDetailList?.let { badgeDetailList ->
            for (badgeDetailModel in badgeDetailList) {
                badgeDetailModel?.badgePositionModel?.let { positionModels ->
                    for (positionModel in positionModels) {
                        // The parent container is FrameLayout, and child components are added to this layout
                        // to support multiple badge on ViewPager or ImageView
                        val frameLayout = FrameLayout(applicationContext)
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Margins come from the service in dp and are converted to pixels; each is
                        // applied only for the gravity ids below that name a side.
                        val marginTopOrBottom = positionModel.verticalMargin
                        val marginLeftOrRight = positionModel.horizontalMargin
                        val marginTopOrBottomValue = Utils.dpToPx(this, marginTopOrBottom)
                        val marginLeftOrRightValue = Utils.dpToPx(this, marginLeftOrRight)
                        // These params go on the image inside the frame, so margins push the image
                        // away from the edge, while gravity on the frame picks the corner.
                        val layoutParams = FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Gravity ids sent by the service; unknown ids fall back to start/top
                        val horizontalGravityId = positionModel.horizontalGravity.uppercase(Locale.getDefault())
                        var horizontalGravity = Gravity.START
                        // Upper-casing before the match lets lower-case ids from the service
                        // match. The first id gives END with a right margin, the second keeps
                        // START with a left margin, and the third gives CENTER with no margin.
                        when (horizontalGravityId) {
                            "84480F41-5676-45DE-A2FB-CBDE55DFDE22" -> {
                                horizontalGravity = Gravity.END
                                layoutParams.rightMargin = marginLeftOrRightValue
                            }
                            "0F8AD332-0106-4534-A9C2-31F4A1AD0FE3" -> {
                                layoutParams.leftMargin = marginLeftOrRightValue
                            }
                            "8C57A4E6-022A-4F35-853F-BBAF552E3243" -> {
                                horizontalGravity = Gravity.CENTER
                            }
                        }
                        val verticalGravityId = positionModel.verticalGravity.uppercase(Locale.getDefault())
                        var verticalGravity = Gravity.TOP
                        // The first id gives BOTTOM with a bottom margin, and the second keeps TOP
                        // with a top margin.
                        when (verticalGravityId) {
                            "CF0D6B76-B290-436B-BCB9-72E20563CDC1" -> {
                                verticalGravity = Gravity.BOTTOM
                                layoutParams.bottomMargin = marginTopOrBottomValue
                            }
                            "8ED64F64-3070-4837-A3DC-6AC82FDB213A" -> {
                                layoutParams.topMargin = marginTopOrBottomValue
                            }
                        }
                        // E.g. the END id with 8 dp and the BOTTOM id with 4 dp give gravity
                        // BOTTOM|END, rightMargin dpToPx(8) and bottomMargin dpToPx(4).
                        params.gravity = verticalGravity or horizontalGravity
                        frameLayout.layoutParams = params
                        val imageView = ImageView(applicationContext)
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                        imageView.layoutParams = layoutParams
                        // The badge CDN URL gets the "http:" scheme prefixed, as in
                        // setProductBadgeList.
                        val badgeUrl = "http:" + badgeDetailModel.badgeCdnUrl
                        ImageLoaderHelper.getInstance().loadImageToComponent(badgeUrl, imageView)
                        frameLayout.addView(imageView)
                        binding.frameViewpagerContainer.addView(frameLayout)
                        badgeLayers.add(frameLayout)
                    }
                }
            }
        } ?: run { Log.e(TAG, "Model is null.") }
    }

    /**
     * Both flags must be non-null to choose a mode. The size variant flag wins over the pants
     * flag. When neither is set, the product is marked as not needing a size.
     */
    private fun getProductSize(model: ProductDetailModel?) {
        model?.let { model ->
            val showSizeVariant = model.productSizeModel?.isShowSizeVariant
            val showPantsVariant = model.productSizeModel?.isShowPantsVariant
            val sizeVariantModels = model.productSizeModel?.sizeVariantModelList
            showSizeVariant?.let { sizeVariant ->
                showPantsVariant?.let { pantsVariant ->
                    when {
                        sizeVariant -> {
                            sizeSelection = EnumSize.NORMAL
                            // Only this branch fills bodySizes for the size bottom sheet.
                            sizeVariantModels?.let { bodySizes = it }

                            ArrayList<SizeVariantModel>().also { sizeVariantList ->
                                sizeVariantModels?.let {
                                    sizeVariantList.addAll(it)
                                }
                            }
                            binding.atvSizeTable.show()
                        }
                        pantsVariant -> {
                            sizeSelection = EnumSize.PANT
                            binding.atvSizeTable.show()
                            sizeVariantModels?.let { variantModelsForPants = it }
                            // Size names are edited in place on the response's own models, so
                            // productDetailModel sees the change too. The words "Beden" and "Boy"
                            // are removed wherever they appear, and surrounding spaces stay, e.g.
                            // "32 Beden" becomes "32 ".
                            variantModelsForPants?.forEach { sizeVariantModel ->
                               with(sizeVariantModel!!) {
                                   productSizeName = productSizeName
                                       ?.replace("Beden","")
                                       ?.replace("Boy", "")
                               }
                            } ?: run { Log.e(TAG, "ProductDetailModel is null.") }
                        }
                        else -> sizeNotNeeded = true
                    }
                } ?: run { Log.e(TAG, "ProductDetailModel is null.") } //showPantsVariant's Run
            } ?: run { Log.e(TAG, "ProductDetailModel is null.") } //showSizeVariant's Run
        } ?: run { Log.e(TAG, "ProductDetailModel is null.") }
    }

    /**
     * Showing the login container hides the bottom bar and shows the toolbar info bar; hiding it
     * reverses both and also shows the product scroll.
     */
    fun setVisibleLoginFragment(isShow: Boolean) {
        with(binding) {
            flFragmentContainerForLogin.show(isShow)
            if(isShow) clBottomFixed.hide(true) else clBottomFixed.show()
            productDetailToolbar.rlInfoBar.show(isShow)
            if (!isShow) nsvScroll.show()
        }
    }

    /**
     * Picks one of four price layouts. One: regular discount, no basket price. Two: basket percent
     * 1 to 99 with a basket price but no regular discount. Three: both. Otherwise only the price
     * shows, in bold. The when takes the first match, e.g. price 100, discount 80, no basket price
     * gives case one: 100 struck and 80 in bold.
     */
    private fun setProductDiscountText(model: ProductDetailModel?) {
        model?.let {
            val productPrice = it.productPrice
            val discountPrice = it.discountPrice
            val productBasketDiscount = it.productBasketDiscount
            val basketDiscountPrice = it.productBasketDiscountPrice
            val discountBasket = getString(R.string.discount_basket, productBasketDiscount)

            val controllerOne = (productPrice != discountPrice && basketDiscountPrice == null)
            val controllerTwo = productBasketDiscount in 1..99 && basketDiscountPrice != null && productPrice == discountPrice
            val controllerThree = productBasketDiscount in 1..99 && basketDiscountPrice != null && productPrice != discountPrice
            // Made visible first because the fallback case sets it to GONE, and a later load must
            // undo that.
            binding.clProductDiscount.visibility = View.VISIBLE

            when {
                controllerOne -> {
                    setPriceText(binding.atvProductPrice, true, true, true, false, productPrice.toString())
                    setPriceText(binding.atvDiscountPrice, false, false, false, false, null)
                    setPriceText(binding.atvBasketDiscountText, false, false, false, false, null)
                    setPriceText(binding.atvBasketDiscountPrice, true, true, false, true, discountPrice.toString())
                }
                controllerTwo -> {
                    // In the basket-only case the full price is shown without strike-through,
                    // since the basket price appears next to it.
                    setPriceText(binding.atvProductPrice, true, true, false, false, productPrice.toString())
                    setPriceText(binding.atvDiscountPrice, false, false, false, false, null)
                    setPriceText(binding.atvBasketDiscountText, true, false, false, false, discountBasket)
                    setPriceText(binding.atvBasketDiscountPrice, true, true, false, true, basketDiscountPrice)
                    binding.clBasketDiscount.setBackgroundResource(R.drawable.linear_layout_border)
                }
                controllerThree -> {
                    setPriceText(binding.atvProductPrice, true, true, true, false, productPrice.toString())
                    setPriceText(binding.atvDiscountPrice, true, true, false, false, discountPrice.toString())
                    setPriceText(binding.atvBasketDiscountText, true, false, false, false, discountBasket)
                    setPriceText(binding.atvBasketDiscountPrice, true, true, false, true, basketDiscountPrice)
                    binding.clBasketDiscount.setBackgroundResource(R.drawable.linear_layout_border)
                }
                else -> {
                    setPriceText(binding.atvProductPrice, false, false, false, false, null)
                    setPriceText(binding.atvDiscountPrice, false, false, false, false, null)
                    setPriceText(binding.atvBasketDiscountText, false, false, false, false, null)
                    setPriceText(binding.atvBasketDiscountPrice, true, true, false, true, productPrice.toString())
                    binding.clProductDiscount.visibility = View.GONE
                }
            }

        } ?: run { Log.e(TAG, "ProductDetailModel is null") }
    }

    /**
     * Visibility, strike-through and formatting are all set on every call, so nothing lingers from
     * a previous price layout. A null text leaves the old text in place. E.g. "80" with currency
     * and bold becomes "<b>80 " plus the default currency text plus "</b>", rendered as HTML.
     */
    private fun setPriceText(textView: TextView,
                             visible: Boolean,
                             currency: Boolean,
                             strikethrough: Boolean,
                             bold: Boolean,
                             text: String?) {
        var priceText = text
        if (visible) textView.show() else textView.hide()
        if (currency && text != null) {
            val suffix = Utils.getDefaultCurrencyText()
            priceText = String.format(Locale.getDefault(), "%s %s", text, suffix)
        }
        // The flag is explicitly cleared when not wanted, undoing the strike set in
        // onCreateFinished or by an earlier call.
        textView.paintFlags = if (strikethrough) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        if (bold && priceText != null) priceText = String.format(Locale.getDefault(), "%s%s%s", "<b>", priceText, "</b>")
        priceText?.let {
            if (it.contains("<b>")) Utils.setHtmlText(textView, it) else textView.text = priceText
        }
    }

    /**
     * Stores a snapshot of the product and quantity for the MyFit flow in client preferences. The
     * image is the first image name, or null with no images. A null model writes nothing and
     * leaves the previous snapshot.
     */
    private fun setProductFitModel(model: ProductDetailModel?, quantity: String?) {
        model?.let {
            val productImage =
                if (!it.imageList.isNullOrEmpty()) it.imageList!![0]!!.imageName else null
            val productFitModel = ProductModelForMyFit(
                it.productId,
                it.productName,
                productImage,
                it.productPrice.toFloat(),
                it.productColorName,
                quantity,
                it.myFitDataListId,
                it.productCategoryId,
                it.productGenderId,
                it.productSizeModel,
                it.getMyFitProductVariantSizeIdList()
            )
            getClientPreferencesFile()?.productModelMyFit = productFitModel
        }
    }

    private fun openFindMyFit(context: Context) {
        // Takes the v of the first sc param as a string; with no loaded product, an empty string
        // is passed.
        val scParamValue = productDetailModel?.let { it.sc?.paramList?.get(0)?.v.toString() }
        NavigationHelper.getInstance().startMyFitActivity(context, scParamValue.orEmpty())
    }

    /**
     * LOGIN formats customerFitSize into its label; every state except EMPTY uses the same
     * find-size icon.
     */
    private fun setSizeText(status: SizeText) {
        when (status) {
            SizeText.GUEST -> userType(getString(R.string.find_my_size), R.drawable.icon_bedenimi_bul)
            SizeText.LOGIN -> userType(getString(R.string.find_my_size_with_my_fit, customerFitSize), R.drawable.icon_bedenimi_bul)
            SizeText.PRE_LOGIN -> userType(getString(R.string.find_my_size_with_my_fit_pre), R.drawable.icon_bedenimi_bul)
            SizeText.EMPTY -> userType(getString(R.string.body_table), R.drawable.ikn_beden)
        }
    }

    /**
     * The new badge is hidden only when the text equals the body table string, which is the EMPTY
     * state's text.
     */
    private fun userType(text: String, drawable: Int) {
        with(binding) {
            Utils.setHtmlText(atvSizeTable, text)
            atvSizeTable.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            if (text == getString(R.string.body_table)) {
                tvNewBadge2.hide()
            } else {
                tvNewBadge2.show()
            }
        }
    }

    /**
     * Returns true for every id except the constant shown; setCustomerFitToFindSizeText treats a
     * false result like a missing id.
     */
    private fun isEqualMyFitId(id: String): Boolean {
        return id != "00000000-0000-0000-0000-000000000000"
    }

    fun showDialog() {
        // Reads the dialog text for the "share.win.info" key from the stored language map; it is
        // null when the preferences or key are missing.
        val cityCode = getClientPreferencesFile()
        val text = cityCode?.languageMap?.get("share.win.info")
        LinkShareDialogFragment.start(supportFragmentManager, productVariantId, productDetailModel?.productURL, false, text)
    }

    /**
     * isFavorite is true only from the favorite icon. bodySizes is still null unless a
     * size-variant product has loaded.
     */
    fun openSizeBottomSheet(isFavorite: Boolean) {
        SizeBottomSheetFragment.start(
            supportFragmentManager,
            bodySizes,
            productDetailModel,
            selectedQuantity,
            isFavorite
        )
    }

    @Deprecated("v3.2.12")
    private fun showWinWinDescriptionBalloon() {
        getClientPreferences()?.let { preferences ->
            if (!preferences.winWinBalloon) {
                binding.tvWinWinDescriptionBalloon.show()
                getClientPreferences()!!.winWinBalloon = true
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        binding.tvWinWinDescriptionBalloon.hide(true)
                    }
                }, 5000)
            }
        }
    }

    /**
     * Toggles the product scroll, info container and toolbar info bar with isShow, and the bottom
     * bar against it. The toolbar title is set to the back text on every call, including the
     * isShow false call made on each successful load.
     */
    private fun showEmptyProductContent(isShow: Boolean) {
        with(binding) {
            nsvScroll.apply { if (isShow) show() else hide() }
            nsvInfoContainer.apply { if (isShow) show() else hide() }
            clBottomFixed.apply { if (isShow) hide() else show() }
            with(productDetailToolbar) {
                rlInfoBar.apply { if (isShow) show() else hide() }
                rlInfoBar.setBackgroundColor(resources.getColor(R.color.concrete))
                atvPageTitle.isAllCaps = false
                atvPageTitle.text = getString(R.string.back_previous)
            }
        }
    }

    /**
     * Size-finder label states chosen by setCustomerFitToFindSizeText and rendered by setSizeText.
     */
    enum class SizeText {
        GUEST,  // Misafir Ürün Detay    -> bedenimi bul
        LOGIN,
        PRE_LOGIN,
        EMPTY
    }

    /**
     * Set by getProductSize to say whether the product uses normal size variants or pants
     * variants.
     */
    enum class EnumSize {
        NORMAL, // üst beden
        PANT // pantolon
    }

    /**
     * Type codes passed to arrangeLinearLayout. Each call site fills only the list slot that
     * matches its type: recently viewed products in the first list, similar recommendations in the
     * second, combinations in the third.
     */
    enum class PagerType(val type: Int) {
        RECENTLY_VIEWED_PRODUCTS(0),
        SIMILAR_PRODUCTS(1),
        COMBINATION_RECOMMENDATIONS(2)
    }
}
