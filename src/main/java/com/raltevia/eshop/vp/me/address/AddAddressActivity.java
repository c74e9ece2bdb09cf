/*
 * Screen for creating or editing a delivery address, with a nested map search page for picking its
 * location. init fills the form from an HttpAddress passed in the intent extras, or starts with an
 * empty one. It then builds three chained spinners from the presenter's province tree: choosing a
 * province rebuilds the city spinner, choosing a city rebuilds the district spinner, and each
 * choice writes its id and name into the shared mHttpAddress. Tapping the detail address opens
 * SearchAddressFragment, which hands a Location back through onFragmentResult. Submitting
 * validates the form and passes mHttpAddress to the presenter, whose success callback closes the
 * screen.
 */
package com.raltevia.eshop.vp.me.address;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.base.StwSearchFragment;
import com.raltevia.eshop.m.http.HttpCity;
import com.raltevia.eshop.m.http.HttpCityJson;
import com.raltevia.eshop.m.http.HttpProvinceJson;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.sql.bean.Location;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.library.common.adapter.ViewHolderAdapter;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.map.amap.AMapUtil;
import com.raltevia.map.amap.AMapWrapper;

import java.util.List;

public class AddAddressActivity extends StwMvpFragmentActivity<HttpCity, AddAddressView, AddAddressPresent> implements AddAddressView {

    @Bind(R.id.user_name)
    EditText user_name;
    @Bind(R.id.user_phone)
    EditText user_phone;
    @Bind(R.id.detail_address)
    TextView detail_address;
    @Bind(R.id.province)
    Spinner province;
    @Bind(R.id.city)
    Spinner city;
    @Bind(R.id.area)
    Spinner area;
    @Bind(R.id.design_default)
    LinearLayout design_default;
    @Bind(R.id.design_address)
    SwitchButton design_address;
    @Bind(R.id.et_house_num)
    EditText door;
    @Bind(R.id.submit_address)
    TextView submit_address;

    /**
     * The one address being edited. The spinner listeners, the search result and submit all write
     * into it, and it is the object the presenter sends.
     */
    private HttpAddress mHttpAddress;

