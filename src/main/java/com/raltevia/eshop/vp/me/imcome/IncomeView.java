/*
 * Inflates a panel of income figures, fills it from one HttpInComeAll response and forwards taps
 * on the withdrawal view to the attached StwMvpView. All three constructors go through initView,
 * so the child views are bound before any setter runs. The withdrawal listener reads mStwMvpView
 * at click time, so setStwMvpView must be called before that view is tapped. setIsMerChant takes
 * effect only on the next setIncomeModel call, because the label is changed there.
 */
package com.raltevia.eshop.vp.me.imcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.library.base.app.Pub;

public class IncomeView extends FrameLayout {

    StwTextView cumulative;
    TextView frozen_total;
    TextView withdrawal;
    TextView today_profit;
    TextView usable_balance;
    TextView usable_jhb;
    TextView usable_jhb_name;

    private StwMvpView mStwMvpView;
    private boolean isMerchant = false;

    public IncomeView(Context context) {
        super(context);
        initView(context);
    }

    public IncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates view_income with this view as root, so the children are attached here, then caches
     * each one; an id the layout lacks leaves its field null.
     */
    protected void initView(final Context context) {
        inflate(context, R.layout.view_income, this);
        cumulative = (StwTextView) findViewById(R.id.cumulative);
        frozen_total = (TextView) findViewById(R.id.frozen_total);
        withdrawal = (TextView) findViewById(R.id.withdrawal);
        today_profit = (TextView) findViewById(R.id.today_profit);
        usable_balance = (TextView) findViewById(R.id.usable_balance);
        usable_jhb = (TextView) findViewById(R.id.usable_jhb);
        usable_jhb_name = (TextView) findViewById(R.id.usable_jhb_name);

        withdrawal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is empty; the activity's stwEvent branches on ActionType.WITH_DRAW
                // alone and ignores it.
                mStwMvpView.stwEvent(ActionType.WITH_DRAW, "");
            }
        });
    }

    public StwMvpView getStwMvpView() {
        return mStwMvpView;
    }

    public void setStwMvpView(StwMvpView stwMvpView) {
        mStwMvpView = stwMvpView;
    }

    /**
     * A null model leaves every figure showing its previous value. Only the cumulative figure
     * animates: its string is parsed with Pub.GetDouble and handed to the StwTextView with an
     * empty prefix and suffix, while the other figures show the raw strings.
     */
    public void setIncomeModel(HttpInComeAll incomeModel) {
        if (incomeModel == null) return;
        // The label is replaced only while the flag is set, and nothing here restores it if the
        // flag is later cleared.
        if (isMerchant) usable_jhb_name.setText("天使数");
        usable_balance.setText(incomeModel.getUsable_balance());
        today_profit.setText(incomeModel.getToday_profit());
        usable_jhb.setText(incomeModel.getUsable_jhb());
        cumulative.setAnimText("", Pub.GetDouble(incomeModel.getCumulative()), "");
        frozen_total.setText(incomeModel.getFrozen_total());
    }

    /**
     * Stops the cumulative figure's animation; the activity calls this from onDestroy.
     */
    public void cancelAnim() {
        cumulative.cancelAnim();
    }

    public void setIsMerChant(boolean merChant) {
        isMerchant = merChant;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setWithdrawalVisibility(int i) {
        withdrawal.setVisibility(i);
    }

    public TextView getUsable_balance() {
        return usable_balance;
    }

    public void setUsable_balance(TextView usable_balance) {
        this.usable_balance = usable_balance;
    }
}
