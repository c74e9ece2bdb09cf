/*
 * Shows a list of HttpProductSkuBatch rows under a product header, using the list fragment base
 * class. The product details arrive as a serialized argument under "details", which
 * DialogShowSkuBatchPresent.newInstance writes and initView reads. The header reuses
 * SM2SelectWayFragment's header layout, and its widgets are looked up in setHeadView, while rows
 * use ITEM_ID. Lists reach the screen through setList and addList, each of which updates both the
 * base class and the adapter, and onRefresh goes through the presenter's setList.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.microshop.HttpProductSkuBatch;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;

import java.util.List;

public class DialogShowSkuBatchFragment extends StwMvpListFragment<HttpProductSkuBatch, DialogShowSkuBatchView, DialogShowSkuBatchPresent> implements DialogShowSkuBatchView {

    public static final int ITEM_ID = R.layout.item_dialog_show_sku_batch;
    HttpProductDetails mDetails;

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if(bundle!=null)
        {
            // The key must match the one newInstance writes. With no arguments, mDetails stays
            // null.
            mDetails = (HttpProductDetails) bundle.getSerializable("details");
        }
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpProductSkuBatch, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                HttpProductSkuBatch data = mListData.get(position);

            }
        };
    }

    @Override
    protected View setHeadView() {
        // The header is inflated with no parent and handed to the base class as the return value,
        // so its widgets are found on headView, not on the fragment view.
        View headView = View.inflate(getHoldingActivity(), R.layout.fragment_sm2selectway_head, null);
        product_image=(ImageView)headView.findViewById(R.id.product_image);
        product_name=(TextView)headView.findViewById(R.id.product_name);
        price=(StwTextView)headView.findViewById(R.id.price);
        original_price=(StwTextView)headView.findViewById(R.id.original_price);
        product_size=(TextView)headView.findViewById(R.id.product_size);
        income=(TextView)headView.findViewById(R.id.income);
        count=(CountTextView)headView.findViewById(R.id.count);
        layout_select=(LinearLayout)headView.findViewById(R.id.layout_select);
        check_fragment_sm2selectway_all=(RedBotCheckBox)headView.findViewById(R.id.check_fragment_sm2selectway_all);
        tv_show_detail=(TextView)headView.findViewById(R.id.tv_show_detail);
        return headView;
    }

    ImageView product_image;
    TextView product_name;
    StwTextView price;
    StwTextView original_price;
    TextView product_size;
    TextView income;
    CountTextView count;
    LinearLayout layout_select;
    RedBotCheckBox check_fragment_sm2selectway_all;
    TextView tv_show_detail;
    @NonNull
    @Override
    public DialogShowSkuBatchPresent createPresenter() {
        return new DialogShowSkuBatchPresent();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_dialog_show_sku_batch;
    }


    @Override
    protected boolean OptionNeedLoadMore() {
        // Returning false keeps the list to one page with no load-more.
        return false;
    }

    @Override
    public void setList(List<HttpProductSkuBatch> list) {
        // The base class and the adapter are both given the list so that their states stay in
        // step.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpProductSkuBatch> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After the base refresh, null is passed to the presenter's setList, which forwards it to
        // setSuccessList.
        getPresenter().setList(null);
    }
}
