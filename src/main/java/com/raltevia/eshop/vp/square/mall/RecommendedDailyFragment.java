/*
 * Shows a titled, refreshable list of recommended products with a header layout on top. A refresh
 * first runs the base refresh, then asks the presenter to fetch. The presenter returns each page
 * through setList, which replaces the rows, or addList, which appends them; both update the base
 * class and then the adapter. Each row shows the product image, name, price and special price, and
 * tapping the image opens that product's detail screen. The right title button opens a share
 * dialog whose link carries the current customer's id.
 */
package com.raltevia.eshop.vp.square.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.square.mall.HttpRecommendProduct;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class RecommendedDailyFragment extends StwMvpListFragment <HttpRecommendProduct, RecommendedDailyView,  RecommendedDailyPresent> implements RecommendedDailyView {

    private static final int HEAD_ID =  R.layout.fragment_recommended_daily_head ;
    private static final int ITEM_ID =  R.layout.fragment_local_default_selection_item ;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The base class may leave mEmptyDesc unset, hence the null check; clearing it means the
        // empty state shows no description text.
        if (mEmptyDesc != null){
            mEmptyDesc.setText("");
        }
    }

    private View headView;
    @Override
    public int setViewInVisible() {
        // The two title flags are OR-ed together so that both the left and the right title
        // elements are shown.
        return  TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_recommendedDailyFragment);
    }

    @Override
    public void OnRightMenuClick() {
        // The link puts the current customer's id into its angel_id query parameter;
        // Config.getCurrCustomer() is dereferenced here, so a customer must be set before the
        // share button is tapped.
        addFragment(YMShareDialog.newInstance("据说这是集盒里复购率最高的匠品！", "我能酿出最烈的酒，也能写出最美的诗。", "",
                String.format("http://m.storefront.example/mall/daily-items?angel_id=%s", Config.getCurrCustomer().getCustomer_id())));
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.ic_android_fenxiang_bai_xh;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }


    @Override
    protected int setRecyclerType() {
        return 1;
    }

    @Override
    protected View setHeadView() {
        // Each call inflates a new header with no parent and overwrites headView, which only ever
        // holds the latest one.
        headView = View.inflate(getHoldingActivity(), HEAD_ID, null);
        return headView;
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpRecommendProduct, ViewHolder>(getHoldingActivity(), ITEM_ID){
            @Override
            public void onBindDataViewHolder(ViewHolder helper, int position) {
                // Rows are read from the adapter's own mListData, which setList and addList fill
                // through putList and addList.
                final HttpRecommendProduct recommendProduct = mListData.get(position);
                GlideHelp.ShowImage(RecommendedDailyFragment.this, recommendProduct.getImage(), (ImageView) helper.getView(R.id.fragment_square_item_image),GlideHelp.Image_lV3);
                ((TextView) helper.getView(R.id.fragment_local_default_selection__item_describe))
                        .setText(Pub.IsStringEmpty(recommendProduct.getName()) ? "" : recommendProduct.getName());
                ((StwTextView) helper.getView(R.id.fragment_local_default_selection_item_price)).setRMBText(recommendProduct.getPrice());
                ((StwTextView) helper.getView(R.id.fragment_local_default_selection_item_price))
                    .setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
                ((StwTextView) helper.getView(R.id.get_price)).setSpecialPrice(recommendProduct.getGet_price());
                ((LinearLayout) helper.getView(R.id.see_num_layout)).setVisibility(View.GONE);
                // Only the image is clickable; the listener captures this row's product, so a tap
                // opens the detail screen for that product's id.
                helper.setOnClickListener(helper.getView(R.id.fragment_square_item_image), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StwActivityChangeUtil.goToProductDetailActivity(getHoldingActivity(),
                                recommendProduct.getProduct_id());
                    }
                });
            }
        };
    }

    @Override
    public RecommendedDailyPresent createPresenter() {
        return new RecommendedDailyPresent(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh runs before the fetch; the presenter's reply then arrives through
        // setList or addList.
        getPresenter().getRecommend();
    }


    @Override
    public void setList(List<HttpRecommendProduct> httpRecommendProductList) {
        // putList replaces the adapter's rows, so a refresh does not keep the previous page.
        super.setList(httpRecommendProductList);
        adapter.putList(httpRecommendProductList);
    }

    @Override
    public void addList(List<HttpRecommendProduct> httpRecommendProductList) {
        super.addList(httpRecommendProductList);
        // addList appends to the existing rows for the next page.
        adapter.addList(httpRecommendProductList);
    }
}
