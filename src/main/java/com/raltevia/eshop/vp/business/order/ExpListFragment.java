/*
 * Shows the items loaded by ExpListPresent as a single-choice list, with no paging and no
 * pull-to-refresh. The row whose info equals the exp_name argument is marked. Tapping a row puts
 * that item into the result bundle under "HttpExpList" and removes this fragment from the top of
 * the fragment stack.
 */
package com.raltevia.eshop.vp.business.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.business.HttpExpList;
import com.raltevia.eshop.ui.CheckTextView;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class ExpListFragment extends StwMvpListFragment<HttpExpList, ExpListView, ExpListPresent> implements ExpListView {

    private static final int ITEM = R.layout.fragment_send_goods_item;
    private String exp_name = "";

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_nofresh;
    }


    @Override
    public String setAppTitle() {
        return getResString(R.string.title_SendGoodsFragment);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Bundle args = getArguments();
        // With no arguments the initial exp_name is kept. A present key copies its value, even
        // when that value is null.
        if (args == null) return;
        if (args.containsKey("exp_name")) {
            exp_name = args.getString("exp_name");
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
    public ExpListPresent createPresenter() {
        return new ExpListPresent(this);
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpExpList, ViewHolder>(getHoldingActivity(), ITEM) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                // Each bind first clears the check mark and hides the icon, so a reused holder
                // doesn't keep an earlier row's selection.
                final HttpExpList httpExpList = mListData.get(position);
                ((CheckTextView) holder.getView(R.id.exp_info)).setText(httpExpList.getInfo());
                ((CheckTextView) holder.getView(R.id.exp_info)).setCurrentFocus(false);
                ((ImageView) holder.getView(R.id.exp_image)).setVisibility(View.GONE);
                // The match is exact text equality against the row's info, so every row whose info
                // equals exp_name is marked.
                if (Pub.IsStringExists(exp_name) && TextUtils.equals(exp_name, httpExpList.getInfo())) {
                    ((CheckTextView) holder.getView(R.id.exp_info)).setCurrentFocus(true);
                    ((ImageView) holder.getView(R.id.exp_image)).setVisibility(View.VISIBLE);
                }
                ((CheckTextView) holder.getView(R.id.exp_info)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("HttpExpList", httpExpList);
                        // The result is stored before this fragment is popped, so it is already in
                        // place when the screen leaves.
                        setResult(bundle);
                        getFragmentManagerDelegate().removeFragmentsTop(1);
                    }
                });
            }
        };
    }

    @Override
    public void setList(List<HttpExpList> list) {
        // The base class handles the list first, then the adapter is given the same list.
        super.setList(list);
        adapter.putList(list);
    }
}
