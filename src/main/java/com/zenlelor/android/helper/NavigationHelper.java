/*
 * Routes the app's screen changes from one shared instance. Activities are opened with Intents
 * whose extras carry the screen's inputs. Each Intent goes through one of the private starters,
 * which adds a custom slide animation or asks for a result with a request code. Fragments are
 * built with an arguments Bundle and swapped into a named container through replaceFragment,
 * either on the back stack or not. The instance holds no state of its own, so calls may come in
 * any order. The string extra and argument keys, and the container ids, must still match what each
 * target screen and host layout expect.
 */
package com.zenlelor.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.model.FilterModel;
import com.zenlelor.android.data.model.ImageModel;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.SortOption;
import com.zenlelor.android.data.model.StoreModel;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.data.model.productdetail.SizeVariantModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.scenes.account.AccountFragment;
import com.zenlelor.android.scenes.addaddress.AddAddressActivity;
import com.zenlelor.android.scenes.address.AddressActivity;
import com.zenlelor.android.scenes.agreement.AgreementActivity;
import com.zenlelor.android.scenes.basket.BasketFragment;
import com.zenlelor.android.scenes.changepassword.ChangePasswordFragment;
import com.zenlelor.android.scenes.checkout.CheckoutActivity;
import com.zenlelor.android.scenes.checkoutaddress.CheckoutAddressFragment;
import com.zenlelor.android.scenes.checkoutclickandcollect.CheckoutClickAndCollectFragment;
import com.zenlelor.android.scenes.checkoutpaymentondelivery.CheckoutPaymentOnDelivery;
import com.zenlelor.android.scenes.checkoutpaymenttypelist.CheckoutPaymentTypeListFragment;
import com.zenlelor.android.scenes.checkoutpaymentwithcreditcard.CheckoutPaymentWithCreditCardFragment;
import com.zenlelor.android.scenes.contact.ContactActivity;
import com.zenlelor.android.scenes.customerrelactionship.CustomerRelationshipActivity;
import com.zenlelor.android.scenes.deliverytype.DeliveryTypeFragment;
import com.zenlelor.android.scenes.favoriteproducts.FavoriteProductsFragment;
import com.zenlelor.android.scenes.feedback.FeedbackActivity;
import com.zenlelor.android.scenes.filter.FilterActivity;
import com.zenlelor.android.scenes.forgotpassword.ForgotPasswordFragment;
import com.zenlelor.android.scenes.giftcards.GiftCardsFragment;
import com.zenlelor.android.scenes.guestlogin.GuestLoginFragment;
import com.zenlelor.android.scenes.home.HomeFragment;
import com.zenlelor.android.scenes.hybridcheckout.HybridCheckoutActivity;
import com.zenlelor.android.scenes.informationcontent.InformationContentActivity;
import com.zenlelor.android.scenes.installmentoptions.InstallmentOptionsActivity;
import com.zenlelor.android.scenes.landing.LandingActivity;
import com.zenlelor.android.scenes.linkshare.LinkShareDialogFragment;
import com.zenlelor.android.scenes.login.LoginFragment;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.scenes.membership.MembershipActivity;
import com.zenlelor.android.scenes.membership.MembershipFragment;
import com.zenlelor.android.scenes.menu.MenuActivity;
import com.zenlelor.android.scenes.moneyscoreinfo.MoneyScoreInfoFragment;
import com.zenlelor.android.scenes.myaccount.MyAccountFragment;
import com.zenlelor.android.scenes.newsletter.NewsletterFragment;
import com.zenlelor.android.scenes.notification.NotificationFragment;
import com.zenlelor.android.scenes.orderdetail.OrderDetailFragment;
import com.zenlelor.android.scenes.orderrefund.OrderRefundFragment;
import com.zenlelor.android.scenes.orders.OrdersFragment;
import com.zenlelor.android.scenes.ordersucces.OrderSuccessActivity;
import com.zenlelor.android.scenes.productdetail.ProductDetailActivity;
import com.zenlelor.android.scenes.productdetailmyfit.ProductDetailMyFitActivity;
import com.zenlelor.android.scenes.productlist.ProductListFragment;
import com.zenlelor.android.scenes.productlist.ProductListVideoActivity;
import com.zenlelor.android.scenes.products.ProductsFragment;
import com.zenlelor.android.scenes.productstockforstore.ProductStockForStoreActivity;
import com.zenlelor.android.scenes.register.RegisterFragment;
import com.zenlelor.android.scenes.registeredcards.RegisteredCardsActivity;
import com.zenlelor.android.scenes.search.SearchFragment;
import com.zenlelor.android.scenes.shipment.ShipmentTrackingHistoryActivity;
import com.zenlelor.android.scenes.sizebottomsheet.SizeBottomSheetFragment;
import com.zenlelor.android.scenes.smsverification.SmsVerificationActivity;
import com.zenlelor.android.scenes.sort.SortActivity;
import com.zenlelor.android.scenes.spanselection.SpanSelectionActivity;
import com.zenlelor.android.scenes.store.StoreActivity;
import com.zenlelor.android.scenes.storedetail.StoreDetailActivity;
import com.zenlelor.android.scenes.subcategory.SubCategoryActivity;
import com.zenlelor.android.scenes.subinformationpage.SubInformationPageActivity;
import com.zenlelor.android.scenes.updateaddress.UpdateAddressActivity;
import com.zenlelor.android.scenes.updatepassword.UpdatePasswordActivity;
import com.zenlelor.android.scenes.walkthrough.WalkThroughBasketActivity;
import com.zenlelor.android.scenes.walkthrough.WalkThroughMenuActivity;
import com.zenlelor.android.scenes.walkthrough.WalkThroughShoppingActivity;
import com.zenlelor.android.scenes.webview.WebViewActivity;
import com.zenlelor.android.scenes.zoomimage.ZoomImageActivity;
import com.zenlelor.android.utils.FragmentSettings;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.ReturnFragmentType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Stateless router: every public method builds one Intent or one fragment and hands it to a
 * private starter or to replaceFragment, so new screens should follow the same pattern to keep
 * animations and back stack handling uniform.
 */
