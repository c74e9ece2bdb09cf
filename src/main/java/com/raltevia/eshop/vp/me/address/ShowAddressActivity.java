/*
 * Shows an address on an AMap 2D map and lets the user move it by tapping. On start, the address
 * text and city are geocoded; the first hit centres the map, drops a marker and writes its
 * coordinates back into mHttpAddress. A map tap moves the marker and reverse-geocodes the point,
 * overwriting province, city, area, address and coordinates on the same object. That object is
 * then either handed to the edit screen or, after ShowAddressPresent sets a province id,
 * submitted, and a successful add closes the activity. Map lifecycle calls are forwarded from the
 * activity's own.
 */
package com.raltevia.eshop.vp.me.address;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.tools.app.ActivityChangeUtil;
import com.raltevia.map.amap.AMapUtil;
import com.raltevia.map.amap.AMapWrapper;

public class ShowAddressActivity extends StwMvpFragmentActivity<NullModel, ShowAddressView, ShowAddressPresent> implements ShowAddressView {

    /**
     * Wraps the map for animating and placing markers. It is created in init before any geocode
     * callback can use it.
     */
    private AMapWrapper mMapWrapper;
    @Bind(R.id.mapview)
    MapView mapview;


    @OnClick(R.id.activity_show_address_last_page)
    public void goToAddAddressActivity(View view) {
        // Opens the edit screen with the current address, including any fields or coordinates
        // changed on the map.
        StwActivityChangeUtil.toAddAddressActivity(this, mHttpAddress, true);
    }

    @OnClick(R.id.activity_show_address_over)
    public void goToProduct(View view) {
        // The presenter returns the address to submit, so the field is reassigned before that same
        // value is sent.
        mHttpAddress = getPresenter().designProvinceId(mHttpAddress);
        getPresenter().addAddress(mHttpAddress);
    }

    /**
     * Set from the intent in init and changed in place by both geocode callbacks.
     */
    private HttpAddress mHttpAddress = null;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Requires an extras bundle holding a serializable address. It must be read before
        // showLoCation, which uses its address and city.
        mHttpAddress = (HttpAddress) getIntent().getExtras().getSerializable("address");
        mMapWrapper = AMapWrapper.newInstance(mapview.getMap());
        // MapView needs its own onCreate with the saved state. The later lifecycle overrides
        // forward to it in the same way.
        mapview.onCreate(savedInstanceState);
        showLoCation();
        mapClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapview.onPause();
    }


    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    public void showLoCation() {
        AMapUtil.getLatlngFromAddress(this, mHttpAddress.getAddress(), mHttpAddress.getCity(), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                // Only the first geocode match is used. A null result or an empty list leaves the
                // map and the address unchanged.
                if (null != geocodeResult && geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                    mMapWrapper.animateLatlng(latLng, null);
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.stw_time_afternoon));
                    mMapWrapper.setMarkerOptions(markerOption);
                    // Coordinates are stored as strings; for example, a latitude of 31.2 becomes
                    // "31.2".
                    mHttpAddress.setLongitude(String.valueOf(latLng.longitude));
                    mHttpAddress.setLatitude(String.valueOf(latLng.latitude));

                }

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
    }

    public void mapClick() {
        mapview.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {
                mMapWrapper.animateLatlng(latLng, null);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.stw_time_afternoon));
                mMapWrapper.setMarkerOptions(markerOption);
                AMapUtil.getAddressFromLatlng(ShowAddressActivity.this, latLng, new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult parseResult, int i) {

                        // A failed lookup returns early, so the marker has moved but the stored
                        // address keeps its previous values.
                        if (parseResult == null || parseResult.getRegeocodeAddress() == null) {
                            return;
                        }
                        RegeocodeAddress item = parseResult.getRegeocodeAddress();
                        mHttpAddress.setProvince(item.getProvince());
                        mHttpAddress.setCity(item.getCity());
                        mHttpAddress.setArea(item.getDistrict());
                        mHttpAddress.setAddress(item.getFormatAddress());
                        // The tapped point, not a geocoder point, is saved as the coordinates.
                        mHttpAddress.setLatitude(latLng.latitude + "");
                        mHttpAddress.setLongitude(latLng.longitude + "");

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
            }
        });
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_addaddressactivity);
    }

    @Override
    public ShowAddressPresent createPresenter() {
        return new ShowAddressPresent(this);
    }


    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_show_address;
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    public void addAddressSuccess() {
        // Closes the screen once the presenter reports the address was added.
        ActivityChangeUtil.finish(this);
    }

}
