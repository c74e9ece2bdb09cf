/*
 * List view contract for cart rows that also accepts a footer list and the raw cart model, which
 * may arrive null.
 */
package com.raltevia.eshop.vp.cart;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.vp.cart.model.ShopCartModel;

import java.util.List;

public interface ShoppingCartView extends WxListQuickView<HttpCarProduct> {
    void setFootList(List<HttpCarProduct> streamFoodList);

    void setCartModel(ShopCartModel httpData);
}
