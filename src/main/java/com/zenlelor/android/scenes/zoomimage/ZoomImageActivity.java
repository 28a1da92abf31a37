/*
 * Shows a product's images in a full-screen swipeable pager, opened at a given page, with a size
 * spinner and a button that puts one unit of the chosen size into the basket. onCreateFinished
 * reads the image list, product and start page from the intent, builds the pager, sets up the
 * spinner or a fixed size, and only then wires the buttons through initListeners. The spinner
 * listener and the size setup both write selectedSize, which the add button reads. A successful
 * add closes this screen and opens checkout; any other result shows an error toast.
 */
package com.zenlelor.android.scenes.zoomimage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ImageModel;
import com.zenlelor.android.data.model.ProductAddRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.data.model.productdetail.ProductSizeModel;
import com.zenlelor.android.data.model.productdetail.SizeVariantModel;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityImageGalleryBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.productdetail.SizeVariantSpinnerAdapter;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.ToastType;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoomImageActivity extends BaseActivity {

    ActivityImageGalleryBinding binding;
    List<ImageModel> imageModelList;
    ProductDetailModel productDetailModel;
    ProductSizeModel productSizeModel;
    SizeVariantModel selectedSize;
    boolean sizeNotNeeded=false;
    /**
     * Quantity sent with every add request; nothing in this class changes it from "1".
     */
    String selectedQuantity="1";

    @Override
    protected void initListeners() {
        // Closing leaves the basket untouched.
        binding.ivClose.setOnClickListener(view -> {
            finish();
        });

        binding.btnAdd.setOnClickListener(view -> {
            // The indicator is shown before the size check, so each branch below, including both
            // network callbacks, must hide it again.
            showLoadingIndicator();
            // An item is added only when a size has been chosen. The spinner listener sets
            // selectedSize, and position 0 clears it; a product without size variants has its
            // single size set when the screen opens.
            if(selectedSize!=null){
                ProductAddRequest productAddRequest=new ProductAddRequest();
                productAddRequest.setSizeID(selectedSize.getProductSizeID());
                productAddRequest.setQuantity(selectedQuantity);
                RequestModel requestModel = productAddRequest.toRemoteParams();
                String token= TokenGenerator.tokenCreate(this);
                // The token is attached to the converted remote params, not to the
                // ProductAddRequest, so it must be set after toRemoteParams.
                requestModel.setToken(token);
                RestControllerFactory.getInstance().getProductFactory().addToCart(requestModel).enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        // Success needs both an HTTP success code and a body status of exactly 1;
                        // a successful HTTP reply with status 0 still takes the error branch.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            showToastOnUpperSide(getString(R.string.added_product_to_basket), ToastType.SUCCESS);
                            // This screen is finished first, so going back from checkout does not
                            // return to the gallery.
                            ZoomImageActivity.this.finish();
                            NavigationHelper.getInstance().startCheckoutActivity(ZoomImageActivity.this,false,null);
                        }else{
                            showToastOnUpperSide(getString(R.string.error_when_adding_to_basket), ToastType.ERROR);
                        }
                        hideLoadingIndicator();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        showToastOnUpperSide(getString(R.string.error_when_adding_to_basket), ToastType.ERROR);
                        hideLoadingIndicator();

                    }
                });
            }else{
                showToastOnUpperSide(getString(R.string.no_select_product_size), ToastType.ERROR);
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Defaults to 1 when the intent has no "position" extra; the pager treats it as a zero-based
     * page index, so the default opens the second image.
     */
    int position=1;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_gallery);
        imageModelList = getIntent().getParcelableArrayListExtra("imageList");
        // The product extra must be present, because its size model is read on the next line
        // without a null check.
        productDetailModel = getIntent().getParcelableExtra("productDetailModel");
        position=getIntent().getIntExtra("position",1);
        productSizeModel=productDetailModel.getProductSizeModel();
        ZoomImagePagerAdapter imagePagerAdapter = new ZoomImagePagerAdapter(this, imageModelList);
        binding.vpZoomableImage.setAdapter(imagePagerAdapter);
        binding.vpZoomableImage.setCurrentItem(position);

        // Spinner positions index bodySizes directly, and position 0 counts as no choice, so
        // bodySizes.get(0) is never used as a size.
        binding.spBodySizeTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    selectedSize = bodySizes.get(i);
                } else {
                    selectedSize = null;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        if (productSizeModel.isShowSizeVariant()) {
            bodySizes = productSizeModel.getSizeVariantModelList();
            // Removes the first entry from the list returned by the size model before it is shown
            // in the spinner.
            bodySizes.remove(0);
            SizeVariantSpinnerAdapter sizeVariantSpinnerAdapter = new SizeVariantSpinnerAdapter(this, bodySizes, "Seçiniz", false, true);
            binding.spBodySizeTwo.setAdapter(sizeVariantSpinnerAdapter);
            // With exactly two entries left, selecting position 1 fires the listener and
            // preselects the only real size; for example, three variants become two after the
            // removal, and position 1 is chosen.
            if (bodySizes!=null&&bodySizes.size()==2){
                binding.spBodySizeTwo.setSelection(1);
            }
        } else {
            sizeNotNeeded=true;
            // With no size to choose, a product that has a single size goes into the basket under it.
            List<SizeVariantModel> sizes = productSizeModel.getSizeVariantModelList();
            if (sizes != null && sizes.size() == 1) {
                selectedSize = sizes.get(0);
            }
        }

        // Listeners are set last because they need the binding created at the top of this method.
        initListeners();
    }

    /**
     * Stays null unless the product shows size variants; the spinner listener only fires once the
     * adapter is set in that same branch.
     */
    List<SizeVariantModel> bodySizes;

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Hides the standard toolbar and back arrow and turns the info bar black with zero margins
        // to suit a full-screen image view; it reads binding, so binding must already be set.
        binding.toolbarZoomImage.toolbarbase.setVisibility(View.GONE);
        binding.toolbarZoomImage.ivBack.setVisibility(View.GONE);
        binding.toolbarZoomImage.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) binding.toolbarZoomImage.rlInfoBar.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        binding.toolbarZoomImage.rlInfoBar.setLayoutParams(layoutParams);
        return binding.toolbarZoomImage;
    }

    @Subscribe
    public void onEvent(Object object) {

    }

}
