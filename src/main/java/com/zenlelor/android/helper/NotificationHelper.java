/*
 * Forwards user profile data and shopping actions to the Insider SDK through one shared instance.
 * The profile setters write onto the SDK user that is captured once, when the class loads, and
 * many of them skip empty strings. Custom attributes are stored under fixed string keys. Events
 * are started with tagEvent, given typed parameters and sent with build(). The add-to-cart,
 * revenue and social proof methods each wrap a single category id in an array, build an SDK
 * product, pass it to the matching SDK call and then clear the product field.
 */
package com.zenlelor.android.helper;

import android.app.Activity;

import com.zenlelor.android.data.model.insider.InsiderUserModel;
import com.zenlelor.android.scenes.productdetail.ProductDetailActivity;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderGender;
import com.useinsider.insider.InsiderIdentifiers;
import com.useinsider.insider.InsiderProduct;
import com.useinsider.insider.InsiderUser;

import java.util.Calendar;
import java.util.Date;

public final class NotificationHelper {

    private static final String TAG = "NotificationHelper";
    /**
     * Created eagerly when the class loads, so the constructor's SDK lookups run the first time
     * NotificationHelper is accessed.
     */
    private static final NotificationHelper ourInstance = new NotificationHelper();
    /**
     * Collects the email and phone identifiers passed to addAttributeEmail and addPhoneNumber,
     * across calls. It is separate from the fresh identifier set that setLogin builds.
     */
    private final InsiderIdentifiers identifiers;

    private final Insider insider;

    /**
     * The SDK user is read once, in the constructor. Every attribute setter writes to this same
     * object instead of fetching the current user again.
     */
    private final InsiderUser user;
    /**
     * Holds a product only for the length of one SDK call in the cart, revenue and social proof
     * methods, and is reset to null right after that call.
     */
    private InsiderProduct product;

    public static NotificationHelper getInstance() {
        return ourInstance;
    }

    private NotificationHelper() {
        // Insider.Instance must already be usable when this runs. The user and the SDK handle are
        // captured here into final fields and are never refreshed.
        user = Insider.Instance.getCurrentUser();
        insider = Insider.Instance;
        identifiers = new InsiderIdentifiers();
    }

    /**
     * Skips empty names. value must be non-null, since isEmpty on null throws
     * NullPointerException. The same rule holds for the other single-string setters below that
     * call isEmpty with no null check.
     */
    public void addAttributeName(String value) {
        if (!value.isEmpty())
            user.setName(value);
    }

    public void addAttributeSurname(String value) {
        if (!value.isEmpty())
            user.setSurname(value);
    }

    public void addAttributeEmail(String value) {
        if (!value.isEmpty())
            identifiers.addEmail(value);
    }

    /**
     * Accepts only values that start with one of the two prefixes. The exact full identifier below
     * maps to MALE. Any other accepted value maps to FEMALE, including one that shares that
     * identifier's prefix but differs later. Null or any other value leaves gender unchanged.
     */
    public void addAttributeGender(String value) {
        if (value == null || !(value.startsWith("B55E2") || value.startsWith("4D43C")))
            return;

        user.setGender(value.equals("B55E2AD0-62FB-4985-9294-36F598797DC1") ? InsiderGender.MALE : InsiderGender.FEMALE);
    }

    public void addAttributeBirthDate(Date value) {
        user.setBirthday(value);
    }

    /**
     * Treats value as a year number and sets age to the current calendar year minus it, so a value
     * 30 below the current year gives 30. A non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    public void addAttributeAge(String value) {
        if (value == null || value.isEmpty()) return;

        int day = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(value);
        user.setAge(day);
    }

    public void addPhoneNumber(String value) {
        if (!value.isEmpty())
            identifiers.addPhoneNumber(value);
    }

    /**
     * Only this one identifier sets the language, and it sets it to "tr". Null or any other value
     * leaves the language untouched.
     */
    public void addAttributeLanguage(String value) {
        if (value != null && value.equals("aa033f1c-ffec-47aa-80d8-60499cd688d7"))
            user.setLanguage("tr");
    }

    public void setEmailOptin(boolean value) {
        user.setEmailOptin(value);
    }

    public void setSMSOptin(boolean value) {
        user.setSMSOptin(value);
    }

    public void setPushOptin(boolean value) {
        user.setPushOptin(value);
    }

