/*
 * Lets the user either pick a membership card recharge package from a three-column grid or type a
 * custom amount, shows the credited total, and forwards the choice to the order screen.
 * getStwConfig requests the card details. setDetail then stores them, picks the display mode from
 * the card type, turns the recharge_amount rows into selectable HttpCardRechange items and renders
 * the bonus rules. lastCheck holds the single current choice and is shared by the grid click
 * handler and the text watcher on otherValue. Every change goes through refreshData, and next
 * builds an OrderModer from data and lastCheck before opening the make-order activity.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.EasyListActivity;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.SpannableUtils;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;
import com.raltevia.eshop.vp.neworder.makeorder.HttpCouponCard;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class CardRechargeActivity extends EasyListActivity {


    @Bind(R.id.card_other_value)EditText otherValue;
    @Bind(R.id.your_card_view)MemberShipCardView cardView;
    @Bind(R.id.card_read_value_tv)TextView read_value;
    @Bind(R.id.card_rule_tip)TextView ruleTip;
    @Bind(R.id.card_rule_layout)LinearLayout ruleLayout;

    /**
     * Both ids are read from the intent in init and sent as parameters of the detail request.
     */
    private String card_no,store_id;
    /**
     * True when the card type is 3. In that mode items show exPrice as the headline and price as
     * the sale price, the total and the custom amount field are hidden, and no rule text is built.
     */
    private boolean isTimes = true;

    /**
     * Bonus rules from the server. Each row is read as [min, max, percent], and a max of 0 means
     * there is no upper bound.
     */
    String[][] rule;

    /**
     * Card details from the last successful request. It is null until then, which next treats the
     * same as having no selection.
     */
    private HttpCardRechangeDetail data;
    //记录上一次选中的价格
    private HttpCardRechange lastCheck;
    /**
     * A single reusable item for the typed custom amount. It is created on the first keystroke and
     * becomes lastCheck only while the typed amount is positive.
     */
    private HttpCardRechange textChange;
    /**
     * Both a missing selection and missing card details show the same notice and stop before any
     * order is built.
     */
    @OnClick(R.id.oneyuan_button)void next(View view){
        if (lastCheck == null){
            setNotice("请选择有效的充值信息");
            return;
        }
        if (data == null){
            setNotice("请选择有效的充值信息");
            return;
        }
        HttpProductDetails productDetails = new HttpProductDetails();
        productDetails.setProduct_id(data.getProduct_id());
        productDetails.setName(data.getTitle());
        productDetails.setImage(data.getImage());
        // The order price is the price of the selected or typed item, and it is copied into the
        // SKU below as well.
        productDetails.setPrice(""+lastCheck.getPrice());
        productDetails.setStore_id(data.getStore_id());
        productDetails.setType(Pub.GetInt(data.getType()));
        OrderModer moder = new OrderModer();
        HttpCouponCard couponCard = new HttpCouponCard();
        couponCard.setCardNo(data.getCard_no());
        couponCard.setTitle(data.getTitle());
        moder.setPageFrom(-6);
        // For a typed amount, refreshData has already filled exPrice after the last keystroke, so
        // it is no longer -1 here. In amount mode the credited number is price plus bonus, for
        // example 500 + 50 = 550.
        if (isTimes){
            moder.setReal_get_number(Pub.zoomZero(""+lastCheck.getExPrice()));
        }else {
            moder.setReal_get_number(""+Pub.add(lastCheck.getPrice(),lastCheck.getExPrice()));
        }
        moder.setHttpProductDetails(productDetails);
        HttpProductSku sku = new HttpProductSku();
        sku.setPrice(productDetails.getPrice());
        moder.setSku(sku);
        moder.setNumber(1);
        StwActivityChangeUtil.toMakeOrderActivity(getContext(),moder, false);

    }

    /**
     * Derives isTimes from the card type, and shows the total and the custom amount field only in
     * amount mode. It does nothing before data arrives.
     */
    void isTimes(){
        if (data == null) return;
        isTimes = Pub.GetInt(data.getType()) == 3;
        if (isTimes){
            read_value.setVisibility(View.GONE);
            otherValue.setVisibility(View.GONE);
        }else {
            read_value.setVisibility(View.VISIBLE);
            otherValue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected StwHttpConfig getStwConfig() {
        return new StwHttpConfig("/c1/order/recharge_sure_card")
                .put("card_no",card_no)
                .put("store_id",store_id)
                .setStwMvpView(this)
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetT<HttpCardRechangeDetail>>(this) {
                    @Override
                    public void onSuccess(StwRetT<HttpCardRechangeDetail> deS) {
                        HttpCardRechangeDetail deData = deS.getData();
                        // The success callback hands the response payload straight to setDetail.
                        setDetail(deData);
                    }
                });
    }

    private void setDetail(HttpCardRechangeDetail data) {
        this.data = data;

        // isTimes must be set before setList and setRuleText, because the grid binding and the
        // rule text both read it.
        isTimes();
        setList(data.getRecharge_amount());
        rule = data.getRecharge_rule();
        cardView.setStwMvpView(this);
        cardView.setMemberShipCardData(data);
        setRuleText();
    }

    /**
     * Builds one line per rule. A max above 0 gives a ranged line and a max of 0 gives an
     * open-ended "and above" line, each followed by the percent. For example, the row [100, 1000,
     * 10] yields a 100-1000 line with 10%. With no rules, or in count mode, ruleLayout keeps its
     * layout visibility.
     */
    private void setRuleText() {
        if (isTimes) return;
        if (rule == null) return;
        if (rule.length == 0) return;
        ruleLayout.setVisibility(View.VISIBLE);
        StringBuilder ruleText = new StringBuilder();
        for (int i = 0;i < rule.length;i++){
            ruleText.append("充值金额");
            if (Pub.GetDouble(rule[i][1]) > 0){
                ruleText.append(rule[i][0]);
                ruleText.append("-");
                ruleText.append(rule[i][1]);
                ruleText.append("元，赠送金额比例");
            }else {
                ruleText.append(rule[i][0]);
                ruleText.append("元以上，赠送金额比例");
            }
            ruleText.append(rule[i][2]);
            ruleText.append("%");
            ruleText.append("\n");
        }
        ruleTip.setText(ruleText.toString());
    }

    /**
     * Turns each server row [price, bonus] into an unchecked HttpCardRechange. A null array yields
     * an empty list, which is still passed to the base setList.
     */
    private void setList(String[][] recharge_amount) {

        List<HttpCardRechange> list = new ArrayList<>();
        if (recharge_amount !=null){
            int len = recharge_amount.length;
            for (int i = 0;i<len ;i++){
                HttpCardRechange recharge = new HttpCardRechange(Pub.GetDouble(recharge_amount[i][0]),Pub.GetDouble(recharge_amount[i][1]));
                list.add(recharge);
            }
        }

        setList(list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // The intent extra card_id becomes card_no.
        card_no = extras.getString("card_id");
        store_id = extras.getString("store_id");
        super.init(savedInstanceState);
        otherValue.addTextChangedListener(watcher);
        // The custom amount field starts with the unselected border.
        setLLCheck(otherValue,false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected int GridLayout_SpanCount() {
        // The grid shows three packages per row.
        return 3;
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpCardRechange, ViewHolder>(getContext(), R.layout.card_recharge_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpCardRechange model = mListData.get(position);
                LinearLayout ll = holder.getView(R.id.card_rechage_ll);
                TextView title = holder.getView(R.id.your_pay_money);
                TextView subTitle = holder.getView(R.id.your_give_money);
                // The selected state drives the border of the item and the text color of both
                // labels.
                setLLCheck(ll,model.isCheck);
                setLLCheck(subTitle,model.isCheck);
                setLLCheck(title,model.isCheck);
                // In count mode exPrice is the headline and price is the sale price. In amount
                // mode price is the headline and exPrice is the bonus.
                if (isTimes){
                    title.setText(Pub.cutZoom(""+model.getExPrice())+"次");
                    subTitle.setText("售价"+Pub.cutZoom(""+model.getPrice())+"元");
                }else {
                    title.setText(Pub.cutZoom(""+model.getPrice())+"元");
                    subTitle.setText("赠"+Pub.cutZoom(""+model.getExPrice())+"元");
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one item can be selected at a time, so a different previous choice,
                        // including the typed-amount item, is unchecked first.
                        if (lastCheck != null && lastCheck != model){
                            lastCheck.setCheck(false);
                        }
                        // Tapping the item that is already selected toggles it off and leaves
                        // nothing chosen.
                        if (model.isCheck()){
                            lastCheck = null;
                            model.setCheck(false);
                        }else {
                            lastCheck = model;
                            model.setCheck(true);
                        }
                        setLLCheck(otherValue,false);
                        notifyDataSetChanged();
                        // editFlag brackets this programmatic clear so the watcher skips it.
                        // Without it, onTextChanged would replace the item just chosen with
                        // textChange or null.
                        editFlag = true;
                        otherValue.setText("");
                        editFlag = false;
                        refreshData();
                    }
                });
            }
        };
    }

    /**
     * Shows the credited total, price plus bonus, for the current choice, or 0 when nothing is
     * chosen. getExPrice runs first so that a typed amount has its bonus filled in.
     */
    private void refreshData() {
        SpannableString span;
        if (lastCheck != null){
            getExPrice();
            span = SpannableUtils.getB1_R_B1("实际到账",Pub.getPriceFormat(Pub.add(lastCheck.getPrice(),lastCheck.getExPrice())),"元");
        }else {
            span = SpannableUtils.getB1_R_B1("实际到账","0","元");
        }
        read_value.setText(span);
    }

    /**
     * Computes the bonus only when exPrice is negative, which the watcher sets on every keystroke.
     * The first rule with min <= price and either price < max or max == 0 wins. For example, price
     * 500 with rule [100, 1000, 10] gives 500 × 0.10 = 50. With no matching rule the bonus is set
     * to 0.
     */
    private void getExPrice() {
        if (lastCheck.getExPrice() < 0){
            double val = 0;
            if (rule != null && rule.length > 0){
                for (int i = 0;i < rule.length; i++){
                    if (lastCheck.getPrice() >= Pub.GetDouble(rule[i][0]) && (lastCheck.getPrice() < Pub.GetDouble(rule[i][1]) || Pub.GetDouble(rule[i][1]) == 0)){
                       double  point = Pub.divide(Pub.GetDouble(rule[i][2]),100);
                        double res = Pub.multiply(lastCheck.getPrice() , point);
                        lastCheck.setExPrice(res);
                        return;
                    }
                }
            }
            lastCheck.setExPrice(val);
        }
    }

    /**
     * True only while the code itself clears otherValue, which tells the watcher to ignore that
     * change.
     */
    boolean editFlag;
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any user edit drops the grid selection. The typed value becomes the choice only when
            // its integer value is above 0, and an exPrice of -1 makes getExPrice recompute the
            // bonus.
            if (editFlag) return;
            if (lastCheck != null){
                lastCheck.setCheck(false);
                adapter.notifyDataSetChanged();
            }
            if (textChange ==null){
                textChange = new HttpCardRechange(0,0);
            }
            textChange.setPrice(Pub.GetDouble(otherValue.getText().toString()));
            textChange.setExPrice(-1);
            if (Pub.GetInt(otherValue.getText().toString()) > 0){
                lastCheck = textChange;
                setLLCheck(otherValue,true);
            }else {
                lastCheck = null;
                setLLCheck(otherValue,false);
            }
            refreshData();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Three overloads are chosen by static type: TextViews get a text color, while the item
     * container and the EditText get a background. otherValue is declared as EditText, so its
     * calls reach the EditText overload even though EditText is also a TextView.
     */
    private void setLLCheck(TextView tv, boolean isCheck) {
        if (isCheck){
            tv.setTextColor(0xFFF43530);
        }else {
            tv.setTextColor(0xFFAAAAAA);
        }
    }

    private void setLLCheck(LinearLayout ll, boolean isCheck) {
        if (isCheck){
            ll.setBackgroundResource(R.drawable.border_red_nopadding);
        }else {
            ll.setBackgroundResource(R.drawable.border_gray2_nopading_round);
        }
    }

    private void setLLCheck(EditText ll, boolean isCheck) {
        if (isCheck){
            ll.setBackgroundResource(R.drawable.border_red_nocorners);
        }else {
            ll.setBackgroundResource(R.drawable.border_gray2_nopading);
        }
    }


    @Override
    protected int setViewLayoutId() {
        return R.layout.card_recharge_activity;
    }

    @Override
    public String setAppTitle() {
        return "会员卡充值";
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        // Both pull-to-refresh and load-more are turned off for this screen.
        return false;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }
}
