/*
 * Shows the stores that carry a product as markers on a Google map, reading the store list from
 * the client preferences. Once the child map fragment delivers the map asynchronously,
 * getStoreCoordinates copies each store's coordinates, name, address and stock into five parallel
 * lists. addStoresToMap then turns those lists into markers and fits the camera around them. The
 * string event "EVENT_STORE_MAPS" clears the map and redraws it from the current preferences. The
 * custom info window finds a marker's stock by its title and shows an extra low-stock line for
 * stocks from 1 to 3, and storePosition adds and focuses a single store chosen by list index.
 */
package com.zenlelor.android.scenes.productstockforstore;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ProductStoreForStockModel;
import com.zenlelor.android.databinding.FragmentStoreSearchMapBinding;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StoreSearchMapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private static final String TAG = "StoreSearchMapFragment";

    private SupportMapFragment mapFragment = null;
    private GoogleMap gMap;
    /**
     * The five store lists are parallel: index i in each of them holds the same store, in the
     * order of productStoreForStockModelList, and both the info windows and storePosition depend
     * on that alignment.
     */
    private List<String> storeLat = new ArrayList<>();
    private List<String> storeLng = new ArrayList<>();
    private List<String> storeName = new ArrayList<>();
    private List<String> storeAddress = new ArrayList<>();
    private List<Integer> storeStock = new ArrayList<>();
    /**
     * Kept so that addStoresToMap loops over the same count the lists were filled with; it stays
     * null when the preferences hold no list, and addStoresToMap then only logs.
     */
    private List<ProductStoreForStockModel> productStoreForStockModelList;

    public static StoreSearchMapFragment newInstance() {
        return new StoreSearchMapFragment();
    }

    FragmentStoreSearchMapBinding binding;

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_map, container, false);

        initListeners();
        initializeUI();

        return binding.getRoot();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @Subscribe
    public void onEvent(final Object event) {
        // Events arrive as arbitrary objects, and only this exact string triggers a redraw. While
        // gMap is still null the map is not ready yet, and onMapReady will draw the stores itself.
        if (event.equals("EVENT_STORE_MAPS")) {
            if (gMap != null) {
                // Clearing first removes the old markers so a redraw does not stack duplicates;
                // the lists must be refilled before addStoresToMap because it indexes them by the
                // model list's size.
                gMap.clear();
                getStoreCoordinates(); //getting available lat lng
                addStoresToMap(gMap);      //adding available stores
            }
        }
    }

    private void initializeUI() {
        // The map fragment is looked up in this fragment's own layout through the child fragment
        // manager; if it is absent, getMapAsync is never called and no markers appear.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapViewStore);

        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        gMap = googleMap;
        gMap.getUiSettings().setZoomControlsEnabled(false);
        gMap.setOnMarkerClickListener(this);

        getStoreCoordinates(); //getting available lat lng
        addStoresToMap(gMap);      //adding available stores
    }

    private void getStoreCoordinates() {
        productStoreForStockModelList = getClientPreferencesFile().getProductStoreForStoreModel();
        if (productStoreForStockModelList == null)
            return;
        // The lists are cleared before refilling so repeated calls replace entries rather than
        // append them; when the model list is null this step is skipped and the previous contents
        // stay.
        storeLat.clear();
        storeLng.clear();
        storeName.clear();
        storeAddress.clear();
        storeStock.clear();
        for (int i = 0; i < productStoreForStockModelList.size(); i++) {
            storeLat.add(productStoreForStockModelList.get(i).getLatitude());
            storeLng.add(productStoreForStockModelList.get(i).getLongitude());
            storeName.add(productStoreForStockModelList.get(i).getStoreName());
            storeAddress.add(productStoreForStockModelList.get(i).getAddress());
            storeStock.add(Integer.valueOf(productStoreForStockModelList.get(i).getProductStock()));
        }
    }

    private void addStoresToMap(final GoogleMap gMap) {
        if (gMap == null)
            return;
        if (productStoreForStockModelList != null && productStoreForStockModelList.size() > 0) {
            LatLngBounds.Builder builder;
            // A padding of 0 lets the outermost markers sit right on the map edge.
            int boundPadding = 0;
            builder = new LatLngBounds.Builder();
            for (int i = 0; i < productStoreForStockModelList.size(); i++) {

                // Stores with a null latitude or longitude get no marker and do not widen the
                // bounds. Coordinates are strings, so Double.valueOf parses them: "41.0" gives
                // 41.0, and non-numeric text throws NumberFormatException.
                if (storeLat.get(i) != null && storeLng.get(i) != null) {
                    double latitude = Double.valueOf(storeLat.get(i));
                    double longitude = Double.valueOf(storeLng.get(i));
                    String title = storeName.get(i);
                    String subtitle = storeAddress.get(i);

                    LatLng storeCoordinate = new LatLng(latitude, longitude);

                    // Each included point grows the bounds; with stores at latitudes 40.9 and
                    // 41.1, the box spans at least that range.
                    builder.include(storeCoordinate);

                    gMap.addMarker(new MarkerOptions().position(storeCoordinate).title(title).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_magazada_ara)).snippet(subtitle));

                    // The map holds only one info window adapter, so each pass of the loop
                    // replaces the previous, identical adapter. It reads storeName and storeStock
                    // when a window opens, not when the marker was added.
                    gMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        @Override
                        public View getInfoWindow(Marker marker) {

                            // Returning a full view from getInfoWindow replaces the map's default
                            // window frame, which is why getInfoContents returns null.
                            View view = getLayoutInflater().inflate(R.layout.item_maps_info, null);
                            TextView title = view.findViewById(R.id.tvMapsTitle);
                            TextView content = view.findViewById(R.id.tvMapsContent);
                            TextView tvMapsDescription = view.findViewById(R.id.tvMapsDescription);

                            title.setText(marker.getTitle());
                            content.setText(marker.getSnippet());

                            int markerPos = 0;

                            // The last store whose name equals the marker title wins, and
                            // with no match index 0 is used.
                            for (int j = 0; j < storeName.size(); j++) {

                                if (marker.getTitle().equals(storeName.get(j)))
                                    markerPos = j;

                            }

                            int storeMarkerStock = storeStock.get(markerPos);

                            // Example: a stock of 2 shows the magazada_kalan_son_urunler text,
                            // while a stock of 0 or 4 hides the line.
                            if (storeMarkerStock > 0 && storeMarkerStock <= 3) {
                                tvMapsDescription.setVisibility(View.VISIBLE);
                                tvMapsDescription.setText(getString(R.string.magazada_kalan_son_urunler));
                            } else {
                                tvMapsDescription.setVisibility(View.GONE);
                                tvMapsDescription.setText("");
                            }

                            return view;
                        }

                        @Override
                        public View getInfoContents(Marker marker) {
                            return null;
                        }
                    });

                }
            }

            LatLngBounds bounds = builder.build();

            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, boundPadding);

            try {
                gMap.moveCamera(cu);
                gMap.animateCamera(cu);
            } catch (IllegalStateException e) {
                // The map view has no size yet; move once it has been laid out and loaded.
                gMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        gMap.moveCamera(cu);
                        gMap.animateCamera(cu);
                    }
                });
            }
        } else {
            Log.e(TAG, "addStoresToMap: is null");
        }
    }

    /**
     * marketLatLngId indexes the parallel lists and must be below their size. This adds one more
     * marker without clearing the others, opens its info window and zooms to level 16. The adapter
     * set here looks up each marker's stock by its title, falling back to this store's stock.
     */
    protected void storePosition(int marketLatLngId) {

        // This path needs non-null numeric coordinates at the index, because Double.valueOf is
        // applied without a null check.
        double latitude = Double.valueOf(storeLat.get(marketLatLngId));
        double longitude = Double.valueOf(storeLng.get(marketLatLngId));
        String title = storeName.get(marketLatLngId);
        String subtitle = storeAddress.get(marketLatLngId);
        int storeMarkerStock = storeStock.get(marketLatLngId);

        LatLng markerPos = new LatLng(latitude, longitude);

        gMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                View view = getLayoutInflater().inflate(R.layout.item_maps_info, null);
                TextView title = view.findViewById(R.id.tvMapsTitle);
                TextView content = view.findViewById(R.id.tvMapsContent);
                TextView tvMapsDescription = view.findViewById(R.id.tvMapsDescription);

                title.setText(marker.getTitle());
                content.setText(marker.getSnippet());

                // lastIndexOf keeps the same last-match rule as the loop in addStoresToMap; -1
                // means no store has that title.
                int stockPos = storeName.lastIndexOf(marker.getTitle());
                int markerStock = stockPos >= 0 ? storeStock.get(stockPos) : storeMarkerStock;

                if (markerStock > 0 && markerStock <= 3) {
                    tvMapsDescription.setVisibility(View.VISIBLE);
                    tvMapsDescription.setText(getString(R.string.magazada_kalan_son_urunler));
                } else {
                    tvMapsDescription.setText("");
                    tvMapsDescription.setVisibility(View.GONE);
                }

                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Calling showInfoWindow on the new marker makes the map invoke the adapter above at once.
        gMap.addMarker(new MarkerOptions().position(markerPos).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_magazada_ara)).title(title).snippet(subtitle)).showInfoWindow();
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPos, 16));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Integer clickCount = (Integer) marker.getTag();
        // Returning false keeps the map's default handling, which opens the marker's info window
        // and moves the camera to it.
        return false;
    }
}
