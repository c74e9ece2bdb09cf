/*
 * Shows a timeline of HttpExp entries, each with a remark and a time, for one exp_no and exp_code.
 * onCreate copies exp_no, exp_code and customer_id from the arguments. initView asks
 * ExpTrackingPresent for the entries only when both the number and the code are present, and shows
 * the number in the header. Results arrive in setList, pass through the presenter's getExpList,
 * and fill the list, whose first row gets its own style. setExpMessage fills in the name and
 * phone, and phone numbers open a confirm dialog before StwActivityChangeUtil.call is used.
 */
package com.raltevia.eshop.vp.business.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.order.HttpExp;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class ExpTrackingFragment extends StwMvpListFragment<HttpExp, ExpTrackingView, ExpTrackingPresent> implements ExpTrackingView {


    private static final int ITEM_ID = R.layout.activity_orderdetails_item;
    /**
     * These fields are assigned directly by ExpTrackingFragment$$ViewBinder, so they must stay
     * non-private. exp_name is bound to the view with id exp.
     */
    @Bind(R.id.exp_no)
    TextView exp_no;
    @Bind(R.id.exp)
    TextView exp_name;
    @Bind(R.id.exp_phone)
    TextView exp_phone;
    private String expNo = "";
    private String expCode = "";
    private String customerId = "";

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_exp_tracking;
    }


    @Override
    public String setAppTitle() {
        return getResString(R.string.title_ExpTrackingFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 传递过来的参数
        Bundle args = getArguments();
        // With no arguments, or with a key missing, the field keeps its initial value. A present
        // key holding null sets the field to null.
        if (args == null) return;
        if (args.containsKey("exp_no")) {
            expNo = args.getString("exp_no");
        }
        if (args.containsKey("exp_code")) {
            expCode = args.getString("exp_code");
        }
        if (args.containsKey("customer_id")) {
            customerId = args.getString("customer_id");
        }
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (mEmptyDesc != null) mEmptyDesc.setText(getResString(R.string.empty_data_exp_tran));
        // Both the number and the code are required. customerId is sent as it is, even if it is
        // empty. If the check fails, nothing is requested and the number is not shown.
        if (Pub.IsStringExists(expNo) && Pub.IsStringExists(expCode)) {
            getPresenter().getExpListData(expNo, expCode, customerId);
            //物流编号
            UiUtils.setText(exp_no, expNo);
        }
    }


    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }

    @Override
    public void setList(List<HttpExp> list) {
        super.setList(list);
        // The adapter receives the presenter's getExpList result for this list, not the list
        // itself.
        adapter.putList(getPresenter().getExpList(list));
    }

    @Override
    public void closeRefreshing() {
        super.closeRefreshing();

    }


    @Override
    public ExpTrackingPresent createPresenter() {
        return new ExpTrackingPresent(this);
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpExp, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                // Every bind resets the enabled state, colors and visibility first, because the
                // first-row styling below would otherwise carry over to a reused holder.
                final HttpExp exp = mListData.get(position);
                ((TextView) holder.getView(R.id.order_exp)).setText(exp.getRemark());
                ((TextView) holder.getView(R.id.order_exp_timer)).setText(exp.getDatetime());
                ((ImageView) holder.getView(R.id.angel_fragment_item_diary_timeImage)).setEnabled(false);
                ((TextView) holder.getView(R.id.order_exp)).setTextColor(getResources().getColor(R.color.stw_font_normal));
                ((TextView) holder.getView(R.id.order_exp_timer)).setTextColor(getResources().getColor(R.color.stw_font_normal));
                holder.getView(R.id.activity_orderdetails_item_layout).setVisibility(View.VISIBLE);
                //保留原字体的颜色，另一种高亮
                final String phoneNum = getPresenter().findNumber(exp.getRemark());
                if (Pub.IsStringExists(phoneNum)) {

                    // String.replace swaps every occurrence of the number for a font tag holding
                    // the color's int value. For example, the remark "call 12345" becomes "call
                    // <font color=N>12345</font>", where N is the value getColor returns.
                    // Html.fromHtml then renders the tag, and the rest of the text keeps the
                    // TextView's own color.
                    String color = exp.getRemark().replace(phoneNum, "<font color=" + getResources().getColor(R.color.stw_blue_color) + ">" + phoneNum + "</font>");
                    ((TextView) holder.getView(R.id.order_exp)).setText(Html.fromHtml(color));
                    ((TextView) holder.getView(R.id.order_exp)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowDialog(new DialogModel()
                                    .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), phoneNum))
                                    .setSureText(getResString(R.string.tip_daile))
                                    .setCancelText(getResString(R.string.tip_cancel))
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            StwActivityChangeUtil.call(getHoldingActivity(), phoneNum);
                                        }
                                    }));
                        }
                    });
                }
                //第一条
                if (position == 0) {
                    // For row 0 the item layout becomes invisible but still takes its space, the
                    // image is enabled, and the remark gets the emphasized color. This overrides
                    // the resets above, while the number's font color is kept.
                    holder.getView(R.id.activity_orderdetails_item_layout).setVisibility(View.INVISIBLE);
                    ((ImageView) holder.getView(R.id.angel_fragment_item_diary_timeImage)).setEnabled(true);
                    ((TextView) holder.getView(R.id.order_exp)).setTextColor(getResources().getColor(R.color.stw_emphasize_black));
                }

            }
        };

    }


    @Override
    public void setExpMessage(String exp, final String exp_tel) {
        // This fills in the name and phone. Tapping the phone opens the same kind of confirm
        // dialog as a number in a remark, and its sure button passes exp_tel to
        // StwActivityChangeUtil.call.
        UiUtils.setText(exp_name, exp);
        UiUtils.setText(exp_phone, exp_tel);
        // Each call replaces the previous listener, so the dialog always uses the latest exp_tel.
        exp_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog(new DialogModel()
                        .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), exp_tel))
                        .setSureText(getResString(R.string.tip_daile))
                        .setCancelText(getResString(R.string.tip_cancel))
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                StwActivityChangeUtil.call(getHoldingActivity(), exp_tel);
                            }
                        }));
            }
        });
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

}
