/*
 * Shows a paged list of a membership card's point records, with the card's current point total in
 * the header. getStwConfig posts card_id to the point-list endpoint. On success the header total
 * is written first, then the page and its rows go to the presenter. Each row shows a caption
 * chosen from the record's action type, its creation time and its point amount, with blank or zero
 * fallbacks when a value is missing.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.EasyListFragment;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.common.NullRefreshPresent;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.StwUtils;

import java.util.List;

public class CardPointFragment extends EasyListFragment {

    /**
     * Row layout the adapter inflates for each point record.
     */
    private static final int ITEM_ID = R.layout.fragment_card_point;
    /**
     * Action type codes the server sends. getActionTypeStr maps each one to a caption.
     */
    private static final String ACTION_TUPE = "0";
    private static final String ACTION_TYPE1 = "1";
    private static final String ACTION_TYPE2 = "2";
    /**
     * Empty by default, so the request is sent with an empty card_id when the arguments lack the
     * key.
     */
    private String card_id = "";
    protected TextView textMoney, textTip;

    public static CardPointFragment newInstance(String card_id) {
        Bundle args = new Bundle();
        args.putString("card_id", card_id);
        CardPointFragment fragment = new CardPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("card_id")) {
            card_id = bundle.getString("card_id");
        }
        super.initView(contentView);
    }

    @Override
    protected StwHttpConfig getStwConfig() {
        return new StwHttpConfig("/c1/manage/point_list")
                .put("card_id", card_id)
                .setStwMvpView(this)
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetT<PointBean>>(this) {
                    @Override
                    public void onSuccess(StwRetT<PointBean> stwRetT) {
                        // Runs before setSuccessList and writes into the header views from
                        // setHeadView. The presenter must be a NullRefreshPresent for the cast on
                        // the next line to succeed.
                        setPointNum(stwRetT.getData().getPoint());
                        ((NullRefreshPresent) getPresenter()).setSuccessList(stwRetT.getData(), stwRetT.getData().getList(), isLoadMore());
                    }
                });
    }

    @Override
    protected View setHeadView() {
        View view = StwUtils.getViewFromLayoutInflater(getContext(), R.layout.card_balance_item_headview);
        textMoney = view.findViewById(R.id.card_balance_item_headview_money);
        textTip = view.findViewById(R.id.card_balance_item_headview_tip);
        return view;
    }

    /**
     * Puts the total into the header's money view and sets the tip to the current-points caption.
     */
    protected void setPointNum(String point)
    {
        textMoney.setText(point);
        textTip.setText("当前积分");
    }

    @Override
    protected void InitDefaultAdapt()
    {
        adapter = new MoreRecyclerAdapter<HttpBalanceCardDetail, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpBalanceCardDetail dataBean = mListData.get(position);
                TextView titleName = holder.getView(R.id.title_name);
                TextView createTime = holder.getView(R.id.create_time);
                TextView point = holder.getView(R.id.point);

                // getActionTypeStr runs only when Pub.IsStringExists accepts the code. A missing
                // code gives an empty title, and a missing point shows "0".
                titleName.setText(Pub.IsStringExists(dataBean.getActionType()) ? getActionTypeStr(dataBean.getActionType()) : "");
                createTime.setText(Pub.IsStringExists(dataBean.getCreatedAt()) ? dataBean.getCreatedAt() : "");
                point.setText(Pub.IsStringExists(dataBean.getPoint()) ? dataBean.getPoint() : "0");
            }
        };
    }

    /**
     * Maps "0", "1" and "2" to the trade, card top-up and card renewal point captions. Any other
     * code matches no case and returns an empty string.
     */
    private String getActionTypeStr(String actionType) {
        String actionTypeStr = "";
        switch (actionType) {
            case ACTION_TUPE:
                actionTypeStr = "交易积分获得";
                break;
            case ACTION_TYPE1:
                actionTypeStr = "充值会员卡积分获得";
                break;
            case ACTION_TYPE2:
                actionTypeStr = "续费会员卡积分获得";
                break;

        }
        return actionTypeStr;
    }

    /**
     * Response data: the StwPage paging fields plus the card's point total and the rows, with
     * HttpBalanceCardDetail reused for each record.
     */
    class PointBean extends StwPage {

        String point;
        List<HttpBalanceCardDetail> list;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public List<HttpBalanceCardDetail> getList() {
            return list;
        }

        public void setList(List<HttpBalanceCardDetail> list) {
            this.list = list;
        }
    }

    @Override
    public String setAppTitle() {
        return "会员积分";
    }
}
