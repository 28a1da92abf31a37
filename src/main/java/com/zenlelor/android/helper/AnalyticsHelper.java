/*
 * Routes the app's screen, catalog, basket and checkout actions to several analytics and marketing
 * SDKs: Firebase Analytics, Adjust, Criteo's event service and Emarsys Predict. It also forwards
 * them to the insider notification helper and to PersonalizationHelper. One eagerly created
 * instance holds the SDK handles, and callers reach it through getInstance and call one method per
 * user action. Most methods null-check their model input, read its fields, and then send each SDK
 * a payload in its own shape: Bundles for Firebase (often from a model's toBundle), typed event
 * objects for Criteo, and token-keyed events for Adjust. Identity is set per SDK: setUserId for
 * Criteo, setCustomerID for Emarsys, while Firebase calls reset the user id from
 * Utils.getCustomerId just before they log.
 */
package com.zenlelor.android.helper;

import android.os.Bundle;
import android.os.Parcelable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.criteo.events.AppLaunchEvent;
import com.criteo.events.BasketViewEvent;
import com.criteo.events.DeeplinkEvent;
import com.criteo.events.EventService;
import com.criteo.events.HomeViewEvent;
import com.criteo.events.ProductListViewEvent;
import com.criteo.events.ProductViewEvent;
import com.criteo.events.TransactionConfirmationEvent;
import com.criteo.events.product.BasketProduct;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.model.ProductModel;
import com.zenlelor.android.data.model.SortOption;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.basket.BasketProductModel;
import com.zenlelor.android.data.model.emarsys.CartItemModel;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.order.OrderSummaryProductModel;
import com.zenlelor.android.data.model.personalization.PersonalizationProductModel;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.data.model.productdetail.SizeVariantModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.CheckoutState;
import com.zenlelor.android.utils.enums.MemberType;
import com.zenlelor.android.utils.enums.PaymentType;
import com.zenlelor.android.utils.enums.ShippingType;
import com.emarsys.Emarsys;
import com.emarsys.predict.api.model.CartItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;

import timber.log.Timber;

/**
 * Holds one shared instance; every public method reports a single user action, and no method
 * depends on another having been called first, apart from the identity and currency setters that
 * change later payloads.
 */
public class AnalyticsHelper {

    /**
     * Tag for the Timber debug lines written when a banner method skips logging.
     */
    private static final String TAG = "AnalyticsHelper";
    /**
     * Starts as "TRY" and is replaced by setCurrency; only productViewEvent's socialProof call
     * reads it, while the Criteo events and purchase bundles below use a fixed "TRY" code instead.
     */
    private String currency = "TRY";
	/**
	 * Obtained once in the constructor and shared by every method that sends attributes or events
	 * to the insider helper.
	 */
	private NotificationHelper insider;
    /**
     * Count of leading products reported by catalogViewEvent; a list shorter than this reports
     * none. For example, a 4-item list sends no Adjust events, while a 12-item list sends five,
     * for indexes 0 to 4.
     */
    private static final int FIRST_PRODUCTS = 5;
    /**
     * Bound to the application context; the customer id given to setUserId stays on this service
     * for all later Criteo events.
     */
    private EventService criteoEventService;
    /**
     * Created during class initialization, so the constructor runs the first time the class is
     * used; the application instance must already exist by then.
     */
    private static final AnalyticsHelper ourInstance = new AnalyticsHelper();
    /**
     * Some methods null-check this handle before logging and others use it directly.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Takes every SDK handle from the application instance, so no SDK handle is re-fetched per
     * call.
     */
    private AnalyticsHelper() {
		insider = NotificationHelper.getInstance();
        criteoEventService = new EventService(DefactoApplication.getInstance());
        firebaseAnalytics = FirebaseAnalytics.getInstance(DefactoApplication.getInstance());
    }

    /**
     * Stored without validation; a null code is passed on as-is to socialProof in
     * productViewEvent.
     */
    public void setCurrency(String currencyCode) {
        currency = currencyCode;
    }

    /**
     * Affects only Criteo. Emarsys gets its contact through setCustomerID, and Firebase reads
     * Utils.getCustomerId on each log call.
     */
    public void setUserId(String UserId)
    {
        criteoEventService.setCustomerId(UserId);
    }


    public static AnalyticsHelper getInstance() {
        return ourInstance;
    }

    /**
     * A null or empty id is ignored, which leaves any earlier Emarsys contact in place; only
     * clearCustomerId removes it.
     */
    public void setCustomerID(String customerID) {
        if(!(customerID == null || customerID.isEmpty())) {
            Emarsys.setContact(customerID);
        }
    }
    /**
     * Clears only the Emarsys contact; the Criteo customer id set through setUserId is left
     * unchanged.
     */
    public void clearCustomerId() {
        Emarsys.clearContact();
    }