    /**
     * Districts of the currently selected city. It is reassigned each time a city is chosen, and
     * it is read both by the district listener and by onFragmentResult to match the district that
     * the map search returns.
     */
    List<HttpCity> areaList;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The "address" extra is present only when editing. Without it the value is null, and the
        // else branch below switches to create mode with a blank address.
        mHttpAddress = (HttpAddress) getIntent().getExtras().getSerializable("address");
        if (mHttpAddress != null) {
            // The default-address row is shown only when an existing address is being edited.
            design_default.setVisibility(View.VISIBLE);
            user_name.setText(mHttpAddress.getFullname());
            user_phone.setText(mHttpAddress.getTelephone());
            detail_address.setText(mHttpAddress.getAddress());
            door.setText(mHttpAddress.getDoor());
            // The switch starts on when the stored status equals address_status_tag, which is the
            // same string designAddress writes when the switch is checked.
            if (TextUtils.equals(mHttpAddress.getStatus(), getResString(R.string.address_status_tag))) {
                design_address.setChecked(true);
            }
        } else {
            mHttpAddress = new HttpAddress();
        }
        // The presenter's list begins with a placeholder province whose only city and district are
        // placeholders too, so index 0 means nothing has been chosen yet.
        final List<HttpProvinceJson> provinceList = (getPresenter()).getCity();
        AreaAdapter areaAdapter = new AreaAdapter(getHoldingActivity(), provinceList);
        province.setAdapter(areaAdapter);
        // For an existing address, the province is preselected by name. getPosition returns 0, the
        // placeholder row, when the name is not in the list.
        if (!Pub.IsStringEmpty(mHttpAddress.getProvince())) {
            int position = getPresenter().getPosition(provinceList, mHttpAddress.getProvince());
            province.setSelection(position);
        }
        // Android also reports the initial selection to this listener, and that first call is what
        // fills the city spinner. The listeners are nested so that each level works on the list
        // chosen at the level above it.
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ids are stored as strings built from getCid. designAddress rejects a province_id
                // that is empty or that equals the address_province_id_null string.
                mHttpAddress.setProvince_id("" + provinceList.get(position).getCid());
                mHttpAddress.setProvince(provinceList.get(position).getName());
                final List<HttpCityJson> cityList = provinceList.get(position).getList();
                // A new adapter and a new listener are created on every province change, so the
                // city spinner always shows only the cities of the current province.
                AreaAdapter areaAdapter2 = new AreaAdapter(getHoldingActivity(), cityList);
                city.setAdapter(areaAdapter2);
                // Restores the saved city by name. After the user switches to a different
                // province, the old city name is usually not found, so position 0, the
                // placeholder, is selected.
                if (!Pub.IsStringEmpty(mHttpAddress.getCity())) {
                    int cityPosition = getPresenter().getPosition(cityList, mHttpAddress.getCity());
                    city.setSelection(cityPosition);
                }
                city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mHttpAddress.setCity_id("" + cityList.get(position).getCid());
                        mHttpAddress.setCity(cityList.get(position).getName());
                        // Kept in a field rather than a local variable so that onFragmentResult
                        // can look up the district returned by the map search.
                        areaList = cityList.get(position).getList();
                        AreaAdapter areaAdapter3 = new AreaAdapter(getHoldingActivity(), areaList);
                        area.setAdapter(areaAdapter3);
                        if (!Pub.IsStringEmpty(mHttpAddress.getArea())) {
                            int areaPosition = getPresenter().getPosition(areaList, mHttpAddress.getArea());
                            area.setSelection(areaPosition);
                        }
                        area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The district is the last level, so choosing one only records its
                                // id and name.
                                mHttpAddress.setArea_id("" + areaList.get(position).getCid());
                                mHttpAddress.setArea(areaList.get(position).getName());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The from_order extra defaults to true. Only an explicit false relabels the submit
        // button.
        if (!getIntent().getBooleanExtra("from_order", true)) {
            submit_address.setText("保存");
        }
    }

    @OnClick(R.id.detail_address)
    public void editDetailAddress(View view) {
        // Opens the map search over fragment_container, limited to the chosen city name. When an
        // address already exists, the search keyword is prefilled with the text before its first
        // space; for example, "Mall 12 Park Rd" searches "Mall".
        SearchAddressFragment mapSearchFragment = new SearchAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ResTool.getString(R.string.key_selected_city), mHttpAddress.getCity());
        if (Pub.IsStringExists(mHttpAddress.getAddress())) {
            String searchKey = mHttpAddress.getAddress().split(" ")[0];
            bundle.putString(ResTool.getString(R.string.key_input_keyword), searchKey);
        }
        mapSearchFragment.setArguments(bundle);
        getFragmentManagerDelegate().addFragment(R.id.fragment_container, mapSearchFragment, true);
    }

    @OnClick(R.id.submit_address)
    public void designAddress(View view) {
        // The door and default status are copied into mHttpAddress before validation, so they are
        // updated even when a check fails.
        mHttpAddress.setDoor(door.getText().toString());
        if (design_address.isChecked()) {
            mHttpAddress.setStatus(getResString(R.string.address_status_tag));
        } else {
            mHttpAddress.setStatus(getResString(R.string.address_normal_status_tag));
        }
        // Checks run in the order name, phone, province, detail address, and a dialog is shown
        // only for the first failure. The name is trimmed so that spaces alone fail, while the
        // phone goes through Pub.IsStringExists without trimming.
        if (Pub.IsStringEmpty(user_name.getText().toString().trim())) {
            showInvalid(getResString(R.string.valid_address_input_user_name));
        } else if (!Pub.IsStringExists(user_phone.getText().toString())) {
            showInvalid(getResString(R.string.valid_address_input_phone_num));
        } else if (Pub.IsStringEmpty(mHttpAddress.getProvince_id()) || TextUtils.equals(mHttpAddress.getProvince_id(), getResString(R.string.address_province_id_null))) {
            showInvalid(getResString(R.string.valid_address_input_area));
        } else if (Pub.IsStringEmpty(detail_address.getText().toString().trim())) {
            showInvalid(getResString(R.string.valid_address_input_detail_address));
        } else {
            // Name, address and phone are copied only after every check passes. The address sent
            // is the displayed text, which init and onFragmentResult keep equal to mHttpAddress's
            // address.
            mHttpAddress.setFullname(user_name.getText().toString());
            mHttpAddress.setAddress(detail_address.getText().toString());
            mHttpAddress.setTelephone(user_phone.getText().toString());
            getPresenter().addAddress(mHttpAddress);
        }
    }

    private void showInvalid(String hint) {
        // Shows the hint as the title of a dialog with one confirm button.
        ShowDialog(new DialogModel()
                .setTitle(hint)
                .setSureText("确定"));
    }



    @Override
    @NonNull
    public AddAddressPresent createPresenter() {
        return new AddAddressPresent(this);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_addaddressactivity);
    }


    //地址搜索页返回所选位置时会调用
    @Override
    public void onFragmentResult(Bundle data, int actionId) {
        // Only the selected-address action is handled. Any other action id leaves the form
        // unchanged.
        switch (actionId) {
            case R.id.action_selected_address:
                Location location = (Location) data.getSerializable(ResTool.getString(R.string.key_local_my_location));
                // The displayed address is the place name, followed by a space and the street
                // address when that is non-empty. A location created from the header row carries
                // only a name.
                String fullAddress = location != null ? location.getName() : null;
                if (!TextUtils.isEmpty(location.getAddress())) {
                    fullAddress = fullAddress + " " + location.getAddress();
                }
                mHttpAddress.setAddress(fullAddress);
                // Coordinates are cleared when the location has none, so coordinates from an
                // earlier pick are not sent with a hand-typed place.
                if (!TextUtils.isEmpty(location.getLatitude())) {
                    mHttpAddress.setLatitude(location.getLatitude());
                    mHttpAddress.setLongitude(location.getLongitude());
                } else {
                    mHttpAddress.setLatitude("");
                    mHttpAddress.setLongitude("");
                }
                // Selects the entry in the current city's district list whose name matches the
                // reverse-geocoded district. That selection fires the district listener, which
                // records the area id. The province and city spinners are not changed, and when
                // nothing matches the district stays as it was.
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (TextUtils.equals(areaList.get(i).getName(), location.getDistrict())) {
                            area.setSelection(i);
                            break;
                        }
                    }
                }
                detail_address.setText(mHttpAddress.getAddress());
                break;
        }
    }

    @Override
    public void addAddressSuccess() {
        // Called by the presenter once the save request succeeds; leaving the screen returns to
        // the previous page.
        onBackPressed();
    }


    @Override
    public void setList(List<HttpCity> list) {

    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    /**
     * 地址搜索页
     */
    public static class SearchAddressFragment extends StwSearchFragment<Tip, StwMvpView<Tip>, StwPresenter<StwMvpView<Tip>>> {
        /**
         * City name used to limit the input-tip search. It stays empty when no city argument was
         * passed.
         */
        String city = "";
        /**
         * Title of the header row. onCreateHeadView creates it and onSearch updates it to show the
         * current keyword.
         */
        TextView tvCreate;
        /**
         * 高德地图控件
         */
        AMapWrapper mapWrapper = AMapWrapper.newInstance(null);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Reads the city and an initial keyword from the arguments set by editDetailAddress.
            // keyword is a field inherited from the base search fragment, and initView later
            // copies it into the search box.
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                if (getArguments().containsKey(ResTool.getString(R.string.key_selected_city))) {
                    city = getArguments().getString(ResTool.getString(R.string.key_selected_city));
                }
                if (getArguments().containsKey(ResTool.getString(R.string.key_input_keyword))) {
                    keyword = getArguments().getString(ResTool.getString(R.string.key_input_keyword));
                }
            }
        }

        @Override
        protected void onSearch(String keyword) {
            // Each search changes the header to offer creating a place from the typed keyword,
            // then shows the loading view and requests input tips. The tips listener hides the
            // loading view again.
            tvCreate.setText("创建该位置：" + keyword);
            showLoadingView();
            inputTips(keyword, city);
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            if (!TextUtils.isEmpty(keyword)) {
                layoutSearch.setText(keyword);
            }
            layoutSearch.setHint("查找小区/大厦/学校等");
        }

        @Override
        protected AdapterView.OnItemClickListener onItemClickListener() {
            return new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
                    // One is subtracted from the position because the header view takes row 0 of
                    // the list.
                    Tip tip = (Tip) adapter.getItem(location - 1);

                    // A tip without coordinates cannot be reverse geocoded, so it is refused with
                    // a toast and the page stays open.
                    if (tip.getPoint() == null) {
                        ToastTool.showLongToast(getHoldingActivity(), "找不到该位置");
                        return;
                    }
                    showLoadingView();
                    final Location location2 = Location.create(tip);
                    LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                    // Reverse geocoding adds the province, city and district, which the activity
                    // needs in order to match its district spinner. The result is delivered and
                    // the fragment removed only after the lookup answers.
                    AMapUtil.getAddressFromLatlng(getHoldingActivity(), latLng, new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            closeLoadingView();
                            // A failed lookup leaves the search page open so the user can pick
                            // another tip.
                            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                ToastTool.showLongToast(getHoldingActivity(), "找不到该位置");
                                return;
                            }
                            RegeocodeAddress Address = regeocodeResult.getRegeocodeAddress();
                            location2.setProvince(Address.getProvince());
                            location2.setCity(Address.getCity());
                            location2.setDistrict(Address.getDistrict());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ResTool.getString(R.string.key_local_my_location), location2);
                            // The same bundle goes to setResult and to setActivityResult with
                            // action_selected_address, which is the id onFragmentResult switches
                            // on.
                            setResult(bundle);
                            setActivityResult(bundle, R.id.action_selected_address);
                            getFragmentManagerDelegate().removeFragment();
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                }
            };
        }

        @Override
        protected View onCreateHeadView() {
            View headView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.item_common_location, null);
            tvCreate = (TextView) headView.findViewById(R.id.tv_location_name);
            tvCreate.setText("创建该位置");
            TextView tvHint = (TextView) headView.findViewById(R.id.tv_location_district);
            tvHint.setText("没有找到你想要的位置？");
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refuses when keyword is empty. Otherwise it builds a location holding only
                    // the text from the search box as its name, so the activity receives no
                    // coordinates and no district to match.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastTool.showLongToast(getHoldingActivity(), "请输入位置");
                        return;
                    }
                    Location location = new Location();
                    location.setName(layoutSearch.getText());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ResTool.getString(R.string.key_local_my_location), location);
                    setResult(bundle);
                    setActivityResult(bundle, R.id.action_selected_address);
                    getFragmentManagerDelegate().removeFragment();
                }
            });
            return headView;
        }

        @Override
        protected ViewHolderAdapter onCreateAdapter() {
            // Each row shows a tip's name and address, using the same layout as the header row.
            return new SimpleViewHolderAdapter<Tip>(getHoldingActivity()) {
                @Override
                public int getItemLayoutRes(ViewGroup parent, int viewType) {
                    return R.layout.item_common_location;
                }

                @Override
                public void onBindViewHolder(SimpleViewHolder holder, int position) {
                    Tip tip = getItem(position);
                    holder.getView(TextView.class, R.id.tv_location_name).setText(tip.getName());
                    holder.getView(TextView.class, R.id.tv_location_district).setText(tip.getAddress());
                }
            };
        }


        /**
         * 输入提示
         *
         * @param newText 好比是关键字Key
         */
        private void inputTips(String newText, String city) {
            // Tips are shown through setSuggestInfos before the loading view is hidden.
            mapWrapper.inputTips(newText, city, new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    setSuggestInfos(tipList);
                    closeLoadingView();
                }
            });
        }

        /**
         * 显示搜索提示结果
         */
        private void setSuggestInfos(List<Tip> tipList) {
            hasContent();
            // The new tips replace all rows from the previous search.
            replaceAll(tipList);
        }

    }
}
