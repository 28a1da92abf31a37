/*
 * Shows a bottom sheet where the user picks a size from a grid of size variants and then,
 * depending on the mode and stock, adds the product to the basket, asks for a back-in-stock
 * reminder, or adds the size to favorites. The caller supplies the sizes, the product model, the
 * quantity and the favorite flag through start(). onCreateView wires the views, the size grid, the
 * click handlers, the image, the name and the price block. Each tap on a size cell updates the
 * shared isSelectSize and selectedPosition fields, which drive the stock warning and which button
 * shows; the button handlers read those same fields later. Network calls go through
 * SizeBottomSheetRepository with a generated token, toggle the host activity's loading indicator,
 * and usually dismiss the sheet when they finish, with results broadcast as EventBus string
 * events.
 */
package com.zenlelor.android.scenes.sizebottomsheet;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.data.model.productdetail.SizeVariantModel;
import com.zenlelor.android.data.repository.SizeBottomSheetRepository;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.interfaces.SizeItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.scenes.productdetail.ProductDetailSizeBoxRecyclerAdapter;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.ToastType;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Bottom sheet dialog whose state lives in instance fields set by the argument constructor, so it
 * only works when created through start() or that constructor.
 */
public class SizeBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "SizeBottomSheetFragment";
    /**
     * Upper bound for the low-stock notice: a stock of 1 to 3 shows the normal warning, while a
     * stock of 4 or more shows nothing.
     */
    private static final int PRODUCT_MAX_COUNT = 3;
    private static final int PRODUCT_FIRST_IMAGE = 0;
    /**
     * Column count for the size grid, so sizes wrap five per row.
     */
    private static final int GRID = 5;
    private static final String SPACE = " ";
    /**
     * Last selection state reported by the adapter callback; the action buttons refuse to proceed
     * and show a red prompt while it is false.
     */
    private boolean isSelectSize = false;
    private boolean isFavorite = false;
    /**
     * Holds the string returned by a successful favorite call, or null when that call returned
     * null.
     */
    private String markID=null;
    /**
     * Warning kinds for showOrHideWarningText: NORMAL uses the plain tvSizeCheck line, RED uses
     * the boxed tvSizeWarning, and NO_WARNING is passed only with makeVisible false.
     */
    private static final int WARNING_TYPE_NORMAL = 0;
    private static final int WARNING_TYPE_RED = 1;
    private static final int NO_WARNING = -1;

    /**
     * Index of the tapped cell in bodySizes; the reminder and favorite handlers use it to index
     * the product model's own size list, so they rely on both lists having the same order.
     */
    private int selectedPosition;

    private List<SizeVariantModel> bodySizes;
    private ProductDetailModel productDetailModel;
    /**
     * Quantity as text; addToBasket and openBasketFragment parse it with Integer.parseInt, so it
     * must hold a decimal integer.
     */
    private String selectedQuantity;

    private RecyclerView recyclerView;

    private SizeItemOnClick itemOnClick;
    private TextView productName;
    private TextView tvSize;
    private TextView tvSizeCheck;
    private TextView tvSizeWarning;
    private TextView tvProductPrice;
    private TextView tvProductDiscountPrice;
    private TextView tvBasketDiscountText;
    private TextView tvBasketDiscount;
    private TextView tvFavoriteButtonText;
    private ImageView productImage;
    private ImageView ivSizeBoxClose;
    private ConstraintLayout clSizeBasketDiscount;
    private ConstraintLayout clSizeProductDiscount;
    private LinearLayout llSizeSelectionWarningBox;
    private FrameLayout btnAddToBasket;
    private FrameLayout btnNotifyMeWhenStock;
    private FrameLayout btnAddFavorite;

    private SizeBottomSheetRepository repository;

    /**
     * Leaves bodySizes and productDetailModel null, so onCreateView only shows the error toast and
     * returns the bare layout.
     */
    public SizeBottomSheetFragment() {
    }

    /**
     * Stores the references as given; nothing is copied or validated here, and the null check
     * happens in onCreateView.
     */
    public SizeBottomSheetFragment(List<SizeVariantModel> bodySizes, ProductDetailModel productDetailModel, String selectedQuantity,boolean favorite) {
        this.bodySizes = bodySizes;
        this.productDetailModel = productDetailModel;
        this.selectedQuantity = selectedQuantity;
        this.isFavorite=favorite;
    }

    /**
     * Adds the sheet through a plain transaction instead of show(). commitAllowingStateLoss avoids
     * an exception when the manager has already saved its state. getTag() is still null on a new
     * fragment, so the sheet is added without a tag.
     */
    public static void start(FragmentManager supportFragmentManager, List<SizeVariantModel> model, ProductDetailModel productDetailModel, String selectedQuantity,boolean favorite) {

        SizeBottomSheetFragment sizeBottomSheetFragment = new SizeBottomSheetFragment(model, productDetailModel, selectedQuantity,favorite);

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(sizeBottomSheetFragment, sizeBottomSheetFragment.getTag());
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.bottom_size_select, container, false);

        // Both inputs are required, because every setup step below reads them; otherwise the user
        // sees a generic error and an unpopulated sheet.
        if (productDetailModel != null && bodySizes != null) {

            // initUI must run first, because the following steps use the view fields it assigns.
            initUI(root);
            initRecyclerView();
            setClick();
            setProductImage();
            setProductName();
            setProductDiscountText(productDetailModel);

        } else {

            Toast.makeText(getContext(), getString(R.string.an_error_has_occurred), Toast.LENGTH_SHORT).show();

        }

        return root;
    }

    private void initUI(View root) {

        recyclerView = root.findViewById(R.id.rvSizeSelectionBox);
        clSizeBasketDiscount = root.findViewById(R.id.clSizeBasketDiscount);
        clSizeProductDiscount = root.findViewById(R.id.clSizeProductDiscount);
        llSizeSelectionWarningBox = root.findViewById(R.id.llSizeSelectionWarningBox);
        btnAddToBasket = root.findViewById(R.id.btnAddBasketSizeBox);
        btnNotifyMeWhenStock = root.findViewById(R.id.btnNotifyWhenCome);
        btnAddFavorite =root.findViewById(R.id.btnAddFavorite);
        productImage = root.findViewById(R.id.ivSizeBoxProduct);
        ivSizeBoxClose = root.findViewById(R.id.ivSizeBoxClose);
        productName = root.findViewById(R.id.tvSizeBoxProductName);
        tvProductPrice = root.findViewById(R.id.sizeProductPrice);
        tvProductDiscountPrice = root.findViewById(R.id.sizeDiscountPrice);
        tvBasketDiscountText = root.findViewById(R.id.sizeBasketDiscountText);
        tvBasketDiscount = root.findViewById(R.id.sizeBasketDiscountPrice);
        tvSizeCheck = root.findViewById(R.id.tvSizeCheck);
        tvSize = root.findViewById(R.id.textViewSize);
        tvFavoriteButtonText = root.findViewById(R.id.favoriteButtonText);
        tvSizeWarning = root.findViewById(R.id.tvSizeWarning);

        // Basket mode is the default. Favorite mode swaps in the favorite button and hides both
        // the basket and notify buttons.
        tvSize.setVisibility(View.VISIBLE);
        btnAddToBasket.setVisibility(View.VISIBLE);

        if (isFavorite){
            btnAddFavorite.setVisibility(View.VISIBLE);
            btnAddToBasket.setVisibility(View.GONE);
            btnNotifyMeWhenStock.setVisibility(View.GONE);

        }else {
            btnAddFavorite.setVisibility(View.GONE);
        }
    }

    private void setProductName() {

        productName.setVisibility(View.VISIBLE);
        productName.setText(productDetailModel.getProductName());

    }

    private void setProductImage() {

        // Uses the first entry of the image list, so the list must be non-null and non-empty here.
        String productDetailImageUrl = "http://images.shop.example/33/" + productDetailModel.getImageList().get(PRODUCT_FIRST_IMAGE).getImageName();
        ImageLoaderHelper.getInstance().loadImageWithUrl(productDetailImageUrl, null, productImage);
    }

    private void initRecyclerView() {

        // The adapter reports each tap with the cell position and whether a size is now selected.
        // Both values are stored before the warning and button checks run, so the click handlers
        // always see the latest choice.
        ProductDetailSizeBoxRecyclerAdapter adapter = new ProductDetailSizeBoxRecyclerAdapter(getContext(), bodySizes,isFavorite, (view, position, isSelectSize) -> {

            this.isSelectSize = isSelectSize;
            this.selectedPosition = position;
            checkProductStock(isSelectSize, position);
            checkButton(isSelectSize, position);
        });

        // Lays out the size cells in a GRID-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRID));
        recyclerView.setAdapter(adapter);

    }

    private void setClick() {

        btnAddToBasket.setOnClickListener(view -> {

            // Proceeds only with a selected size; the size id comes from bodySizes at
            // selectedPosition.
            if (checkSizeSelection(isSelectSize)) {
                String sizeId = bodySizes.get(selectedPosition).getProductSizeID();
                AnalyticsHelper.getInstance().addToBasketButton(sizeId);
                addToBasket(sizeId);
            }

        });

        btnNotifyMeWhenStock.setOnClickListener(view -> {

            if (checkSizeSelection(isSelectSize)) {

                // A logged-in user is required. Otherwise the handler opens the login screen in
                // the main activity, passes the product id along, and shows a please-login toast.
                if (DefactoApplication.getClientPreferencesFile().getUser() != null) {
                    if (productDetailModel.getProductSizeModel() != null) {
                        // Reads the size id from the product model's size list rather than
                        // bodySizes, and does nothing when that model has no size data.
                        String productSizeId = productDetailModel.getProductSizeModel().getSizeVariantModelList().get(selectedPosition).getProductSizeID();
                        addReminderListProducts(productSizeId);
                        // Both calls run back to back. Each one shows and hides the loading
                        // indicator and dismisses the sheet on its own.
                        addFavoriteList(productSizeId);
                    }
                } else {

                    NavigationHelper.getInstance().startMainActivityWithFragmentCode(getContext(), FragmentType.FRAGMENT_LOGIN, true, productDetailModel.getProductId());

                    if (getContext() != null) {
                        showToastOnUpperSideFromBaseActivity(getContext().getString(R.string.please_login), ToastType.ERROR);
                    }
                }
            }
        });

        ivSizeBoxClose.setOnClickListener(view -> dismiss());

        btnAddFavorite.setOnClickListener(view -> {

            // Favorite mode: requires a selection and product size data, then saves that size to
            // the favorites list.
            if (checkSizeSelection(isSelectSize)) {
                if (productDetailModel.getProductSizeModel()!=null){
                    String productSizeId = productDetailModel.getProductSizeModel().getSizeVariantModelList().get(selectedPosition).getProductSizeID();
                    addFavoriteList(productSizeId);
                }

            }

        });
    }

    /**
     * Chooses one of four price layouts. Calls that pass null text leave that view unchanged,
     * because setPriceText ignores null. Example with price 100 and discount 80 and no basket
     * price: the first branch shows "100.0 <currency>" struck through in tvProductPrice and a bold
     * "80.0 <currency>" in tvBasketDiscount.
     */
    private void setProductDiscountText(ProductDetailModel productDetail) {

        if (productDetail != null) {

            double productPrice = productDetail.getProductPrice();
            double productDiscountPrice = productDetail.getDiscountPrice();
            int productBasketDiscount = productDetail.getProductBasketDiscount();
            String productBasketDiscountPrice = productDetail.getProductBasketDiscountPrice();
            String discountPercentInfo = null;
            // The percentage text, such as the discount_basket string formatted with 20, is built
            // only when a context exists and the basket discount is positive.
            if (getContext() != null && productBasketDiscount > 0) {
                discountPercentInfo = getContext().getString(R.string.discount_basket, productBasketDiscount);
            }

            // The product has its own discount but no basket price.
            if (productPrice != productDiscountPrice && productBasketDiscountPrice == null) {

                setPriceText(tvProductPrice, true, true, true, false, String.valueOf(productPrice));
                setPriceText(tvProductDiscountPrice, false, false, false, false, null);

                setPriceText(tvBasketDiscountText, false, false, false, false, null);
                setPriceText(tvBasketDiscount, true, true, false, true, String.valueOf(productDiscountPrice));
                clSizeProductDiscount.setVisibility(View.VISIBLE);
                clSizeBasketDiscount.setVisibility(View.VISIBLE);

            } else if (productBasketDiscount > 0 && productBasketDiscount < 100 && productBasketDiscountPrice != null && productPrice == productDiscountPrice) {

                setPriceText(tvProductPrice, true, true, false, false, String.valueOf(productPrice));
                setPriceText(tvProductDiscountPrice, false, false, false, false, null);
                setPriceText(tvBasketDiscountText, true, false, false, false, discountPercentInfo);
                setPriceText(tvBasketDiscount, true, true, false, true, productBasketDiscountPrice);
                clSizeBasketDiscount.setBackgroundResource(R.drawable.linear_layout_border);
                clSizeBasketDiscount.setVisibility(View.VISIBLE);
                clSizeProductDiscount.setVisibility(View.VISIBLE);


            } else if (productBasketDiscount > 0 && productBasketDiscount < 100 &&
                    productBasketDiscountPrice != null && productPrice != productDiscountPrice) {

                // Both discounts apply. The original price is struck through, the discounted price
                // appears next to it, and the basket percentage and bold basket price follow.
                setPriceText(tvProductPrice, true, true, true, false, String.valueOf(productPrice));
                setPriceText(tvProductDiscountPrice, true, true, false, false, String.valueOf(productDiscountPrice));
                setPriceText(tvBasketDiscountText, true, false, false, false, discountPercentInfo);
                setPriceText(tvBasketDiscount, true, true, false, true, productBasketDiscountPrice);
                clSizeBasketDiscount.setBackgroundResource(R.drawable.linear_layout_border);
                clSizeBasketDiscount.setVisibility(View.VISIBLE);
                clSizeProductDiscount.setVisibility(View.VISIBLE);

            } else {

                // No applicable discount, for example price 100 equal to discount 100 with a
                // basket discount of 0. Only a bold "100.0 <currency>" appears in
                // tvBasketDiscount, and the product discount block is hidden.
                setPriceText(tvProductPrice, false, false, false, false, null);
                setPriceText(tvProductDiscountPrice, false, false, false, false, null);
                setPriceText(tvBasketDiscountText, false, false, false, false, null);
                setPriceText(tvBasketDiscount, true, true, false, true, String.valueOf(productPrice));
                clSizeBasketDiscount.setVisibility(View.VISIBLE);
                clSizeProductDiscount.setVisibility(View.GONE);

            }

        } else {
            Timber.tag(TAG).e("ProductDetailModel is null");
        }
    }

    /**
     * Does nothing when either the text or the view is null. Otherwise it applies visibility,
     * appends a space and the currency text, toggles the strike-through bit, and optionally wraps
     * the text in bold tags, in that order. So "80.0" becomes "<b>80.0 X</b>", where X is the
     * currency text.
     */
    private void setPriceText(TextView textView, boolean visibilityStatus, boolean currencyStatus, boolean strikeThrough, boolean boldLettersStatus, String priceText) {

        if (priceText != null && textView != null) {

            if (visibilityStatus) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            if (currencyStatus) {
                priceText += SPACE + Utils.getDefaultCurrencyText();
            }

            if (strikeThrough) {
                // OR and AND-NOT change only the strike-through bit and keep the view's other
                // paint flags intact.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            if (boldLettersStatus) {
                priceText = "<b>" + priceText + "</b>";
            }

            // Text containing both angle brackets, such as the bold-wrapped price, is rendered as
            // HTML through Utils; any other text is set as is.
            if (priceText.contains("<") && priceText.contains(">")) {
                Utils.setHtmlText(textView, priceText);
            } else {
                textView.setText(priceText);
            }

        }

    }

    /**
     * Updates the warning for the tapped size. A deselection always clears it, while a selection
     * chooses a message from that size's stock.
     */
    private void checkProductStock(boolean isSelectSize, int position) {

        int stock = bodySizes.get(position).getProductSizeStock();

        if (isSelectSize) {

            if (bodySizes != null) {
                // Stock 2 gives the normal notice built from two strings around the number. Stock
                // 0 gives the red no-stock warning. Stock 10 or a negative value hides the
                // warning.
                if (stock > 0 && stock <= PRODUCT_MAX_COUNT) {

                    showOrHideWarningText(true, this.getString(R.string.selected_product_size_one) + SPACE +
                            stock + SPACE + this.getString(R.string.selected_product_size_two), WARNING_TYPE_NORMAL);

                } else if (stock == 0) {
                    showOrHideWarningText(true, this.getString(R.string.no_stock_selected_size), WARNING_TYPE_RED);
                } else {
                    showOrHideWarningText(false, null, NO_WARNING);
                }
            }

        } else {
            showOrHideWarningText(false, null, NO_WARNING);
        }
    }

    /**
     * The normal type shows tvSizeCheck and hides the red box, and the red type does the reverse.
     * Any other type with makeVisible true changes nothing.
     */
    private void showOrHideWarningText(boolean makeVisible, String warningText, int warningType) {

        if (makeVisible) {
            switch (warningType) {
                case WARNING_TYPE_NORMAL:
                    tvSizeCheck.setText(warningText);
                    tvSizeCheck.setVisibility(View.VISIBLE);
                    tvSizeWarning.setText(null);
                    llSizeSelectionWarningBox.setVisibility(View.GONE);
                    break;
                case WARNING_TYPE_RED:
                    tvSizeCheck.setText(null);
                    tvSizeCheck.setVisibility(View.GONE);
                    tvSizeWarning.setText(warningText);
                    llSizeSelectionWarningBox.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            tvSizeCheck.setText(null);
            // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
            // the notice reappears.
            tvSizeCheck.setVisibility(View.INVISIBLE);
            tvSizeWarning.setText(null);
            llSizeSelectionWarningBox.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the basket and notify buttons based on the selected size's stock. Favorite mode
     * returns early to keep the single favorite button set in initUI.
     */
    private void checkButton(boolean isSelectSize, int position) {

        if (isFavorite){
            return;
        }
        if (isSelectSize) {

            int stock = bodySizes.get(position).getProductSizeStock();

            // Zero or negative stock offers the stock reminder instead of the basket, for example
            // stock 0 shows the notify button.
            if (stock < 1) {
                btnAddToBasket.setVisibility(View.GONE);
                btnNotifyMeWhenStock.setVisibility(View.VISIBLE);
            } else {
                btnAddToBasket.setVisibility(View.VISIBLE);
                btnNotifyMeWhenStock.setVisibility(View.GONE);
            }

        } else {
            btnAddToBasket.setVisibility(View.VISIBLE);
            btnNotifyMeWhenStock.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the flag unchanged, but a false value also shows the red please-select-a-size
     * warning as a side effect.
     */
    private boolean checkSizeSelection(boolean isSelectSize) {

        if (!isSelectSize) {
            showOrHideWarningText(true, getString(R.string.lutfen_beden_secimi_yapin), WARNING_TYPE_RED);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Caps the requested quantity at the selected size's stock before sending it. For example, a
     * quantity of "5" with stock 3 sends "3", and that same capped value feeds analytics and
     * notifications.
     */
    private void addToBasket(String productSizeId) {

        int stock = bodySizes.get(selectedPosition).getProductSizeStock();
        int quantity = Integer.parseInt(selectedQuantity);

        if (quantity > stock) {
            quantity = stock;
        }

        showOrHideLoadingBarFromBaseActivity(true);
        String token = TokenGenerator.tokenCreate(getContext());
        // A new repository is created for each request and kept in the shared field, replacing any
        // earlier one.
        repository = new SizeBottomSheetRepository();
        String finalQuantity = String.valueOf(quantity);
        repository.addToBasket(token, productSizeId, finalQuantity, new ResponseListener<String>() {
            @Override
            public void onSuccess(String data) {

                showOrHideLoadingBarFromBaseActivity(false);
                if (data != null) {
                    // Only the exact string "ok" counts as success. Any other non-null response is
                    // shown to the user as the error text.
                    if (data.equals("ok")) {
                        openBasketFragment(productDetailModel, finalQuantity);
                        updateGlobalBasketCountFromBaseActivity();
                        String sizeVariant = null;
                        // The size name comes from the product model's size list at
                        // selectedPosition, and an empty string is sent when that model is absent.
                        if (productDetailModel.getProductSizeModel() != null) {
                            sizeVariant = productDetailModel.getProductSizeModel().getSizeVariantModelList().get(selectedPosition).getProductSizeName();
                        }
                        NotificationHelper.getInstance().addEventProductVisited(productDetailModel.getProductName() != null ? productDetailModel.getProductName() : "",
                                (float) productDetailModel.getProductPrice(),
                                productDetailModel.getProductColorName() != null ? productDetailModel.getProductColorName() : "",
                                sizeVariant != null ? sizeVariant : "",
                                finalQuantity != null ? Integer.parseInt(finalQuantity) : 1);

                    } else {

                        showToastOnUpperSideFromBaseActivity(data, ToastType.ERROR);
                    }

                } else {
                    Timber.tag(TAG).e("add to basket response is false ");
                }

            }

            @Override
            public void onFailure() {

                // A failure gives no user message here; it only clears the loading indicator and
                // closes the sheet.
                Timber.tag(TAG).e("addToBasket failure");
                showOrHideLoadingBarFromBaseActivity(false);
                dismiss();
            }
        });
    }

    /**
     * Runs after a successful basket add. It records a cart-reminder event and analytics, shows a
     * success toast, starts the checkout activity with the product gender, and closes the sheet.
     */
    private void openBasketFragment(ProductDetailModel productDetailModel, String selectedQuantity) {

        if (productDetailModel != null) {

            String productCode = productDetailModel.getProductId();
            String productName = productDetailModel.getProductName();
            double productPrice = productDetailModel.getProductPrice();

            String imageUrl = null;

            // A non-null image list must still have a first element, or get(0) throws.
            if (productDetailModel.getImageList() != null) {
                imageUrl = productDetailModel.getImageList().get(PRODUCT_FIRST_IMAGE).getImageName();
            }

            String gender = productDetailModel.getProductGender();

            // The cart-reminder event is skipped when the id, name or image is missing, but
            // analytics and navigation still run.
            if (productCode != null && productName != null && imageUrl != null) {

                NotificationHelper.getInstance().cartReminderAddedToCart(
                        productCode,
                        productName,
                        productDetailModel.getProductCategoryName() != null ? productDetailModel.getProductCategoryName() : "",
                        (float) productPrice,
                        "TRY",
                        "http://images.shop.example/33/" + imageUrl);
            }

            // Parses the capped quantity string passed in from addToBasket.
            AnalyticsHelper.getInstance().addToCart(productDetailModel, Integer.parseInt(selectedQuantity));

            if (this.getContext() != null) {
                showToastOnUpperSideFromBaseActivity(getContext().getString(R.string.added_product_to_basket), ToastType.SUCCESS);
            }

            NavigationHelper.getInstance().startCheckoutActivity(getContext(), false, gender);
            dismiss();

        } else {

            Timber.tag(TAG).e("ProductDetailModel is null");

            if (this.getContext() != null) {
                showToastOnUpperSideFromBaseActivity(getContext().getString(R.string.error_when_adding_to_basket), ToastType.ERROR);
            }

        }

    }

    /**
     * Sends the product id together with the size id. When there is no token or no product id, it
     * only hides the indicator and closes the sheet.
     */
    private void addReminderListProducts(String productSizeId) {

        showOrHideLoadingBarFromBaseActivity(true);

        String productsVariantId= productDetailModel.getProductId();
        String token = TokenGenerator.tokenCreate(getContext());

        if (token != null && productsVariantId != null) {

            repository = new SizeBottomSheetRepository();
            repository.addReminderListProducts(token, productsVariantId, productSizeId, new ResponseListener<String>() {
                @Override
                public void onSuccess(String data) {
                    showOrHideLoadingBarFromBaseActivity(false);
                    dismiss();
                    if (data != null) {
                        // A toast appears only when the context is a MainActivity. A non-null
                        // response is shown as a success message, and a null response shows a
                        // generic error.
                        if (getContext() instanceof MainActivity) {
                            Utils.showToastOnUpperSide(getContext(), data, ToastType.SUCCESS);
                        }

                    } else {
                        if (getContext() instanceof MainActivity) {
                            Utils.showToastOnUpperSide(getContext(), getString(R.string.an_error_has_occurred), ToastType.ERROR);
                        }

                    }

                }

                @Override
                public void onFailure() {
                    showOrHideLoadingBarFromBaseActivity(false);
                    dismiss();
                }
            });

        } else {
            showOrHideLoadingBarFromBaseActivity(false);
            dismiss();
        }


    }

    /**
     * Unlike the reminder call, this sends the request even when the token or product id is null.
     */
    private void addFavoriteList(String productSizeId){

        showOrHideLoadingBarFromBaseActivity(true);

        String productId=productDetailModel.getProductId();
        String token=TokenGenerator.tokenCreate(getContext());

        repository= new SizeBottomSheetRepository();
        repository.addFavoriteList(token, productId,productSizeId, new ResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                showOrHideLoadingBarFromBaseActivity(false);
                dismiss();
                showToastOnUpperSideFromBaseActivity(data,ToastType.SUCCESS);
                if (data!=null){
                    // A non-null response is stored, logged to analytics, and announced through
                    // the EVENT_ADD_FAVORITE string event so other screens can react.
                    markID = data;
                    AnalyticsHelper.getInstance().addFavorite(productDetailModel);
                    EventBus.getDefault().post("EVENT_ADD_FAVORITE");
                }
                else {
                    markID=null;
                }
            }

            @Override
            public void onFailure() {
                showOrHideLoadingBarFromBaseActivity(false);
                dismiss();
            }
        });
    }

    /**
     * Works only when the host activity is a BaseActivity; any other host makes both show and hide
     * do nothing.
     */
    private void showOrHideLoadingBarFromBaseActivity(boolean isShow) {

        if (isShow) {

            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLoadingIndicator();
            }

        } else {

            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideLoadingIndicator();
            }

        }

    }

    /**
     * Subscribers match the plain string payload, so the text must stay identical on both sides.
     */
    private void updateGlobalBasketCountFromBaseActivity() {
        EventBus.getDefault().post("EVENT_BASKET_ITEM_COUNT_UPDATE");
    }

    /**
     * The toast is shown through the host BaseActivity and is silently skipped for any other host.
     */
    private void showToastOnUpperSideFromBaseActivity(String message, ToastType type) {

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToastOnUpperSide(message, type);
        }
    }
}