	/**
	 * Writes each argument as a Firebase user property under a fixed key; null strings are passed
	 * through unchanged. It does nothing when the Firebase handle is null.
	 */
	public void userProperty(String userBirthday, int userAge, String userGender, String totalTransaction, String totalRevenue){

	    if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(Utils.getCustomerId());
            firebaseAnalytics.setUserProperty("user_birthday", userBirthday);
            Calendar calendar =  Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // The stored age value is the current calendar year minus userAge, turned into a
            // string.
            int currentUserAge = year - userAge ;
            firebaseAnalytics.setUserProperty("user_age", String.valueOf(currentUserAge));
            firebaseAnalytics.setUserProperty("user_gender", userGender);
            firebaseAnalytics.setUserProperty("user_total_transaction", totalTransaction);
            firebaseAnalytics.setUserProperty("user_total_revenue", totalRevenue);
        }
    }

    //Analytics Events

    //OPEN APP
    public void openAppEvent(){
        // Sends a Criteo app-launch event with no payload.
        AppLaunchEvent appLaunchEvent = new AppLaunchEvent();
        criteoEventService.send(appLaunchEvent);
    }

    //DEEP LINK EVENT
    public void deepLinkEvent(String link){
        // Only null is filtered out; an empty link is still sent to Criteo.
        if(link != null) {
            DeeplinkEvent deeplinkEvent = new DeeplinkEvent(link);
            criteoEventService.send(deeplinkEvent);
        }
    }

    //HOME SCREEN
    public void homeScreenEvent(){
        HomeViewEvent homeViewEvent = new HomeViewEvent();
        criteoEventService.send(homeViewEvent);
    }

    //ADD FAVORITE
    public void addFavorite(ProductDetailModel productDetailModel){

        // Tracked before the null check, so the Adjust favorite event is counted even when no
        // model is passed.
        Adjust.trackEvent(new AdjustEvent("fgwrhc"));

        if (productDetailModel != null){
			String productName		= productDetailModel.getProductName();
			String productId		= productDetailModel.getProductId();
			String categoryName		= productDetailModel.getProductCategoryName();
            double productPrice = productDetailModel.getProductPrice();

            // The last-favorite attribute needs only the name, but the favorite event below needs
            // the name, id and category together.
            if(productName != null){
                insider.addAttributeLastFavorieProduct(productName);
            }

			if(productName != null && productId != null && categoryName != null){
			    // The double price is narrowed to float for the insider API.
			    insider.addEventProductFavorite(productName, productId, categoryName, (float)productPrice);
            }
        }
    }

    //CATEGORY VIEW
    public void categoryViewEvent(String categoryName, Double categoryid){

		if(categoryName != null) {

			// Compares categoryName against fixed identifier strings, and each match sends its
			// paired label, with categoryid, to the insider helper. Any other value sends nothing.
			if (categoryName.equals("84c47c6f-0b3e-46dd-b465-df3ad02cb2d3")) {
				insider.addEventCategoryVisited("KADIN", categoryid);
			} else if (categoryName.equals("34055f7d-ba8a-4d1b-8c12-6ed01017f308")) {
				insider.addEventCategoryVisited("ERKEK", categoryid);
			} else if (categoryName.equals("bfb047ee-c60b-4297-b6f9-6831b15249cb")) {
				insider.addEventCategoryVisited("ÇOCUK & GENÇ", categoryid);
			}else if (categoryName.equals("b542e287-686c-462e-9ce2-e69500b5467a")) {
				insider.addEventCategoryVisited("BEDEK", categoryid);
			}else if (categoryName.equals("8d8491be-b013-4b95-ad38-40a7cda25ac8")) {
				insider.addEventCategoryVisited("AYAKKABI", categoryid);
			}else if (categoryName.equals("ad970116-de9c-4566-9402-d7f093d75392")) {
				insider.addEventCategoryVisited("AKSESUAR", categoryid);
			}

		}

    }

    //CATALOG VIEW
    public void catalogViewEvent(String catalogName, String searchQuery, List<ProductModel> productList){
        // Sends one Adjust event per leading product, each carrying that product's long code as
        // the productId partner parameter.
        if(productList != null && FIRST_PRODUCTS <= productList.size()){
            for (int i = 0; i < FIRST_PRODUCTS; i++) {
                AdjustEvent adjustEvent = new AdjustEvent("4czqkz");
                adjustEvent.addPartnerParameter("productId", productList.get(i).getProductLongCode());
                Adjust.trackEvent(adjustEvent);
            }
        }

		// Sent whether or not catalogName is null.
		insider.addAttributeLastVisitedCatalog(catalogName);

        // A search query goes both to the insider search event and to Emarsys Predict; an empty
        // string still counts as a query.
        if(searchQuery != null){
			insider.addEventSearch(searchQuery);
            Emarsys.getPredict().trackSearchTerm(searchQuery);
        }

    }

    //PRODUCT VIEW
    public void productViewEvent(ProductDetailModel product, SizeVariantModel size, String amount) {
        if (product != null){

            String productId = product.getProductId();
            String productCode = product.getLongCode();
            String productName = product.getProductName();
            String productColor = product.getProductColorName();
            String imageLink = product.getProductURL();
            String imageName = product.getImageList() != null? product.getImageList().get(0).getImageName():null;
            // The discount price feeds the Criteo view event, while the full productPrice feeds
            // the insider social proof and product-visited events.
            double discountPrice = product.getDiscountPrice() ;
            String categoryName = product.getProductCategoryName();
            double productPrice = product.getProductPrice();

            // Social proof is sent only when all four strings are present; it also carries the
            // currency field.
            if(productId != null && productName != null && categoryName != null && imageLink != null){
				insider.socialProof(productId, productName, categoryName, imageLink, productPrice, currency);
            }

            if(productName != null && imageLink != null) {
                insider.addAttributeLastVisitedProduct(productName, imageLink);
            }

            if(productName != null && productColor != null){
                // When the caller gives no size or amount, these defaults are sent: an empty size
                // name and a quantity of 1.
                String productSize = "";
                int productAmount = 1;

                if(size != null)
                {
                    productSize = size.getProductSizeName();
                }

                if(amount != null)
                {
                    // A non-null amount must be decimal integer text such as "2"; Integer.parseInt
                    // throws NumberFormatException on anything else.
                    productAmount = Integer.parseInt(amount);
                }

				insider.addEventProductVisited(productName, (float)productPrice, productColor, productSize, productAmount);

            }


            // The Criteo product view and the Emarsys item view are both keyed by the long code
            // and are skipped together when it is null.
            if(productCode != null){
                ProductViewEvent productViewEvent = new ProductViewEvent(productCode, discountPrice);
                // Criteo gets the fixed "TRY" currency, not the currency field.
                productViewEvent.setCurrency(Currency.getInstance("TRY"));
                criteoEventService.send(productViewEvent);
                Emarsys.getPredict().trackItemView(productCode);
            }

            // The product's bundle is nested under ITEMS as a single Bundle, unlike the list
            // events, which put a parcelable ArrayList there.
            Bundle bundle = new Bundle();
            bundle.putBundle(FirebaseAnalytics.Param.ITEMS, product.toBundle());
            firebaseAnalytics.setUserId(Utils.getCustomerId());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

            // The Adjust view event is sent whether or not productCode is null.
            AdjustEvent adjustEvent = new AdjustEvent("5mu7d5");
            adjustEvent.addPartnerParameter("productId", productCode);
            Adjust.trackEvent(adjustEvent);

            // PersonalizationHelper is told about the view only when a product id exists.
            if(productId != null) {
                PersonalizationHelper.getInstance().productViewEvent(productId);
            }

            // The product id is passed even when null; the image name is stored only when one was
            // found.
            NotificationHelper.getInstance().addLastVisitedProductId(productId);
            if(imageName != null) {
                NotificationHelper.getInstance().addLastVisitedProductImage(imageName);
            }
        }
    }

    /**
     * Needs a non-null model because toBundle is called directly; the single item is still wrapped
     * in a list to match the ITEMS shape used by the list events.
     */
    public void productClickEvent(ProductModel productModel) {
        ArrayList<Bundle> itemBundleArray = new ArrayList<>();
        itemBundleArray.add(productModel.toBundle());
        Bundle bundleToSend = new Bundle();
        bundleToSend.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemBundleArray);
        // The item_list label here is stored exactly as the literal string shown.
        bundleToSend.putString("item_list", "Listing Page - %s - List");

        firebaseAnalytics.setUserId(Utils.getCustomerId());
        firebaseAnalytics.logEvent("select_content", bundleToSend);
    }

    public void campaignViewEvent(String campaignName) {
        if(campaignName != null) {
            insider.addEventCampaignVisited(campaignName);
        }
    }

    //PRODUCT LIST VIEW
    public void productListEvent(SearchResponseModel response, boolean isFiltered){

        // A null response sends nothing to any SDK, not even the Adjust list event.
        if(response != null) {
            ArrayList<String> productCodeList = new ArrayList<>();
            List<Bundle> itemBundleArray = new ArrayList<>();
            List<com.criteo.events.product.Product> productList = new ArrayList<>();

            List<ProductModel> productModels = response.getProductList();

            AdjustEvent adjustEvent = new AdjustEvent("9fafjb");
            // With no product list, the Adjust event is still tracked without a parameter, and
            // Firebase gets an empty ITEMS list.
            if(productModels != null) {
                StringBuilder productIdList = new StringBuilder();

                // One pass builds three payloads: Criteo products (only those with a long code),
                // the Adjust id string (first five only), and Firebase item bundles (every
                // product).
                for(int i = 0; i < productModels.size(); i++){
                    ProductModel productModel = productModels.get(i);
                    productCodeList.add(productModel.getProductVariantId());
                    if(productModel.getProductLongCode() != null){
                        productList.add(new com.criteo.events.product.Product(productModel.getProductLongCode(), productModel.getDiscountPrice()));
                    }
                    // Appends the first five long codes, each followed by a comma. For codes A, B
                    // and C this builds "A,B,C,", and the step below trims it to "A,B,C".
                    if(i < 5){
                        productIdList.append(productModel.getProductLongCode()).append(",");
                    }
                    itemBundleArray.add(productModel.toBundle());
                }

                String productIds = productIdList.toString();
                // The builder is empty only when the list is empty; otherwise the last character
                // is always the trailing comma that gets removed.
                if(!productIds.isEmpty()){
                    productIds = productIds.substring(0, productIds.length() - 1);
                    adjustEvent.addPartnerParameter("productId", productIds);
                }
            }

            Adjust.trackEvent(adjustEvent);

            Bundle bundleToSend = new Bundle();
            // The cast holds because itemBundleArray was created as an ArrayList.
            bundleToSend.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, (ArrayList<? extends Parcelable>) itemBundleArray);
            // The sub category name fills the %s; a null name is formatted as the text "null".
            bundleToSend.putString("item_list", String.format("Listing Page - %s - List", response.getSubCategoryName()));

            firebaseAnalytics.setUserId(Utils.getCustomerId());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleToSend);


            // Criteo's list event is skipped when no product had a long code, so Criteo never gets
            // an empty product list.
            if(productList.size() > 0){
                ProductListViewEvent productListViewEvent = new ProductListViewEvent(productList);
                productListViewEvent.setCurrency(Currency.getInstance("TRY"));
                criteoEventService.send(productListViewEvent);
            }

            // Emarsys records a category view only when the response names a sub category.
            if(response.getSubCategoryName() != null){
                Emarsys.getPredict().trackCategoryView(response.getSubCategoryName());
            }
        }
    }

    //SEARCH LIST EVENT
    public void searchListEvent(List<ProductModel> productList){

        // The list must be non-null because it is iterated directly; an empty list logs a
        // search-results event with no items.
        ArrayList<Bundle> itemBundleArray = new ArrayList<>();
        for(ProductModel productModel: productList) {
            itemBundleArray.add(productModel.toBundle());
        }
        Bundle bundleToSend = new Bundle();
        bundleToSend.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemBundleArray);
        bundleToSend.putString("item_list", "Search Page Listing");

        firebaseAnalytics.setUserId(Utils.getCustomerId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundleToSend);

    }

    //ADD BASKET
    public void addToBasketButton(String productCode){

        // The product code is attached as given, including null.
        AdjustEvent adjustEvent = new AdjustEvent("vi5ajw");
        adjustEvent.addPartnerParameter("productId", productCode);
        Adjust.trackEvent(adjustEvent);

    }

    //VIEW BASKET BUTTON
    public void viewBasketButton(){
        // This method and the view, login, register and delivery methods below each send one
        // Adjust event, identified only by its fixed token, with no parameters.
        Adjust.trackEvent(new AdjustEvent("3bjoa5"));
    }

    //VIEW LOGIN
    public void viewLogin(){
        Adjust.trackEvent(new AdjustEvent("rcadkq"));
    }

    //CLICK GUEST LOGIN
    public void clickGuestLogin(){
        Adjust.trackEvent(new AdjustEvent("eg9ipb"));
    }

    //CLICK REGISTER
    public void clickRegister(){
        Adjust.trackEvent(new AdjustEvent("crtcff"));
    }

    //CLICK LOGIN
    public void clickLogin(){
        Adjust.trackEvent(new AdjustEvent("ee7gii"));
    }

    //VIEW SHIPPING
    public void viewShipping(){
        Adjust.trackEvent(new AdjustEvent("ntv7qp"));
    }

    //CLICK ADDRESS DELIVERY
    public void clickAddressDelivery(){
        Adjust.trackEvent(new AdjustEvent("najtpi"));
    }

    //CLICK STORE DELIVERY
    public void clickStoreDelivery(){
        Adjust.trackEvent(new AdjustEvent("d8250b"));
    }

    //VIEW PAYMENT TYPE
    public void viewPaymentType(){
        Adjust.trackEvent(new AdjustEvent("1lcebr"));
    }

    //VIEW PAYMENT ON ADDRESS
    public void viewPaymentOnAddress(){
        Adjust.trackEvent(new AdjustEvent("7higvd"));
    }

    public void addToCart(ProductDetailModel productDetailModel, int quantity){

        if (productDetailModel != null){

            String categoryName		= productDetailModel.getProductCategoryName();
            String productName		= productDetailModel.getProductName();
            String productId		= productDetailModel.getProductId();
            String productCode      = productDetailModel.getLongCode();
            double productPrice   = productDetailModel.getProductPrice() ;

            // The same category name is stored as both the main and the sub category attribute for
            // the last basket addition.
            if(categoryName != null){
                insider.addAttributeLastAddBasketMainCategory(categoryName);
            }

            if(categoryName != null){
                insider.addAttributeLastAddBasketSubCategory(categoryName);
            }

            if(productName != null){
                insider.addAttributeLastAddBasketProduct(productName);
            }

            // The price is narrowed to float, and the caller's quantity is passed unchanged.
            if(productName != null && categoryName != null){
                insider.addEventItemAddToCard((float)productPrice, productName, categoryName, quantity);
            }

            // The Firebase call is guarded against a null handle here, unlike productViewEvent.
            if (firebaseAnalytics!= null) {
                Bundle bundleToSend = new Bundle();
                bundleToSend.putBundle(FirebaseAnalytics.Param.ITEMS, productDetailModel.toBundle());
                firebaseAnalytics.setUserId(Utils.getCustomerId());
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundleToSend);
            }

            // The Adjust add-to-cart event is sent for every non-null model, even when the long
            // code is null.
            AdjustEvent adjustEvent = new AdjustEvent("n3anae");
            adjustEvent.addPartnerParameter("productId", productCode);
            Adjust.trackEvent(adjustEvent);

            if(productId != null) {
                PersonalizationHelper.getInstance().addToCartEvent(productId);
            }
        }
    }

    /**
     * Sends the caller's Predict items when there are any. Otherwise it builds a single line whose
     * value is price times quantity: price 49.9 and quantity 3 give 149.7 with quantity 3.0. The
     * price must be non-null, because it is unboxed, and a null code becomes "".
     */
    public void addToCartForEmarys(Double price, String code, int quantity, List<CartItem> predictItems){

        if(predictItems != null && !predictItems.isEmpty()){
            Emarsys.getPredict().trackCart(predictItems);
        } else {
            List<CartItem> items = new ArrayList<>();
            items.add(new CartItemModel(price * quantity, code == null ? "" : code, (double) quantity));
            Emarsys.getPredict().trackCart(items);
        }

    }

    public void removeFromCart(BasketProductModel basketProductModel){
        // A null model sends nothing. The Firebase log is skipped when its handle is null, but the
        // Adjust removal event is still sent.
        if (basketProductModel != null) {
            if (firebaseAnalytics != null) {
                Bundle bundleToSend = new Bundle();
                bundleToSend.putBundle(FirebaseAnalytics.Param.ITEMS, basketProductModel.toBundle());
                firebaseAnalytics.setUserId(Utils.getCustomerId());
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundleToSend);
            }

            Adjust.trackEvent(new AdjustEvent("sc7rjv"));
        }
    }

    //BASKET IS VIEWED
    public void basketViewEvent(List<BasketProductModel> basketModelList){

        // Each basket line goes to Firebase, but only lines with a long code go to Criteo, each
        // with its discount price and quantity.
        if(basketModelList != null){
            ArrayList<String> productCodeList = new ArrayList<>();
            ArrayList<Bundle> itemBundleArray = new ArrayList<>();
            List<BasketProduct> basketProductList = new ArrayList<>();
            for(BasketProductModel basketProduct: basketModelList){
				String productLongCode	= basketProduct.getLongCode();
                double price		    = basketProduct.getDiscountPrice();

				int quantity			= basketProduct.getQuantity();

					if(productLongCode != null){
						productCodeList.add(productLongCode);
						basketProductList.add(new BasketProduct(productLongCode, price, quantity));
					}

                itemBundleArray.add(basketProduct.toBundle());
            }

            Bundle bundleToSend = new Bundle();
            bundleToSend.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemBundleArray);
            // Fixed at step 1 because viewing the basket is logged as the start of checkout; later
            // steps come from viewCheckoutProcessEvent.
            bundleToSend.putLong("checkout_step", 1);
            bundleToSend.putString("checkout_option", "");

            firebaseAnalytics.setUserId(Utils.getCustomerId());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundleToSend);



            // The Criteo basket event is skipped when no line had a long code.
            if(basketProductList.size() > 0){
                BasketViewEvent basketViewEvent = new BasketViewEvent(basketProductList);
                basketViewEvent.setCurrency(Currency.getInstance("TRY"));
                criteoEventService.send(basketViewEvent);
            }

            // The Adjust basket-view event is sent for any non-null list, even an empty one.
            Adjust.trackEvent(new AdjustEvent("hipreg"));

        }
    }

	public void viewCheckoutProcessEvent(BasketModel basketModel, CheckoutState checkoutState){
        // The basket's product list must be non-null, because it is iterated without a check.
        if (firebaseAnalytics != null && basketModel != null) {
            List<BasketProductModel> basketModelList = basketModel.getProductModelList();
            ArrayList<String> productCodeList = new ArrayList<>();
            ArrayList<Bundle> itemBundleArray = new ArrayList<>();
            for(BasketProductModel basketProduct: basketModelList){
                itemBundleArray.add(basketProduct.toBundle());
            }

            Bundle bundleToSend = new Bundle();
            bundleToSend.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemBundleArray);
            // The step number comes from the checkout state's type, and it continues the sequence
            // begun at step 1 in basketViewEvent.
            bundleToSend.putLong("checkout_step", checkoutState.getType());
            bundleToSend.putString("checkout_option", "");

            firebaseAnalytics.setUserId(Utils.getCustomerId());
            firebaseAnalytics.logEvent("checkout_progress", bundleToSend);

        }
    }

    /**
     * One loop over the order lines sends per-line insider attributes and events, and collects the
     * lists used afterwards by Criteo, PersonalizationHelper and Emarsys. Firebase, Criteo and
     * Adjust then each get one purchase event for the whole order.
     */
    public void transactionEvent(List<OrderSummaryProductModel> products, String transactionID, double productPrice,
                                 double deliveryCharge, double totalPrice ,String code, boolean mobilLoginSubscribe, int mId , String schallengeToken,
								 PaymentType paymentType, ShippingType shippingType){

        if (products != null) {

			List<BasketProduct> productList = new ArrayList<>();
			List<PersonalizationProductModel> purchaseProductList = new ArrayList<>();
			List<com.emarsys.predict.api.model.CartItem> cartItemList = new ArrayList<>();
            ArrayList<Bundle> itemBundleArray = new ArrayList<>();
            List<Bundle> bundleProductList = new ArrayList<Bundle>();

            for (OrderSummaryProductModel orderSummaryProductModel : products) {

                String productCode = orderSummaryProductModel.getProductCode();
				String productId = orderSummaryProductModel.getProductId();
				String productVariantId = orderSummaryProductModel.getProductVariant();
                String categoryName = orderSummaryProductModel.getMainCategoryName();
                String subCategoryName = orderSummaryProductModel.getSubCategoryName();
                String productName = orderSummaryProductModel.getProductName();
				String productSize = orderSummaryProductModel.getSizeName();
				String categoryId = orderSummaryProductModel.getMainCategoryID();
				String subCategoryId = orderSummaryProductModel.getSubCategoryID();
                double discountPrice = orderSummaryProductModel.getPriceWithTax();
                int quantity = orderSummaryProductModel.getQuantity();
                String productImageUrl = orderSummaryProductModel.getImageUrl();

                // A line without a product code is left out of the Criteo confirmation.
                if (productCode != null) {
                    productList.add(new BasketProduct(productCode, discountPrice, quantity));
                }

                // A personalization entry is built for every line, but it is kept only when the
                // id, name and variant are all present.
                PersonalizationProductModel purchaseProduct = new PersonalizationProductModel();

                if (productId != null) {
                    purchaseProduct.setId(productId);
                }
                purchaseProduct.setPrice(String.valueOf(discountPrice));
                purchaseProduct.setQuantity(String.valueOf(quantity));

                if (categoryName != null)
                {
                    insider.addAttributeLastPurchasedMainCategory(categoryName);
                }

                if (subCategoryName != null)
                {
                    insider.addAttributeLastPurchasedSubCategory(subCategoryName);
                }

                if (productName != null)
                {
                    insider.addAttributeLastPurchasedProduct(productName);
                }

                // Called once per line with the same flag, so the attribute ends with that flag's
                // value.
                insider.addAttributePurchasedWithoutLogin(mobilLoginSubscribe);

                // A true flag is treated as a guest purchase here and again when dimension20 is
                // set below.
                if (mobilLoginSubscribe == true)
                {
                    if (productName != null)
                    {
                        insider.addAttributePurchasedWithoutLoginProduct(productName);
                    }
                }

                // The purchase event needs the size and both category names; the category ids may
                // be null.
                if (productSize != null && subCategoryName != null && categoryName != null)
                {
                    insider.addEventItemPurchase(productSize, (float)discountPrice, quantity, subCategoryName, subCategoryId, categoryName, categoryId);
                }

                if (productCode != null && productName != null && categoryName != null && subCategoryName != null && productImageUrl != null)
                {
                    // Revenue is keyed by mId as a string, not by transactionID, and always uses
                    // "TRY".
                    insider.trackRevenue(String.valueOf(mId), productCode,productName, categoryName, discountPrice, "TRY", productImageUrl);
                }

                if (productId != null && productName != null && productVariantId != null) {
					Bundle itemBundle = new Bundle();
					itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
					itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
					itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, productVariantId);
					itemBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "DeFacto");

                    itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, discountPrice);
                    itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
                    itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
                    itemBundleArray.add(itemBundle);

					purchaseProductList.add(purchaseProduct);
                }

				// Emarsys gets one cart line per product that has a code, with its per-unit
				// tax-inclusive price and its quantity.
				if(productCode != null ){
					cartItemList.add(new CartItemModel(discountPrice, productCode, quantity));
				}

                // Every line's own bundle goes into the Firebase purchase ITEMS, whether or not
                // its fields are null.
                bundleProductList.add(orderSummaryProductModel.toBundle());
			}

            Bundle purchaseBundle = new Bundle();
			// The cast holds because bundleProductList was created as an ArrayList.
			purchaseBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, (ArrayList<? extends Parcelable>) bundleProductList);
            purchaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionID);
            purchaseBundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Online Sales - Android App");
            purchaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, productPrice);
            purchaseBundle.putDouble(FirebaseAnalytics.Param.TAX, deliveryCharge);
            purchaseBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, totalPrice);
            purchaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TRY");
            purchaseBundle.putString(FirebaseAnalytics.Param.COUPON, code);
			// paymentType and shippingType must be non-null, since their getType is called without
			// a check.
			purchaseBundle.putString("dimension13", paymentType.getType());
			purchaseBundle.putString("dimension19", shippingType.getType());
			// Maps false to MemberType.MEMBER and true to MemberType.GUEST.
			purchaseBundle.putString("dimension20", !mobilLoginSubscribe ? MemberType.MEMBER.getType() : MemberType.GUEST.getType());





            firebaseAnalytics.setUserId(Utils.getCustomerId());
            firebaseAnalytics.logEvent("ecommerce_purchase", purchaseBundle);

            // Sent for any non-null products list, even when no line had a code or the transaction
            // id is null.
            TransactionConfirmationEvent transactionConfirmationEvent = new TransactionConfirmationEvent(transactionID, productList);
            transactionConfirmationEvent.setCurrency(Currency.getInstance("TRY"));
            criteoEventService.send(transactionConfirmationEvent);

            // PersonalizationHelper needs a transaction id and at least one line that kept its
            // entry.
            if(transactionID != null && purchaseProductList.size() > 0) {
                PersonalizationHelper.getInstance().purchasesEvent(transactionID, purchaseProductList);
            }

            // Gated on transactionID but reported under mId, so both ids must describe the same
            // order.
            if(transactionID != null) {
                Emarsys.getPredict().trackPurchase(String.valueOf(mId), cartItemList);
            }

			// Adjust gets mId both as a partner parameter and as the order id; the revenue is
			// productPrice in TRY.
			AdjustEvent purchaseEvent = new AdjustEvent("2yjwm6");
			purchaseEvent.addPartnerParameter("orderId", String.valueOf(mId));
			purchaseEvent.setOrderId(String.valueOf(mId));
            purchaseEvent.setRevenue(productPrice, "TRY");
            Adjust.trackEvent(purchaseEvent);

        }
    }

	/**
	 * A null name sends nothing; the sub category id is passed unchecked.
	 */
	public void subCategoryViewEvent(int subCategoryId, String subCategoryName) {
    	if(subCategoryName != null) {
			insider.addEventSubCategoryVisited(subCategoryId, subCategoryName);
		}
	}


	/**
	 * The position must be a valid index into the list. item_id is always empty, and the creative
	 * name is the first banner's image URL, or null when the banner list is null or empty.
	 */
	public void viewBannerEvent(List<HomePageItem> homePageItemList, int position) {
		if (firebaseAnalytics != null && homePageItemList != null) {
			String item_id = "";
			String item_name = homePageItemList.get(position).getMainCategoryName();
			String creativeName = homePageItemList.get(position).getBannerList() != null ?
					(homePageItemList.get(position).getBannerList().size() > 0 ? homePageItemList.get(position).getBannerList().get(0).getImageUrl() : null)
					: null;
			String creativeSlot = "MobileAppSlider";

			Bundle itemBundle = new Bundle();
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
			itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName);
			itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, creativeSlot);

			ArrayList<Bundle> itemBundleArray = new ArrayList<>();
			itemBundleArray.add(itemBundle);

			Bundle purchaseBundle = new Bundle();
			// The single promotion bundle is sent under a plain "promotions" key rather than
			// ITEMS.
			purchaseBundle.putParcelableArrayList("promotions", itemBundleArray);

			firebaseAnalytics.setUserId(Utils.getCustomerId());

			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, purchaseBundle);
		} else {
			// Also reached when the list is null, not only when the Firebase handle is null.
			Timber.tag(TAG).d("mFirebaseAnalytics is null");
		}
	}

	/**
	 * Builds the same promotion payload and logs it under the same event name as viewBannerEvent.
	 */
	public void clickBannerEvent(List<HomePageItem> homePageItemList, int position) {
		if (firebaseAnalytics != null && homePageItemList != null) {
			String item_id = "";
			String item_name = homePageItemList.get(position).getMainCategoryName();
			// This needs a non-empty banner list.
			String creativeName = homePageItemList
					.get(position).getBannerList().get(0).getImageUrl();
			String creativeSlot = "MobileAppSlider";

			Bundle itemBundle = new Bundle();
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
			itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName);
			itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, creativeSlot);

			ArrayList<Bundle> itemBundleArray = new ArrayList<>();
			itemBundleArray.add(itemBundle);

			Bundle purchaseBundle = new Bundle();
			purchaseBundle.putParcelableArrayList("promotions", itemBundleArray);

			firebaseAnalytics.setUserId(Utils.getCustomerId());

			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, purchaseBundle);
		} else {
			Timber.tag(TAG).d("mFirebaseAnalytics is null");
		}
    }

	public void clickFilter(List<String> categories, List<String> sizes, List<String> colors){

		// All three lists must be non-null; each is joined with commas, and an empty list becomes
		// "".
		if(categories != null && sizes != null && colors != null ){

			String categoryString = joinString(",", categories);
			String sizeString = joinString(",", sizes);
			String colorString = joinString(",", colors);

			insider.addEventClickFilter(categoryString, sizeString, colorString);

		}

	}

	/**
	 * Each of the values "1" to "4" sets exactly one of the four flags in order; any other value
	 * sends nothing.
	 */
	public void clickSort(SortOption sortOption){

		if(sortOption != null){

			String sort = sortOption.getValue();

			switch (sort){

				case "1":
					insider.addEventClickSort(true, false, false, false);
					break;
				case "2":
					insider.addEventClickSort(false, true, false, false);
					break;
				case "3":
					insider.addEventClickSort(false, false, true, false);
					break;
				case "4":
					insider.addEventClickSort(false, false, false, true);
					break;
			}
		}

	}

	public void useCoupon(String coupon){

		if(coupon != null){
			insider.addEventCouponUse(coupon);
		}

	}

	public void useRewardPoints(String points){

		if(points != null){
			// Appends the currency with no space between, so "250" is sent as "250TRY".
			insider.addEventRewardPoint(points + "TRY");
		}

	}

	public void useGiftCart(String cartID){

		if(cartID != null){
			insider.addEventGiftCart(cartID);
		}

	}



	/**
	 * Puts the delimiter only between elements: S, M and L give "S,M,L", one element gives itself,
	 * and a null or empty list gives "".
	 */
	private static String joinString(String delimiter, List<String> list) {

		if(list == null || !(list.size() > 0) ) return "";

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			builder.append(list.get(i));
			if (i != list.size() - 1) {
				builder.append(delimiter);
			}
		}
		return builder.toString();
	}


	/**
	 * Both strings are required. itemBehaviour is sent under the key "order", and no user id is
	 * set before this log.
	 */
	public void clickStats(String type, String itemName, int itemBehaviour) {

		if (type != null && itemName != null) {

			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			bundle.putString("name", itemName);
			bundle.putInt("order", itemBehaviour);
			firebaseAnalytics.logEvent("menu_item_select", bundle);
		}
	}

	public void setCustomerEmail(String customerEmail) {}

}