    public void setLocationOptin(boolean value) {
        user.setLocationOptin(value);
    }

    /**
     * When the model is logged in, logs in with a fresh identifier set built from its email, phone
     * and user id. Otherwise it calls logout. insiderUserModel must not be null.
     */
    public void setLogin(InsiderUserModel insiderUserModel) {
        if (insiderUserModel.isLogin()) {
            InsiderIdentifiers insiderIdentifiers = new InsiderIdentifiers();
            insiderIdentifiers.addEmail(insiderUserModel.getEmail());
            insiderIdentifiers.addPhoneNumber(insiderUserModel.getPhone());
            insiderIdentifiers.addUserID(insiderUserModel.getUserId());
            user.login(insiderIdentifiers);
        } else {
            user.logout();
        }
    }


    /**
     * Unlike most of the string setters here, this one tolerates null as well as empty input.
     */
    public void addAttributeCustomerId(String value) {
        if (value != null && !value.isEmpty()) {
            user.setCustomAttributeWithString("customer_id", value);
        }
    }

    public void addAttributeRegister(boolean value) {
        user.setCustomAttributeWithBoolean("register", value);
    }

    public void addAttributeLastVisitedMainCategory(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_visited_category", value);
    }

    public void addAttributeLastVisitedSubCategory(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_visited_sub_category", value);
    }

    public void addAttributeLastVisitedCatalog(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("seo_url", value);
    }

    /**
     * The two values are checked separately, so a call with only a name still stores the name.
     * Null is tolerated for both.
     */
    public void addAttributeLastVisitedProduct(String name, String seoUrl) {
        if (name != null && !name.isEmpty())
            user.setCustomAttributeWithString("last_visited_product_name", name);

        if (seoUrl != null && !seoUrl.isEmpty())
            user.setCustomAttributeWithString("last_visited_product_seo_url", seoUrl);
    }

    public void addAttributeLastPurchasedMainCategory(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_purchased_main_category", value);
    }

    public void addAttributeLastPurchasedSubCategory(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_purchased_sub_category", value);
    }

    public void addAttributeLastPurchasedProduct(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_purchased_product_name", value);
    }

    public void addAttributeLastFavorieProduct(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_favorited_product", value);
    }

    public void addAttributePurchasedWithoutLogin(boolean value) {
        user.setCustomAttributeWithBoolean("purchased_without_login", value);
    }

    public void addAttributePurchasedWithoutLoginProduct(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("purchased_without_login_product", value);
    }

    public void addAttributeLastAddBasketMainCategory(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_added_basket_main_category", value);
    }

    public void addAttributeLastAddBasketSubCategory(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_added_basket_sub_category", value);
    }

    public void addAttributeLastAddBasketProduct(String value) {
        if (!value.isEmpty())
            user.setCustomAttributeWithString("last_add_basket_product", value);
    }

    /**
     * value is unboxed for the comparison, so null throws NullPointerException. Zero and negative
     * amounts are not recorded.
     */
    public void addLastPurchaseAmount(Double value) {
        if (value > 0) user.setCustomAttributeWithDouble("last_purchase_amount", value);
    }

    /**
     * Removes every "TL" and every space before parsing, so "149.90 TL" becomes "149.90" and is
     * stored as 149.9. A comma decimal or any other leftover text makes parseDouble throw
     * NumberFormatException. Results of zero or below are dropped.
     */
    public void addLastAbandonedCartAmount(String value) {
        if (value != null && !value.isEmpty()) {
            value = value.replace("TL", "");
            value = value.replace(" ", "");
            double amount = Double.parseDouble(value);
            if (amount > 0)
                user.setCustomAttributeWithDouble("last_abandoned_cart_amount", amount);
        }
    }

    public void isCartAbandoned(boolean value) {
        user.setCustomAttributeWithBoolean("cart_abandoned", value);
    }

    /**
     * This setter and the five below it forward value as given, with no null or empty check.
     */
    public void addLastVisitedProductId(String value) {
        user.setCustomAttributeWithString("last_visited_product_id", value);
    }

    public void addLastVisitedProductImage(String value) {
        user.setCustomAttributeWithString("last_visited_product_img", value);
    }

    public void addLastVisitedCategoryUrl(String value) {
        user.setCustomAttributeWithString("last_visited_category_url", value);
    }

