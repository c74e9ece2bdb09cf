/*
 * Renders the group-buy block of a product page: freight, name, activity and original price, group
 * size, attribute text, and a status area picked from the activity status. setProductInfo fills
 * the plain labels and then calls setPriceLayout, which chooses colours and visibility. For status
 * 0 it starts a countdown through setTimeStr, and for a started group it also sizes the progress
 * row through setProgressView. The countdown callback writes hour, minute and second labels, and
 * raises SHOPPING_TIME_END once when the count reaches zero. Events go to the StwMvpView passed to
 * setStwMvpView, and bookTimer is the one timer shared by setTimeStr and setTimerCancel.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.product.HttpActivityInfo;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.groupbook.GroupBookTimer;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ui.DensityUtils;
import com.raltevia.library.tools.ui.ScreenUtils;

public class ShoppingProductInfoView extends FrameLayout {

    /**
     * Holds the current countdown. setTimeStr cancels and replaces it, and setTimerCancel stops it
     * without clearing the reference.
     */
    GroupBookTimer bookTimer = null;

    StwTextView mActivityPrice;
    StwTextView mPrice;
    StwTextView mFreight;
    LinearLayout mPriceLayout;

    TextView mTimeName;
    TextView hour;
    TextView min;
    TextView second;
    TextView hourSlide;
    TextView minSlide;
    LinearLayout mTimeLayout;

    TextView mShoppingStatus;
    LinearLayout mStatueLayout;

    StwTextView mProductName;
    TextView mHintMessageProgress;
    TextView mHintProgressName;
    TextView mHintMessageIconProgress;
    ImageView mHintImageIcon;
    ProgressBar mProgress;

    TextView mMaxNum;
    TextView mAttr;
    LinearLayout mRoolLayout;
    LinearLayout mProgressLayout;

    /**
     * Each constructor inflates the same layout through initView, so the view behaves alike when
     * built from code or from XML.
     */
    public ShoppingProductInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShoppingProductInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingProductInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout and keeps references to its children for the
     * setters below.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.view_shopping_product_info, this);

        mActivityPrice = (StwTextView) findViewById(R.id.activity_price);
        mPrice = (StwTextView) findViewById(R.id.price);
        mFreight = (StwTextView) findViewById(R.id.freight);
        mPriceLayout = (LinearLayout) findViewById(R.id.price_layout);

        mTimeName = (TextView) findViewById(R.id.time_name);
        hour = (TextView) findViewById(R.id.hour);
        min = (TextView) findViewById(R.id.min);
        second = (TextView) findViewById(R.id.second);
        hourSlide = (TextView) findViewById(R.id.hour_slide);
        minSlide = (TextView) findViewById(R.id.min_slide);
        mTimeLayout = (LinearLayout) findViewById(R.id.time_layout);

        mShoppingStatus = (TextView) findViewById(R.id.shopping_status);
        mStatueLayout = (LinearLayout) findViewById(R.id.statue_layout);

        mProductName = (StwTextView) findViewById(R.id.product_name);
        mHintMessageProgress = (TextView) findViewById(R.id.hint_message_progress);
        mHintProgressName = (TextView) findViewById(R.id.hint_progress_name);
        mHintMessageIconProgress = (TextView) findViewById(R.id.hint_message_icon_progress);
        mHintImageIcon = (ImageView) findViewById(R.id.hint_image_icon);
        mProgress = (ProgressBar) findViewById(R.id.progress);

        mMaxNum = (TextView) findViewById(R.id.max_num);
        mAttr = (TextView) findViewById(R.id.attr);
        mRoolLayout = (LinearLayout) findViewById(R.id.rool_layout);
        mProgressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        // The click reads mStwMvpView at click time, so the listener can be attached here before
        // setStwMvpView is called.
        mRoolLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStwMvpView.stwEvent(ActionType.SHOPPING_GROUP_ROLL, null);
            }
        });
    }

    /**
     * Null details leave every label as it was. For freight, a shipping value of 0 shows the
     * no-logistics text, and any other value shows the freight amount, with 0 passed as the
     * GetDouble default.
     */
    public void setProductInfo(HttpProductDetails productDetails) {
        if (productDetails == null)
            return;

        // 运费
        if (Pub.GetInt(productDetails.getShipping()) == 0)
            mFreight.setText("无需物流");
        else
            mFreight.setText(String.format("快递¥%s", Pub.GetDouble(productDetails.getFreight(), 0d)));

        mProductName.setActivityText(productDetails.getName(), "拼团");

        HttpActivityInfo httpActivityInfo = productDetails.getActivity_info();
        // Without activity info, only freight and name change. Prices, group size, status styling
        // and attribute text keep their previous values.
        if (httpActivityInfo != null) {
            mActivityPrice.setRMBText(httpActivityInfo.getPrice());
            mPrice.setSpecialOriginalPriceText("优惠价", productDetails.getPrice());

            mMaxNum.setText(String.format("%s份成团", httpActivityInfo.getNumber()));

            // setPriceLayout may start or cancel the countdown, so calling setProductInfo again
            // with new data restarts or stops it.
            setPriceLayout(getContext(),httpActivityInfo);
            mAttr.setText(Pub.IsStringExists(httpActivityInfo.getAttr()) ? httpActivityInfo.getAttr() : "");
        }
    }

    private void setPriceLayout(Context context, HttpActivityInfo httpActivityInfo) {
        // If either field is empty, the method returns before any visibility is reset, so the
        // previous status styling and any running timer stay as they were.
        if (Pub.IsStringEmpty(httpActivityInfo.getStatus()) || Pub.IsStringEmpty(httpActivityInfo.getIs_begin())) {
            return;
        }
        /**
         * 0-拼团中,1/2-拼团成功,3-拼团失败
         */
        mShoppingStatus.setVisibility(GONE);
        // Starts from the in-progress layout, which the finished cases below switch back to plain
        // status text. A status outside 0 to 3 keeps this layout and neither starts nor cancels a
        // timer.
        mTimeLayout.setVisibility(VISIBLE);
        mProgressLayout.setVisibility(VISIBLE);

        switch (Pub.GetInt(httpActivityInfo.getStatus())) {
            case 0:
                /* 是否开始 */
                if (BoolEnum.isTrue(httpActivityInfo.getIs_begin())) {
                    mPriceLayout.setBackgroundResource(R.drawable.red_gradient_back);
                    mStatueLayout.setBackgroundColor(getResources().getColor(R.color.red4));
                    mTimeName.setTextColor(Pub.color_font_stw_main_arg);
                    setTimeBackResource(Pub.color_font_stw_main_arg, R.drawable.red_bg_color);

                    mTimeName.setText("距结束仅剩:");

                    // A surplus of zero or less means the group has reached its size, so the join
                    // count gets the formed wording instead of the joined wording. For example,
                    // number 10, join 10, surplus 0 gives the formed text.
                    if (Pub.GetInt(httpActivityInfo.getSurplus_number()) <= 0) {
                        mHintProgressName.setText(String.format("已成团%s份", httpActivityInfo.getJoin_number()));
                    } else {
                        mHintProgressName.setText(String.format("已参团%s份", httpActivityInfo.getJoin_number()));
                    }
                    mHintProgressName.setTextColor(Pub.color_font_stw_white_arg);
                    mHintProgressName.setBackgroundResource(R.drawable.back_yellow_inside_has_corner_color);

                    mHintImageIcon.setBackgroundResource(R.drawable.ic_a_jh_jb_xh);
                    // Only a started group updates the progress bar, with the join count measured
                    // against the required number.
                    setProgressView(Pub.GetInt(httpActivityInfo.getJoin_number()), httpActivityInfo.getNumber());
                } else {
                    // A group that has not started gets blue styling, a start countdown label and
                    // a fixed not-started hint, and the progress bar keeps whatever it last
                    // showed.
                    mPriceLayout.setBackgroundResource(R.drawable.blue_gradient_back);
                    mStatueLayout.setBackgroundColor(getResources().getColor(R.color.blue3));
                    mTimeName.setTextColor(getResources().getColor(R.color.blue4));
                    setTimeBackResource(getResources().getColor(R.color.blue5), R.drawable.blue_bg_color);

                    mTimeName.setText("开始倒计时:");

                    mHintProgressName.setText("未开始");
                    mHintProgressName.setTextColor(-4539718);
                    mHintProgressName.setBackgroundResource(R.drawable.back_back1_inside_has_corner_color);

                    mHintImageIcon.setBackgroundResource(R.drawable.ic_a_jh_wks_xh);
                }
                // Both started and not-started groups restart the countdown here.
                setTimeStr(context, httpActivityInfo);
                break;
            // Statuses 1 and 2 render identically: success text, countdown and progress hidden,
            // and the timer stopped.
            case 1:
                mPriceLayout.setBackgroundResource(R.drawable.red_gradient_back);
                mStatueLayout.setBackgroundColor(getResources().getColor(R.color.red4));

                mShoppingStatus.setText("拼团成功");
                mShoppingStatus.setTextColor(Pub.color_font_stw_main_arg);
                mShoppingStatus.setVisibility(VISIBLE);
                mTimeLayout.setVisibility(GONE);
                mProgressLayout.setVisibility(GONE);
                setTimerCancel();
                break;
            case 2:
                mPriceLayout.setBackgroundResource(R.drawable.red_gradient_back);
                mStatueLayout.setBackgroundColor(getResources().getColor(R.color.red4));
                mShoppingStatus.setText("拼团成功");
                mShoppingStatus.setTextColor(Pub.color_font_stw_main_arg);
                mShoppingStatus.setVisibility(VISIBLE);
                mTimeLayout.setVisibility(GONE);
                mProgressLayout.setVisibility(GONE);
                setTimerCancel();
                break;
            // Failure greys out the price and status areas and stops the timer in the same way.
            case 3:
                mPriceLayout.setBackgroundResource(R.drawable.gray3_gradient_back);
                mStatueLayout.setBackgroundColor(getResources().getColor(R.color.line1));
                mShoppingStatus.setText("拼团失败");
                mShoppingStatus.setTextColor(-4539718);
                mShoppingStatus.setVisibility(VISIBLE);
                mTimeLayout.setVisibility(GONE);
                mProgressLayout.setVisibility(GONE);
                setTimerCancel();
                break;
        }
    }

    /**
     * Copies the countdown fields into a GroupBookDetail for GroupBookTimer. Any existing timer is
     * cancelled first, so two timers never write to the same hour, minute and second labels.
     */
    private void setTimeStr(Context context, final HttpActivityInfo info) {
        GroupBookDetail detail = new GroupBookDetail();
        detail.setCountdown(info.getCountdown());
        detail.setIs_begin(Pub.GetInt(info.getIs_begin()));
        detail.setStart_time(info.getStartTime());
        detail.setEnd_time(info.getEndTime());
        if (bookTimer != null) {
            bookTimer.setTimerCancel();
            bookTimer = null;
        }
        bookTimer = new GroupBookTimer(context, detail, new GroupBookTimer.CallBack() {
            @Override
            public void onRefreshView(ViewHolder holder, GroupBookDetail detail) {
                // While time remains, the secToTime text is split on colons and written only when
                // it has exactly three parts. Any other shape leaves the labels unchanged.
                if (detail.getCountdown() > 0) {
                    String time = GroupBookTimer.secToTime(detail.getCountdown());
                    String[] timeStr = time.split(":");
                    if (null != timeStr && timeStr.length == 3) {
                        hour.setText(timeStr[0]);
                        min.setText(timeStr[1]);
                        second.setText(timeStr[2]);
                    }
                } else {
                    // At zero, nothing is raised without a listener. Setting is_refresh on the
                    // detail makes SHOPPING_TIME_END fire once instead of on later callbacks that
                    // still read zero.
                    if (mStwMvpView == null)
                        return;
                    if (1 == detail.getIs_refresh()) {
                        return;
                    }
                    // The status check reads the info captured when this timer was built, not data
                    // passed in later.
                    if (Pub.GetInt(info.getStatus()) == 0) {
                        detail.setIs_refresh(1);
                        mStwMvpView.stwEvent(ActionType.SHOPPING_TIME_END, null);
                    }
                }
            }
        });
    }

    /**
     * Stops the current timer but keeps the reference, and the next setTimeStr cancels it again
     * before replacing it.
     */
    public void setTimerCancel() {
        if (null != bookTimer) {
            bookTimer.setTimerCancel();
        }
    }

    /**
     * Colours the separators between hour, minute and second, and puts the same background on all
     * three digit boxes.
     */
    private void setTimeBackResource(int color, int res) {
        hourSlide.setTextColor(color);
        minSlide.setTextColor(color);
        hour.setBackgroundResource(res);
        min.setBackgroundResource(res);
        second.setBackgroundResource(res);
    }

    public StwMvpView getStwMvpView() {
        return mStwMvpView;
    }

    public void setStwMvpView(StwMvpView mStwMvpView) {
        this.mStwMvpView = mStwMvpView;
    }

    private StwMvpView mStwMvpView;

    /**
     * Sets the bar to the join count out of the limit. It then sizes two spacer views so the count
     * label and the icon sit over the filled end of the bar. The usable width is the screen width
     * minus 24dp, when the screen is wider than that.
     */
    private void setProgressView(int login_user_linmit, int limit) {
        mProgress.setMax(limit);
        mProgress.setProgress(login_user_linmit);

        // The label width is its measured text plus 12dp. The icon uses its current width plus
        // 10dp, and that width reads 0 until the icon has been laid out.
        double hintTextWidth = Layout.getDesiredWidth(mHintProgressName.getText(), mHintProgressName.getPaint()) + DensityUtils.dp2px(getContext(), 12);
        double hintImageWidth = mHintImageIcon.getWidth() + DensityUtils.dp2px(getContext(), 10);
        int width = ScreenUtils.getScreenWidth(getContext());
        if (width > DensityUtils.dp2px(getContext(), 24)) {
            width = width - DensityUtils.dp2px(getContext(), 24);
        }
        // This is the filled length in pixels, the join ratio times the usable width. For example,
        // 5 of 10 on a 1000px width gives 0.5 and then 500.
        Double progressW = Pub.multiply(Pub.div(login_user_linmit, limit, 2), width);
        ViewGroup.LayoutParams layoutParams = mHintMessageProgress.getLayoutParams();
        // Near the right end, the spacer pins the label so it ends at the bar's end. In the
        // middle, the spacer is progress minus half the label, which centres the label on the fill
        // point. Near the left, it is 0. With width 1000, label 200 and progress 500: 500 is below
        // 900 and above 100, so the spacer is 400 and the label spans 400 to 600.
        if (progressW >= width - Pub.div(hintTextWidth, 2d, 2)) {
            layoutParams.width = (int) (width - hintTextWidth);
        } else {
            if (progressW > Pub.div(hintTextWidth, 2d, 2)) {
                layoutParams.width = (int) (progressW - Pub.div(hintTextWidth, 2d, 2));
            } else {
                layoutParams.width = 0;
            }
        }

        mHintMessageProgress.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsH = mHintMessageIconProgress.getLayoutParams();
        // The icon spacer follows the same rule, except that its right-edge threshold subtracts
        // the whole icon width instead of half.
        if (progressW >= width - hintImageWidth) {
            layoutParamsH.width = (int) (width - hintImageWidth);
        } else {
            if (progressW > Pub.div(hintImageWidth, 2d, 2)) {
                layoutParamsH.width = (int) (progressW - Pub.div(hintImageWidth, 2d, 2));
            } else {
                layoutParamsH.width = 0;
            }
        }

        mHintMessageIconProgress.setLayoutParams(layoutParamsH);
    }
}
