/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and
 * answers the reverse lookups tied to it. getDataBinder maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 103, requires a non-null tag on the
 * root view, and splits that number into blocks of 50 to pick one of three switch helpers; the
 * helper checks the tag string and builds the binding. getLayoutId goes from a tag string back to
 * the resource id, and convertBrIdToString reads a one-entry table. All tables are static and are
 * written only in static initializers.
 */
package com.zenlelor.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.databinding.ActivityAddressBindingImpl;
import com.zenlelor.android.databinding.ActivityAgreementBindingImpl;
import com.zenlelor.android.databinding.ActivityBarcodeBindingImpl;
import com.zenlelor.android.databinding.ActivityCheckoutBindingImpl;
import com.zenlelor.android.databinding.ActivityContactBindingImpl;
import com.zenlelor.android.databinding.ActivityCustomerRelationBindingImpl;
import com.zenlelor.android.databinding.ActivityCustomerRelationshipBindingImpl;
import com.zenlelor.android.databinding.ActivityEditAddressBindingImpl;
import com.zenlelor.android.databinding.ActivityFeedbackBindingImpl;
import com.zenlelor.android.databinding.ActivityFilterBindingImpl;
import com.zenlelor.android.databinding.ActivityHybridCheckoutBindingImpl;
import com.zenlelor.android.databinding.ActivityImageGalleryBindingImpl;
import com.zenlelor.android.databinding.ActivityInformationContentBindingImpl;
import com.zenlelor.android.databinding.ActivityInstallmentOptionsBindingImpl;
import com.zenlelor.android.databinding.ActivityLandingBindingImpl;
import com.zenlelor.android.databinding.ActivityMainBindingImpl;
import com.zenlelor.android.databinding.ActivityMembershipBindingImpl;
import com.zenlelor.android.databinding.ActivityMenuBindingImpl;
import com.zenlelor.android.databinding.ActivityNewAddressBindingImpl;
import com.zenlelor.android.databinding.ActivityOrderSuccessBindingImpl;
import com.zenlelor.android.databinding.ActivityProductDetailBindingImpl;
import com.zenlelor.android.databinding.ActivityProductDetailMyFitBindingImpl;
import com.zenlelor.android.databinding.ActivityProductListVideoBindingImpl;
import com.zenlelor.android.databinding.ActivityRegisteredCardsBindingImpl;
import com.zenlelor.android.databinding.ActivityShipmentTrackingHistoryBindingImpl;
import com.zenlelor.android.databinding.ActivitySmsVerificationBindingImpl;
import com.zenlelor.android.databinding.ActivitySortBindingImpl;
import com.zenlelor.android.databinding.ActivitySpanSelectionBindingImpl;
import com.zenlelor.android.databinding.ActivitySplashBindingImpl;
import com.zenlelor.android.databinding.ActivityStoreBindingImpl;
import com.zenlelor.android.databinding.ActivityStoreDetailBindingImpl;
import com.zenlelor.android.databinding.ActivityStoreSearchBindingImpl;
import com.zenlelor.android.databinding.ActivitySubInformationPageBindingImpl;
import com.zenlelor.android.databinding.ActivitySubcategoryBindingImpl;
import com.zenlelor.android.databinding.ActivityUpdateAddressBindingImpl;
import com.zenlelor.android.databinding.ActivityUpdatePasswordBindingImpl;
import com.zenlelor.android.databinding.ActivityWalkThroughBasketBindingImpl;
import com.zenlelor.android.databinding.ActivityWalkThroughMenuBindingImpl;
import com.zenlelor.android.databinding.ActivityWalkThroughShoppingBindingImpl;
import com.zenlelor.android.databinding.ActivityWebviewBindingImpl;
import com.zenlelor.android.databinding.ActivityWebviewPaymentBindingImpl;
import com.zenlelor.android.databinding.BottomSizeSelectBindingImpl;
import com.zenlelor.android.databinding.CustomGarantiPaymetLayoutBindingImpl;
import com.zenlelor.android.databinding.FragmentAccountBindingImpl;
import com.zenlelor.android.databinding.FragmentBasketBindingImpl;
import com.zenlelor.android.databinding.FragmentChangePasswordBindingImpl;
import com.zenlelor.android.databinding.FragmentCheckoutAddressBindingImpl;
import com.zenlelor.android.databinding.FragmentCheckoutClickAndCollectBindingImpl;
import com.zenlelor.android.databinding.FragmentCheckoutPaymentOnDeliveryBindingImpl;
import com.zenlelor.android.databinding.FragmentCheckoutPaymentTypeListBindingImpl;
import com.zenlelor.android.databinding.FragmentCheckoutPaymentWithCreditCardBindingImpl;
import com.zenlelor.android.databinding.FragmentDeliveryTypeBindingImpl;
import com.zenlelor.android.databinding.FragmentFavoriteProductsBindingImpl;
import com.zenlelor.android.databinding.FragmentForgotPasswordBindingImpl;
import com.zenlelor.android.databinding.FragmentGiftCardsBindingImpl;
import com.zenlelor.android.databinding.FragmentHomepageBindingImpl;
import com.zenlelor.android.databinding.FragmentLinkShareDialogBindingImpl;
import com.zenlelor.android.databinding.FragmentLoginBindingImpl;
import com.zenlelor.android.databinding.FragmentMembershipBindingImpl;
import com.zenlelor.android.databinding.FragmentMoneyScoreInfoBindingImpl;
import com.zenlelor.android.databinding.FragmentMyAccountBindingImpl;
import com.zenlelor.android.databinding.FragmentMyFitBindingImpl;
import com.zenlelor.android.databinding.FragmentMyOrdersBindingImpl;
import com.zenlelor.android.databinding.FragmentNewsletterBindingImpl;
import com.zenlelor.android.databinding.FragmentNotRegisterBindingImpl;
import com.zenlelor.android.databinding.FragmentNotificationBindingImpl;
import com.zenlelor.android.databinding.FragmentOrderDetailBindingImpl;
import com.zenlelor.android.databinding.FragmentOrderRebateBindingImpl;
import com.zenlelor.android.databinding.FragmentOrderRefundCargoTrackBindingImpl;
import com.zenlelor.android.databinding.FragmentOrderRefundPaymentTypeBindingImpl;
import com.zenlelor.android.databinding.FragmentOrderRefundResultBindingImpl;
import com.zenlelor.android.databinding.FragmentProductListBindingImpl;
import com.zenlelor.android.databinding.FragmentProductsBindingImpl;
import com.zenlelor.android.databinding.FragmentRegisterBindingImpl;
import com.zenlelor.android.databinding.FragmentSearchBindingImpl;
import com.zenlelor.android.databinding.FragmentSizeTableBindingImpl;
import com.zenlelor.android.databinding.FragmentSliderImageBindingImpl;
import com.zenlelor.android.databinding.FragmentSliderVideoBindingImpl;
import com.zenlelor.android.databinding.FragmentStoreSearchListBindingImpl;
import com.zenlelor.android.databinding.FragmentStoreSearchMapBindingImpl;
import com.zenlelor.android.databinding.FragmentTabbedCameraBindingImpl;
import com.zenlelor.android.databinding.FragmentTabbedScanningBindingImpl;
import com.zenlelor.android.databinding.ItemAddressBindingImpl;
import com.zenlelor.android.databinding.ItemCardProductBindingImpl;
import com.zenlelor.android.databinding.ItemCustomerRelationBindingImpl;
import com.zenlelor.android.databinding.ItemCustomerServiceBindingImpl;
import com.zenlelor.android.databinding.ItemLandingButtonBindingImpl;
import com.zenlelor.android.databinding.ItemMoneyScoreInfoBindingImpl;
import com.zenlelor.android.databinding.ItemNotificationsBindingImpl;
import com.zenlelor.android.databinding.ItemOrderProductBindingImpl;
import com.zenlelor.android.databinding.ItemOrderRebateBindingImpl;
import com.zenlelor.android.databinding.ItemOrdersBindingImpl;
import com.zenlelor.android.databinding.ItemProductsBindingImpl;
import com.zenlelor.android.databinding.ItemShipmentBodyViewBindingImpl;
import com.zenlelor.android.databinding.ItemShipmentProductViewBindingImpl;
import com.zenlelor.android.databinding.ItemSocialMediaBindingImpl;
import com.zenlelor.android.databinding.ItemStoreBindingImpl;
import com.zenlelor.android.databinding.PagerSliderBannerBindingImpl;
import com.zenlelor.android.databinding.ToolbarBarcodeBindingImpl;
import com.zenlelor.android.databinding.ToolbarGeneralBindingImpl;
import com.zenlelor.android.databinding.ToolbarStoreBindingImpl;
import com.zenlelor.android.databinding.ToolbarbaseBindingImpl;
import com.zenlelor.android.databinding.ViewMasterpassRegisterCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 103 without gaps, in the alphabetical order of the
   * layout names. The value 0 is kept free on purpose: SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as "not one of these layouts". Each number also fixes which
   * helper method must hold its case, because getDataBinder dispatches on (number - 1) / 50.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENT = 2;

  private static final int LAYOUT_ACTIVITYBARCODE = 3;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 4;

  private static final int LAYOUT_ACTIVITYCONTACT = 5;

  /**
   * Numbers 6 and 7 belong to two different layouts whose names differ only by a suffix; dropping
   * the underscores still leaves the constant names distinct, so each keeps its own case and tag.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERRELATION = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMERRELATIONSHIP = 7;

  private static final int LAYOUT_ACTIVITYEDITADDRESS = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYFILTER = 10;

  private static final int LAYOUT_ACTIVITYHYBRIDCHECKOUT = 11;

  private static final int LAYOUT_ACTIVITYIMAGEGALLERY = 12;

  private static final int LAYOUT_ACTIVITYINFORMATIONCONTENT = 13;

  private static final int LAYOUT_ACTIVITYINSTALLMENTOPTIONS = 14;

  private static final int LAYOUT_ACTIVITYLANDING = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMEMBERSHIP = 17;

  private static final int LAYOUT_ACTIVITYMENU = 18;

  private static final int LAYOUT_ACTIVITYNEWADDRESS = 19;

  private static final int LAYOUT_ACTIVITYORDERSUCCESS = 20;

  /**
   * Numbers 21 and 22 are likewise two separate layouts that share a prefix, each with its own
   * binding class and tag string.
   */
  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 21;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILMYFIT = 22;

  private static final int LAYOUT_ACTIVITYPRODUCTLISTVIDEO = 23;

  private static final int LAYOUT_ACTIVITYREGISTEREDCARDS = 24;

  private static final int LAYOUT_ACTIVITYSHIPMENTTRACKINGHISTORY = 25;

  private static final int LAYOUT_ACTIVITYSMSVERIFICATION = 26;

  private static final int LAYOUT_ACTIVITYSORT = 27;

  private static final int LAYOUT_ACTIVITYSPANSELECTION = 28;

  private static final int LAYOUT_ACTIVITYSPLASH = 29;

  private static final int LAYOUT_ACTIVITYSTORE = 30;

  private static final int LAYOUT_ACTIVITYSTOREDETAIL = 31;

  private static final int LAYOUT_ACTIVITYSTORESEARCH = 32;

  private static final int LAYOUT_ACTIVITYSUBINFORMATIONPAGE = 33;

  private static final int LAYOUT_ACTIVITYSUBCATEGORY = 34;

  private static final int LAYOUT_ACTIVITYUPDATEADDRESS = 35;

  private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 36;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHBASKET = 37;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHMENU = 38;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHSHOPPING = 39;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 40;

  private static final int LAYOUT_ACTIVITYWEBVIEWPAYMENT = 41;

  /**
   * Inserting a layout anywhere in this sequence shifts every later number by one, which can push
   * a case across the edge at 50 or 100 and so into a different helper method; the case must then
   * move with it or getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_BOTTOMSIZESELECT = 42;

  private static final int LAYOUT_CUSTOMGARANTIPAYMETLAYOUT = 43;

  /**
   * Number 44 starts the fragment_ layouts; the grouping by prefix plays no part in dispatch,
   * which looks only at the numeric value.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 44;

  private static final int LAYOUT_FRAGMENTBASKET = 45;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 46;

  private static final int LAYOUT_FRAGMENTCHECKOUTADDRESS = 47;

  private static final int LAYOUT_FRAGMENTCHECKOUTCLICKANDCOLLECT = 48;

  private static final int LAYOUT_FRAGMENTCHECKOUTPAYMENTONDELIVERY = 49;

  /**
   * Number 50 is the last one served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0, so
   * its case must stay in that helper.
   */
  private static final int LAYOUT_FRAGMENTCHECKOUTPAYMENTTYPELIST = 50;

  /**
   * Number 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder hands it to
   * internalGetViewDataBinding1, where its case comes first.
   */
  private static final int LAYOUT_FRAGMENTCHECKOUTPAYMENTWITHCREDITCARD = 51;

  private static final int LAYOUT_FRAGMENTDELIVERYTYPE = 52;

  private static final int LAYOUT_FRAGMENTFAVORITEPRODUCTS = 53;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 54;

  private static final int LAYOUT_FRAGMENTGIFTCARDS = 55;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 56;

  private static final int LAYOUT_FRAGMENTLINKSHAREDIALOG = 57;

  private static final int LAYOUT_FRAGMENTLOGIN = 58;

  private static final int LAYOUT_FRAGMENTMEMBERSHIP = 59;

  private static final int LAYOUT_FRAGMENTMONEYSCOREINFO = 60;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 61;

  private static final int LAYOUT_FRAGMENTMYFIT = 62;

  private static final int LAYOUT_FRAGMENTMYORDERS = 63;

  private static final int LAYOUT_FRAGMENTNEWSLETTER = 64;

  private static final int LAYOUT_FRAGMENTNOTREGISTER = 65;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 66;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 67;

  private static final int LAYOUT_FRAGMENTORDERREBATE = 68;

  private static final int LAYOUT_FRAGMENTORDERREFUNDCARGOTRACK = 69;

  private static final int LAYOUT_FRAGMENTORDERREFUNDPAYMENTTYPE = 70;

  private static final int LAYOUT_FRAGMENTORDERREFUNDRESULT = 71;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 72;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 73;

  private static final int LAYOUT_FRAGMENTREGISTER = 74;

  private static final int LAYOUT_FRAGMENTSEARCH = 75;

  private static final int LAYOUT_FRAGMENTSIZETABLE = 76;

  private static final int LAYOUT_FRAGMENTSLIDERIMAGE = 77;

  private static final int LAYOUT_FRAGMENTSLIDERVIDEO = 78;

  private static final int LAYOUT_FRAGMENTSTORESEARCHLIST = 79;

  private static final int LAYOUT_FRAGMENTSTORESEARCHMAP = 80;

  private static final int LAYOUT_FRAGMENTTABBEDCAMERA = 81;

  private static final int LAYOUT_FRAGMENTTABBEDSCANNING = 82;

  /**
   * Number 83 starts the item_ layouts, still inside the second block because 83 lies between 51
   * and 100.
   */
  private static final int LAYOUT_ITEMADDRESS = 83;

  private static final int LAYOUT_ITEMCARDPRODUCT = 84;

  private static final int LAYOUT_ITEMCUSTOMERRELATION = 85;

  private static final int LAYOUT_ITEMCUSTOMERSERVICE = 86;

  private static final int LAYOUT_ITEMLANDINGBUTTON = 87;

  private static final int LAYOUT_ITEMMONEYSCOREINFO = 88;

  private static final int LAYOUT_ITEMNOTIFICATIONS = 89;

  private static final int LAYOUT_ITEMORDERPRODUCT = 90;

  private static final int LAYOUT_ITEMORDERREBATE = 91;

  private static final int LAYOUT_ITEMORDERS = 92;

  private static final int LAYOUT_ITEMPRODUCTS = 93;

  private static final int LAYOUT_ITEMSHIPMENTBODYVIEW = 94;

  private static final int LAYOUT_ITEMSHIPMENTPRODUCTVIEW = 95;

  private static final int LAYOUT_ITEMSOCIALMEDIA = 96;

  private static final int LAYOUT_ITEMSTORE = 97;

  private static final int LAYOUT_PAGERSLIDERBANNER = 98;

  private static final int LAYOUT_TOOLBARBARCODE = 99;

  /**
   * Number 100 is the top of the second block, (100 - 1) / 50 = 1, and its case is the last one in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_TOOLBARGENERAL = 100;

  /**
   * Number 101 gives (101 - 1) / 50 = 2, the first value routed to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_TOOLBARSTORE = 101;

  /**
   * This constant stands for the layout named toolbarbase, with no underscore; it sorts after
   * toolbar_store because the underscore comes before the letter b, which is why it takes 102
   * rather than 99.
   */
  private static final int LAYOUT_TOOLBARBASE = 102;

  /**
   * Number 103 is the highest internal number and equals the capacity given to both lookup tables;
   * (103 - 1) / 50 = 2, so its case is the last one in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWMASTERPASSREGISTERCARD = 103;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so the order of the puts below does not
   * affect lookups; the initial capacity of 103 equals the number of puts, so filling it needs no
   * growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(103);

  static {
    // Each of the 103 constants is put once under its own layout's resource id. A layout left out
    // of this block makes getDataBinder return null for it even when a helper has its case, and a
    // second put under the same resource id would overwrite the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode, LAYOUT_ACTIVITYBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_relation, LAYOUT_ACTIVITYCUSTOMERRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_relationship, LAYOUT_ACTIVITYCUSTOMERRELATIONSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hybrid_checkout, LAYOUT_ACTIVITYHYBRIDCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_gallery, LAYOUT_ACTIVITYIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_content, LAYOUT_ACTIVITYINFORMATIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_installment_options, LAYOUT_ACTIVITYINSTALLMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_landing, LAYOUT_ACTIVITYLANDING);
    // The values stay ascending down the block only for readability; any one-to-one pairing of
    // resource id and number works as long as the helper holding that number builds the class for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership, LAYOUT_ACTIVITYMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_address, LAYOUT_ACTIVITYNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_success, LAYOUT_ACTIVITYORDERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail_my_fit, LAYOUT_ACTIVITYPRODUCTDETAILMYFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_list_video, LAYOUT_ACTIVITYPRODUCTLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registered_cards, LAYOUT_ACTIVITYREGISTEREDCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipment_tracking_history, LAYOUT_ACTIVITYSHIPMENTTRACKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_verification, LAYOUT_ACTIVITYSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sort, LAYOUT_ACTIVITYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_span_selection, LAYOUT_ACTIVITYSPANSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_detail, LAYOUT_ACTIVITYSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_search, LAYOUT_ACTIVITYSTORESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_information_page, LAYOUT_ACTIVITYSUBINFORMATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subcategory, LAYOUT_ACTIVITYSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_address, LAYOUT_ACTIVITYUPDATEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walk_through_basket, LAYOUT_ACTIVITYWALKTHROUGHBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walk_through_menu, LAYOUT_ACTIVITYWALKTHROUGHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walk_through_shopping, LAYOUT_ACTIVITYWALKTHROUGHSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_payment, LAYOUT_ACTIVITYWEBVIEWPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_size_select, LAYOUT_BOTTOMSIZESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_garanti_paymet_layout, LAYOUT_CUSTOMGARANTIPAYMETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basket, LAYOUT_FRAGMENTBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_address, LAYOUT_FRAGMENTCHECKOUTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_click_and_collect, LAYOUT_FRAGMENTCHECKOUTCLICKANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_payment_on_delivery, LAYOUT_FRAGMENTCHECKOUTPAYMENTONDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_payment_type_list, LAYOUT_FRAGMENTCHECKOUTPAYMENTTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_payment_with_credit_card, LAYOUT_FRAGMENTCHECKOUTPAYMENTWITHCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_type, LAYOUT_FRAGMENTDELIVERYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_products, LAYOUT_FRAGMENTFAVORITEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_cards, LAYOUT_FRAGMENTGIFTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_share_dialog, LAYOUT_FRAGMENTLINKSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership, LAYOUT_FRAGMENTMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_score_info, LAYOUT_FRAGMENTMONEYSCOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_fit, LAYOUT_FRAGMENTMYFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_orders, LAYOUT_FRAGMENTMYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newsletter, LAYOUT_FRAGMENTNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_not_register, LAYOUT_FRAGMENTNOTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_rebate, LAYOUT_FRAGMENTORDERREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_refund_cargo_track, LAYOUT_FRAGMENTORDERREFUNDCARGOTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_refund_payment_type, LAYOUT_FRAGMENTORDERREFUNDPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_refund_result, LAYOUT_FRAGMENTORDERREFUNDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_size_table, LAYOUT_FRAGMENTSIZETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slider_image, LAYOUT_FRAGMENTSLIDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slider_video, LAYOUT_FRAGMENTSLIDERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_search_list, LAYOUT_FRAGMENTSTORESEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_search_map, LAYOUT_FRAGMENTSTORESEARCHMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tabbed_camera, LAYOUT_FRAGMENTTABBEDCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tabbed_scanning, LAYOUT_FRAGMENTTABBEDSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_product, LAYOUT_ITEMCARDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_relation, LAYOUT_ITEMCUSTOMERRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_service, LAYOUT_ITEMCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_button, LAYOUT_ITEMLANDINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_money_score_info, LAYOUT_ITEMMONEYSCOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications, LAYOUT_ITEMNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_rebate, LAYOUT_ITEMORDERREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_orders, LAYOUT_ITEMORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_products, LAYOUT_ITEMPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment_body_view, LAYOUT_ITEMSHIPMENTBODYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment_product_view, LAYOUT_ITEMSHIPMENTPRODUCTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_media, LAYOUT_ITEMSOCIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store, LAYOUT_ITEMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_slider_banner, LAYOUT_PAGERSLIDERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_barcode, LAYOUT_TOOLBARBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_general, LAYOUT_TOOLBARGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_store, LAYOUT_TOOLBARSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbarbase, LAYOUT_TOOLBARBASE);
    // After this last put the table holds 103 entries, one per internal number, and nothing in the
    // class writes to it again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_masterpass_register_card, LAYOUT_VIEWMASTERPASSREGISTERCARD);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, the first block chosen by getDataBinder. Each
   * case compares the root view's tag with one fixed string and either returns a new binding for
   * the given component and view or throws. A number outside 1 to 50 matches no case and yields
   * null, which getDataBinder's dispatch never causes because it only passes numbers from this
   * block.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The internal numbers are compile-time constants with literal values, which is what lets them
    // serve as case labels here.
    switch(internalId) {
      // Every case has the same shape: compare, build, or throw. The expected tag is the layout
      // name wrapped as layout/<name>_0, the same string InnerLayoutIdLookup maps back to this
      // layout's resource id.
      case LAYOUT_ACTIVITYADDRESS: {
        // The string literal is the receiver of equals, so a tag that is not a String simply
        // compares false and reaches the throw instead of raising a ClassCastException; a null tag
        // would also compare false, though getDataBinder rejects null before calling here.
        if ("layout/activity_address_0".equals(tag)) {
          return new ActivityAddressBindingImpl(component, view);
        }
        // A tag that does not match means the view came from a different layout than the id it was
        // passed with, so the call fails with the received tag appended to the message via its
        // toString, rather than binding views of the wrong shape.
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      // Case order has no effect on which branch runs; each label is a distinct value, and the
      // order simply mirrors the numbering of the constants.
      case LAYOUT_ACTIVITYAGREEMENT: {
        if ("layout/activity_agreement_0".equals(tag)) {
          return new ActivityAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYBARCODE: {
        if ("layout/activity_barcode_0".equals(tag)) {
          return new ActivityBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCHECKOUT: {
        if ("layout/activity_checkout_0".equals(tag)) {
          return new ActivityCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      // Because equals compares whole strings, a view tagged for the relationship layout that
      // arrives under number 6 throws here instead of being bound with the class for number 7, and
      // the reverse holds in the next case.
      case LAYOUT_ACTIVITYCUSTOMERRELATION: {
        if ("layout/activity_customer_relation_0".equals(tag)) {
          return new ActivityCustomerRelationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_relation is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCUSTOMERRELATIONSHIP: {
        if ("layout/activity_customer_relationship_0".equals(tag)) {
          return new ActivityCustomerRelationshipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_relationship is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEDITADDRESS: {
        if ("layout/activity_edit_address_0".equals(tag)) {
          return new ActivityEditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHYBRIDCHECKOUT: {
        if ("layout/activity_hybrid_checkout_0".equals(tag)) {
          return new ActivityHybridCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hybrid_checkout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIMAGEGALLERY: {
        if ("layout/activity_image_gallery_0".equals(tag)) {
          return new ActivityImageGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_gallery is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINFORMATIONCONTENT: {
        if ("layout/activity_information_content_0".equals(tag)) {
          return new ActivityInformationContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_content is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINSTALLMENTOPTIONS: {
        if ("layout/activity_installment_options_0".equals(tag)) {
          return new ActivityInstallmentOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_installment_options is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLANDING: {
        if ("layout/activity_landing_0".equals(tag)) {
          return new ActivityLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMEMBERSHIP: {
        if ("layout/activity_membership_0".equals(tag)) {
          return new ActivityMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_membership is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMENU: {
        if ("layout/activity_menu_0".equals(tag)) {
          return new ActivityMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWADDRESS: {
        if ("layout/activity_new_address_0".equals(tag)) {
          return new ActivityNewAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_address is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYORDERSUCCESS: {
        if ("layout/activity_order_success_0".equals(tag)) {
          return new ActivityOrderSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_success is invalid. Received: " + tag);
      }
      // Numbers 21 and 22 again share a prefix; the full-string comparison keeps each tag tied to
      // its own binding class.
      case LAYOUT_ACTIVITYPRODUCTDETAIL: {
        if ("layout/activity_product_detail_0".equals(tag)) {
          return new ActivityProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRODUCTDETAILMYFIT: {
        if ("layout/activity_product_detail_my_fit_0".equals(tag)) {
          return new ActivityProductDetailMyFitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail_my_fit is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRODUCTLISTVIDEO: {
        if ("layout/activity_product_list_video_0".equals(tag)) {
          return new ActivityProductListVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_list_video is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYREGISTEREDCARDS: {
        if ("layout/activity_registered_cards_0".equals(tag)) {
          return new ActivityRegisteredCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registered_cards is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHIPMENTTRACKINGHISTORY: {
        if ("layout/activity_shipment_tracking_history_0".equals(tag)) {
          return new ActivityShipmentTrackingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shipment_tracking_history is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSMSVERIFICATION: {
        if ("layout/activity_sms_verification_0".equals(tag)) {
          return new ActivitySmsVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_verification is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSORT: {
        if ("layout/activity_sort_0".equals(tag)) {
          return new ActivitySortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sort is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPANSELECTION: {
        if ("layout/activity_span_selection_0".equals(tag)) {
          return new ActivitySpanSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_span_selection is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Numbers 30, 31 and 32 are three store layouts with a common prefix; each case accepts only
      // its own exact tag.
      case LAYOUT_ACTIVITYSTORE: {
        if ("layout/activity_store_0".equals(tag)) {
          return new ActivityStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSTOREDETAIL: {
        if ("layout/activity_store_detail_0".equals(tag)) {
          return new ActivityStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSTORESEARCH: {
        if ("layout/activity_store_search_0".equals(tag)) {
          return new ActivityStoreSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSUBINFORMATIONPAGE: {
        if ("layout/activity_sub_information_page_0".equals(tag)) {
          return new ActivitySubInformationPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_information_page is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSUBCATEGORY: {
        if ("layout/activity_subcategory_0".equals(tag)) {
          return new ActivitySubcategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subcategory is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUPDATEADDRESS: {
        if ("layout/activity_update_address_0".equals(tag)) {
          return new ActivityUpdateAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_address is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUPDATEPASSWORD: {
        if ("layout/activity_update_password_0".equals(tag)) {
          return new ActivityUpdatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWALKTHROUGHBASKET: {
        if ("layout/activity_walk_through_basket_0".equals(tag)) {
          return new ActivityWalkThroughBasketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_walk_through_basket is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWALKTHROUGHMENU: {
        if ("layout/activity_walk_through_menu_0".equals(tag)) {
          return new ActivityWalkThroughMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_walk_through_menu is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWALKTHROUGHSHOPPING: {
        if ("layout/activity_walk_through_shopping_0".equals(tag)) {
          return new ActivityWalkThroughShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_walk_through_shopping is invalid. Received: " + tag);
      }
      // Numbers 40 and 41 differ only by the payment suffix, and each case accepts only its own
      // tag.
      case LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEBVIEWPAYMENT: {
        if ("layout/activity_webview_payment_0".equals(tag)) {
          return new ActivityWebviewPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_payment is invalid. Received: " + tag);
      }
      // Number 42 is the first layout here without the activity_ prefix; it still lands in this
      // helper because the split between helpers depends only on the number.
      case LAYOUT_BOTTOMSIZESELECT: {
        if ("layout/bottom_size_select_0".equals(tag)) {
          return new BottomSizeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_size_select is invalid. Received: " + tag);
      }
      case LAYOUT_CUSTOMGARANTIPAYMETLAYOUT: {
        if ("layout/custom_garanti_paymet_layout_0".equals(tag)) {
          return new CustomGarantiPaymetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_garanti_paymet_layout is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBASKET: {
        if ("layout/fragment_basket_0".equals(tag)) {
          return new FragmentBasketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basket is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHECKOUTADDRESS: {
        if ("layout/fragment_checkout_address_0".equals(tag)) {
          return new FragmentCheckoutAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout_address is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHECKOUTCLICKANDCOLLECT: {
        if ("layout/fragment_checkout_click_and_collect_0".equals(tag)) {
          return new FragmentCheckoutClickAndCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout_click_and_collect is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHECKOUTPAYMENTONDELIVERY: {
        if ("layout/fragment_checkout_payment_on_delivery_0".equals(tag)) {
          return new FragmentCheckoutPaymentOnDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout_payment_on_delivery is invalid. Received: " + tag);
      }
      // Last case in this helper, number 50, sent here because (50 - 1) / 50 = 0. Moving it into
      // the next helper would leave getDataBinder returning null for this layout, since this
      // switch would then fall through to null.
      case LAYOUT_FRAGMENTCHECKOUTPAYMENTTYPELIST: {
        if ("layout/fragment_checkout_payment_type_list_0".equals(tag)) {
          return new FragmentCheckoutPaymentTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout_payment_type_list is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case above; the caller returns this value directly, so such
    // a number produces null rather than an exception.
    return null;
  }

  /**
   * Same contract as the first helper, for internal numbers 51 to 100: match the tag, build the
   * binding, or throw, with null for any number outside this block.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this block, number 51, routed here because (51 - 1) / 50 = 1.
      case LAYOUT_FRAGMENTCHECKOUTPAYMENTWITHCREDITCARD: {
        if ("layout/fragment_checkout_payment_with_credit_card_0".equals(tag)) {
          return new FragmentCheckoutPaymentWithCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout_payment_with_credit_card is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDELIVERYTYPE: {
        if ("layout/fragment_delivery_type_0".equals(tag)) {
          return new FragmentDeliveryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delivery_type is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFAVORITEPRODUCTS: {
        if ("layout/fragment_favorite_products_0".equals(tag)) {
          return new FragmentFavoriteProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_products is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGIFTCARDS: {
        if ("layout/fragment_gift_cards_0".equals(tag)) {
          return new FragmentGiftCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_cards is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEPAGE: {
        if ("layout/fragment_homepage_0".equals(tag)) {
          return new FragmentHomepageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLINKSHAREDIALOG: {
        if ("layout/fragment_link_share_dialog_0".equals(tag)) {
          return new FragmentLinkShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_share_dialog is invalid. Received: " + tag);
      }
      // Round trip for one layout: getLayoutId with "layout/fragment_login_0" gives
      // R.layout.fragment_login, INTERNAL_LAYOUT_ID_LOOKUP turns that into 58, (58 - 1) / 50 = 1
      // selects this helper, and this check sees the same string and builds
      // FragmentLoginBindingImpl.
      case LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMEMBERSHIP: {
        if ("layout/fragment_membership_0".equals(tag)) {
          return new FragmentMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMONEYSCOREINFO: {
        if ("layout/fragment_money_score_info_0".equals(tag)) {
          return new FragmentMoneyScoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_score_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMYACCOUNT: {
        if ("layout/fragment_my_account_0".equals(tag)) {
          return new FragmentMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMYFIT: {
        if ("layout/fragment_my_fit_0".equals(tag)) {
          return new FragmentMyFitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_fit is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMYORDERS: {
        if ("layout/fragment_my_orders_0".equals(tag)) {
          return new FragmentMyOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_orders is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNEWSLETTER: {
        if ("layout/fragment_newsletter_0".equals(tag)) {
          return new FragmentNewsletterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_newsletter is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNOTREGISTER: {
        if ("layout/fragment_not_register_0".equals(tag)) {
          return new FragmentNotRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_not_register is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTORDERDETAIL: {
        if ("layout/fragment_order_detail_0".equals(tag)) {
          return new FragmentOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTORDERREBATE: {
        if ("layout/fragment_order_rebate_0".equals(tag)) {
          return new FragmentOrderRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_rebate is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTORDERREFUNDCARGOTRACK: {
        if ("layout/fragment_order_refund_cargo_track_0".equals(tag)) {
          return new FragmentOrderRefundCargoTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_refund_cargo_track is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTORDERREFUNDPAYMENTTYPE: {
        if ("layout/fragment_order_refund_payment_type_0".equals(tag)) {
          return new FragmentOrderRefundPaymentTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_refund_payment_type is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTORDERREFUNDRESULT: {
        if ("layout/fragment_order_refund_result_0".equals(tag)) {
          return new FragmentOrderRefundResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_refund_result is invalid. Received: " + tag);
      }
      // Numbers 72 and 73 are two distinct layouts, fragment_product_list and fragment_products;
      // their tags differ, so neither case accepts the other's view.
      case LAYOUT_FRAGMENTPRODUCTLIST: {
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRODUCTS: {
        if ("layout/fragment_products_0".equals(tag)) {
          return new FragmentProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSIZETABLE: {
        if ("layout/fragment_size_table_0".equals(tag)) {
          return new FragmentSizeTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_size_table is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSLIDERIMAGE: {
        if ("layout/fragment_slider_image_0".equals(tag)) {
          return new FragmentSliderImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_slider_image is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSLIDERVIDEO: {
        if ("layout/fragment_slider_video_0".equals(tag)) {
          return new FragmentSliderVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_slider_video is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSTORESEARCHLIST: {
        if ("layout/fragment_store_search_list_0".equals(tag)) {
          return new FragmentStoreSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_search_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSTORESEARCHMAP: {
        if ("layout/fragment_store_search_map_0".equals(tag)) {
          return new FragmentStoreSearchMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_search_map is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTABBEDCAMERA: {
        if ("layout/fragment_tabbed_camera_0".equals(tag)) {
          return new FragmentTabbedCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tabbed_camera is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTABBEDSCANNING: {
        if ("layout/fragment_tabbed_scanning_0".equals(tag)) {
          return new FragmentTabbedScanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tabbed_scanning is invalid. Received: " + tag);
      }
      // Number 83 starts the item_ layouts; from here to 97 each case serves a layout used for a
      // single list entry by its name, but the checks are identical to the others.
      case LAYOUT_ITEMADDRESS: {
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCARDPRODUCT: {
        if ("layout/item_card_product_0".equals(tag)) {
          return new ItemCardProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCUSTOMERRELATION: {
        if ("layout/item_customer_relation_0".equals(tag)) {
          return new ItemCustomerRelationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_relation is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCUSTOMERSERVICE: {
        if ("layout/item_customer_service_0".equals(tag)) {
          return new ItemCustomerServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_service is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLANDINGBUTTON: {
        if ("layout/item_landing_button_0".equals(tag)) {
          return new ItemLandingButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_landing_button is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMONEYSCOREINFO: {
        if ("layout/item_money_score_info_0".equals(tag)) {
          return new ItemMoneyScoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_money_score_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONS: {
        if ("layout/item_notifications_0".equals(tag)) {
          return new ItemNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
      }
      // Numbers 90, 91 and 92 share the item_order prefix; the exact tag comparison keeps their
      // views from being bound with a neighbouring class.
      case LAYOUT_ITEMORDERPRODUCT: {
        if ("layout/item_order_product_0".equals(tag)) {
          return new ItemOrderProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMORDERREBATE: {
        if ("layout/item_order_rebate_0".equals(tag)) {
          return new ItemOrderRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_rebate is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMORDERS: {
        if ("layout/item_orders_0".equals(tag)) {
          return new ItemOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_orders is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTS: {
        if ("layout/item_products_0".equals(tag)) {
          return new ItemProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_products is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHIPMENTBODYVIEW: {
        if ("layout/item_shipment_body_view_0".equals(tag)) {
          return new ItemShipmentBodyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipment_body_view is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHIPMENTPRODUCTVIEW: {
        if ("layout/item_shipment_product_view_0".equals(tag)) {
          return new ItemShipmentProductViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipment_product_view is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSOCIALMEDIA: {
        if ("layout/item_social_media_0".equals(tag)) {
          return new ItemSocialMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_media is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSTORE: {
        if ("layout/item_store_0".equals(tag)) {
          return new ItemStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
      }
      case LAYOUT_PAGERSLIDERBANNER: {
        if ("layout/pager_slider_banner_0".equals(tag)) {
          return new PagerSliderBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_slider_banner is invalid. Received: " + tag);
      }
      case LAYOUT_TOOLBARBARCODE: {
        if ("layout/toolbar_barcode_0".equals(tag)) {
          return new ToolbarBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_barcode is invalid. Received: " + tag);
      }
      // Last case of this block, number 100, since (100 - 1) / 50 = 1; number 101 already belongs
      // to the third helper.
      case LAYOUT_TOOLBARGENERAL: {
        if ("layout/toolbar_general_0".equals(tag)) {
          return new ToolbarGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_general is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case in 51 to 100, which getDataBinder's dispatch never
    // passes here.
    return null;
  }

  /**
   * Third block, internal numbers 101 to 103; it holds only three cases because the numbering
   * stops at 103.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 101 is the first value for which (number - 1) / 50 equals 2.
      case LAYOUT_TOOLBARSTORE: {
        if ("layout/toolbar_store_0".equals(tag)) {
          return new ToolbarStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_store is invalid. Received: " + tag);
      }
      // The expected tag has no underscore inside the name, matching the layout toolbarbase, so a
      // view tagged with any of the toolbar_ names fails this check.
      case LAYOUT_TOOLBARBASE: {
        if ("layout/toolbarbase_0".equals(tag)) {
          return new ToolbarbaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbarbase is invalid. Received: " + tag);
      }
      // Number 103, the highest internal number; (103 - 1) / 50 = 2 routes it here.
      case LAYOUT_VIEWMASTERPASSREGISTERCARD: {
        if ("layout/view_masterpass_register_card_0".equals(tag)) {
          return new ViewMasterpassRegisterCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_masterpass_register_card is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 101 to 103, which getDataBinder never passes to this
    // helper.
    return null;
  }

  /**
   * Entry point for a single root view. It returns null when layoutId is not one of the 103
   * layouts in the table, throws RuntimeException when the view has no tag, throws
   * IllegalArgumentException when the tag names a different layout, and otherwise returns a new
   * binding on every call; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, so unknown layouts come
    // back as 0 rather than as an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 103, so a positive result is exactly the test that
    // layoutId belongs to this table; for anything else the method skips to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed down, so the helper compares the same object that passed
      // the null check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here, before dispatch, so the helpers never see null; this fails
        // with RuntimeException rather than the IllegalArgumentException used for a tag that is
        // present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the numbers in blocks of 50: 1 and 50 give 0, 51 and 100 give 1,
      // 101 and 103 give 2. With the highest number at 103 the quotient can only be 0, 1 or 2, so
      // the three cases below cover every value.
      switch((localizedLayoutId-1)/50) {
        // Quotient 0 covers numbers 1 to 50, the cases held by the first helper.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers numbers 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Quotient 2 covers numbers 101 to 103.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when layoutId is not in the table; every case above returns, so a known layout
    // never falls through to this line.
    return null;
  }

  /**
   * Variant that receives the layout's root views as an array. It returns null for a null or empty
   * array, runs the same table lookup and the same non-null tag check as the single-view overload,
   * and returns null for unknown layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array yields null instead of an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so once the tag check passes, control leaves it and reaches
      // the final return null; this overload builds no binding for any layout.
      switch((localizedLayoutId-1)/50) {
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Inverse of the tag checks: maps a tag string to the layout resource id it names, returning 0
   * when the tag is null or unknown. The nested class holding the map is initialized the first
   * time this method reads it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so it does not trigger building
    // the 103-entry map.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not a key, which includes any string that does
    // not match a key exactly, such as one with a different suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; unboxing a null Integer would throw
    // NullPointerException, so unknown tags map to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup. Only id 0 is present and gives "_all";
   * any other id returns null, because SparseArray.get without a default returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The value goes back as is, so callers receive null for every id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one: here exactly one, the base adapters
   * mapper from the data binding library, created anew on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name as this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. Java initializes a nested class's static fields the first
   * time they are accessed, so this table is built on the first call to convertBrIdToString and
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry: id 0 maps to "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map; like InnerBrLookup, its static block runs on first access,
   * which happens on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity is sized to the 103 keys put below, one for each internal number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // Each key must equal, character for character, the literal checked in the matching helper
      // case, and each value must be the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that
      // case's number; if they drift apart, a tag can resolve to a layout whose case then rejects
      // the view. The fully qualified R here names the same class as the unqualified R used above,
      // since this class sits in that package.
      sKeys.put("layout/activity_address_0", com.zenlelor.android.R.layout.activity_address);
      sKeys.put("layout/activity_agreement_0", com.zenlelor.android.R.layout.activity_agreement);
      sKeys.put("layout/activity_barcode_0", com.zenlelor.android.R.layout.activity_barcode);
      sKeys.put("layout/activity_checkout_0", com.zenlelor.android.R.layout.activity_checkout);
      sKeys.put("layout/activity_contact_0", com.zenlelor.android.R.layout.activity_contact);
      sKeys.put("layout/activity_customer_relation_0", com.zenlelor.android.R.layout.activity_customer_relation);
      sKeys.put("layout/activity_customer_relationship_0", com.zenlelor.android.R.layout.activity_customer_relationship);
      sKeys.put("layout/activity_edit_address_0", com.zenlelor.android.R.layout.activity_edit_address);
      sKeys.put("layout/activity_feedback_0", com.zenlelor.android.R.layout.activity_feedback);
      sKeys.put("layout/activity_filter_0", com.zenlelor.android.R.layout.activity_filter);
      sKeys.put("layout/activity_hybrid_checkout_0", com.zenlelor.android.R.layout.activity_hybrid_checkout);
      sKeys.put("layout/activity_image_gallery_0", com.zenlelor.android.R.layout.activity_image_gallery);
      sKeys.put("layout/activity_information_content_0", com.zenlelor.android.R.layout.activity_information_content);
      sKeys.put("layout/activity_installment_options_0", com.zenlelor.android.R.layout.activity_installment_options);
      sKeys.put("layout/activity_landing_0", com.zenlelor.android.R.layout.activity_landing);
      sKeys.put("layout/activity_main_0", com.zenlelor.android.R.layout.activity_main);
      sKeys.put("layout/activity_membership_0", com.zenlelor.android.R.layout.activity_membership);
      sKeys.put("layout/activity_menu_0", com.zenlelor.android.R.layout.activity_menu);
      sKeys.put("layout/activity_new_address_0", com.zenlelor.android.R.layout.activity_new_address);
      sKeys.put("layout/activity_order_success_0", com.zenlelor.android.R.layout.activity_order_success);
      sKeys.put("layout/activity_product_detail_0", com.zenlelor.android.R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_detail_my_fit_0", com.zenlelor.android.R.layout.activity_product_detail_my_fit);
      sKeys.put("layout/activity_product_list_video_0", com.zenlelor.android.R.layout.activity_product_list_video);
      sKeys.put("layout/activity_registered_cards_0", com.zenlelor.android.R.layout.activity_registered_cards);
      sKeys.put("layout/activity_shipment_tracking_history_0", com.zenlelor.android.R.layout.activity_shipment_tracking_history);
      sKeys.put("layout/activity_sms_verification_0", com.zenlelor.android.R.layout.activity_sms_verification);
      sKeys.put("layout/activity_sort_0", com.zenlelor.android.R.layout.activity_sort);
      sKeys.put("layout/activity_span_selection_0", com.zenlelor.android.R.layout.activity_span_selection);
      sKeys.put("layout/activity_splash_0", com.zenlelor.android.R.layout.activity_splash);
      sKeys.put("layout/activity_store_0", com.zenlelor.android.R.layout.activity_store);
      sKeys.put("layout/activity_store_detail_0", com.zenlelor.android.R.layout.activity_store_detail);
      sKeys.put("layout/activity_store_search_0", com.zenlelor.android.R.layout.activity_store_search);
      sKeys.put("layout/activity_sub_information_page_0", com.zenlelor.android.R.layout.activity_sub_information_page);
      sKeys.put("layout/activity_subcategory_0", com.zenlelor.android.R.layout.activity_subcategory);
      sKeys.put("layout/activity_update_address_0", com.zenlelor.android.R.layout.activity_update_address);
      sKeys.put("layout/activity_update_password_0", com.zenlelor.android.R.layout.activity_update_password);
      sKeys.put("layout/activity_walk_through_basket_0", com.zenlelor.android.R.layout.activity_walk_through_basket);
      sKeys.put("layout/activity_walk_through_menu_0", com.zenlelor.android.R.layout.activity_walk_through_menu);
      sKeys.put("layout/activity_walk_through_shopping_0", com.zenlelor.android.R.layout.activity_walk_through_shopping);
      sKeys.put("layout/activity_webview_0", com.zenlelor.android.R.layout.activity_webview);
      sKeys.put("layout/activity_webview_payment_0", com.zenlelor.android.R.layout.activity_webview_payment);
      sKeys.put("layout/bottom_size_select_0", com.zenlelor.android.R.layout.bottom_size_select);
      sKeys.put("layout/custom_garanti_paymet_layout_0", com.zenlelor.android.R.layout.custom_garanti_paymet_layout);
      sKeys.put("layout/fragment_account_0", com.zenlelor.android.R.layout.fragment_account);
      sKeys.put("layout/fragment_basket_0", com.zenlelor.android.R.layout.fragment_basket);
      sKeys.put("layout/fragment_change_password_0", com.zenlelor.android.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_checkout_address_0", com.zenlelor.android.R.layout.fragment_checkout_address);
      sKeys.put("layout/fragment_checkout_click_and_collect_0", com.zenlelor.android.R.layout.fragment_checkout_click_and_collect);
      sKeys.put("layout/fragment_checkout_payment_on_delivery_0", com.zenlelor.android.R.layout.fragment_checkout_payment_on_delivery);
      sKeys.put("layout/fragment_checkout_payment_type_list_0", com.zenlelor.android.R.layout.fragment_checkout_payment_type_list);
      // This key belongs to internal number 51, the first of the second block; the map itself has
      // no notion of blocks, only tag to resource id.
      sKeys.put("layout/fragment_checkout_payment_with_credit_card_0", com.zenlelor.android.R.layout.fragment_checkout_payment_with_credit_card);
      sKeys.put("layout/fragment_delivery_type_0", com.zenlelor.android.R.layout.fragment_delivery_type);
      sKeys.put("layout/fragment_favorite_products_0", com.zenlelor.android.R.layout.fragment_favorite_products);
      sKeys.put("layout/fragment_forgot_password_0", com.zenlelor.android.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_gift_cards_0", com.zenlelor.android.R.layout.fragment_gift_cards);
      sKeys.put("layout/fragment_homepage_0", com.zenlelor.android.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_link_share_dialog_0", com.zenlelor.android.R.layout.fragment_link_share_dialog);
      sKeys.put("layout/fragment_login_0", com.zenlelor.android.R.layout.fragment_login);
      sKeys.put("layout/fragment_membership_0", com.zenlelor.android.R.layout.fragment_membership);
      sKeys.put("layout/fragment_money_score_info_0", com.zenlelor.android.R.layout.fragment_money_score_info);
      sKeys.put("layout/fragment_my_account_0", com.zenlelor.android.R.layout.fragment_my_account);
      sKeys.put("layout/fragment_my_fit_0", com.zenlelor.android.R.layout.fragment_my_fit);
      sKeys.put("layout/fragment_my_orders_0", com.zenlelor.android.R.layout.fragment_my_orders);
      sKeys.put("layout/fragment_newsletter_0", com.zenlelor.android.R.layout.fragment_newsletter);
      sKeys.put("layout/fragment_not_register_0", com.zenlelor.android.R.layout.fragment_not_register);
      sKeys.put("layout/fragment_notification_0", com.zenlelor.android.R.layout.fragment_notification);
      sKeys.put("layout/fragment_order_detail_0", com.zenlelor.android.R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_order_rebate_0", com.zenlelor.android.R.layout.fragment_order_rebate);
      sKeys.put("layout/fragment_order_refund_cargo_track_0", com.zenlelor.android.R.layout.fragment_order_refund_cargo_track);
      sKeys.put("layout/fragment_order_refund_payment_type_0", com.zenlelor.android.R.layout.fragment_order_refund_payment_type);
      sKeys.put("layout/fragment_order_refund_result_0", com.zenlelor.android.R.layout.fragment_order_refund_result);
      sKeys.put("layout/fragment_product_list_0", com.zenlelor.android.R.layout.fragment_product_list);
      sKeys.put("layout/fragment_products_0", com.zenlelor.android.R.layout.fragment_products);
      sKeys.put("layout/fragment_register_0", com.zenlelor.android.R.layout.fragment_register);
      sKeys.put("layout/fragment_search_0", com.zenlelor.android.R.layout.fragment_search);
      sKeys.put("layout/fragment_size_table_0", com.zenlelor.android.R.layout.fragment_size_table);
      sKeys.put("layout/fragment_slider_image_0", com.zenlelor.android.R.layout.fragment_slider_image);
      sKeys.put("layout/fragment_slider_video_0", com.zenlelor.android.R.layout.fragment_slider_video);
      sKeys.put("layout/fragment_store_search_list_0", com.zenlelor.android.R.layout.fragment_store_search_list);
      sKeys.put("layout/fragment_store_search_map_0", com.zenlelor.android.R.layout.fragment_store_search_map);
      sKeys.put("layout/fragment_tabbed_camera_0", com.zenlelor.android.R.layout.fragment_tabbed_camera);
      sKeys.put("layout/fragment_tabbed_scanning_0", com.zenlelor.android.R.layout.fragment_tabbed_scanning);
      sKeys.put("layout/item_address_0", com.zenlelor.android.R.layout.item_address);
      sKeys.put("layout/item_card_product_0", com.zenlelor.android.R.layout.item_card_product);
      sKeys.put("layout/item_customer_relation_0", com.zenlelor.android.R.layout.item_customer_relation);
      sKeys.put("layout/item_customer_service_0", com.zenlelor.android.R.layout.item_customer_service);
      sKeys.put("layout/item_landing_button_0", com.zenlelor.android.R.layout.item_landing_button);
      sKeys.put("layout/item_money_score_info_0", com.zenlelor.android.R.layout.item_money_score_info);
      sKeys.put("layout/item_notifications_0", com.zenlelor.android.R.layout.item_notifications);
      sKeys.put("layout/item_order_product_0", com.zenlelor.android.R.layout.item_order_product);
      sKeys.put("layout/item_order_rebate_0", com.zenlelor.android.R.layout.item_order_rebate);
      sKeys.put("layout/item_orders_0", com.zenlelor.android.R.layout.item_orders);
      sKeys.put("layout/item_products_0", com.zenlelor.android.R.layout.item_products);
      sKeys.put("layout/item_shipment_body_view_0", com.zenlelor.android.R.layout.item_shipment_body_view);
      sKeys.put("layout/item_shipment_product_view_0", com.zenlelor.android.R.layout.item_shipment_product_view);
      sKeys.put("layout/item_social_media_0", com.zenlelor.android.R.layout.item_social_media);
      sKeys.put("layout/item_store_0", com.zenlelor.android.R.layout.item_store);
      sKeys.put("layout/pager_slider_banner_0", com.zenlelor.android.R.layout.pager_slider_banner);
      sKeys.put("layout/toolbar_barcode_0", com.zenlelor.android.R.layout.toolbar_barcode);
      sKeys.put("layout/toolbar_general_0", com.zenlelor.android.R.layout.toolbar_general);
      sKeys.put("layout/toolbar_store_0", com.zenlelor.android.R.layout.toolbar_store);
      // Key for the layout named toolbarbase, distinct from the toolbar_ keys around it.
      sKeys.put("layout/toolbarbase_0", com.zenlelor.android.R.layout.toolbarbase);
      // Last of the 103 keys, matching internal number 103; after this block the map is only read.
      sKeys.put("layout/view_masterpass_register_card_0", com.zenlelor.android.R.layout.view_masterpass_register_card);
    }
  }
}
