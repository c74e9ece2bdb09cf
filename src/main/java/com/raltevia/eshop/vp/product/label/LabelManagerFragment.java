/*
 * Lists product labels with their product counts and lets the user add, rename, pin or delete
 * them. A tap on a row stores that label in the presenter and opens EditLabelFragment. Its events
 * come back through onEventMainThread and become presenter calls, and the presenter's HTTP
 * callbacks refresh the list through setList. The presenter's editing label is the shared state
 * that links a row tap to the later action, so it must be set before any event that uses it.
 */
package com.raltevia.eshop.vp.product.label;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.product.label.LabelList;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.productdetail.label.AddLabelFragment;
import com.raltevia.library.event.Event;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LabelManagerFragment extends StwMvpListFragment<HttpLabel, LabelManagerView, LabelManagerPresenter> implements LabelManagerView {

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_CatManagerFragment);
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    public String setRightTitleText() {
        return getResString(R.string.title_CatManagerFragment_right);
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        // Clears any label left over from an earlier row tap, so that later events do not act on
        // it. The add dialog is then opened with no label.
        getPresenter().setEdittingLabel(null);
        AddLabelFragment.newInstance(null).showDialog(getFragmentManagerDelegate().fragmentManager);
    }

    /**
     * The whole label list comes in one response, so loading more on scroll is turned off.
     */
    @Override protected boolean OptionNeedLoadMore() { return false; }

    @Override
    public LabelManagerPresenter createPresenter() { return new LabelManagerPresenter(); }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First fetch of the list. The result comes back through the presenter into setList.
        getPresenter().getLabelList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getLabelList();
    }

    @Override
    public boolean eventEnable() { return true; }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpLabel, ViewHolder>(getHoldingActivity(), R.layout.item_label_list) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                HttpLabel bean = getItem(position);
                TextView textView = holder.getView(R.id.tv_label_name);
                textView.setText(bean.getLabel());
                textView = holder.getView(R.id.tv_label_product_num);
                // Shows the count in brackets, so a count of 5 appears as (5).
                textView.setText("(" + bean.getCount() + ")");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped label in the presenter before the dialog opens,
                        // because the dialog's events carry no label.
                        getPresenter().setEdittingLabel(getItem(position));
                        new EditLabelFragment().showDialog(getFragmentManagerDelegate().fragmentManager);
                    }
                });
            }
        };
    }
    @Override
    protected int setViewFragmentLayoutId() { return R.layout.fragment_common_hastitle_hasfresh_no_container; }
    @Override
    protected void initView(View view) {
        super.initView(view);
        MobclickAgent.onEvent(getContext(), "Distribution_label_page");
        TryConnect();
        // mEmptyDesc may be null, so the empty-state hint text is set only when that view exists.
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("标签能帮您更方便管理商品哦");
        }
    }

    @Override
    public void setList(List<HttpLabel> data) {
        super.setList(data);
        adapter.putList(data);
        // With 20 or more labels the right add button is hidden and only the left view stays
        // visible. For example, 19 labels keep both buttons and 20 labels hide the right one.
        if (data.size() > 19) {
            mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT);
        } else {
            mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
        }
    }

    @Override
    public void setLabelList(LabelList list) {
        // Unwraps the labels from the response and sends them through the common setList path.
        setList(list.getLabels());
    }

    @Override
    public void moveProduct2AnotherLabelSuccess() {
        // Runs after the products have been moved off the label being deleted. If a label is still
        // being edited, the user confirms before the now-empty label is deleted.
        if (getPresenter().getEdittingLabel() != null) {
            ShowDialog(new DialogModel().setCancelText(getResString(R.string.tip_cancel))
                    .setMessage(getResString(R.string.dialog_message_delete_label))
                    .setSureText(getResString(R.string.tip_ok))
                    .setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().deleteLabel();
                        }
                    }));
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event._id) {
            // Reloads the list when the add event arrives.
            case R.id.event_label_add:
                getPresenter().getLabelList();
                break;
            case R.id.event_label_delete:
                // preDeleteLabel either deletes the label at once or first asks where its products
                // should go.
                getPresenter().preDeleteLabel();
                break;
            case R.id.event_label_edit:
                // Opens AddLabelFragment with the tapped label. Nothing happens if no row has been
                // tapped.
                if(getPresenter().getEdittingLabel()!=null) {
                    AddLabelFragment.newInstance(getPresenter().getEdittingLabel()).showDialog(getFragmentManagerDelegate().fragmentManager);
                }
                break;
            case R.id.event_label_set_top:
                getPresenter().setTopLabel();
                break;
            case R.id.event_product_move_2_label_selected:
                // The label chosen in the move dialog is the target. The label being edited is the
                // source.
                HttpLabel label = event.getParam(HttpLabel.class);
                if (label != null) {
                    getPresenter().moveProducts2AnotherLabel(label);
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        // Hands the fragment's own arguments back as its result before detaching.
        setResult(getArguments());
        super.onDetach();
    }
}
