/*
 * Shows one brand's products either as a single card or as a horizontal strip, inside a vertical
 * LinearLayout that holds the card first and the strip below it. setStwMvpView must be called
 * before setProducts, because image loading and the strip adapter take their context from the MVP
 * view. Each setProducts call picks the mode from the product count, shows one child and hides the
 * other, and for the strip builds a fresh adapter. With more than two products, the strip's last
 * slot becomes a link to the brand's store instead of a product.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.angel.HttpAngelBrand;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.viewholder.DelegateProductViewHolder;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.StwUtils;
import com.raltevia.library.tools.ui.ScreenUtils;

import java.util.List;

/**
 * 品牌商品展示视图
 *
 */
public class ItemBrandView  extends  LinearLayout
{

    StwMvpView stwMvpView;
    MoreRecyclerAdapter<HttpStoreProduct, DelegateProductViewHolder> tophorAdapt;
    private String customerID;
    /**
     * Single-product card, shown only when the brand has exactly one product.
     */
    private View justOne;
    RecyclerView horRecycler;

    public ItemBrandView(Context context) {
        super(context);
        initView(context);
    }
    public ItemBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemBrandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The card comes from the inflated layout. The strip is a RecyclerView created here and added
     * after the card, so it sits below it.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        justOne= StwUtils.getViewFromLayoutInflater(context, R.layout.activity_store_index_item_2);
        addView(justOne);
        horRecycler = (RecyclerView) findViewById(R.id.angel_store_fragment_head_hor);
        horRecycler = new RecyclerView(context);
        horRecycler.setFocusable(false);
        addView(horRecycler);
    }

    public void setStwMvpView(StwMvpView stwMvpView) {
        this.stwMvpView = stwMvpView;





    }
    /**
     * A brand with no products, as judged by Pub.IsListExists, hides the whole view and returns
     * without touching either child.
     */
    public void setProducts(final HttpAngelBrand bigmodel)
    {
        List<HttpStoreProduct> products=bigmodel.getProducts();
        if(!Pub.IsListExists(products))
        { setVisibility(GONE);
         return;
        }
        setVisibility(RecyclerView.VISIBLE);
        // One product: the card is filled directly and the strip hidden. The card's listener is
        // replaced on each call, so it opens the product passed most recently.
        if(products.size()==1)
        {
            justOne.setVisibility(VISIBLE);
            horRecycler.setVisibility(GONE);

            HttpStoreProduct httpStoreProduct=products.get(0);
            TextView productName, productPrice, productEarPrice;
            ImageView productImage;
            productName=(TextView)justOne.findViewById(R.id.angel_brand_fragment_item_product_name);
            productName.setText(httpStoreProduct.getName());
            productPrice=(StwTextView)justOne.findViewById(R.id.angel_brand_fragment_item_product_price);
            ((StwTextView)productPrice).setRMBText(httpStoreProduct.getPrice());
            productEarPrice =(StwTextView) justOne.findViewById(R.id.angel_brand_fragment_item_product_earprice);
            ((StwTextView)productEarPrice).setSpecialPrice(httpStoreProduct.getGet_price());
            productImage=(ImageView) justOne.findViewById(R.id.angel_brand_fragment_item_product_image);
            // Takes its context from the MVP view, so that view must already be set.
            GlideHelp.ShowImage(this.stwMvpView.getContext(),httpStoreProduct.getImage(),productImage);
            justOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An activity_id that Pub.GetInt reads as above 0 opens the activity product
                    // page; anything else opens the plain product detail page.
                    if (Pub.GetInt(httpStoreProduct.getActivity_id())>0) {
                        StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), httpStoreProduct.getProduct_id(), httpStoreProduct.getActivity_id());
                    } else {
                        StwActivityChangeUtil.goToProductDetailActivity(getContext(), httpStoreProduct.getProduct_id());
                    }

                }
            });
            return;
        }
        final List<HttpStoreProduct> list=products;
        // Item width is the screen width minus 3. Two products split it evenly, and more products
        // leave half an item cut off at the edge. On a 1080 px screen, two products give
        // (1080-3)/2 = 538, and three give (int)(1077/2.5) = 430.
        int oneWidth = ScreenUtils.getScreenWidth(getContext());
        if(products.size()==2){
            oneWidth=(oneWidth-3)/2;
        }else{
            oneWidth=(int)((oneWidth-3)/2.5);
        }

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(oneWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Shared by every row: no left margin and 3 px on the top, right and bottom, so the 3
        // subtracted above covers one right margin.
        layoutParams.setMargins(0, 3, 3, 3);
        tophorAdapt = new MoreRecyclerAdapter<HttpStoreProduct, DelegateProductViewHolder>(this.stwMvpView.getContext(), R.layout.activity_store_index_item) {
            @Override
            public void onBindDataViewHolder(DelegateProductViewHolder holder, int position) {
                // Each bind first restores the normal item and hides the "more" tile, since a
                // recycled holder may have shown the tile before.
                holder.getView(R.id.store_procduct_ll).setLayoutParams(layoutParams);
                holder.setVisible(R.id.store_procduct_more, false);
                holder.setVisible(R.id.activity_store_index_item_layout, true);
                final HttpStoreProduct info = mListData.get(position);
                holder.setMvpView(stwMvpView);
                holder.setProductData(info);
                // 超过两个商品时，最后一项显示为"更多"，点击进入店铺
                if (list.size() > 2 && position == (list.size() - 1)) {
                    holder.setVisible(R.id.store_procduct_more, true);
                    holder.setVisible(R.id.activity_store_index_item_layout, false);
                    OnClickListener onClick = new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StoreParams storeParams = new StoreParams();
                            storeParams.setStore_id(bigmodel.getStore_id());
                            StwActivityChangeUtil.toStoreIndexActivity(stwMvpView.getContext(), storeParams, false);
                        }
                    };
                    // The tile takes the last product's slot, so with three products only two
                    // appear as products. Both click targets open the store given by the brand's
                    // store_id.
                    holder.setOnClickListener(holder.getView(R.id.activity_store_index_item_layout), onClick);
                    holder.setOnClickListener(holder.getView(R.id.store_procduct_image), onClick);

                }
                else{
                    OnClickListener onClicka=  new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Pub.GetInt(info.getActivity_id())>0) {
                                StwActivityChangeUtil.goToShoppingProductDetailActivity(ItemBrandView.this.getContext(), info.getProduct_id(), info.getActivity_id());
                            } else {
                                StwActivityChangeUtil.goToProductDetailActivity(ItemBrandView.this.getContext(), info.getProduct_id());
                            }
                        }
                    };
                    holder.setOnClickListener(holder.getView(R.id.activity_store_index_item_layout),onClicka );
                    holder.setOnClickListener(holder.getView(R.id.store_procduct_image),onClicka );

                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Wrapping the view in DelegateProductViewHolder is what lets the bind step call
                // setMvpView and setProductData on the holder.
                DelegateProductViewHolder productViewHolder = new DelegateProductViewHolder(createView(parent));
                return productViewHolder;
            }
        };


        // A new adapter is attached on every call, and putList then gives it this brand's products
        // only.
        StwRecyclerViewUtils.InitHorizotalRecyclerView(horRecycler,stwMvpView.getContext());
        horRecycler.setAdapter(tophorAdapt);
        justOne.setVisibility(GONE);
        horRecycler.setVisibility(VISIBLE);
        tophorAdapt.putList(products);
    }
    public void setCutomer_Id(String customerID)
    {
        this.customerID=customerID;
    }



}
