/*
 * Shows a pull-to-refresh list of recommended stores under a title bar whose right icon opens a
 * share dialog. MallGoodShopsPresent fetches the stores and hands each page back through setList
 * or addList, which update the base list state and then the adapter through adapterPutList. Each
 * row shows the store logo, name, category and browse count, plus up to three product thumbnails
 * that open product details. A button on the row opens the store's home page. Subclasses can
 * change the header, adapter and list conversion by overriding the protected hooks.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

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
import com.raltevia.eshop.m.http.square.mall.HttpGoodStore;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class MallGoodShopsFragment extends StwMvpListFragment<HttpGoodStore,MallGoodShopsView,MallGoodShopsPresent> implements MallGoodShopsView{
    private static final int ITEM_ID = R.layout.fragment_mall_good_shops_item;
    @Override
    public void OnRightMenuClick() {
        // Builds a share dialog from a fixed title, a fixed description, an empty third argument
        // and a link that carries the current customer's id. addFragment then shows it.
        YMShareDialog ymShareDialog = YMShareDialog.newInstance("你的好友为你推荐了一批超给力的优质店铺",
                "良心店铺，正品低价，不辜负，你的每一次购买！",
                "", String.format("http://m.shop.example/mall/daily-stores?angel_id=%s", Config.getCurrCustomer().getCustomer_id()));
        addFragment(ymShareDialog);
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        // Blanks the base class's empty-state text when that view exists, so no message appears
        // over an empty list.
        if (null != mEmptyDesc)
            mEmptyDesc.setText("");
    }

    @Override
    public int setViewInVisible() {
        // Combines the two flags with a bitwise OR so that both the left and the right title items
        // are visible. The right item is the share icon from SetRightIcon.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_mallGoodShopsFragment);
    }

    @Override
    protected int setRecyclerType() {
        return 0;
    }

    @Override
    protected void InitDefaultAdapt() {
        // Binds each row from mListData, the list that putList and addList fill. The anonymous
        // adapter captures the fragment so that image loads and click handlers are tied to it.
        adapter = new MoreRecyclerAdapter<HttpGoodStore, ViewHolder>(getHoldingActivity(), R.layout.fragment_mall_good_shops_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpGoodStore httpGoodStore = mListData.get(position);
                GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getLogo(),(ImageView) holder.getView(R.id.fragment_square_item_image), GlideHelp.Image_lV3);
                ((TextView)holder.getView(R.id.fragment_mall_good_shops_name)).setText(Pub.IsStringEmpty(httpGoodStore.getName())?"":httpGoodStore.getName());
                ((TextView)holder.getView(R.id.fragment_mall_good_shops_classify)).setText(Pub.IsStringEmpty(httpGoodStore.getCate_name())?"":httpGoodStore.getCate_name());
                ((TextView)holder.getView(R.id.fragment_mall_good_shops_see_num)).setText(Pub.IsStringEmpty(""+httpGoodStore.getBrowse_count())?"0":""+httpGoodStore.getBrowse_count());

                //数据填充
                ((ImageView) holder.getView(R.id.iv_store)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.iv_product_image1)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.iv_product_image2)).setImageDrawable(null);
                // Fills the slots by product count. With 3 products, slots 0, 1 and 2 are all
                // filled. With 2, only the first two are filled and the third stays cleared. With
                // 1, or with more than 3 (for example 4), only the first slot is filled, because
                // those counts fall to the else branch.
                if (httpGoodStore.getProduct().size() > 0) {
                    if (httpGoodStore.getProduct().size() == 3) {
                        GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getProduct().get(0).getImage(), (ImageView) holder.getView(R.id.iv_store), GlideHelp.Image_lV3);
                        GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getProduct().get(1).getImage(), (ImageView) holder.getView(R.id.iv_product_image1), GlideHelp.Image_lV3);
                        GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getProduct().get(2).getImage(), (ImageView) holder.getView(R.id.iv_product_image2), GlideHelp.Image_lV3);
                    } else if (httpGoodStore.getProduct().size() == 2) {
                        GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getProduct().get(0).getImage(), (ImageView) holder.getView(R.id.iv_store), GlideHelp.Image_lV3);
                        GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getProduct().get(1).getImage(), (ImageView) holder.getView(R.id.iv_product_image1), GlideHelp.Image_lV3);
                    } else {
                        GlideHelp.ShowImage(MallGoodShopsFragment.this, httpGoodStore.getProduct().get(0).getImage(), (ImageView) holder.getView(R.id.iv_store), GlideHelp.Image_lV3);
                    }
                }

                // Opens the store home page with a StoreParams that carries only this row's store
                // id. The third argument to toStoreIndexActivity is false.
                holder.setOnClickListener(holder.getView(R.id.fragment_mall_good_shops_enter_store), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreParams storeParams = new StoreParams();
                        storeParams.setStore_id(httpGoodStore.getStore_id());
                        StwActivityChangeUtil.toStoreIndexActivity(MallGoodShopsFragment.this.getContext(), storeParams, false);
                    }
                });
                holder.setOnClickListener(holder.getView(R.id.iv_store), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each thumbnail click checks the product count before indexing, so
                        // tapping an empty slot does nothing instead of reading past the end of
                        // the list.
                        if (httpGoodStore.getProduct().size() > 0) {
                            goToProductDetails(httpGoodStore.getProduct().get(0).getProduct_id());
                        }
                    }
                });
                holder.setOnClickListener(holder.getView(R.id.iv_product_image1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (httpGoodStore.getProduct().size() > 1) {
                            goToProductDetails(httpGoodStore.getProduct().get(1).getProduct_id());
                        }
                    }
                });
                holder.setOnClickListener(holder.getView(R.id.iv_product_image2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (httpGoodStore.getProduct().size() > 2) {
                            goToProductDetails(httpGoodStore.getProduct().get(2).getProduct_id());
                        }
                    }
                });
            }
        };
    }

    public void goToProductDetails(String product_id) {
        // Starts the product detail screen from the holding activity for the given product id.
        StwActivityChangeUtil.goToProductDetailActivity(getHoldingActivity(), product_id);
    }

    @Override
    public void setList(List<HttpGoodStore> list) {
        // The base class records the first page before the adapter content is replaced (isAdd
        // false).
        super.setList(list);
        adapterPutList(list,false);
    }

    /**
     * Replaces the adapter content when isAdd is false and appends to it when isAdd is true.
     * StoreEmpty overrides this method to convert the items for a different adapter.
     */
    protected void adapterPutList(List<HttpGoodStore> list ,boolean isAdd){
        if (isAdd){
            adapter.addList(list);
        }else{
            adapter.putList(list);
        }
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    @Override
    public void addList(List<HttpGoodStore> list) {
        // Load-more path: the base class records the page first, then adapterPutList appends to
        // the existing rows.
        super.addList(list);
        adapterPutList(list,true);
    }

    @Override
    public MallGoodShopsPresent createPresenter() {
        // The presenter gets this fragment as its view, and its attachView starts the first
        // request.
        return new MallGoodShopsPresent(this);
    }

    @Override
    public void onRefresh() {
        // After the base refresh handling, asks the presenter for the store list again. The
        // presenter decides from its own state whether the result replaces or extends the list.
        super.onRefresh();
        getPresenter().getGoodStore();
    }

    @Override
    public int SetRightIcon() {
        // Sets the right title icon whose click reaches OnRightMenuClick.
        return R.drawable.share;
    }
}