    public void addLastAbandonedProductName(String value) {
        user.setCustomAttributeWithString("last_abandoned_product_name", value);
    }

    public void addLastAbandonedProductImage(String value) {
        user.setCustomAttributeWithString("last_abandoned_product_img", value);
    }

    public void addLastAbandonedProductUrl(String value) {
        user.setCustomAttributeWithString("last_abandoned_product_url", value);
    }

    /**
     * Package-private, like the other methods with no modifier, so only classes in this package
     * can call it. The event is sent only for a non-empty category name.
     */
    void addEventCategoryVisited(String categoryName, Double categoryId) {
        if (!categoryName.isEmpty())
            insider.tagEvent("category_visited")
                    .addParameterWithString("categoryname", categoryName)
                    .addParameterWithDouble("categoryid", categoryId)
                    .build();
    }

    /**
     * Sends on every call, with no checks. The float price goes out as a double parameter.
     */
    public void addEventProductVisited(String name, float price, String color, String size, int piece) {
        insider.tagEvent("product_visited")
                .addParameterWithString("product_name", name)
                .addParameterWithDouble("product_price", price)
                .addParameterWithString("product_colour", color)
                .addParameterWithString("product_size", size)
                .addParameterWithInt("product_piece", piece)
                .build();
    }

    void addEventCampaignVisited(String name) {
        if (!name.isEmpty())
            insider.tagEvent("campaign_visited")
                    .addParameterWithString("campaign_name", name)
                    .build();
    }

    void addEventItemAddToCard(float product_price, String product_name, String category_name, int product_piece) {
        insider.tagEvent("item_add_to_card")
                .addParameterWithDouble("product_price", product_price)
                .addParameterWithString("product_name", product_name)
                .addParameterWithString("category_name", category_name)
                .addParameterWithInt("product_piece", product_piece)
                .build();
    }

    /**
     * Stores the term as the "keyword" user attribute instead of tagging an event. Empty terms are
     * ignored.
     */
    void addEventSearch(String term) {
        if (!term.isEmpty()) {
            user.setCustomAttributeWithString("keyword", term);

        }
    }

    /**
     * Nothing is sent unless every string is non-empty and product_piece is positive.
     * product_price is not checked, so a price of zero passes.
     */
    void addEventItemPurchase(String product_size, float product_price, int product_piece, String subcategoryname, String subcategoryid, String category_name, String category_id) {
        if (!product_size.isEmpty() && product_piece > 0 && !subcategoryname.isEmpty() && !subcategoryid.isEmpty() && !category_name.isEmpty() && !category_id.isEmpty())
            insider.tagEvent("item_purchased")
                    .addParameterWithString("product_size", product_size)
                    .addParameterWithDouble("product_price", product_price)
                    .addParameterWithInt("product_piece", product_piece)
                    .addParameterWithString("subcategoryname", subcategoryname)
                    .addParameterWithString("subcategoryid", subcategoryid)
                    .addParameterWithString("category_name", category_name)
                    .addParameterWithString("category_id", category_id)
                    .build();
    }

    void addEventProductFavorite(String product_name, String product_id, String product_category, float product_price) {
        insider.tagEvent("product_favorited")
                .addParameterWithString("product_name", product_name)
                .addParameterWithString("product_id", product_id)
                .addParameterWithString("product_category", product_category)
                .addParameterWithDouble("product_price", product_price)
                .build();
    }

    /**
     * Like addEventSearch, this writes user attributes rather than tagging an event. Both
     * attributes are written only when the name is non-empty.
     */
    void addEventSubCategoryVisited(int subcategoryid, String subcategoryname) {
        if (!subcategoryname.isEmpty()) {
            user.setCustomAttributeWithInt("subcategoryid", subcategoryid);
            user.setCustomAttributeWithString("subcategoryname", subcategoryname);
        }
    }

    void addEventCouponUse(String code) {
        if (!code.isEmpty())
            insider.tagEvent("coupon_used")
                    .addParameterWithString("coupon_code", code)
                    .build();

    }

    /**
     * All three filter values must be non-empty. If any one of them is unset, nothing is sent.
     */
    void addEventClickFilter(String click_gender, String click_colour, String click_size) {
        if (!click_gender.isEmpty() && !click_colour.isEmpty() && !click_size.isEmpty())
            insider.tagEvent("click_filter")
                    .addParameterWithString("click_gender", click_gender)
                    .addParameterWithString("click_colour", click_colour)
                    .addParameterWithString("click_size", click_size)
                    .build();
    }

