/*
 * List fragment whose adapter binds each row with MarketGroupBookView.bindGroupBook and gives each
 * bound ViewHolder its own GroupBookTimer. A refresh asks the presenter for the list. The data
 * arrives through setList, which replaces, and addList, which appends. Timers are tracked by
 * holder so a recycled row stops its old countdown, and all are cancelled when the view is
 * destroyed.
 */
package com.raltevia.eshop.vp.groupbook;

import android.support.annotation.NonNull;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微店里的拼团页签：拼团商品列表，每件带倒计时
 */
public class MicroShopGroupBookFragment extends StwMvpListFragment<GroupBookDetail, StwMvpView<GroupBookDetail>, MicroShopGroupBookPresent>
        implements StwMvpView<GroupBookDetail> {

    /**
     * Keyed by ViewHolder, so at most one live timer exists per holder.
     */
    private final Map<ViewHolder, GroupBookTimer> mTimers = new HashMap<>();

    @NonNull
    @Override
    public MicroShopGroupBookPresent createPresenter() {
        return new MicroShopGroupBookPresent();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<GroupBookDetail, ViewHolder>(getContext(), R.layout.item_group_book) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                GroupBookDetail detail = mListData.get(position);
                MarketGroupBookView.bindGroupBook(getContext(), holder, detail);
                // A recycled holder still has the timer of its previous item; without cancelling
                // it, two timers would write different countdowns into the same TextView.
                GroupBookTimer old = mTimers.remove(holder);
                if (old != null) {
                    old.setTimerCancel();
                }
                // The timer decrements the detail stored in mListData, so rebinding the same item
                // later resumes from the remaining seconds.
                mTimers.put(holder, new GroupBookTimer(getContext(), holder, detail, new GroupBookTimer.CallBack() {
                    @Override
                    public void onRefreshView(ViewHolder holder, GroupBookDetail detail) {
                        MarketGroupBookView.showCountdown(holder, detail);
                    }
                }));
            }
        };
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getGroupBookList();
    }

    @Override
    public void setList(List<GroupBookDetail> data) {
        super.setList(data);
        adapter.putList(data);
    }

    @Override
    public void addList(List<GroupBookDetail> data) {
        super.addList(data);
        adapter.addList(data);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so no posted step goes on refreshing views being
        // torn down.
        for (GroupBookTimer timer : mTimers.values()) {
            timer.setTimerCancel();
        }
        mTimers.clear();
        super.onDestroyView();
    }
}
