/*
 * Presenter for the address screen. It loads the province, city and district tree from a JSON
 * resource found through the class loader at Pub.path, and it finds list positions by name so the
 * activity can restore spinner choices. It also posts an address to the createaddress endpoint.
 * getCity puts a placeholder chain at the top of the province list so the spinners start on a
 * neutral row, and addAddress reports back through the view's addAddressSuccess.
 */
package com.raltevia.eshop.vp.me.address;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.HttpCity;
import com.raltevia.eshop.m.http.HttpCityJson;
import com.raltevia.eshop.m.http.HttpProvinceJson;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址添加
 */
public class AddAddressPresent extends StwPresenter<AddAddressView> {

    public AddAddressPresent() {
    }

    public AddAddressPresent(AddAddressView view) {
        super(view);
    }

    public List<HttpProvinceJson> getCity() {
        // Stays null when reading or parsing fails, because the exception is only printed.
        List<HttpProvinceJson> list = null;
        try {
            String json = readTextFromSDcard(getClass().getClassLoader().getResourceAsStream(Pub.path));
            Type type = new TypeToken<List<HttpProvinceJson>>() {
            }.getType();
            list = new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds one placeholder province holding one placeholder city, which holds one placeholder
        // district. Selecting it in the activity therefore leads to placeholders at every level.
        // This code adds no placeholder rows to the real provinces.
        if(list != null){
            List<HttpCity> allList = new ArrayList<>();
            HttpCity httpCity = new HttpCity();
            httpCity.setName("区");
            allList.add(0, httpCity);
            List<HttpCityJson> allCity = new ArrayList<>();
            HttpCityJson httpCityJson = new HttpCityJson();
            httpCityJson.setName("市");
            httpCityJson.setList(allList);
            allCity.add(0, httpCityJson);
            HttpProvinceJson httpProvinceJson = new HttpProvinceJson();
            httpProvinceJson.setName("省");
            httpProvinceJson.setList(allCity);
            list.add(0, httpProvinceJson);
        }
        return list;
    }

    public String readTextFromSDcard(InputStream is) throws Exception {
        // Reads whatever stream it is given line by line and ends each line with a newline.
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    public int getPosition(List<? extends HttpCity> list, String key) {
        // Returns the index of the first entry whose name equals key. When nothing matches, or the
        // list is empty, it returns 0, which is the placeholder row in getCity's top list; for
        // example, a key missing from three entries gives 0.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getName(), key)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void addAddress(HttpAddress address) {
        // Each field is sent as read from the address, and store_id is always sent as an empty
        // string.
        StwHttpConfig httpConfig = new StwHttpConfig("/v1/customer/createaddress");
        httpConfig.put("address_id", address.getAddress_id());
        httpConfig.put("latitude", address.getLatitude());
        httpConfig.put("longitude", address.getLongitude());
        httpConfig.put("fullname", address.getFullname());
        httpConfig.put("address", address.getAddress());
        httpConfig.put("province_id", address.getProvince_id());
        httpConfig.put("city_id", address.getCity_id());
        httpConfig.put("area_id", address.getArea_id());
        httpConfig.put("telephone", address.getTelephone());
        httpConfig.put("status", address.getStatus());
        httpConfig.put("store_id", "");
        httpConfig.put("door", address.getDoor());

        // Only success is handled here, and on success the view closes the screen.
        DoEasyHttp(httpConfig, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                mView.addAddressSuccess();
            }
        });
    }
}
