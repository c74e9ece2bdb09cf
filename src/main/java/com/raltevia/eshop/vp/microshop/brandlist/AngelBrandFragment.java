/*
 * Shows the brand-list tab as a recycler list. A refresh asks AngelBrandPresenter.getList for
 * data, and the setList and addList callbacks replace or extend the adapter's rows. Each row shows
 * a brand's name, banner, logo, agent-able product count and a nested ItemBrandView of its
 * products. Tapping a row opens that brand's store index page by store_id.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.angel.HttpAngelBrand;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class AngelBrandFragment extends StwMvpListFragment<HttpAngelBrand, AngelBrandView, AngelBrandPresenter> implements AngelBrandView {
    @Override
    public void onRefresh() {
        // Base refresh handling runs before the brand list is requested from the presenter.
        super.onRefresh();
        getPresenter().getList();
    }

    @Override
    public void setList(List<HttpAngelBrand> angelBrands) {
        super.setList(angelBrands);
        // A first-page list goes to the adapter's putList, while addList below passes further
        // pages to the adapter's addList.
        adapter.putList(angelBrands);
    }

    @Override
    public void addList(List<HttpAngelBrand> angelBrands) {
        super.addList(angelBrands);
        adapter.addList(angelBrands);
    }

    @Override
    protected void InitDefaultAdapt() {
        // Rows inflate angel_brand_fragment_item and read their HttpAngelBrand from the adapter's
        // mListData by position.
        adapter = new MoreRecyclerAdapter<HttpAngelBrand, ViewHolder>(getActivity(), R.layout.angel_brand_fragment_item) {
            @Override
            public void onBindDataViewHolder(final ViewHolder holder, int position) {
                final HttpAngelBrand model = mListData.get(position);
                TextView angelBrandFragmentItemCount = (TextView) holder.getView(R.id.angel_brand_fragment_item_count);
                TextView angelBrandFragmentItemName = (TextView) holder.getView(R.id.angel_brand_fragment_item_name);
                ImageView angelBrandFragmentItemBanner = (ImageView) holder.getView(R.id.angel_brand_fragment_item_banner);
                ImageView angelBrandFragmentItemLogo = (ImageView) holder.getView(R.id.angel_brand_fragment_item_logo);

                //名字
                angelBrandFragmentItemName.setText(model.getBrand());
                // banner
                GlideHelp.ShowImage(getFragment(), model.getBanner(), angelBrandFragmentItemBanner);
                // logo
                GlideHelp.ShowImage(getFragment(), model.getLogo(), angelBrandFragmentItemLogo);

                // 商品
                setChildProdcuct(holder, model);


                // The final model captured here means a tap opens the store index of the brand
                // bound in this pass. The listener is set again on every bind, so a recycled row
                // does not keep an older brand.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreParams params = new StoreParams();
                        params.setStore_id(model.getStore_id());

                        StwActivityChangeUtil.toStoreIndexActivity(getContext(), params, false);
                    }
                });
                // The format inserts product_count into the row's count label; for example, 12
                // gives 可代理商品12件.
                angelBrandFragmentItemCount.setText(String.format("可代理商品%s件", model.getProduct_count()));
            }
        };
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The empty view may be absent, so it is moved to top-center only when present.
        if (mEmptyView != null) {
            mEmptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }
    }

    @Override
    public AngelBrandPresenter createPresenter() {
        return new AngelBrandPresenter(this);
    }

    // 设置子Recylerview的商品
    private void setChildProdcuct(ViewHolder holder, HttpAngelBrand model) {
        // The nested view gets the current customer id and this fragment as its MVP view before
        // any products are set.
        ItemBrandView itemBrandView = (ItemBrandView) holder.getView(R.id.angel_brand_fragment_item_itembrandview);
        List<HttpStoreProduct> products = model.getProducts();
        itemBrandView.setCutomer_Id(Config.getCurrCustomer().getCustomer_id());
        itemBrandView.setStwMvpView(this);
        // With products, the whole model goes to ItemBrandView; with none, the nested view is set
        // to GONE so it takes no space in the row.
        if (Pub.IsListExists(products)) {
            itemBrandView.setProducts(model);
        } else {
            itemBrandView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle;
    }
}
