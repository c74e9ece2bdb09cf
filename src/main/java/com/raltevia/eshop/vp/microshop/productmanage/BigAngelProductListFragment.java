/*
 * Shows the micro-shop product list for one label inside the product manager screen. newInstance
 * stores the label in the fragment arguments. createPresenter replaces the base presenter with
 * BigAngelProductListPresenter, so list loading goes to the micro-shop endpoint. InitDefaultAdapt
 * builds a recycler adapter whose rows are BigAngelProductmanagerListViewHolder instances bound
 * against this fragment.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.vp.product.manager.ProductManagerListFragment;
import com.raltevia.eshop.vp.product.manager.ProductManagerListPresenter;
import com.raltevia.library.tools.ResTool;
import com.umeng.analytics.MobclickAgent;

/**
 * 微店商品管理
 */

public class BigAngelProductListFragment extends ProductManagerListFragment {

    public static BigAngelProductListFragment newInstance(HttpLabel httpLabel) {
        BigAngelProductListFragment fragment = new BigAngelProductListFragment();
        Bundle bundle = new Bundle();
        // The label goes in as a Serializable under the key_product_manager_list_label string, so
        // any reader must use the same resource key.
        bundle.putSerializable(ResTool.getString(R.string.key_product_manager_list_label), httpLabel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ProductManagerListPresenter createPresenter() {
        return new BigAngelProductListPresenter();
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Logs this analytics event each time the view is initialised, after the base setup has
        // run.
        MobclickAgent.onEvent(getContext(),"Distribution_marketing_product_management_page");
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpProdectManageItem, BigAngelProductmanagerListViewHolder>(getHoldingActivity(), R.layout.item_product_manager_list) {
            @Override
            public void onBindDataViewHolder(BigAngelProductmanagerListViewHolder holder, int position) {
                HttpProdectManageItem data = getItem(position);
                // Holders are reused for different rows, so the MVP view and position are reset on
                // every bind before the row's data is applied.
                holder.setMvpView(BigAngelProductListFragment.this);
                holder.updatePosition(position);
                // The fragment's current edit mode is read at bind time and passed as the holder's
                // showCheckBox flag, so rows follow a mode change only once they are rebound.
                holder.setProductData(data, BigAngelProductListFragment.this.isEditMode());
            }
            @Override
            public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
                // createView builds the row view from the parent, and it is wrapped in the
                // micro-shop holder type the bind method expects.
                View view = createView(parent);
                BigAngelProductmanagerListViewHolder dataViewHolder = new BigAngelProductmanagerListViewHolder(view);
                return dataViewHolder;
            }
        };
    }


}
