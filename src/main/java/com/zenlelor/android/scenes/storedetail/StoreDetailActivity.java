/*
 * Shows one store received through the intent extra "storeModel". It fills the name, address and
 * phone fields and puts a marker at the store's coordinates on an embedded MapView. The MapView is
 * created in onCreateFinished and receives each activity lifecycle callback through the overrides
 * below, which it needs to draw and to keep its state.
 */
package com.zenlelor.android.scenes.storedetail;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.StoreModel;
import com.zenlelor.android.databinding.ActivityStoreDetailBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.greenrobot.eventbus.Subscribe;

public class StoreDetailActivity extends BaseActivity {

    ActivityStoreDetailBinding binding;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_detail);

       // Null if the extra is absent, in which case initStoreInfo skips both the text and the map.
       StoreModel storeModel = getIntent().getParcelableExtra("storeModel");

        initStoreInfo(storeModel);

        initListeners();

        // getMapAsync was already called, but its callback fires only once the map is ready, so
        // requesting it before onCreate is tolerated.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {

        // The back label only finishes this activity, returning to the previous screen.
        binding.atvBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Same styling as the store list's toolbar, with a different title.
        binding.storeDetailToolbar.toolbarbase.setVisibility(View.GONE);

        binding.storeDetailToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));

        binding.storeDetailToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));

        binding.storeDetailToolbar.atvPageTitle.setText("GERİ DÖN");

        binding.storeDetailToolbar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));

        return binding.storeDetailToolbar;
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    private void initStoreInfo(StoreModel storeModel) {
        if (storeModel != null) {
            binding.atvStoreName.setText(storeModel.getStoreName());
            binding.atvStoreAddress.setText(storeModel.getAddress());
            binding.atvStorePhone.setText(storeModel.getPhoneNumber());

            binding.mapView.getMapAsync(googleMap -> {
                // The coordinates are strings and are parsed to doubles here.
                LatLng latLng = new LatLng(Double.valueOf(storeModel.getLatitute()), Double.valueOf(storeModel.getLongitude()));
                googleMap.addMarker(new MarkerOptions().position(latLng).title(storeModel.getStoreName()));
                // Moves without animation to zoom level 12, centred on the marker.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            });

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super and then forwards to the MapView.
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
        // Called after super, while binding is still available.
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
        // The map writes its state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }
}
