/*
 * Lets the user reorder the micro-shop products in a draggable image grid. onViewCreated takes the
 * product list from the arguments, or starts with an empty one, and fills a SimpleDragGridAdapter
 * with it. The back press is consumed by onBackHandled, which calls sortProducts. That method
 * turns the adapter's current order into id/sort pairs, sends them as JSON to /w1/product/sort,
 * and closes the page from doAnytime.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.ui.DragGridView;
import com.raltevia.eshop.ui.pickerview.SimpleDragGridAdapter;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.library.tools.ResTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 调整顺序
 */

public class BigAngelProductMoveFragment extends StwMvpFragment<NullModel, NullView, NullPresent> {


    @NonNull
    @Override
    public NullPresent createPresenter() {
        // The presenter carries no logic of its own here; it is used only to run the sort request
        // through DoHttp.
        return new NullPresent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        // Missing arguments or a missing key give an empty list, so the adapter is never filled
        // from null.
        if (arg != null && arg.containsKey(ResTool.getString(R.string.key_product_list))) {
            // The cast needs the sender to store an ArrayList; any other Serializable list type
            // throws ClassCastException here.
            products = (ArrayList<HttpProdectManageItem>) arg.getSerializable(ResTool.getString(R.string.key_product_list));
        } else {
            products = new ArrayList<>();
        }
        dragGridAdapter = new SimpleDragGridAdapter<HttpProdectManageItem>(getHoldingActivity()) {
            @Override
            public void onBindViewHolder(SimpleViewHolderAdapter.SimpleViewHolder holder, int position) {
                // After the base bind, only the product image is loaded into the square item at
                // the Image_lV2 size; no text is shown.
                super.onBindViewHolder(holder, position);
                HttpProdectManageItem obj = getItem(position);
                GlideHelp.ShowImage(BigAngelProductMoveFragment.this, obj.getImage(), (ImageView) holder.getView(R.id.square_image_item_squareimage), GlideHelp.Image_lV2);
            }

            @Override
            public int getItemLayoutRes(ViewGroup parent, int viewType) {
                return R.layout.square_image_item;
            }
        };
        gv_product.setAdapter(dragGridAdapter);
        // sortProducts later reads the order from the adapter's mList, not from products.
        dragGridAdapter.replaceAll(products);
    }

    List<HttpProdectManageItem> products;
    @Bind(R.id.gv_product)
    DragGridView gv_product;
    SimpleDragGridAdapter<HttpProdectManageItem> dragGridAdapter;

    private void sortProducts() {
        // With no adapter or no items there is nothing to save, so the page closes without a
        // request.
        if(dragGridAdapter == null || ArrayUtil.isListEmpty(dragGridAdapter.mList)){
            // nothing to sort, just leave the page
            getFragmentManagerDelegate().removeFragment();
            return;
        }
        List<SortSave> scope_products = new ArrayList<>();
        // Each product's sort value is its current grid index as a string. For example, three
        // items yield sorts "0", "1" and "2" in on-screen order, serialised by Gson as
        // [{"id":…,"sort":"0"},…].
        for (int i = 0; i < dragGridAdapter.mList.size(); i++) {
            HttpProdectManageItem productItem = dragGridAdapter.mList.get(i);
            SortSave item = new SortSave();
            // The id sent is the product's ar_id.
            item.setId(productItem.getAr_id());
            item.setSort("" + i);
            scope_products.add(item);
        }
        // The loading view opened here is closed in doAnytime, not in the empty onSuccess.
        showLoadingView();
        Gson gson = new Gson();
        String jobj = gson.toJson(scope_products);
        StwHttpConfig config = new StwHttpConfig("/w1/product/sort");
        config.put("sort", jobj);
        config.setBack(new StwHttpCallBack<StwRet>(this) {
            @Override
            public void onSuccess(StwRet stwRet) {
            }
            @Override
            public void doAnytime() {
                super.doAnytime();
                BigAngelProductMoveFragment.this.closeLoadingView();
                // The page is removed here, after the request ends, and this is the only path that
                // closes a non-empty reorder screen.
                BigAngelProductMoveFragment.this.getFragmentManagerDelegate().removeFragment();
            }
        });
        getPresenter().DoHttp(config);
    }
    @Override
    public boolean onBackHandled() {
        // Returning true stops the default back navigation, so leaving the page always goes
        // through sortProducts.
        sortProducts();
        return true;
    }





    /**
     * Payload item for the sort request: Gson uses the private field names id and sort as JSON
     * keys, so renaming them changes the request body.
     */
    static class SortSave {
         private String id;
         private String sort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }



    @Override
    public String setAppTitle() {
        return "移动位置";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        // This layout must contain gv_product, because the view binder requires that id.
        return R.layout.fragment_big_angel_product_move;
    }
}
