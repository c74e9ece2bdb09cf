/*
 * Shows a partner-recruitment screen with a product list and an invite button that opens a share
 * dialog. A refresh asks PartnerRecruitmentPresenter for the products. The presenter's success
 * callback hands the list back through setProductList into the adapter. Each row shows the image,
 * name and prices. Its buy icon sends the user either to login or to the product details,
 * depending on login state.
 */
package com.raltevia.eshop.vp.me.partnerrecruitment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class PartnerRecruitmentActivity extends StwMvpFragmentActivity<HttpProductDetails, PartnerRecruitmentView, PartnerRecruitmentPresenter> implements PartnerRecruitmentView {
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Built in initRecycleAdapter and null until init runs, so setProductList depends on init
     * having run first.
     */
    private MoreRecyclerAdapter mAdapter;

    @OnClick(R.id.invite_friends)
    void onClick(View v) {
        // The share title fills %s with the current customer's nickname, and the dialog is added
        // as a fragment over this screen.
        addFragment(YMShareDialog.newInstance(String.format("您的好友%s已成为集盒合伙人",
                Config.getCurrCustomer().getNickname()),
                "成为集盒合伙人，天天收益看的见！", "-1", "http://m.partner-shop.example/activity/recruit")
        );
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StwRecyclerViewUtils.InitRecyclerView(mRecyclerView, getContext());
        // The adapter has to exist before the next line attaches it; reordering these two calls
        // would attach a null adapter.
        initRecycleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Turns off nested scrolling, so the list does not handle scroll gestures apart from an
        // enclosing scroll container.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initRecycleAdapter() {
        mAdapter = new MoreRecyclerAdapter<HttpProductDetails, ViewHolder>(getContext(), R.layout.activity_partner_recruitment_item) {

            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                // mListData is the adapter's backing list, filled through putList; position
                // indexes it directly.
                final HttpProductDetails product = mListData.get(position);
                // A missing name shows as empty text, and the two prices go through StwTextView
                // setters rather than plain setText.
                GlideHelp.ShowNormalImage(getHoldingActivity(), product.getImage(), (ImageView) holder.getView(R.id.image));
                ((TextView) holder.getView(R.id.product_name)).setText(Pub.IsStringExists(product.getName())?product.getName():"");
                ((StwTextView) holder.getView(R.id.price)).setRMBText(product.getPrice());
                ((StwTextView) holder.getView(R.id.original_price)).setOriginalPriceText(product.getOriginal_price());
                ((ImageView)holder.getView(R.id.buy_product)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-out users are sent to LoginActivity instead of the product page.
                        // The final product keeps each listener tied to the item of the row it was
                        // bound for.
                        if(!Config.isLogin()){
                            StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
                        }else {
                            StwActivityChangeUtil.goToProductDetailActivity(getHoldingActivity(),product.getProduct_id());
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh runs first, then the presenter requests the list; results come back
        // through setProductList.
        getPresenter().getPartnerRecruitment();
    }

    @Override
    @NonNull
    public PartnerRecruitmentPresenter createPresenter() {
        // getMvpView() passes this activity, as PartnerRecruitmentView, to the presenter.
        return new PartnerRecruitmentPresenter(getMvpView());
    }

    @Override
    public void setProductList(List<HttpProductDetails> productList) {
        mAdapter.putList(productList);
    }

    @Override
    protected boolean isInitRefresh() {
        // Returns false to the base class's initial-refresh flag; in this class the list is
        // requested only from onRefresh.
        return false;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_partner_recruitment;
    }
}