    /**
     * Sends all four flags on every call, with no check that only one of them is true.
     */
    void addEventClickSort(boolean click_price_increase, boolean click_price_decrease, boolean click_news, boolean click_best_seller) {
        insider.tagEvent("click_sort")
                .addParameterWithBoolean("click_price_increase", click_price_increase)
                .addParameterWithBoolean("click_price_decrease", click_price_decrease)
                .addParameterWithBoolean("click_news", click_news)
                .addParameterWithBoolean("click_best_seller", click_best_seller)
                .build();
    }

    void addEventRewardPoint(String code) {
        if (!code.isEmpty())
            insider.tagEvent("para_puan_used")
                    .addParameterWithString("para_puan_code", code)
                    .build();
    }

    void addEventGiftCart(String code) {
        if (!code.isEmpty())
            insider.tagEvent("discount_code_used")
                    .addParameterWithString("discount_code", code)
                    .build();
    }

    /**
     * Requires a positive amount and a non-null delivery type. An empty delivery type still passes
     * the check.
     */
    public void addEventViewAddress(double cartamount, String deliverytype) {
        if (cartamount > 0 && deliverytype != null)
            insider.tagEvent("adress_step")
                    .addParameterWithDouble("cartamount", cartamount)
                    .addParameterWithString("deliverytype", deliverytype)
                    .build();
    }

    /**
     * Uses the same guard as addEventViewAddress. paymenttype is sent without any check.
     */
    public void addEventViewPayment(double cartamount, String deliverytype, String paymenttype) {
        if (cartamount > 0 && deliverytype != null)
            insider.tagEvent("payment_step")
                    .addParameterWithDouble("cartamount", cartamount)
                    .addParameterWithString("deliverytype", deliverytype)
                    .addParameterWithString("paymenttype", paymenttype)
                    .build();
    }

    /**
     * Reports the product as added to the cart. Id, name, color and image must all be non-null and
     * non-empty, while categoryId is not checked.
     */
    public void cartReminderAddedToCart(String productId, String productName, String categoryId, float price, String color, String image) {
        if (!productId.isEmpty() && !productName.isEmpty() && !color.isEmpty() && !image.isEmpty()) {
            String[] categories = new String[1];
            categories[0] = categoryId;
            product = Insider.Instance.createNewProduct(productId, productName, categories, image, price, color);
            Insider.Instance.itemAddedToCart(product);
            product = null;
        }
    }

    /**
     * Removes an item by product id alone. An empty id is ignored.
     */
    public void cartReminderRemovedToCart(String productId) {
        if (!productId.isEmpty()) Insider.Instance.itemRemovedFromCart(productId);
    }

    public void cartReminderCartCleared() {
        Insider.Instance.cartCleared();
    }

    /**
     * Requires a non-empty order id, product id, name and category id. Color and image are passed
     * as given.
     */
    void trackRevenue(String orderId, String productId, String productName, String categoryId, double price, String color, String image) {
        if (!orderId.isEmpty() && !productId.isEmpty() && !productName.isEmpty() && !categoryId.isEmpty()) {
            String[] categories = new String[1];
            categories[0] = categoryId;
            product = Insider.Instance.createNewProduct(productId, productName, categories, image, price, color);
            Insider.Instance.itemPurchased(orderId, product);
            product = null;
        }
    }

    /**
     * Only productId is checked before the product is reported as a product detail page visit.
     */
    void socialProof(String productId, String productName, String categoryId, String image, double price, String categoryName) {
        if (!productId.isEmpty()) {
            String[] categories = new String[1];
            categories[0] = categoryId;

            product = Insider.Instance.createNewProduct(productId, productName, categories, image, price, categoryName);
            Insider.Instance.visitProductDetailPage(product);
            product = null;
        }
    }

    /**
     * Removes in-app content only when the activity is a ProductDetailActivity. Any other
     * activity, or null, does nothing, because instanceof is false for null.
     */
    public void socialProofClear(Activity activity) {
        if (activity instanceof ProductDetailActivity) {
            Insider.Instance.removeInapp(activity);
        }
    }
}
