/*
 * Shows the microshop data dashboard: the user's avatar and nickname, product count, and visitor,
 * order and income totals and recent counts. Creating the presenter with this view leads, once it
 * is attached, to a request whose result arrives in setDataIndex, which fills the bound views.
 * initView styles the red title bar and sets the fixed label texts. Click handlers on the
 * dashboard cards open the visitor list, the sales page or the income page.
 */
package com.raltevia.eshop.vp.microshop.datamanager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.SpannableUtils;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.microshop.HttpDataManager;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.microshop.customermanager.VisitorFragment;
import com.raltevia.library.base.app.Pub;
import com.umeng.analytics.MobclickAgent;

public class DataManagerFragment extends StwMvpFragment<HttpDataManager, DataManagerView, DataManagerPresent> implements DataManagerView {
    @Override
    public String setAppTitle() {
        return  getResString(R.string.title_DataManagerFragment);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mTitleLayout.setLeftIcon(R.drawable.ic_nav_back_w_xh);
        mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);
        mTitleLayout.setAppBackground(getResources().getColor(R.color.title_red));
        mTitleLayout.setAppLineColor(getResources().getColor(R.color.title_red));

        // init writes to bound fields, so it has to run after the base initView has set the view
        // up.
        init();
    }

    @NonNull
    @Override
    public DataManagerPresent createPresenter() {
        // The presenter starts its request when attached, so the dashboard loads without an
        // explicit call from the fragment.
        return new DataManagerPresent(this);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_data_manager;
    }

    @Bind(R.id.head_image)
    ImageView head_image;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.my_teams)
    TextView my_teams;
    @Bind(R.id.my_teams_name)
    TextView my_teams_name;
    @Bind(R.id.team_number)
    TextView team_number;
    @Bind(R.id.team_number_name)
    TextView team_number_name;
    @Bind(R.id.all_add)
    TextView all_add;
    @Bind(R.id.all_add_name)
    TextView all_add_name;
    @Bind(R.id.order_num)
    TextView order_num;
    @Bind(R.id.pay_order_num)
    TextView pay_order_num;
    @Bind(R.id.visitor_num)
    TextView visitor_num;
    @Bind(R.id.today_visitor_num)
    TextView today_visitor_num;

    /**
     * A null payload or a missing user_info leaves every view unchanged, including the counters
     * that do not depend on the user.
     */
    @Override
    public void setDataIndex(HttpDataManager httpDataManager) {
        if(httpDataManager==null){
            return;
        }
        HttpCustomer user_info=httpDataManager.getUser_info();
        if(user_info==null){
            return;
        }
        GlideHelp.ShowUserHeadImage(this,user_info.getHead_img(),head_image);
        // A nickname that Pub.IsStringExists rejects is shown as an empty string.
        nickname.setText(Pub.IsStringExists(user_info.getNickname())?user_info.getNickname():"");
        // Builds a styled string from three parts: a label, the product total and a unit suffix.
        type.setText(SpannableUtils.getB1_R_B1("在售商品",""+httpDataManager.getProduct_total(),"件"));
        // Numbers are turned into text by concatenation with an empty string. my_teams shows the
        // visitor total, team_number the sales total, all_add the profit total and
        // today_visitor_num the seven-day visitor count.
        my_teams.setText(""+httpDataManager.getVisitor_total());
        team_number.setText(""+httpDataManager.getSales_total());
        all_add.setText(""+httpDataManager.getProfit_total());
        order_num.setText(""+httpDataManager.getYestoday_order());
        pay_order_num.setText(""+httpDataManager.getYestoday_pay_order());
        visitor_num.setText(""+httpDataManager.getYestoday_visitor());
        today_visitor_num.setText(""+httpDataManager.getSeven_visitor());
    }

    private void init(){
        MobclickAgent.onEvent(getContext(),"Market_data_distribution_management_page");
        // The label views get fixed captions here, while the value views beside them are filled by
        // setDataIndex.
        my_teams_name.setText("累计访客（人）");
        team_number_name.setText("累计订单（笔）");
        all_add_name.setText("累计收入（元）");
    }

    @OnClick(R.id.my_teams_layout)
    void goToVisitor(View view){
        // Pub.isFastDoubleClick filters rapid repeated taps before the visitor list is pushed as a
        // new fragment.
        if(Pub.isFastDoubleClick()){//防止多次点击
            return;
        }
        addFragment(new VisitorFragment());
    }

    @OnClick(R.id.charge_layout)
    void goToSales(View view){
        Bundle args=new Bundle();
        // The target page receives the key "statue" with the value 2.
        args.putInt("statue", 2);
        toView(100704,args,false);
    }
    @OnClick(R.id.all_add_layout)
    void goToIncome(View view){
        if(Pub.isFastDoubleClick()){//防止多次点击
            return;
        }
        toView(PageType.PAGE_INCOME_MANAGER);
    }

    @OnClick(R.id.more_visitor_layout)
    void moreVisitor(View view){
    }

    @OnClick(R.id.more_sales_layout)
    void moreSales(View view){
    }
}
