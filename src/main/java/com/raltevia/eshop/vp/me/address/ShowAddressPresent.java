/*
 * Sends a new address to the server, and fills in the province, city and area ids of an address by
 * walking a three-level region tree by name. designProvinceId finds the province, then passes its
 * city list to designCityId, which passes the matching city's area list to designAreaId. Each
 * level stops at the first name match and writes the id, as a string, onto the same HttpAddress it
 * was given. addAddress posts the address fields and calls the view's addAddressSuccess from the
 * success callback.
 */
package com.raltevia.eshop.vp.me.address;

import android.text.TextUtils;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.HttpCity;
import com.raltevia.eshop.m.http.HttpCityJson;
import com.raltevia.eshop.m.http.HttpProvinceJson;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShowAddressPresent extends StwPresenter<ShowAddressView> {

    public ShowAddressPresent(ShowAddressView view) {
        super(view);
    }

    public void addAddress(HttpAddress address) {
        StwHttpConfig config = new StwHttpConfig("/v1/customer/createaddress");
        config.put("address_id", address.getAddress_id());
        config.put("latitude", address.getLatitude());
        config.put("longitude", address.getLongitude());
        config.put("fullname", address.getFullname());
        config.put("address", address.getAddress());
        config.put("province_id", address.getProvince_id());
        config.put("city_id", address.getCity_id());
        config.put("area_id", address.getArea_id());
        config.put("telephone", address.getTelephone());
        config.put("status", address.getStatus());
        config.put("store_id", "");

        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                mView.addAddressSuccess();
            }
        });
    }

    /**
     * Each call builds the region tree again through a new AddAddressPresent, so each
     * designProvinceId lookup loads it once.
     */
    public List<HttpProvinceJson> getCity() {
        List<HttpProvinceJson> levelCity = new ArrayList<>();
        levelCity = new AddAddressPresent().getCity();
        return levelCity;
    }

    /**
     * The same object is updated in place and returned. If no province name matches, nothing is
     * set, including the city and area ids. So an address whose province is not in the tree keeps
     * whatever ids it already had.
     */
    public HttpAddress designProvinceId(HttpAddress address) {
        for (HttpProvinceJson item : getCity()) {
            // TextUtils.equals compares possibly-null strings and counts two nulls as equal, so a
            // null province can match a province with a null name.
            if (TextUtils.equals(item.getName(), address.getProvince())) {
                address.setProvince_id(item.getCid() + "");
                // The matched province's cities are resolved at once, so a city id is only looked
                // up under the province that matched.
                List<HttpCityJson> cityJsons = item.getList();
                designCityId(cityJsons, address);
                break;
            }
        }
        return address;
    }


    /**
     * A null or empty city list returns at once, leaving city_id and area_id unchanged.
     */
    public void designCityId(List<HttpCityJson> cityJsons, HttpAddress address) {
        if (cityJsons == null || cityJsons.size() <= 0)
            return;
        for (HttpCityJson item : cityJsons) {
            if (item.getName().equals(address.getCity())) {
                address.setCity_id(item.getCid() + "");
                List<HttpCity> areas = item.getList();
                designAreaId(areas, address);
                break;
            }
        }
    }

    /**
     * The last level of the tree: a null or empty area list, or no name match, leaves area_id
     * unchanged.
     */
    public void designAreaId(List<HttpCity> httpCities, HttpAddress address) {
        if (httpCities == null || httpCities.size() <= 0)
            return;
        for (HttpCity city : httpCities) {
            if (city.getName().equals(address.getArea())) {
                address.setArea_id(city.getCid() + "");
                break;
            }
        }
    }

}
