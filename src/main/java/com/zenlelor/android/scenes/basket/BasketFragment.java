/*
 * Shows the shopping basket, loads it from the server and lets the shopper apply or remove money
 * points, a gift card (discount check) and a coupon code before going on to checkout. Each time
 * the fragment resumes, it first sets the basket's payment type and then calls getBasket, while
 * the gift-card list loads in parallel. getBasket is the single point that redraws prices, product
 * rows, warnings and the free-cargo bar. Every apply or cancel call ends by calling getBasket
 * again, so the layout always follows the server's basket rather than local guesses. The expand
 * and collapse state of the three discount panels and the used/unused flags live in fields that
 * the click handlers and the init*Layout methods share.
 */
package com.zenlelor.android.scenes.basket;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.zenlelor.android.R;
import com.zenlelor.android.customviews.CategoryView;
import com.zenlelor.android.customviews.DiscountView;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.customviews.SuggestedProductPagerView;
import com.zenlelor.android.customviews.WarningView;
import com.zenlelor.android.data.model.BaseModel;
import com.zenlelor.android.data.model.CampaignModel;
import com.zenlelor.android.data.model.GiftCardModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.RecommendedProductModel;
import com.zenlelor.android.data.model.RewardPointResponse;
import com.zenlelor.android.data.model.UseCouponCodeRequest;
import com.zenlelor.android.data.model.UseGiftCardRequest;
import com.zenlelor.android.data.model.UseRewardPointsRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.basket.BasketProductModel;
import com.zenlelor.android.data.model.basket.BasketProgressModel;
import com.zenlelor.android.data.model.emarsys.CartItemModel;
import com.zenlelor.android.data.model.personalization.PersonalizationRecoProduct;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentBasketBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.helper.PersonalizationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.interfaces.RecommendationListener;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.VerticalSpaceItemDecoration;
import com.zenlelor.android.utils.enums.PageType;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.State;
import com.zenlelor.android.utils.enums.ToastType;
import com.emarsys.predict.api.model.CartItem;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen controller for the basket page; it listens both to the discount radio group's selection
 * changes and to button clicks, and routes both through the shared panel flags below.
 */
