/*
 * Holds the checkout data for a cart order: a platform coupon, a double total, a gross string, an
 * int count, a product list, and stores keyed by string in a LinkedHashMap. getMyList turns that
 * map into a list of its values on first use and caches it. Because the map is a LinkedHashMap,
 * the list keeps the map's insertion order.
 */
package com.raltevia.eshop.vp.neworder.makeorder.carorder;

import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CarOrderModel implements Serializable
{
    private HttpCoupon plat_coupon;

    public HttpCoupon getPlat_coupon()
    {
        return plat_coupon;
    }

    public void setPlat_coupon( HttpCoupon plat_coupon )
    {
        this.plat_coupon = plat_coupon;
    }

    public double getC_total()
    {
        return c_total;
    }

    public void setC_total(double c_total)
    {
        this.c_total = c_total;
    }

    private double c_total;

    /**
     * Always replaces myList with a fresh list. The list is empty when store_list is null or
     * empty; otherwise it holds one entry per key in iteration order, so keys "a" then "b" give
     * [store a, store b].
     */
    public void mapToList(){
        myList = new ArrayList<>();
        if(store_list != null && store_list.size() > 0){
            for ( Object temp:store_list.keySet() )
            {
                String str_temp = temp.toString();
                myList.add(store_list.get(str_temp));
            }
        }
    }

    public double getTotal(){
        double total = 0 ;
        if(Pub.IsListExists(getMyList())){
            for ( ShopChindInfo it:getMyList() )
            {
            }
        }
        return total;
    }

    /**
     * Builds the list only while myList is null, so after setStore_list the cached list does not
     * change until mapToList runs or setMyList(null) is called.
     */
    public List<ShopChindInfo> getMyList()
    {
        if ( myList == null){
            mapToList();
        }
        return myList;
    }

    public void setMyList( List<ShopChindInfo> myList )
    {
        this.myList = myList;
    }

    private List<ShopChindInfo> myList;
    private LinkedHashMap<String,ShopChindInfo> store_list ;
    private String gross ;

    public LinkedHashMap<String, ShopChindInfo> getStore_list()
    {
        return store_list;
    }

    public void setStore_list(LinkedHashMap<String, ShopChindInfo> store_list)
    {
        this.store_list = store_list;
    }

    public String getGross()
    {
        return gross;
    }

    public void setGross(String gross)
    {
        this.gross = gross;
    }

    public int getSum()
    {
        return sum;
    }

    public void setSum(int sum)
    {
        this.sum = sum;
    }

    private int sum ;
    private List<HttpCarProduct> out ;

    public List<HttpCarProduct> getOut()
    {
        return out;
    }

    public void setOut(List<HttpCarProduct> out)
    {
        this.out = out;
    }
}
