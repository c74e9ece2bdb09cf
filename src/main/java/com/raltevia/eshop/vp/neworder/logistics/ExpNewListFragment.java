/*
 * Shows one shipment: a header with carrier, phone, tracking number, status and product
 * thumbnails, and below it the tracking entries with the newest first. setHeadView finds the
 * header views and initView fills them from the data the presenter read from the arguments, so the
 * header must be inflated first. Nothing is fetched here, and paging and pull refresh are off. A
 * phone number in a remark is highlighted and can be called after confirming. The change link
 * opens the modify screen with the parent fragment as target, so its result reaches the logistics
 * page.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.BaseRecyclerAdapter;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.m.http.order.HttpExp;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.neworder.modifyorderexp.ModifyOrderExpPresent;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class ExpNewListFragment extends StwMvpListFragment<HttpExp, ExpNewListView, ExpNewListPresenter> implements ExpNewListView {
    RecyclerView productRV;
    TextView exp_no;
    TextView exp;
    TextView exp_phone;
    TextView tv_change_exp;
    TextView exp_state;
    /**
     * Row layout for one tracking entry.
     */
    private static final int ITEM_ID = R.layout.activity_orderdetails_item;
    /**
     * Read from the arguments in onCreate and empty when the key is absent. expNo is shown and
     * expCode only gates that display.
     */
    private String expNo = "";
    private String expCode = "";
    private String customerId = "";

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    public ExpNewListPresenter createPresenter() {
        return new ExpNewListPresenter();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_exp_new_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the empty defaults stay.
        if (bundle == null) return;
        if (bundle.containsKey("exp_no")) {
            expNo = bundle.getString("exp_no");
        }
        if (bundle.containsKey("exp_code")) {
            expCode = bundle.getString("exp_code");
        }
        if (bundle.containsKey("customer_id")) {
            customerId = bundle.getString("customer_id");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The base class's empty text view may not exist, so it is checked first.
        if (mEmptyDesc != null) {
            mEmptyDesc.setText(getResString(R.string.empty_data_exp_tran));
        }
        // The argument number is shown only when both number and code are non-empty. setExpInfo
        // below overwrites it whenever shipment data exists.
        if (Pub.IsStringExists(expNo)
                && Pub.IsStringExists(expCode)) {
            UiUtils.setText(exp_no, expNo);
        }
        if (getPresenter().getExpNewData() != null && getPresenter().getExpNewData().getProduct_list()!=null){
            setProducts(getPresenter().getExpNewData().getProduct_list());
        }
        if (getPresenter().getExpNewData() != null) {
            // With data but no entries, the empty notice is raised, and the override below hides
            // its view so only the header shows.
            if (!ArrayUtil.isListEmpty(getPresenter().getExpList())) {
                setList(getPresenter().getExpList());
            } else {
                NoticeEmptyValue(false);
            }
            setExpInfo(getPresenter().getExpNewData());
        }
    }


    @Override
    public void setList(List<HttpExp> orderNews) {
        super.setList(orderNews);
        // Hands the adapter a reversed copy, so the last entry in the data is drawn first.
        adapter.putList(getPresenter().getExpList(orderNews));

    }

    @Override
    public void closeRefreshing() {
        super.closeRefreshing();
    }


    @Override
    protected boolean OptionNeedLoadMore() {
        // The entries come from the arguments only, so there is nothing more to load or refresh.
        return false;
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }

    @Override
    protected View setHeadView() {
        View view = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.layout_exp_list_head, null);
        tv_change_exp = (TextView) view.findViewById(R.id.tv_change_exp);
        exp_state = (TextView) view.findViewById(R.id.exp_statue);
        exp_no = (TextView) view.findViewById(R.id.exp_no);
        exp = (TextView) view.findViewById(R.id.exp);
        exp_phone = (TextView) view.findViewById(R.id.exp_phone);
        productRV = (RecyclerView) view.findViewById(R.id.rv_product_list);
        return view;
    }

    @Override
    protected void InitDefaultAdapt() {
        // Each row binds an entry's remark and time. Row 0, the newest, gets emphasized styling.
        adapter = new MoreRecyclerAdapter<HttpExp, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                // mListData is in reversed order, so position 0 is the last entry the server sent.
                final HttpExp item = mListData.get(position);
                TextView order_exp = holder.getView(R.id.order_exp);
                order_exp.setText(item.getRemark());
                TextView order_exp_timer = holder.getView(R.id.order_exp_timer);
                order_exp_timer.setText(item.getDatetime());
                ImageView timeImage = holder.getView(R.id.angel_fragment_item_diary_timeImage);
                // The timeline image starts disabled on every bind and is enabled only for row 0.
                timeImage.setEnabled(false);
                // Colors and visibility are reset on each bind because holders are reused. A
                // holder that once showed row 0 would otherwise keep its styling on other rows.
                order_exp.setTextColor(getResources().getColor(R.color.stw_font_normal));
                order_exp_timer.setTextColor(getResources().getColor(R.color.stw_font_normal));

                holder.getView(R.id.activity_orderdetails_item_layout).setVisibility(View.VISIBLE);
                final String phoneNum = getPresenter().findNumber(item.getRemark());
                if (Pub.IsStringExists(phoneNum)){
                    // highlight the phone number in the remark and make it callable
                    String txtColor = "<font color="+getResources().getColor(R.color.stw_blue_color)+">"+phoneNum+"</font>";
                    // Every occurrence of the number in the remark is wrapped in the colored font
                    // tag.
                    String txt = item.getRemark().replace(phoneNum,txtColor);
                    ((TextView) holder.getView(R.id.order_exp)).setText(Html.fromHtml(txt));
                    ((TextView) holder.getView(R.id.order_exp)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowDialog(new DialogModel().setMessage(String.format(getResString(R.string.tip_customer_service_content_s), phoneNum)).setSureText(getResString(R.string.tip_daile)).setCancelText(getResString(R.string.tip_cancel))
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The dial starts only after the user confirms the
                                            // dialog, not on the first tap.
                                            StwActivityChangeUtil.call(getHoldingActivity(), phoneNum);
                                        }
                                    }));
                        }
                    });
                }


                if (position == 0) {
                    // Row 0 hides this view and switches to the emphasize color, marking the
                    // latest entry.
                    holder.getView(R.id.activity_orderdetails_item_layout).setVisibility(View.INVISIBLE);
                    timeImage.setEnabled(true);
                    ((TextView) holder.getView(R.id.order_exp)).setTextColor(getResources().getColor(R.color.stw_emphasize_black));
                }


            }
        };

    }

    @Override
    public void NoticeEmptyValue(boolean isMore) {
        // Lets the base class mark the list as empty, then hides its empty view so no placeholder
        // covers the header.
        super.NoticeEmptyValue(isMore);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExpInfo(HttpExpData.HttpExpNewData data) {
        // Fills the header from the shipment and wires its two actions. The views must already
        // come from setHeadView.
        UiUtils.setText(exp, data.getExp());
        UiUtils.setText(exp_phone, data.getExp_tel());
        UiUtils.setText(exp_no, data.getExp_no());
        UiUtils.setText(exp_state, data.getStatusMsg());
        tv_change_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = ModifyOrderExpPresent.newInstance(getPresenter().getModifyOrderExpSave());
                // The parent is the logistics page, so the modify result goes to its
                // onFragmentResult, which reloads the shipments.
                fragment.setTargetFragment(getParentFragment(), 0);
                addFragment(fragment);
            }
        });
        exp_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The carrier phone goes into the confirmation text and is dialed only on confirm.
                ShowDialog(new DialogModel().setMessage(String.format(getResString(R.string.tip_customer_service_content_s), data.getExp_tel())).setSureText(getResString(R.string.tip_daile)).setCancelText(getResString(R.string.tip_cancel))
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StwActivityChangeUtil.call(getHoldingActivity(), data.getExp_tel());
                            }
                        }));
            }
        });
    }

    @Override
    public void setExpMessage(String message, String code) {
    }

    @Override
    public void setProducts(List<HttpExpData.ProductList> productLists) {
        // A null list leaves the product row without an adapter.
        if (productLists == null){
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Thumbnails are laid out side by side and start at the first one.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        productRV.setLayoutManager(linearLayoutManager);
        BaseRecyclerAdapter productListAdapter = new BaseRecyclerAdapter<HttpExpData.ProductList,ViewHolder>(getHoldingActivity(), R.layout.item_exp_tracking_product){

            @Override
            public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(createView(parent));
            }

            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpExpData.ProductList productList = getItem(position);
                // Only the product picture is bound, loaded through Glide with this fragment's
                // lifecycle.
                GlideHelp.ShowImage(ExpNewListFragment.this, productList.getProduct_pic(), (ImageView) holder.getView(R.id.iv_square));
            }
        };
        productListAdapter.putList(productLists);
        productRV.setAdapter(productListAdapter);
    }
}
