/*
 * Presenter for the shopping cart. It loads the cart, flattens it into typed rows for the list
 * view, and sends change, delete and clear-expired requests. All requests go through DoHttp with a
 * loading indicator shown. Each callback checks getView() so a detached view is skipped. Deletes
 * and clears post app-wide events so other screens can refresh counts or content. Quantity changes
 * update the item locally only after the server accepts them.
 */
package com.raltevia.eshop.vp.cart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.eshop.vp.cart.model.ShopCartModel;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends WxListQuickPresenter<ShoppingCartView> {


    @Override
    public void doListHttp(final boolean isLoadMore, int pageNum,final boolean isForceRefresh) {

        // Flattens the nested cart into one list, in order: each store header followed by its
        // products, then one expired header followed by the expired items. For example, two stores
        // with 2 and 1 products and 1 expired item give 7 rows.
        WxHttpCallBack wxHttpCallBack = new WxHttpCallBack<StwRetT<ShopCartModel>>(){

            @Override
            public void onSuccess(StwRetT<ShopCartModel> httpData) {

                ShopCartModel shopCartModel = httpData.getData();

                if (shopCartModel != null && (Pub.IsListExists(shopCartModel.getMyList()) || Pub.IsListExists(shopCartModel.getExpired()))){
                    List<HttpCarProduct> carProductList = new ArrayList<>();
                    for (ShopChindInfo info : shopCartModel.getMyList()){
                        // Store header row: the store name goes into product_name, and itemType is
                        // not set here.
                        HttpCarProduct carProduct = new HttpCarProduct();
                        carProduct.setProduct_name(info.getStore_name());
                        carProduct.setStore_id(String.valueOf(info.getStore_id()));
                        carProductList.add(carProduct);
                        for (HttpCarProduct product : info.getProduct_list()){
                            // 1: regular cart item
                            product.setItemType(1);
                            carProductList.add(product);
                        }
                    }

                    if (Pub.IsListExists(shopCartModel.getExpired())){
                        HttpCarProduct carProduct = new HttpCarProduct();
                        // 2: header of the expired section
                        carProduct.setItemType(2);
                        carProduct.setStore_name("失效商品");
                        carProductList.add(carProduct);

                        for (HttpCarProduct product : shopCartModel.getExpired()){
                            // 3: expired item
                            product.setItemType(3);
                            carProductList.add(product);
                        }
                    }

                    // setList and setCartModel are separate calls, so the view gets the flattened
                    // rows and the raw model independently.
                    if (getView() != null)
                    getView().setList(carProductList, false, isForceRefresh);

                }else {

                    // An empty or missing cart sends a null list, so the view can show its empty
                    // state.
                    if (getView() != null)
                    getView().setList(null, false, isForceRefresh);
                }

                // Runs for both the filled and the empty branch, so the model may be null here.
                if (getView() != null)
                getView().setCartModel(shopCartModel);

            }

            @Override
            public void onFailed(String error) {
                // On failure only setCartModel(null) is called and the list itself is left
                // untouched.
                if (getView() != null)
                getView().setCartModel(null);
            }

        };

        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/cart/list");
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.setBack(wxHttpCallBack);
        DoHttp(stwHttpConfig);
    }


    /**
     * Sends the given id string as cart_ids and on success posts event_cart_content_change so
     * listeners can reload the cart.
     */
    public void clearoutcart(String id){

        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/cart/clearoutcart");
        stwHttpConfig.put("cart_ids", id );
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.setBack(new StwHttpCallBack() {
            @Override
            public void onSuccess(String jsonStr) {
                if (getView() != null){
                    getView().setNotice("失效商品已清空");
                    EventWrapper.post( Event.create(R.id.event_cart_content_change));
                }
            }
        });

        DoHttp(stwHttpConfig);
    }


    /**
     * Sends the list of sku ids for deletion and on success broadcasts a cart count change.
     */
    public void delCart(List<String> sku_id ){

        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/cart/del");
        stwHttpConfig.put("sku_id", sku_id );
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.setBack(new StwHttpCallBack() {
            @Override
            public void onSuccess(String jsonStr) {
                if (getView() != null){
                    getView().setNotice("删除成功");
                    noticeCartCoutChange();

                }
            }
        });

        DoHttp(stwHttpConfig);
    }

    public void noticeCartCoutChange(){
        EventWrapper.post( Event.create (R.id.event_cart_count ));
    }


    /**
     * Posts the new quantity together with the item's identifying fields, with the number and
     * goods_type sent as strings. Only after a successful response is num written into info and
     * back notified, so back must be non-null.
     */
    public void change (final HttpCarProduct info, final int num, final ShoppingCallBack back){
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/cart/change");
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.put("product_id", info.getProduct_id())
                     .put("store_id", info.getStore_id())
                     .put("sku_id", info.getSku_id())
                     .put("attr", info.getAttr())
                     .put("affiliate_id", info.getAffiliate_id())
                     .put("number", num+"")
                     .put("goods_type", info.getGoods_type()+"")
                     .put("attr", info.getAttr());


        stwHttpConfig.setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String jsonStr) {
                info.setNumber(num);
                back.changeOk(info);
            }

            @Override
            public void doAnytime() {
                super.doAnytime();
            }
        });
        DoHttp(stwHttpConfig);

    }

    public interface ShoppingCallBack{
        void changeOk(HttpCarProduct info);

    }


    /**
     * Returns true as soon as one row has itemType 1. It returns false for a null adapter, an
     * empty list, or a list holding only headers and expired rows.
     */
    public boolean isShowCartList(BaseQuickAdapter quickAdapter){
        boolean isCart = false;
        if (quickAdapter != null){
            List<HttpCarProduct> infoList = quickAdapter.getData();
            for (int i=0; i<infoList.size(); i++){
                if (infoList.get(i).getItemType() == 1){
                    isCart = true;
                break;
                }
            }
        }
        return isCart;
    }
}