public class BasketFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "BasketFragment";

    private FragmentBasketBinding binding;
    /**
     * Handed to the basket adapter; whenever a row is removed it reloads the whole basket instead
     * of patching the list locally.
     */
    private BasketRecyclerAdapter.SetOnClickRemove onClickRemove;
    /**
     * Last basket received from the server; it stays null until the first successful getBasket,
     * and getGiftCard reads it to preselect the card already in use.
     */
    private BasketModel basketModel;
    /**
     * Rebuilt from scratch on every basket load, so names of products that have since left the
     * basket do not linger.
     */
    private List<String> blackListedProducts;
    /**
     * Session token sent with every request; it is empty until onCreateViewFinished fills it, and
     * getBasket refuses to run while it is empty.
     */
    private String token = "";
    /**
     * True while the server's basket carries money points; it decides whether the reward button
     * applies points or cancels them.
     */
    private boolean isRewardPointUsed = false;
    /**
     * True while the basket has a coupon; it switches the coupon button between applying the typed
     * code and removing the current one.
     */
    private boolean isCouponUsed = false;
    /**
     * Holds the customer's gift cards with a placeholder at index 0, so spinner position i maps
     * straight to giftCardList.get(i).
     */
    private List<GiftCardModel> giftCardList;
    private GiftCardModel selectedGiftCard;
    private List<MenuModel> menuModels;
    /**
     * Set just before the spinner is moved in code to match the basket's card, so that the
     * selection callback does not send that card to the server a second time.
     */
    private boolean isSelectionFromBasket = false;
    /**
     * Makes sure the basket-view analytics event fires only once for each fragment instance, on
     * the first basket that has products.
     */
    private boolean isFirstOpen = true;
    /**
     * Parsed reward balance; it stays 0.0 until the balance request succeeds, and it picks the
     * user or the guest sub-layout when the money-point panel opens.
     */
    private double moneyPointActualBalance = 0.0;
    /**
     * Each panel flag is flipped by its radio button's click and reset to false by
     * onCheckedChanged, so it tracks whether that panel is shown.
     */
    private boolean isMoneyPointLayoutExpanded = false;
    private boolean isDiscountCheckLayoutExpanded = false;
    private boolean isCouponCodeLayoutExpanded = false;

    public static BasketFragment instance() {
        return new BasketFragment();
    }

    /**
     * Replaces whatever is in the checkout container with a new basket screen;
     * commitAllowingStateLoss lets this run even after state has been saved, at the cost that the
     * change may be lost on restore.
     */
    public static void start(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flCheckoutContainer, BasketFragment.instance(), "BasketFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before any helper below runs, because they all reach views
        // through it.
        binding = DataBindingUtil.inflate(inflater, getViewId(), container, false);

        // The token is created first so that the reward-points request fired a few steps later can
        // carry it.
        if (getContext() != null) {
            token = TokenGenerator.tokenCreate(getContext());
        }
        // The remove callback must be in place before getBasket builds an adapter that receives
        // it.
        setCallbacks();
        updateBasketTab();
        // Initialised here so the discount-check click handler can call size() before any gift
        // cards have arrived.
        giftCardList = new ArrayList<>();
        getCustomerRewardPoints();
        setViewStrings();

        // Registering the group listener means that any selection change, including clearCheck
        // calls made in code, collapses all three panels.
        binding.rgDiscount.setOnCheckedChangeListener(this);

        addMessageViews();

        // The 15-unit vertical gap between rows is added once here; adding it on every reload
        // would stack extra spacing.
        binding.rvBasket.addItemDecoration(new VerticalSpaceItemDecoration(15));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Payment type is set first, and the basket is only fetched once that call succeeds.
        setShoppingCartTypeAndCallBasket();
        // Runs alongside the basket chain; if the basket has not arrived yet, basketModel is null
        // and no card is preselected.
        getGiftCard();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_basket;
    }

    @Override
    protected void initListeners() {
        binding.rbCouponCode.setOnClickListener(view -> {
            isCouponCodeLayoutExpanded = !isCouponCodeLayoutExpanded;
            if (!isCouponCodeLayoutExpanded)
                binding.llCouponCode.setVisibility(View.GONE);
            else binding.llCouponCode.setVisibility(View.VISIBLE);
        });

        // Opening the discount-check panel shows the gift-card picker only to a logged-in user who
        // has cards loaded; everyone else gets the guest sub-layout.
        binding.rbDiscountCheck.setOnClickListener(view -> {
            isDiscountCheckLayoutExpanded = !isDiscountCheckLayoutExpanded;
            binding.llCouponCodeSuccess.setVisibility(View.GONE);
            if (!isDiscountCheckLayoutExpanded) {
                binding.llDiscountCheck.setVisibility(View.GONE);
            } else {
                binding.llDiscountCheck.setVisibility(View.VISIBLE);
                if (getClientPreferencesFile().getUser() != null) {
                    // The list holds the placeholder at index 0 once cards have loaded, so a size
                    // above zero means the request returned at least one card.
                    if (giftCardList.size() > 0) {
                        binding.llDiscountUser.setVisibility(View.VISIBLE);
                        binding.llDiscountGuest.setVisibility(View.GONE);
                    } else {
                        binding.llDiscountUser.setVisibility(View.GONE);
                        binding.llDiscountGuest.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.llDiscountUser.setVisibility(View.GONE);
                    binding.llDiscountGuest.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same pattern for money points: the user layout needs both a logged-in user and a parsed
        // balance above zero.
        binding.rbBasketMoneyPoint.setOnClickListener(view -> {
            isMoneyPointLayoutExpanded = !isMoneyPointLayoutExpanded;
            binding.llCouponCodeSuccess.setVisibility(View.GONE);
            if (!isMoneyPointLayoutExpanded) {
                binding.llBasketMoneyPoint.setVisibility(View.GONE);
            } else {
                binding.llBasketMoneyPoint.setVisibility(View.VISIBLE);
                if (getClientPreferencesFile().getUser() != null) {
                    if (moneyPointActualBalance > 0) {
                        binding.llMoneyPointUser.setVisibility(View.VISIBLE);
                        binding.llMoneyPointGuest.setVisibility(View.GONE);
                    } else {
                        binding.llMoneyPointUser.setVisibility(View.GONE);
                        binding.llMoneyPointGuest.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.llMoneyPointUser.setVisibility(View.GONE);
                    binding.llMoneyPointGuest.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnGoToDeliveryTypePage.setOnClickListener(this);
        binding.btnUseRewardPoints.setOnClickListener(this);
        binding.tvContinueToShopping.setOnClickListener(this);
        // The code is trimmed before use, so a field holding only spaces reaches useCoupon as
        // empty and gets the local error.
        binding.btnUseCouponCode.setOnClickListener(view -> {
            hideKeyboard(view);
            if (!isCouponUsed) {
                useCoupon(binding.aetCouponCode.getText().toString().trim());
            } else {
                deleteCoupon();
            }
        });

        binding.atvCancelDiscountCheck.setOnClickListener(view -> {
            cancelGiftCard();
        });

        // Index 0 is the placeholder, so only i above 0 selects a real card; picking the
        // placeholder just clears selectedGiftCard and sends nothing.
        binding.spGiftCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    selectedGiftCard = giftCardList.get(i);
                    // A user's pick applies the card at once; a selection made in code from the
                    // basket's used card is skipped once and the flag is reset.
                    if (!isSelectionFromBasket)
                        useGiftCard(selectedGiftCard);
                    isSelectionFromBasket = false;
                } else {
                    selectedGiftCard = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setCallbacks() {
        // The removed product's ID is not used; the basket is simply refetched.
        onClickRemove = (productId) -> {
            getBasket();
        };
    }

    /**
     * The radio labels are HTML resources and are only set while the fragment is attached, because
     * getResources needs a host.
     */
    private void setViewStrings() {
        if (isAdded()) {
            String money_point = getResources().getString(R.string.basket_money_point);
            binding.rbBasketMoneyPoint.setText(Html.fromHtml(money_point));


            String discount_check = getResources().getString(R.string.basket_discount_check);
            binding.rbDiscountCheck.setText(Html.fromHtml(discount_check));


            String coupon_code = getResources().getString(R.string.basket_coupon_code);
            binding.rbCouponCode.setText(Html.fromHtml(coupon_code));

        }
    }

    private void getBasket() {
        // Without a token the basket cannot be identified, so an error toast is shown and no
        // request is sent.
        if (token.isEmpty()) {
            showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
            return;
        }

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        showLoadingIndicator();
        RestControllerFactory.getInstance()
                .getBasketFactory()
                .getBasket(requestModel)
                .enqueue(new Callback<BaseResponse<BasketModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<BasketModel>> call, Response<BaseResponse<BasketModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The filled layout needs a successful status and at least one
                            // product; an empty basket is treated like no basket.
                            if (response.body().getStatus() == ServiceResponse.SUCCESSFUL.getType() && response.body().getResponse() != null && response.body().getResponse().getProductModelList() != null && response.body().getResponse().getProductModelList().size() > 0) {
                                binding.llFilledBasket.setVisibility(View.VISIBLE);
                                binding.llEmptyBasket.setVisibility(View.GONE);

                                binding.llGoToDeliveryTypePage.setVisibility(View.VISIBLE);
                                binding.rgDiscount.setVisibility(View.VISIBLE);
                                binding.llOrderSummary.setVisibility(View.VISIBLE);


                                // The field is stored before the analytics call and before
                                // anything else that reads it, so getGiftCard can later match the
                                // used card.
                                basketModel = response.body().getResponse();

                                if (isFirstOpen) {
                                    AnalyticsHelper.getInstance().basketViewEvent(basketModel.getProductModelList());
                                    isFirstOpen = false;
                                }

                                BasketModel basketModel = response.body().getResponse();
                                injectDataToBasketAdapter(basketModel.getProductModelList());
                                initBlackListInformation(basketModel);
                                // Prices are drawn after the adapter is set; this step also resets
                                // the money-point, coupon and gift-card panels to match the
                                // server.
                                setBasketPrices(basketModel);
                                getClientPreferencesFile().setBasket(basketModel);
                                List<CartItem> basket_item_list = new ArrayList<>();
                                // Builds one cart item per product with the line total, for
                                // example price 25.5 at quantity 2 gives 51.0; a missing long code
                                // is sent as an empty ID.
                                for (BasketProductModel product : BasketFragment.this.basketModel.getProductModelList()) {
                                    double price, quantity;
                                    String product_id;
                                    price = product.getProductPrice();
                                    product_id = product.getLongCode();
                                    quantity = product.getQuantity();

                                    basket_item_list.add(new CartItemModel(price * quantity, product_id != null ? product_id : "", quantity));
                                }

                                setCargoFreeProgress(basketModel.getProgressModel());

                                AnalyticsHelper.getInstance().addToCartForEmarys(0.0d, "", 0, basket_item_list);
                            }
                            else {
                                if (response.body().getResponse() == null || response.body().getResponse().getProductModelList() == null || response.body().getResponse().getProductModelList().size() == 0) {
                                    binding.llFilledBasket.setVisibility(View.GONE);
                                    binding.llEmptyBasket.setVisibility(View.VISIBLE);

                                    binding.llGoToDeliveryTypePage.setVisibility(View.GONE);

                                    // An empty basket swaps in recommendations and category
                                    // shortcuts and signals that the cart was cleared.
                                    getRecommendedProducts();
                                    getCategories();

                                    NotificationHelper.getInstance().cartReminderCartCleared();
                                }
                            }
                        }
                        // Hidden on every response path, successful or not, so the spinner never
                        // stays up after a reply.
                        hideLoadingIndicator();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<BasketModel>> call, Throwable t) {
                        hideLoadingIndicator();
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        isMoneyPointLayoutExpanded = false;
        isDiscountCheckLayoutExpanded = false;
        isCouponCodeLayoutExpanded = false;
        binding.llBasketMoneyPoint.setVisibility(View.GONE);
        binding.llDiscountCheck.setVisibility(View.GONE);
        binding.llCouponCode.setVisibility(View.GONE);

        switch (group.getCheckedRadioButtonId()) {
            case R.id.rbBasketMoneyPoint:
                break;
            case R.id.rbDiscountCheck:
                break;
            case R.id.rbCouponCode:
                break;
            default:
                break;
        }
    }

    private void injectDataToBasketAdapter(List<BasketProductModel> productModelList) {
        // A new adapter and layout manager are made on every load, replacing the old ones; nothing
        // happens if the fragment has no context.
        BasketRecyclerAdapter adapter;
        if (getContext() != null) {
            adapter = new BasketRecyclerAdapter(getContext(), productModelList, onClickListener, onClickRemove);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.rvBasket.setLayoutManager(linearLayoutManager);
            binding.rvBasket.setAdapter(adapter);
        }
    }

    /**
     * Set basket prices here
     *
     * @param basketModel input basket model
     */
    private void setBasketPrices(BasketModel basketModel) {
        // Cargo is formatted to two decimals with the device's default locale; the other amounts
        // are shown as the model returns them.
        binding.tvSubTotal.setText(basketModel.getSubtotal() + " TL");
        binding.tvCargo.setText(String.format("%.2f", basketModel.getCargoModel().getCargoShippingTax()) + " TL");

        // The discount row is shown only when the numeric discount is nonzero; the displayed text
        // comes from the separate formatted getter.
        if (basketModel.getDiscountTotalValue() != 0) {
            binding.tvDiscount.setText("-" + basketModel.getDiscountTotal() + " TL");
            binding.llDiscountSumContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tvDiscount.setText("");
            binding.llDiscountSumContainer.setVisibility(View.GONE);
        }
        binding.tvTotal.setText(basketModel.getTotalAmount() + " TL");
        // Discount rows are rebuilt on every load: the money-point row first if present, then one
        // row per campaign.
        binding.llDiscountContainer.removeAllViews();

        // A nonzero money point means points are already applied, so the entry fields are refilled
        // and locked. For example 12.5 gives "12" and "5", and 12.05 gives "12" and "05".
        if (basketModel.getMoneyPoint() != 0) {
            if (getContext() != null) {
                binding.llDiscountContainer.addView(new DiscountView(getContext(), R.layout.item_discount_basket, "Para Puan İndirimi : ", "-" + String.format("%.2f", basketModel.getMoneyPoint()) + " " + Utils.getDefaultCurrencyText()));
            }
            binding.rbBasketMoneyPoint.setChecked(true);
            String moneyPointString = String.valueOf(basketModel.getMoneyPoint());
            String fractionalPart = moneyPointString.substring(moneyPointString.indexOf('.') + 1);
            int integerPart = (int) basketModel.getMoneyPoint();
            binding.aetRewardPointInteger.setText(String.valueOf(integerPart));
            binding.aetRewardPointFractional.setText(fractionalPart);
            initUsedRewardPointLayout(String.format("%.2f", basketModel.getMoneyPoint()));
        } else {
            binding.rbBasketMoneyPoint.setChecked(false);
            // With no points applied the fields are cleared, so a value the user typed but did not
            // apply is wiped on each basket reload.
            initCancelledRewardPointLayout();
        }
        for (CampaignModel cm : basketModel.getCampaigns()) {
            // Null campaign entries and a detached fragment are skipped rather than drawn.
            if (getContext() != null && cm != null) {
                binding.llDiscountContainer.addView(new DiscountView(getContext(), R.layout.item_discount_basket, cm.getCampaignName() + " : ", "-" + cm.getDiscountAmount() + " " + Utils.getDefaultCurrencyText()));
            }
        }

        // The coupon and gift-card panels follow the server: a non-empty used name or ID switches
        // to the used layout, otherwise to the cancelled one.
        if (basketModel.getUsedCouponCodeName() != null && !basketModel.getUsedCouponCodeName().isEmpty()) {
            initUsedCouponCodeLayout(basketModel.getUsedCouponCodeName());
        } else {
            initCancelledCouponCodeLayout();
        }

        if (basketModel.getUsedGiftCardID() != null && !basketModel.getUsedGiftCardID().isEmpty()) {
            initUsedGiftCardLayout(basketModel.getUsedGiftCardID());
        } else {
            initCancelledGiftCardLayout();
        }
    }

    private void getRecommendedProducts() {
        // Each successful result replaces the earlier pager, so repeated empty-basket loads do not
        // stack duplicates.
        PersonalizationHelper.getInstance().getRecos(PageType.PAGE_BASKET, new RecommendationListener() {
            @Override
            public void onRecommendationSuccess(List<PersonalizationRecoProduct> productList) {
                binding.llRecommendedProducts.setVisibility(View.VISIBLE);
                binding.llRecommendedProducts.removeAllViews();
                if (getContext() != null) {
                    binding.llRecommendedProducts.addView(new SuggestedProductPagerView(getContext(), getString(R.string.suggestion_title), productList));
                }
            }

            @Override
            public void onRecommendationFailed() {
                binding.llRecommendedProducts.setVisibility(View.GONE);
            }
        });
    }

    ItemOnClick onClickListener = (item, position) -> {

    };

    private void injectDataToRecommendedProductsAdapter(List<RecommendedProductModel> productModelList) {
        RecommendedProductRecyclerAdapter adapter = new RecommendedProductRecyclerAdapter(getParent(), productModelList, onClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParent(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvRecommendedProducts.setLayoutManager(linearLayoutManager);
        binding.rvRecommendedProducts.setAdapter(adapter);

    }

    /**
     * Requests the menu for one fixed category ID and fills the empty-basket screen with a
     * CategoryView for each entry it returns.
     */
    private void getCategories() {
        RequestModel requestModel = new RequestModel();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        KVObject kvObject = new KVObject();
        kvObject.setK("Id");
        kvObject.setV("51307248-FC5F-40CC-AE9D-7EBAABCE084A");
        List<KVObject> categoryIds = new ArrayList<>();
        categoryIds.add(kvObject);
        requestModel.setParameters(categoryIds);

        RestControllerFactory.getInstance()
                .getCommonFactory()
                .getMenu(requestModel)
                .enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<MenuModel>>> call, Response<BaseResponse<List<MenuModel>>> response) {
                        // Any earlier category views are cleared before new ones are added, so
                        // reloads do not duplicate them.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            menuModels = response.body().getResponse();
                            binding.flCategories.removeAllViews();
                            if (menuModels != null) {
                                for (int i = 0; i < menuModels.size(); i++) {
                                    // Views need the parent host; entries that arrive while it is
                                    // missing are skipped.
                                    if (getParent() != null) {
                                        CategoryView categoryView = new CategoryView(getFragmentManager(), getParent(), menuModels.get(i));
                                        binding.flCategories.addView(categoryView);
                                    }
                                }
                            }
                        }
                        hideLoadingIndicator();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {
                        hideLoadingIndicator();
                    }
                });
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        if (event == null) return;

        if (event.equals("UPDATE_BASKET_STATE_EVENT")) {
            // Clears leftover result messages and the radio selection before reloading; clearCheck
            // also collapses the panels through onCheckedChanged.
            binding.flDiscount.removeAllViews();
            binding.llDiscount.setPadding(0, 0, 0, 0);
            binding.llCouponCodeSuccess.removeAllViews();
            binding.rgDiscount.clearCheck();

            getBasket();
        }
    }

    /**
     * Loads the customer's gift cards into the spinner and, if the current basket already uses
     * one, selects it without applying it again.
     */
    private void getGiftCard() {
        RequestModel request = new BaseModel().toRemoteParams();
        if (!token.isEmpty()) {
            request.setToken(token);
        }

        RestControllerFactory.getInstance().getUserFactory().getCustomerGiftCards(request).enqueue(new Callback<BaseResponse<List<GiftCardModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GiftCardModel>>> call, Response<BaseResponse<List<GiftCardModel>>> response) {
                // An empty list leaves the old list and spinner untouched, so the discount-check
                // click still sees size zero and shows the guest layout.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse().size() != 0) {
                    giftCardList.clear();
                    giftCardList.addAll(response.body().getResponse());
                    GiftCardModel giftCardModel = new GiftCardModel();
                    giftCardModel.setGiftCardMessage("Seçiniz");
                    // The placeholder goes in at index 0 after the real cards, shifting them so
                    // spinner positions start real entries at 1.
                    giftCardList.add(0, giftCardModel);

                    String usedGiftCardID = "";
                    if (BasketFragment.this.basketModel != null) {
                        usedGiftCardID = BasketFragment.this.basketModel.getUsedGiftCardID();
                    }

                    GiftCardSpinnerAdapter adapter = new GiftCardSpinnerAdapter(getContext(), giftCardList);
                    binding.spGiftCard.setAdapter(adapter);

                    // The IDs are compared ignoring case; the flag is set before setSelection so
                    // that the listener skips the apply call for this programmatic pick.
                    if (usedGiftCardID != null && !usedGiftCardID.isEmpty()) {
                        for (int i = 0; i < giftCardList.size(); i++) {
                            if (usedGiftCardID.equalsIgnoreCase(giftCardList.get(i).getId())) {
                                isSelectionFromBasket = true;
                                binding.spGiftCard.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GiftCardModel>>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the three buttons not wired to their own lambdas.
        switch (view.getId()) {
            case R.id.btnGoToDeliveryTypePage:
                // Both analytics events are sent on every tap, even when the user is then sent to
                // login.
                Insider.Instance.tagEvent("purchased_start");

                Adjust.trackEvent(new AdjustEvent("wjdlg7"));

                // Checkout needs either a logged-in user or a stored guest mail; without either,
                // the app opens login from the basket.
                if (getClientPreferencesFile().getUser() == null && (getClientPreferences().getGuestMail() == null || getClientPreferences().getGuestMail().isEmpty())) {
                    NavigationHelper.getInstance().startMainActivityWithLoginFragmentFromBasket(getContext());
                } else {
                    // If no settings are stored, the tap does nothing after the analytics events.
                    if (getClientPreferencesFile().getSettings() != null) {
                        if (getClientPreferencesFile().getSettings().isHybridPaymentActive()) {
                            // The hybrid flow refreshes settings from the server before launching,
                            // so the checkout activity reads fresh values.
                            getSettingsAndNavigateHybridCheckout();
                        } else {
                            NavigationHelper.getInstance().startDelivertTypeFragment(getFragmentManager());
                        }
                    }
                }

                break;
            case R.id.btnUseRewardPoints:
                hideKeyboard(view);
                // The same button applies points or cancels them, depending on the flag that
                // setBasketPrices keeps in step with the server.
                if (!isRewardPointUsed) useRewardPoints();
                else cancelUsedRewardPoints();
                break;
            case R.id.tvContinueToShopping:
                // The displayed total text is handed on as the abandoned amount, then the host
                // activity is closed.
                NotificationHelper.getInstance().addLastAbandonedCartAmount(binding.tvTotal.getText().toString());
                if (getActivity() != null)
                    getActivity().finish();
                break;
        }
    }

    private void getSettingsAndNavigateHybridCheckout() {
        RequestModel requestModel = new RequestModel();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }
        showLoadingIndicator();
        RestControllerFactory.getInstance().getSettingsFactory().getSettings(requestModel).enqueue(new Callback<BaseResponse<SettingsModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<SettingsModel>> call, Response<BaseResponse<SettingsModel>> response) {
                // Settings are saved before navigation so the launched activity can read them; a
                // failed status leaves the user on the basket.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    getClientPreferencesFile().setSettings(response.body().getResponse());
                    NavigationHelper.getInstance().startHybridCheckoutActivity(getParent());
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<SettingsModel>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Fetches the reward balance as text, shows it as is, and stores a numeric copy for the panel
     * logic.
     */
    private void getCustomerRewardPoints() {
        RequestModel requestModel = new RequestModel();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getUserFactory().getCustomerRewardPoints(requestModel).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    binding.tvMoneyPointActualBalance.setText(response.body().getResponse() + " " + Utils.getDefaultCurrencyText());
                    try {
                        // The comma is swapped for a dot before parsing, so "12,50" becomes 12.5;
                        // text that cannot be parsed falls back to 0.0.
                        moneyPointActualBalance = Double.valueOf(response.body().getResponse().replace(",", "."));
                    } catch (Exception e) {
                        moneyPointActualBalance = 0.0;
                    }
                } else {
                    moneyPointActualBalance = 0.0;
                }
            }

            // A network failure leaves the balance at its previous value, which is 0.0 on first
            // load.
            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the integer and fractional parts typed by the user as separate fields.
     */
    private void useRewardPoints() {
        showLoadingIndicator();
        UseRewardPointsRequest useRewardPointsRequest = new UseRewardPointsRequest();
        String pointIntegerPart = binding.aetRewardPointInteger.getText().toString();
        String pointFractionalPart = binding.aetRewardPointFractional.getText().toString();
        // An empty or "0" integer part stops the request here; the loading indicator has to be
        // hidden because it was already shown.
        if (pointIntegerPart == null || pointIntegerPart.isEmpty() || pointIntegerPart.equalsIgnoreCase("0")) {
            hideLoadingIndicator();
            return;
        }
        useRewardPointsRequest.setRewardPointIntegerPart(pointIntegerPart);

        // An empty fractional part is sent as "00" and written back to the field, so "12" plus
        // nothing is sent as 12 and 00.
        if (pointFractionalPart == null || pointFractionalPart.isEmpty()) {
            pointFractionalPart = "00";
            binding.aetRewardPointFractional.setText("00");
        }
        useRewardPointsRequest.setRewardPointFractionalPart(pointFractionalPart);

        RequestModel requestModel = useRewardPointsRequest.toRemoteParams();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getBasketFactory().useRewardPoints(requestModel).enqueue(new Callback<BaseResponse<RewardPointResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RewardPointResponse>> call, Response<BaseResponse<RewardPointResponse>> response) {
                // Success needs HTTP success, status 1 and a true result flag; the server's
                // message field is shown as the success text when present.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse().isResult()) {
                    binding.flDiscount.removeAllViews();
                    if (response.body().getErrorMessage() != null && !response.body().getErrorMessage().isEmpty()) {
                        binding.flDiscount.addView(new StateView(getContext(), State.SUCCESS, response.body().getErrorMessage()));
                    } else {
                        binding.flDiscount.addView(new StateView(getContext(), State.SUCCESS, "Para puan kullanıldı"));
                    }
                    // The inputs are locked before the reload, and getBasket then redraws them
                    // again from the basket's money-point value.
                    initUsedRewardPointLayout(useRewardPointsRequest);
                    getBasket();
                    // Analytics receives the amount as integer and fraction joined by a comma, for
                    // example "12,00".
                    AnalyticsHelper.getInstance().useRewardPoints(useRewardPointsRequest.getRewardPointIntegerPart() + "," + useRewardPointsRequest.getRewardPointFractionalPart());
                } else {
                    // Failures are shown inside the money-point panel, not in the shared discount
                    // area, using the server message when it has one.
                    binding.flInfoBasketMoneyPoint.removeAllViews();
                    if (response.body() == null || response.body().getErrorMessage() == null || response.body().getErrorMessage().trim().isEmpty()) {
                        binding.flInfoBasketMoneyPoint.addView(new StateView(getContext(), State.ERROR, "Para puan eklenemedi."));
                    } else {
                        binding.flInfoBasketMoneyPoint.addView(new StateView(getContext(), State.ERROR, response.body().getErrorMessage()));
                    }
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<RewardPointResponse>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Cancels points by sending an integer part of "0" through the same endpoint used to apply
     * them.
     */
    private void cancelUsedRewardPoints() {
        showLoadingIndicator();
        UseRewardPointsRequest useRewardPointsRequest = new UseRewardPointsRequest();
        useRewardPointsRequest.setRewardPointIntegerPart("0");
        RequestModel requestModel = useRewardPointsRequest.toRemoteParams();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getBasketFactory().useRewardPoints(requestModel).enqueue(new Callback<BaseResponse<RewardPointResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RewardPointResponse>> call, Response<BaseResponse<RewardPointResponse>> response) {
                // On success the cancelled layout is set at once, and the basket reload then
                // confirms it.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse().isResult()) {
                    binding.flDiscount.removeAllViews();
                    binding.llDiscount.setPadding(15, 15, 15, 11);
                    initCancelledRewardPointLayout();
                    getBasket();
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<RewardPointResponse>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Applies the chosen card by its ID; the shared discount area shows the server message, or an
     * empty success view if there is none.
     */
    private void useGiftCard(GiftCardModel giftCardModel) {
        showLoadingIndicator();
        UseGiftCardRequest useGiftCardRequest = new UseGiftCardRequest();
        useGiftCardRequest.setGiftCardID(giftCardModel.getId());
        RequestModel requestModel = useGiftCardRequest.toRemoteParams();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getBasketFactory().useGiftCard(requestModel).enqueue(new Callback<BaseResponse<RewardPointResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RewardPointResponse>> call, Response<BaseResponse<RewardPointResponse>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse().isResult()) {
                    binding.flDiscount.removeAllViews();
                    String message = response.body() == null || response.body().getErrorMessage() == null || response.body().getErrorMessage().isEmpty() ? "" : response.body().getErrorMessage();
                    binding.flDiscount.addView(new StateView(getContext(), State.SUCCESS, message));
                    binding.llDiscount.setPadding(15, 15, 15, 11);
                    getBasket();
                    // The analytics call gets the card ID captured when the request was made.
                    AnalyticsHelper.getInstance().useGiftCart(giftCardModel.getId());
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<RewardPointResponse>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Cancelling uses the same endpoint as applying, but sends the fixed ID below in place of a
     * card's ID.
     */
    private void cancelGiftCard() {
        showLoadingIndicator();
        UseGiftCardRequest useGiftCardRequest = new UseGiftCardRequest();
        useGiftCardRequest.setGiftCardID("00000000-0000-0000-0000-000000000000");
        RequestModel requestModel = useGiftCardRequest.toRemoteParams();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getBasketFactory().useGiftCard(requestModel).enqueue(new Callback<BaseResponse<RewardPointResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RewardPointResponse>> call, Response<BaseResponse<RewardPointResponse>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse().isResult()) {
                    binding.flDiscount.removeAllViews();
                    binding.flDiscount.addView(new StateView(getContext(), State.INFO, "İndirim çeki kaldırıldı"));
                    binding.llDiscount.setPadding(15, 15, 15, 11);
                    getBasket();
                    // The label is reset only while attached, since getResources needs a host; the
                    // basket reload also redraws it through setBasketPrices.
                    if (isAdded()) {
                        String discount_check = getResources().getString(R.string.basket_discount_check);
                        binding.rbDiscountCheck.setText(Html.fromHtml(discount_check));
                    }
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<RewardPointResponse>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    private void useCoupon(String couponCode) {
        showLoadingIndicator();
        // An empty code is rejected locally with the same error view the server path uses, and no
        // request is made.
        if (!couponCode.isEmpty()) {
            UseCouponCodeRequest useCouponCodeRequest = new UseCouponCodeRequest();

            useCouponCodeRequest.setCouponCode(couponCode);
            RequestModel requestModel = useCouponCodeRequest.toRemoteParams();
            if (!token.isEmpty()) {
                requestModel.setToken(token);
            }

            RestControllerFactory.getInstance().getBasketFactory().useCouponCode(requestModel).enqueue(new Callback<BaseResponse<RewardPointResponse>>() {
                @Override
                public void onResponse(Call<BaseResponse<RewardPointResponse>> call, Response<BaseResponse<RewardPointResponse>> response) {
                    // On success the inline error area is hidden and the success message goes to
                    // the shared discount area.
                    if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse().isResult()) {
                        binding.llCouponCodeSuccess.setVisibility(View.GONE);
                        binding.flDiscount.removeAllViews();
                        binding.flDiscount.addView(new StateView(getContext(), State.SUCCESS, couponCode + " Kupon Kodunuz Kabul Edilmiştir."));
                        binding.llDiscount.setPadding(15, 15, 15, 11);
                        getBasket();
                        AnalyticsHelper.getInstance().useCoupon(couponCode);
                    } else {
                        binding.llCouponCodeSuccess.setVisibility(View.VISIBLE);
                        binding.llCouponCodeSuccess.removeAllViews();
                        binding.llCouponCodeSuccess.addView(new StateView(getContext(), State.ERROR, "Girdiğiniz Kupon Kodu Geçerli Değildir!"));
                    }
                    hideLoadingIndicator();
                }

                @Override
                public void onFailure(Call<BaseResponse<RewardPointResponse>> call, Throwable t) {
                    hideLoadingIndicator();
                }
            });
        } else {
            binding.llCouponCodeSuccess.setVisibility(View.VISIBLE);
            binding.llCouponCodeSuccess.removeAllViews();
            binding.llCouponCodeSuccess.addView(new StateView(getContext(), State.ERROR, "Girdiğiniz Kupon Kodu Geçerli Değildir!"));
            hideLoadingIndicator();
        }
    }

    /**
     * Removes the applied coupon by sending the coupon request again with the value set below; the
     * reload then switches the panel back.
     */
    private void deleteCoupon() {
        showLoadingIndicator();
        UseCouponCodeRequest useCouponCodeRequest = new UseCouponCodeRequest();

        useCouponCodeRequest.setCouponCode("");
        RequestModel requestModel = useCouponCodeRequest.toRemoteParams();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getBasketFactory().useCouponCode(requestModel).enqueue(new Callback<BaseResponse<RewardPointResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<RewardPointResponse>> call, Response<BaseResponse<RewardPointResponse>> response) {
                // This branch runs only for status 1 with a false result flag; any other reply
                // just hides the indicator.
                if (response.isSuccessful() && response.body().getStatus() == 1 && !response.body().getResponse().isResult()) {
                    binding.flDiscount.removeAllViews();
                    binding.flDiscount.addView(new StateView(getContext(), State.INFO, "Kupon kodu kaldırıldı"));
                    binding.llDiscount.setPadding(15, 15, 15, 11);
                    getBasket();
                }

                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<RewardPointResponse>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Collects the blacklisted products and, if there are any, shows a single warning that names
     * them all.
     */
    private void initBlackListInformation(BasketModel basketModel) {
        binding.flInstallmentWarning.removeAllViews();
        blackListedProducts = new ArrayList<>();
        String products = "";

        for (int i = 0; i < basketModel.getProductModelList().size(); i++) {
            BasketProductModel productModel = basketModel.getProductModelList().get(i);
            if (productModel.isBlackListed()) {
                blackListedProducts.add(productModel.getProductName());
                // Names are joined with ", ", and no separator follows the last listed
                // blacklisted product.
                if (products.isEmpty())
                    products = products + productModel.getProductName();
                else
                    products = products + ", " + productModel.getProductName();
            }
        }

        // With no blacklisted products the warning container is hidden; its contents were already
        // cleared at the top.
        if (blackListedProducts.size() > 0) {
            binding.llInstallmentWarning.setVisibility(View.VISIBLE);
            binding.flInstallmentWarning.addView(new WarningView(getContext(), products + " isimli üründen dolayı sepetinizde kredi kartı ile taksit yapılamayacaktır."));
        } else {
            binding.llInstallmentWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Variant used right after a successful apply; it locks both fields and sets them to black
     * text.
     */
    private void initUsedRewardPointLayout(UseRewardPointsRequest useRewardPointsRequest) {
        if (isAdded()) {
            isRewardPointUsed = true;
            String money_point_success = getResources().getString(R.string.basket_money_point_success);
            binding.rbBasketMoneyPoint.setText(Html.fromHtml(money_point_success));
            binding.llMoneyPointInfoContainer.setVisibility(View.GONE);
            binding.flInfoBasketMoneyPoint.removeAllViews();
            binding.flInfoBasketMoneyPoint.setVisibility(View.GONE);
            binding.aetRewardPointInteger.setEnabled(false);
            binding.aetRewardPointInteger.setTextColor(getResources().getColor(R.color.black));
            binding.aetRewardPointFractional.setEnabled(false);
            binding.aetRewardPointFractional.setTextColor(getResources().getColor(R.color.black));
            binding.btnUseRewardPoints.setText("VAZGEÇ");
        }
    }

    /**
     * Variant used when redrawing from the basket; it also resets the radio group and the panel
     * padding.
     */
    private void initUsedRewardPointLayout(String point) {
        if (isAdded()) {
            // Clearing the group triggers onCheckedChanged, which collapses all panels and resets
            // their flags.
            binding.rgDiscount.clearCheck(); // this will clear all states of checkbox
            ((RadioButton) binding.rgDiscount.getChildAt(0)).setChecked(false); // it will help to reset the state of first checkbox

            isRewardPointUsed = true;
            binding.llDiscount.setPadding(15, 15, 15, 11);
            String money_point_success = getResources().getString(R.string.basket_money_point_success);
            binding.rbBasketMoneyPoint.setText(Html.fromHtml(money_point_success));
            binding.llMoneyPointInfoContainer.setVisibility(View.GONE);
            binding.flInfoBasketMoneyPoint.removeAllViews();
            binding.flInfoBasketMoneyPoint.setVisibility(View.GONE);
            binding.aetRewardPointInteger.setEnabled(false);
            binding.aetRewardPointFractional.setEnabled(false);
            binding.btnUseRewardPoints.setText("VAZGEÇ");
        }
    }

    /**
     * Returns the money-point panel to its editable state with empty fields and the apply label.
     */
    private void initCancelledRewardPointLayout() {
        if (isAdded()) {
            // Same reset as in the used layout, so a basket reload always leaves the panels
            // collapsed.
            binding.rgDiscount.clearCheck(); // this will clear all states of checkbox
            ((RadioButton) binding.rgDiscount.getChildAt(0)).setChecked(false); // it will help to reset the state of first checkbox

            isRewardPointUsed = false;
            String money_point = getResources().getString(R.string.basket_money_point);
            binding.rbBasketMoneyPoint.setText(Html.fromHtml(money_point));
            binding.btnUseRewardPoints.setText("KULLAN");
            binding.aetRewardPointFractional.getText().clear();
            binding.aetRewardPointInteger.getText().clear();
            binding.aetRewardPointInteger.setEnabled(true);
            binding.aetRewardPointFractional.setEnabled(true);
            binding.llMoneyPointInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the applied code in a disabled field and turns the button into a remove action.
     */
    private void initUsedCouponCodeLayout(String couponCodeName) {
        if (isAdded()) {
            isCouponUsed = true;
            String string = getResources().getString(R.string.basket_coupon_code_success);
            binding.rbCouponCode.setText(Html.fromHtml(string));
            binding.btnUseCouponCode.setText("Çıkar");
            binding.flInfoCouponCode.removeAllViews();
            binding.aetCouponCode.setText(couponCodeName);
            binding.aetCouponCode.setEnabled(false);
            binding.aetCouponCode.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Unlocks and empties the coupon field; the button goes back to applying a code.
     */
    private void initCancelledCouponCodeLayout() {
        if (isAdded()) {
            isCouponUsed = false;
            binding.btnUseCouponCode.setText("Ekle");
            binding.aetCouponCode.getText().clear();
            binding.aetCouponCode.setEnabled(true);
            String string = getResources().getString(R.string.basket_coupon_code);
            binding.rbCouponCode.setText(Html.fromHtml(string));
        }
    }

    /**
     * Locks the spinner and shows the cancel control; the card ID argument is not read here.
     */
    private void initUsedGiftCardLayout(String giftCardModelName) {
        if (isAdded()) {
            String discount_check = getResources().getString(R.string.basket_discount_check_success);
            binding.rbDiscountCheck.setText(Html.fromHtml(discount_check));
            binding.spGiftCard.setEnabled(false);
            binding.atvCancelDiscountCheck.setVisibility(View.VISIBLE);
            binding.flInfoDiscountCheck.removeAllViews();
        }
    }

    /**
     * Moving the spinner to 0 lands on the placeholder, so the listener only clears
     * selectedGiftCard and sends nothing.
     */
    private void initCancelledGiftCardLayout() {
        if (isAdded()) {
            binding.spGiftCard.setSelection(0);
            binding.spGiftCard.setEnabled(true);
            String discount_check = getResources().getString(R.string.basket_discount_check);
            binding.rbDiscountCheck.setText(Html.fromHtml(discount_check));
            binding.atvCancelDiscountCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the payment type of the cart, then loads the basket
     */
    private void setShoppingCartTypeAndCallBasket() {
        // The indicator shown here is hidden either by getBasket's response or by this call's own
        // failure paths.
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();

        List<KVObject> paymentType = new ArrayList<>();
        KVObject kvObject = new KVObject();
        // Sends one fixed key/value pair as the payment type; the value is passed on as it stands.
        kvObject.setK("pti");
        kvObject.setV("63263e64-55fd-4bf7-8a38-657692365f3a");

        paymentType.add(kvObject);
        requestModel.setParameters(paymentType);

        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance()
                .getBasketFactory()
                .setPaymentType(requestModel)
                .enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        // The basket is loaded only after the payment type is accepted; on failure
                        // the screen keeps its last state.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            getBasket();
                        } else {
                            hideLoadingIndicator();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        hideLoadingIndicator();
                    }
                });
    }

    /**
     * Notifies subscribers that the basket fragment has been created
     */
    private void updateBasketTab() {
        // Posts a plain string event on the default bus; subscribers match on the string itself.
        EventBus.getDefault().post("BASKET_FRAGMENT_IS_CREATED_EVENT");
    }

    /**
     * Method that enables progress bar for cargo free products
     *
     * @param model input model
     */
    private void setCargoFreeProgress(BasketProgressModel model) {
        // A null model hides the whole free-cargo area.
        if (model != null) {
            binding.clCargoFreeContainer.setVisibility(View.VISIBLE);

            if (model.getCargoFreeLimit() != null) {
                // The limit is rounded and used both as the bar maximum and as the saved
                // preference, for example 299.6 becomes 300.
                int cargoFreeAmount = Math.round(model.getCargoFreeLimit());
                binding.progressBar.setMax(cargoFreeAmount);
                getClientPreferences().setCargoFreeLimit(String.valueOf(cargoFreeAmount));
            }

            if (model.getCargoFreeCurrentTotal() != null && model.getCargoFreeLimit() != null) {
                int maxCap = Math.round(model.getCargoFreeLimit());
                int currentAmount = Math.round(model.getCargoFreeCurrentTotal());
                float actual_remaining = model.getCargoFreeCurrentTotal();
                // With limit 300, a current total of 25 still shows progress 40 so the bar is
                // never nearly empty, 150 shows 150, and 350 is capped at 300.
                if (currentAmount < maxCap) {
                    if (currentAmount < 40) {
                        currentAmount = 40;
                    }
                    binding.progressBar.setProgress(currentAmount);
                } else {
                    binding.progressBar.setProgress(maxCap);
                }

                // The label shows the current total, not the rounded value, with two decimals in
                // the device locale.
                String remainingAmount = String.format(Locale.getDefault(), "%.2f %s", actual_remaining, "TL");

                binding.tvCargoFreePercent.setText(remainingAmount);
                int progressBarLeft = binding.progressBar.getLeft();
                int progressBarRight = binding.progressBar.getRight();
                int progressBarMax = binding.progressBar.getMax();
                int progressBarProgress = binding.progressBar.getProgress();
                int textViewWidth = binding.tvCargoFreePercent.getWidth();

                int progressWidth = progressBarRight - progressBarLeft;
                // Pixels per unit, kept as a fraction: width 600 with max 300 gives 2, so
                // progress 150 lands at 300 minus the bar's left. The label is then shifted left
                // by its own width so its right edge sits on that point. The sizes come from the
                // last layout pass.
                float ratio = progressBarMax > 0 ? (float) progressWidth / progressBarMax : 0f;
                int position = (int) (ratio * progressBarProgress) - progressBarLeft;
                binding.tvCargoFreePercent.setTranslationX(position - textViewWidth);
            }

            // The bold span runs from the first match of one resource string up to the start of
            // another inside the formatted message.
            if (model.getCargoFreeRemainingAmount() != null) {
                float remainingAmount = model.getCargoFreeRemainingAmount();
                String message = String.format(Locale.getDefault(), getString(R.string.add_product_to_basket_for_free_cargo), remainingAmount);
                int startIndex = message.indexOf(getString(R.string.cargo_index_for_bold_type_lower_case));
                int endIndex = message.indexOf(getString(R.string.cargo_free_campaing_last_word));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
                spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvCargoFreeDescription.setText(spannableStringBuilder);
            }
        } else {
            binding.clCargoFreeContainer.setVisibility(View.GONE);
        }
    }

    private void addMessageViews() {
    }
}