public class NavigationHelper {
    private final static String TAG = "NavigationHelper";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final NavigationHelper ourInstance = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return ourInstance;
    }

    /**
     * Private so that the single instance above is the only one; callers must go through
     * getInstance.
     */
    private NavigationHelper() {
    }

    /**
     * Default activity launch: the new screen slides in from the right while the current one stays
     * still (no_change). The options Bundle comes from ActivityOptionsCompat, so the call stays
     * valid on the platform versions the library supports.
     */
    private void startActivity(@NonNull Context context, Intent intent) {
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.no_change).toBundle());
    }

    /**
     * Same as startActivity but the new screen rises from the bottom; used for modal-style screens
     * such as the menu, membership, checkout and feedback.
     */
    private void startActivityToUp(@NonNull Context context, Intent intent) {
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_up, R.anim.no_change).toBundle());
    }

    /**
     * Animates both sides, entering with slide_left_to_right and exiting with slide_right_to_left.
     */
    private void startActivityToLeft(@NonNull Context context, Intent intent) {
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_left_to_right, R.anim.slide_right_to_left).toBundle());
    }


    /**
     * Launches for a result so the calling activity's onActivityResult gets the given request code
     * back. On API 16 and above the slide_in_right animation is passed; older versions get a plain
     * launch with no custom animation.
     */
    private void startActivityForResult(@NonNull Activity activity, Intent intent, int CODE) {
        if (Build.VERSION.SDK_INT >= 16)
            activity.startActivityForResult(intent, CODE, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.no_change).toBundle());
        else
            activity.startActivityForResult(intent, CODE);
    }

    /**
     * Result-returning variant of startActivityToUp, with the same API 16 split as the method
     * above.
     */
    private void startActivityForResultToUp(@NonNull Activity activity, Intent intent, int CODE) {
        if (Build.VERSION.SDK_INT >= 16)
            activity.startActivityForResult(intent, CODE, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_up, R.anim.no_change).toBundle());
        else
            activity.startActivityForResult(intent, CODE);
    }

    /**
     * Opens the menu screen with the bottom-up animation and no extras.
     */
    public void startMenuActivityDirect(final Context context) {
        startActivityToUp(context, new Intent(context, MenuActivity.class));
    }

    /**
     * Puts the home fragment into flContainer without adding to the back stack, so Back cannot
     * return to whatever flContainer held before.
     */
    public void startHomePageDirect(final FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new HomeFragment(), "homepageFragment", null, false);
    }

    /**
     * Replaces flContainer and records the step on the back stack under "productFragment", so Back
     * pops to the previous fragment; later calls add a new entry each time.
     */
    public void startProductFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new ProductsFragment(), "productFragment", "productFragment", true);
    }

    /**
     * The receiving activity reads the product id from the "productID" extra; the same key is used
     * by the RTB variant below.
     */
    public void startProductDetailActivity(@NonNull Context context, @NonNull String productID) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productID", productID);
        startActivity(context, intent);
    }

    /**
     * Same launch as startProductDetailActivity plus an "isFromRTB" boolean; the id key stays
     * "productID".
     */
    public void startProductDetailActivityFromRTB(@NonNull Context context, @NonNull String productID, boolean isFromRTB) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("isFromRTB", isFromRTB);
        startActivity(context, intent);
    }

    /**
     * Records an analytics event through the Adjust SDK before the fragment swap, so the event is
     * sent even if the transaction is later lost.
     */
    public void startSearchFragment(FragmentManager fragmentManager) {
        Adjust.trackEvent(new AdjustEvent("u4b0zm"));
        replaceFragment(fragmentManager, R.id.flContainer, new SearchFragment(), "searchFragment", "searchFragment", true);
    }

    /**
     * Picks the screen from the login state. With no stored user, the membership fragment goes
     * into flContainer; otherwise the account fragment does. Both are pushed on the back stack
     * under their own names.
     */
    public void startAccountFragment(FragmentManager fragmentManager) {
        if (DefactoApplication.getClientPreferencesFile().getUser() == null) {
            getInstance().startMembershipFragment(fragmentManager);
        } else
            replaceFragment(fragmentManager, R.id.flContainer, new AccountFragment(), "accountFragment", "accountFragment", true);
    }

    public void startMyAccountFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new MyAccountFragment(), "myAccountFragment", "myAccountFragment", true);
    }

    /**
     * The deep-link flag and the id and scrty values travel as fragment arguments, which the
     * fragment manager keeps across recreation. Null strings are stored as null.
     */
    public void startChangePasswordFragment(FragmentManager fragmentManager, boolean isFromDeepLink, String id, String scrty) {
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromDeeplink", isFromDeepLink);
        arguments.putString("id", id);
        arguments.putString("scrty", scrty);
        changePasswordFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, changePasswordFragment, "changePasswordFragment", "changePasswordFragment", true);
    }

    public void startNewsletterFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new NewsletterFragment(), "newsletterFragment", "newsletterFragment", true);
    }

    public void startMoneyScoreInfoFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new MoneyScoreInfoFragment(), "moneyScoreInfoFragment", "moneyScoreInfoFragment", true);
    }

    public void startGiftCardsFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new GiftCardsFragment(), "giftCardsFragment", "giftCardsFragment", true);
    }

    public void startFavoriteProductsFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new FavoriteProductsFragment(), "favoriteProductsFragment", "favoriteProductsFragment", true);
    }

    /**
     * Boolean wrappers are passed as is; a null Boolean is stored as a null extra, which the
     * receiver sees as absent or false depending on how it reads it.
     */
    public void startGeneralWebViewActivity(@NonNull Context context, @NonNull String url, Boolean isApproveMode, Boolean isDarkTheme, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("isApproveMode", isApproveMode);
        intent.putExtra("url", url);
        intent.putExtra("isDarkTheme", isDarkTheme);
        intent.putExtra("title", title);
        startActivity(context, intent);
    }

    /**
     * Implicit VIEW intent for the parsed URL, so the system picks which installed app handles it.
     * It still goes through the slide animation wrapper.
     */
    public void startExternalWebActivity(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(context, intent);
    }

    public void startCustomerRelationshipActivity(Context context) {
        Intent intent = new Intent(context, CustomerRelationshipActivity.class);
        startActivity(context, intent);
    }

    /**
     * Unlike most fragment launchers, the caller supplies the container id, so this works in any
     * host whose layout has that container.
     */
    public void startForgotPasswordFragment(FragmentManager fragmentManager, int flForgotPasswordContainer) {
        replaceFragment(fragmentManager, flForgotPasswordContainer, new ForgotPasswordFragment(), "forgotPasswordFragment", "forgotPasswordFragment", true);
    }

    /**
     * The FragmentType goes under "fragmentType", the key shared by the MainActivity overloads
     * that take a type. The settings extra is only added when given, so a null leaves the extra
     * absent rather than null.
     */
    public void startMainActivityWithFragmentCode(Context context, FragmentType fragmentType, @Nullable FragmentSettings fragmentSettings) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("fragmentType", fragmentType);
        if (fragmentSettings != null) {
            mainIntent.putExtra("fragmentSettings", fragmentSettings);
        }
        startActivity(context, mainIntent);
    }

    /**
     * Unlike the overload above, fragmentSettings and linkModel are always put, even when null.
     */
    public void startMainActivityWithFragmentCodeWithLinkModel(final Context context, final FragmentType fragmentType, final FragmentSettings fragmentSettings, final LinkModel linkModel) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("fragmentType", fragmentType);
        mainIntent.putExtra("fragmentSettings", fragmentSettings);
        mainIntent.putExtra("linkModel", linkModel);
        startActivity(context, mainIntent);
    }

    /**
     * The cast means subCategoryList must be an ArrayList at runtime whose items are Parcelable.
     * requestModel is always put; response and categories are only added when non-null.
     */
    public void startMainActivityWithFragmentCode(Context context, FragmentType fragmentType, RequestModel requestModel, SearchResponseModel response, List<KVObject> subCategoryList) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("fragmentType", fragmentType);
        mainIntent.putExtra("requestModel", requestModel);
        if (response != null) {
            mainIntent.putExtra("searchResponse", response);
        }
        if (subCategoryList != null) {
            mainIntent.putParcelableArrayListExtra("categories", (ArrayList<? extends Parcelable>) subCategoryList);
        }
        startActivity(context, mainIntent);
    }

    /**
     * pvi is only added when non-null, so the receiver must handle the key being missing.
     */
    public void startMainActivityWithFragmentCode(Context context, FragmentType fragmentType, boolean isFromProductDetail, String pvi) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("fragmentType", fragmentType);
        mainIntent.putExtra("isFromProductDetail", isFromProductDetail);
        if (pvi != null) {
            mainIntent.putExtra("pvi", pvi);
        }
        startActivity(context, mainIntent);
    }

    /**
     * Fixes the type to FRAGMENT_LOGIN and sets "isFromBasket" to true, so the login can tell it
     * was reached from the basket.
     */
    public void startMainActivityWithLoginFragmentFromBasket(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("fragmentType", FragmentType.FRAGMENT_LOGIN);
        mainIntent.putExtra("isFromBasket", true);
        startActivity(context, mainIntent);
    }

    public void startMembershipFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new MembershipFragment(), "membershipFragment", "membershipFragment", true);
    }

    /**
     * Uses flFragmentContainerForLogin rather than flContainer, so the host layout must define
     * that id. The return type is stored as its int from getType().
     */
    public void startMembershipFragmentWithReturnType(FragmentManager fragmentManager, ReturnFragmentType returnFragmentType) {
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("returnFragmentType", returnFragmentType.getType());
        membershipFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flFragmentContainerForLogin, membershipFragment, "membershipFragment", "membershipFragment", true);
    }

    /**
     * Same as the overload above plus a "pvi" string argument.
     */
    public void startMembershipFragmentWithReturnType(FragmentManager fragmentManager, ReturnFragmentType returnFragmentType, String pvi) {
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("returnFragmentType", returnFragmentType.getType());
        arguments.putString("pvi", pvi);
        membershipFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flFragmentContainerForLogin, membershipFragment, "membershipFragment", "membershipFragment", true);
    }

    /**
     * Goes into the main flContainer, unlike the return-type variants, and is pushed on the back
     * stack under "membershipFragment".
     */
    public void startMembershipFragment(FragmentManager fragmentManager, boolean isFromProductDetail, String pvi) {
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromProductDetail", isFromProductDetail);
        arguments.putString("pvi", pvi);
        membershipFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, membershipFragment, "membershipFragment", "membershipFragment", true);
    }

    public void startMembershipFragmentFromBasket(FragmentManager fragmentManager, boolean isFromBasket) {
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromBasket", isFromBasket);
        membershipFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, membershipFragment, "membershipFragment", "membershipFragment", true);
    }

    /**
     * Fills flMembershipContainer inside a dedicated activity. isFromBasket is fixed to false, and
     * there is no back stack entry, so Back leaves the activity instead of popping the fragment.
     */
    public void startMembershipFragmentInActivity(FragmentManager fragmentManager) {
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromBasket", false);
        membershipFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flMembershipContainer, membershipFragment, "membershipFragment", null, false);
    }

    public void startMemberShipActivity(Context context) {
        Intent intent = new Intent(context, MembershipActivity.class);
        startActivityToUp(context, intent);
    }

    /**
     * Login, register and guest login all replace flMemberContainer without a back stack.
     * Switching from login to register therefore discards login, and Back does not return to it.
     * returnFragmentType is a raw int here, not the enum.
     */
    public void startLoginFragment(FragmentManager fragmentManager, boolean isFromBasket, boolean isFromProductDetail, String pvi, int returnFragmentType) {
        LoginFragment loginFragment = new LoginFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromBasket", isFromBasket);
        arguments.putBoolean("isFromProductDetail", isFromProductDetail);
        arguments.putString("pvi", pvi);
        arguments.putInt("returnFragmentType", returnFragmentType);
        loginFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flMemberContainer, loginFragment, "loginFragment", null, false);
    }

    /**
     * Same container and back stack behaviour as startLoginFragment, plus an "isFacebookLogin"
     * flag.
     */
    public void startRegisterFragment(FragmentManager fragmentManager, boolean isFromBasket, boolean isFacebookLogin, boolean isFromProductDetail, String pvi, int returnFragmentType) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromBasket", isFromBasket);
        arguments.putBoolean("isFacebookLogin", isFacebookLogin);
        arguments.putBoolean("isFromProductDetail", isFromProductDetail);
        arguments.putString("pvi", pvi);
        arguments.putInt("returnFragmentType", returnFragmentType);
        registerFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flMemberContainer, registerFragment, "registerFragment", null, false);
    }

    public void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(context, intent);
    }

    /**
     * Reuses ProductsFragment in product-detail mode via the "isProductDetailMode" argument. The
     * tag is "productDetailFragment" and there is no back stack entry.
     */
    public void startProductsFragmentWithProductDetail(FragmentManager fragmentManager) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isProductDetailMode", true);
        productsFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, productsFragment, "productDetailFragment", null, false);
    }

    /**
     * The hasOption flag is stored under the key "isEmpty", so the fragment reads it by that name.
     * categoryList must be an ArrayList of Parcelable items, since it is cast before being stored.
     */
    public void startProductListFragment(FragmentManager fragmentManager, RequestModel requestModel, SearchResponseModel response, String query, List<KVObject> categoryList, boolean hasOption) {
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("response", response);
        arguments.putParcelable("requestModel", requestModel);
        arguments.putString("query", query);
        arguments.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) categoryList);
        arguments.putBoolean("isEmpty", hasOption);
        productListFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, productListFragment, "productListFragment", "productListFragment", true);
    }

    /**
     * Banner entry to the same fragment: only a LinkModel and the "isEmpty" flag are passed, with
     * none of the request, response or query arguments of the method above.
     */
    public void startProductListFragmentFromBanner(FragmentManager fragmentManager, LinkModel linkModel, boolean hasOption) {
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("linkModel", linkModel);
        arguments.putBoolean("isEmpty", hasOption);
        productListFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, productListFragment, "productListFragment", "productListFragment", true);
    }

    public void startSubCategoryActivity(Context context, String pageTitle) {
        Intent intent = new Intent(context, SubCategoryActivity.class);
        intent.putExtra("pageTitle", pageTitle);
        startActivity(context, intent);
    }

    /**
     * Screen coordinates and size go in as plain ints: width under "widthPixel", span under
     * "currentSpan".
     */
    public void startSpanSelectionActivity(Context context, int xPixel, int yPixel, int width, int span) {
        Intent intent = new Intent(context, SpanSelectionActivity.class);
        intent.putExtra("xPixel", xPixel);
        intent.putExtra("yPixel", yPixel);
        intent.putExtra("widthPixel", width);
        intent.putExtra("currentSpan", span);
        startActivity(context, intent);
    }

    /**
     * The selected option is put as a single Parcelable next to the full list. A null selection is
     * stored as a null extra.
     */
    public void startSortActivity(Context context, int yPixel, ArrayList<SortOption> sortList, SortOption selectedSortObject) {
        Intent intent = new Intent(context, SortActivity.class);
        intent.putExtra("yPixel", yPixel);
        intent.putParcelableArrayListExtra("sortOptions", sortList);
        intent.putExtra("selectedOption", selectedSortObject);
        startActivity(context, intent);
    }

    /**
     * Wraps the send intent in a chooser titled from R.string.share_title, so the user always
     * picks the target app rather than a saved default.
     */
    public void startShareIntent(@NonNull Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(context, Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_title)));
    }

    /**
     * imageModels must be an ArrayList of Parcelable items because of the cast. position is the
     * index the gallery should open at.
     */
    public void startImageGalleryActivity(@NonNull Context context, List<ImageModel> imageModels, int position, ProductDetailModel productDetailModel) {
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putParcelableArrayListExtra("imageList", (ArrayList<? extends Parcelable>) imageModels);
        intent.putExtra("position", position);
        intent.putExtra("productDetailModel", productDetailModel);
        startActivity(context, intent);
    }

    /**
     * The category id is sent under the key "top", and filterKvs under "baseParams". Both lists
     * are cast and must be ArrayLists of Parcelable items.
     */
    public void startFilterActivity(@NonNull Context context, int categoryId, List<FilterModel> filters, List<KVObject> filterKvs) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("top", categoryId);
        intent.putParcelableArrayListExtra("filters", (ArrayList<? extends Parcelable>) filters);
        intent.putParcelableArrayListExtra("baseParams", (ArrayList<? extends Parcelable>) filterKvs);
        startActivity(context, intent);
    }

    /**
     * gender is only added when non-null. The checkout screen opens with the bottom-up animation.
     */
    public void startCheckoutActivity(Context context, boolean isFromLogin, String gender) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("isFromLogin", isFromLogin);
        if (gender != null)
            intent.putExtra("gender", gender);
        startActivityToUp(context, intent);
    }

    /**
     * Fills flCheckoutContainer in the checkout host without a back stack entry, so it acts as the
     * first step there.
     */
    public void startBasketFragment(FragmentManager fragmentManager) {
        BasketFragment basketFragment = new BasketFragment();
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, basketFragment, "basketFragment", null, false);
    }

    public void startHybridCheckoutActivity(Context context) {
        Intent intent = new Intent(context, HybridCheckoutActivity.class);
        startActivity(context, intent);
    }

    /**
     * The checkout steps below all replace flCheckoutContainer and add to the back stack with a
     * null name. Back walks through them one step at a time, e.g. delivery type then address then
     * payment list.
     */
    public void startDelivertTypeFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, new DeliveryTypeFragment(), "deliveryFragment", null, true);
    }

    public void startCheckoutAddressFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, new CheckoutAddressFragment(), "checkoutAddressFragment", null, true);
    }

    public void startCheckoutClickAndCollectFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, new CheckoutClickAndCollectFragment(), "checkoutClickAndCollectFragment", null, true);
    }

    public void startCheckoutPaymentTypeListFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, new CheckoutPaymentTypeListFragment(), "checkoutPaymentTypeListFragment", null, true);
    }

    /**
     * masterPassState goes in as an int argument; what its values mean is decided by the fragment.
     */
    public void startCheckoutPaymentWithCreditCardFragment(FragmentManager fragmentManager, int masterPassState) {
        CheckoutPaymentWithCreditCardFragment creditCardFragment = new CheckoutPaymentWithCreditCardFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("masterPassState", masterPassState);
        creditCardFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, creditCardFragment, "checkoutPaymentWithCreditCardFragment", null, true);
    }

    public void startCheckoutPaymentOnDeliveryFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flCheckoutContainer, new CheckoutPaymentOnDelivery(), "checkoutPaymentOnDeliveryFragment", null, true);
    }

    /**
     * The order id is stored under "orderId".
     */
    public void startSmsVerificationActivity(@NonNull Context context, @NonNull String orderId) {
        Intent intent = new Intent(context, SmsVerificationActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(context, intent);
    }

    /**
     * context must really be an Activity, since it is cast for startActivityForResult. The result
     * comes back to that activity with request code 666.
     */
    public void startSmsVerificationActivityForCardRegister(@NonNull Context context,
                                                           boolean isCardRegmisterModeActive) {
        Intent intent = new Intent(context, SmsVerificationActivity.class);
        intent.putExtra("isCardRegisterMode", isCardRegmisterModeActive);
        startActivityForResult((Activity) context, intent, 666);
    }

    /**
     * Does the same as startExternalWebActivity, but passes the URI in the Intent constructor.
     */
    public void startURI(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(context, browserIntent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still places the call,
     * so no call permission is needed.
     */
    public void startCustomerServiceCallPhoneIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:05550000000"));
        // If no app can handle the dial intent, startActivity throws. The catch turns that into a
        // short toast instead of a crash.
        try {
            startActivity(context, intent);
        } catch (Exception e) {
            Toast.makeText(context, "Telefonunuz arama özelliğini desteklemiyor olabilir.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Guest login shares flMemberContainer with login and register and takes the same arguments,
     * so any of the three replaces the others.
     */
    public void startGuestLoginFragment(FragmentManager fragmentManager, boolean isFromBasket, boolean isFromProductDetail, String pvi, int returnFragmentType) {
        GuestLoginFragment guestLoginFragment = new GuestLoginFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromBasket", isFromBasket);
        arguments.putBoolean("isFromProductDetail", isFromProductDetail);
        arguments.putString("pvi", pvi);
        arguments.putInt("returnFragmentType", returnFragmentType);
        guestLoginFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flMemberContainer, guestLoginFragment, "guestLoginFragment", null, false);
    }

    public void startStoreActivity(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        startActivity(context, intent);
    }

    /**
     * The StoreModel goes in as a single object extra under "storeModel".
     */
    public void startStoreDetailActivity(Context context, @NonNull StoreModel storeModel) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("storeModel", storeModel);
        startActivity(context, intent);
    }

    public void startAddressActivity(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        startActivity(context, intent);
    }

    public void startUpdateAddressActivity(@NonNull Context context, @NonNull AddressModel addressModel) {
        Intent intent = new Intent(context, UpdateAddressActivity.class);
        intent.putExtra("addressModel", addressModel);
        startActivity(context, intent);
    }

    /**
     * The "isComeFromPayment" flag lets the screen know it was opened from the payment flow. The
     * one-argument overload above leaves the flag out.
     */
    public void startUpdateAddressActivity(@NonNull Context context, @NonNull AddressModel addressModel, boolean isComeFromPayment) {
        Intent intent = new Intent(context, UpdateAddressActivity.class);
        intent.putExtra("addressModel", addressModel);
        intent.putExtra("isComeFromPayment", isComeFromPayment);
        startActivity(context, intent);
    }

    public void startNewAddressActivity(Context context) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        startActivity(context, intent);
    }

    public void startNewAddressActivity(@NonNull Context context, @NonNull boolean isComeFromPayment) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("isComeFromPayment", isComeFromPayment);
        startActivity(context, intent);
    }

    public void startContactActivity(final Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        startActivity(context, intent);
    }

    /**
     * Casts context to Activity and waits for a result with request code 634, which the caller's
     * onActivityResult must match.
     */
    public void startWalkThroughMenuActivity(Context context) {
        Intent intent = new Intent(context, WalkThroughMenuActivity.class);
        startActivityForResult((Activity) context, intent, 634);
    }

    public void startWalkThroughBasketActivity(Context context) {
        Intent intent = new Intent(context, WalkThroughBasketActivity.class);
        startActivity(context, intent);
    }

    public void startWalkThroughShoppingActivity(Context context) {
        Intent intent = new Intent(context, WalkThroughShoppingActivity.class);
        startActivity(context, intent);
    }

    /**
     * Orders and order detail both push onto the back stack in flContainer, so Back from a detail
     * returns to the list.
     */
    public void startOrdersFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new OrdersFragment(), "ordersFragment", "ordersFragment", true);
    }

    public void startOrderDetailFragment(FragmentManager fragmentManager, String orderId) {
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        orderDetailFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, orderDetailFragment, "orderDetailFragment", "orderDetailFragment", true);
    }

    /**
     * Carries the payment outcome, token, phone, card name and guest flag. Note that the id key
     * here is "orderID" with a capital D, unlike "orderId" used elsewhere.
     */
    public void startOrderSuccessActivity(Context context, String orderId, int paymentState, String paymentToken, String phoneNumber, String cardName, boolean isGuest) {
        // Returns without launching when context or orderId is null, so the caller gets no screen
        // and no error.
        if (context == null || orderId == null)
            return;
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra("paymentState", paymentState);
        intent.putExtra("orderID", orderId);
        intent.putExtra("paymentToken", paymentToken);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("cardName", cardName);
        intent.putExtra("isGuest", isGuest);
        startActivity(context, intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the task before MainActivity starts.
     * After this, Back leaves the app instead of returning to the old screens.
     */
    public void startMainActivityByKillingActivities(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(context, intent);
    }

    /**
     * childItems is cast and must be an ArrayList of Parcelable MenuModel items.
     */
    public void startSubInformationPageActivity(Context context, List<MenuModel> childItems, String pageTitle) {
        Intent intent = new Intent(context, SubInformationPageActivity.class);
        intent.putParcelableArrayListExtra("childItems", (ArrayList<? extends Parcelable>) childItems);
        intent.putExtra("pageTitle", pageTitle);
        startActivity(context, intent);
    }

    /**
     * The LinkModel goes under "linkModel" and the header text under "pageTitle".
     */
    public void startInformationContentActivity(Context context, LinkModel child, String header) {
        Intent intent = new Intent(context, InformationContentActivity.class);
        intent.putExtra("linkModel", child);
        intent.putExtra("pageTitle", header);
        startActivity(context, intent);
    }

    public void startAgreementActivityWithCode(@NonNull Context context, @NonNull String code) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("code", code);
        startActivity(context, intent);
    }

    public void startInstallmentOptionsActivity(@NonNull Context context, String subTotalText) {
        Intent intent = new Intent(context, InstallmentOptionsActivity.class);
        intent.putExtra("subTotal", subTotalText);
        startActivity(context, intent);
    }

    public void startRegisteredCardsActivity(Context context) {
        Intent intent = new Intent(context, RegisteredCardsActivity.class);
        startActivity(context, intent);
    }

    /**
     * The lid value is passed through as is under "lid".
     */
    public void startLandingPageActivity(Context context, String lid) {
        Intent intent = new Intent(context, LandingActivity.class);
        intent.putExtra("lid", lid);
        startActivity(context, intent);
    }

    /**
     * A null list skips the launch entirely. The ArrayList is put as a Serializable extra, since
     * ArrayList is not Parcelable, so the receiver reads it with getSerializableExtra under
     * "productSize".
     */
    public void startProductStockForStoreActivity(Context context, ArrayList<SizeVariantModel> sizeVariants) {
        if (sizeVariants == null)
            return;
        Intent intent = new Intent(context, ProductStockForStoreActivity.class);
        intent.putExtra("productSize", sizeVariants);
        startActivity(context, intent);
    }

    /**
     * A null context logs an error and skips the launch instead of throwing.
     */
    public void startUpdatePasswordActivity(Context context, String id, String scrty) {
        if (context != null) {
            Intent intent = new Intent(context, UpdatePasswordActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("scrty", scrty);
            startActivity(context, intent);
        } else
            Log.e("NavigationHelper", "Context is null for UpdatePasswordActivity");
    }

    public void startNotificationFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new NotificationFragment(), "notificationFragment", "notificationFragment", true);
    }

    /**
     * Only does anything when called from a ProductDetailActivity; from any other context the call
     * is silently ignored.
     */
    public void startMyFitActivity(@NonNull Context context, @NonNull String url) {
        if (context instanceof ProductDetailActivity) {
            Intent intent = new Intent(context, ProductDetailMyFitActivity.class);
            intent.putExtra("sizeTableUrl", url);
            startActivity(context, intent);
        }
    }

    /**
     * Only opens when the caller is the MyFit screen. It sends the POLICY item name, a localized
     * title and "isFromMyFit" set to true.
     */
    public void startPrivacyPolicy(@NonNull Context context) {
        if (context instanceof ProductDetailMyFitActivity) {
            Intent intent = new Intent(context, InformationContentActivity.class);
            intent.putExtra("item", InformationContentActivity.Items.POLICY.name());
            intent.putExtra("pageTitle", context.getString(R.string.privacy_policy_myfit));
            intent.putExtra("isFromMyFit", true);
            startActivity(context, intent);
        }
    }

    public void startProductListVideoActivity(@NonNull Context context, @NonNull String videoUrl) {
        Intent intent = new Intent(context, ProductListVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        startActivity(context, intent);
    }

    public void startFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        startActivityToUp(context, intent);
    }

    /**
     * orderNumber, orderId and orderDate are always sent. The image list is added only when
     * non-null, so the receiver must treat "orderImage" as optional.
     */
    public void startShipmentTrackingHistory(@NonNull Context context, @Nullable ArrayList<String> orderImages, @NonNull String orderNumber, @NonNull String orderId, @NonNull String orderDate) {
        Intent intent = new Intent(context, ShipmentTrackingHistoryActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderDate", orderDate);
        if (orderImages != null) {
            intent.putStringArrayListExtra("orderImage", orderImages);
        }
        startActivity(context, intent);
    }

    /**
     * Bypasses replaceFragment: the caller gives the fragment and tag, and it always goes into
     * flFeedbackContainer without a back stack entry.
     */
    public void startFeedbackFormFragment(FragmentManager fragmentManager, Fragment feedBackFormFragment, String tag) {
        fragmentManager
                .beginTransaction()
                .replace(R.id.flFeedbackContainer, feedBackFormFragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Adds the sheet with no container, so it is shown as its own dialog-style fragment instead of
     * inside a layout view. Its inputs go through the constructor, not an arguments Bundle.
     */
    public void startBottomSheetFragment(FragmentManager fragmentManager,
                                         List<SizeVariantModel> sizeVariantModels,
                                         ProductDetailModel productDetailModel,
                                         String imageUrl,
                                         boolean isCameFromFavoriteProducts) {
        SizeBottomSheetFragment sizeBottomSheetFragment = new SizeBottomSheetFragment(sizeVariantModels, productDetailModel, imageUrl, isCameFromFavoriteProducts);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(sizeBottomSheetFragment, sizeBottomSheetFragment.getTag());
        // Plain commit throws if the host's state is already saved, so this must be called while
        // the host is active, unlike the helpers that allow state loss.
        transaction.commit();
    }

    /**
     * The share dialog gets the image and link, with false and null for its last two constructor
     * arguments. It is added without a container like the bottom sheet.
     */
    public void startWinWinDialog(FragmentManager fragmentManager,
                                  String imageUrl,
                                  String link) {
        LinkShareDialogFragment linkShareDialogFragment = new LinkShareDialogFragment(imageUrl, link, false, null);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(linkShareDialogFragment, linkShareDialogFragment.getTag());
        // Allows state loss, so a late call does not throw, but the dialog may not come back after
        // a state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as the other flContainer membership launchers, with an "isFromWinWin" flag as the only
     * argument.
     */
    public void startMembershipFragmentFromWinWin(FragmentManager fragmentManager, boolean isFromWinWin) {
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromWinWin", isFromWinWin);
        membershipFragment.setArguments(arguments);
        replaceFragment(fragmentManager, R.id.flContainer, membershipFragment, "membershipFragment", "membershipFragment", true);
    }

    /**
     * setFlags replaces any flags on the new Intent with NEW_TASK and CLEAR_TASK, so MainActivity
     * becomes the only activity in the task. The FragmentType goes under the shared "fragmentType"
     * key.
     */
    public void startMainActivityFromSplash(@NonNull Context context, FragmentType type) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.putExtra("fragmentType", type);
        startActivity(context, mainIntent);
    }

    /**
     * The tag and back stack name are both "OrderRebateFragment", with a capital O, unlike the
     * other fragment tags.
     */
    public void startOrderRebateFragment(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, R.id.flContainer, new OrderRefundFragment(), "OrderRebateFragment", "OrderRebateFragment", true);
    }


    private void addFragment(final FragmentManager fragmentManager, @IdRes int container, final Fragment fragment, final String tag, final String stackName, boolean addToBackStack) {
        if (addToBackStack)
            fragmentManager.beginTransaction().add(container, fragment, tag).addToBackStack(stackName).commit();
        else
            fragmentManager.beginTransaction().add(container, fragment, tag).commit();
    }

    /**
     * Shared path for most fragment launches. With addToBackStack true, the replace is recorded
     * under stackName, e.g. "ordersFragment", and Back reverses it. With false, the previous
     * fragment in that container is removed for good.
     */
    private void replaceFragment(final FragmentManager fragmentManager, @IdRes int container, final Fragment fragment, final String tag, final String stackName, boolean addToBackStack) {
        // A null FragmentManager is logged under the "FragmentError" tag and the call returns
        // without changing the screen.
        if (fragmentManager != null) {
            Timber.tag("FragmentCount").d("Before :" + fragmentManager.getFragments().size());
            Timber.tag("FragmentCount").d("After :" + fragmentManager.getFragments().size());
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (addToBackStack)
                ft.replace(container, fragment, tag).addToBackStack(stackName);
            else
                ft.replace(container, fragment, tag);
            // commitAllowingStateLoss runs even after onSaveInstanceState without throwing, but
            // the change can be dropped if the activity is later restored from saved state.
            ft.commitAllowingStateLoss();
        } else {
            Timber.tag("FragmentError").e("FragmentManager null");
        }
    }

    /**
     * Looks the fragment up by the same tag given when it was added or replaced, e.g.
     * "basketFragment", and removes it with a plain commit.
     */
    public void removeFragment(String tag, FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        ft.remove(fragment);
        ft.commit();
    }
}
