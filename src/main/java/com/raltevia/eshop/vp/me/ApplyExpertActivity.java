/*
 * Screen for applying to become a partner: a non-paged list of background images, a status button
 * and a hidden application form laid over a dim background. Refreshing asks the presenter for the
 * image list, which arrives through setList, and for the current application status, which arrives
 * through setView or, on failure, setViewText. The status string kept in the status field decides
 * what a tap on the button does, after first requiring a bound phone. Submitting the form checks
 * four fields, calls the presenter, and on success afterApply hides the form and fetches the
 * status again.
 */
package com.raltevia.eshop.vp.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.microshop.MicroShopManagerFragment;
import com.raltevia.library.tools.StringUtils;
import com.raltevia.library.tools.app.ToastTool;

import java.util.List;

public class ApplyExpertActivity extends StwMvpListFragmentActivity<Integer, ApplyExpertView, ApplyExpertPresent> implements ApplyExpertView {

    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.v_hide_bg)
    View v_hide_bg;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.user_name)
    EditText user_name;
    @Bind(R.id.user_city)
    EditText user_city;
    @Bind(R.id.user_community)
    EditText user_community;
    @Bind(R.id.layout_info)
    LinearLayout layout_info;

    /**
     * The close icon and the dim background both just hide the form; only the confirm button
     * submits.
     */
    @OnClick({R.id.iv_close, R.id.tv_sure, R.id.v_hide_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.v_hide_bg: {
                setEditLayout(false);
                break;
            }
            case R.id.tv_sure: {
                // Fields are checked in a fixed order: name, city, community, then the
                // description. The first empty one shows a toast and stops, so with a name filled
                // in and an empty city only the city message appears and no request is sent.
                if (StringUtils.isEmpty(user_name.getText().toString())) {
                    ToastTool.showShortToast(getContext(), "真实姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(user_city.getText().toString())) {
                    ToastTool.showShortToast(getContext(), "所在城市不能为空");
                    return;
                }
                if (StringUtils.isEmpty(user_community.getText().toString())) {
                    ToastTool.showShortToast(getContext(), "所在社区不能为空");
                    return;
                }
                if (StringUtils.isEmpty(edit_content.getText().toString())) {
                    ToastTool.showShortToast(getContext(), "输入框不能为空");
                    return;
                }
                // Argument order matches toApply(desc, name, city, community): the description
                // goes first, not the name.
                getPresenter().toApply(edit_content.getText().toString(), user_name.getText().toString(), user_city.getText().toString(), user_community.getText().toString());
                break;
            }
        }
    }


    @Override
    protected void InitDefaultAdapt() {
        // List items are drawable resource ids, and each one is loaded into a square image view
        // through the image helper.
        adapter = new MoreRecyclerAdapter<Integer, ViewHolder>(getHoldingActivity(), R.layout.item_apply_expert_bg) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                int bg = mListData.get(position);
                SquareImageView iv_image = (SquareImageView) holder.getView(R.id.iv_image);
                GlideHelp.ShowNormalImage(ApplyExpertActivity.this.getContext(), bg, iv_image);
            }
        };
    }

    @Override
    public void setList(List<Integer> list) {
        // The base class's list handling runs first, then the adapter gets the same list; addList
        // does the same for appended pages.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<Integer> list) {
        super.addList(list);
        adapter.addList(list);
    }

    /**
     * With load-more and pull-to-refresh both off, the list is filled only when onRefresh runs.
     */
    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_apply_expert;
    }

    @Override
    public String setAppTitle() {
        return "集盒合伙人招募令";
    }

    @Override
    public String setRightTitleText() {
        return "分享";
    }

    @Override
    public void OnRightMenuClick() {
        // Shares the same title as the app bar together with a fixed page address; the two empty
        // arguments are passed through as given.
        addFragment(com.raltevia.eshop.vp.common.Fragment.YMShareDialog.newInstance("集盒合伙人招募令", "", "", "http://m.shop.example/user/recruitment-application"));
    }

    @Override
    public int setViewInVisible() {
        // Bit flags combined with OR so the title bar shows both the left and the right buttons.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    public ApplyExpertPresent createPresenter() {
        return new ApplyExpertPresent(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().showBg();
        getPresenter().getDetail();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The form starts hidden, so only the status button and the image list are visible on
        // entry.
        setEditLayout(false);
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a phone number on the current customer, the user is sent to bind one and
                // the status is not looked at.
                if (TextUtils.isEmpty(Config.getCurrCustomer().getPhone())) {
                    StwActivityChangeUtil.toBindPhone((StwMvpView) getMvpView());
                    return;
                }
                // "0" does nothing, "1" opens shop management, and "2" or any other value shows
                // the form. That includes null before setView has run, since "0".equals(null) is
                // false.
                if (!"0".equals(status)) {
                    if ("1".equals(status)) {
                        addFragment(new MicroShopManagerFragment());
                    } else if ("2".equals(status)) {
                        setEditLayout(true);
                    } else {
                        setEditLayout(true);
                    }
                }
            }
        });
    }

    /**
     * Shows or hides all five form views together so they never get out of step.
     */
    public void setEditLayout(boolean showLayout) {
        v_hide_bg.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        edit_content.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        tv_sure.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        iv_close.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        layout_info.setVisibility(showLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * Last status passed to setView; null until the first detail request succeeds.
     */
    String status;

    @Override
    public void setView(String status) {
        this.status = status;
        if ("0".equals(status)) {
            tv_status.setText("审核中");
        } else if ("1".equals(status)) {
            tv_status.setText("审核通过，进入店铺管理");
        } else if ("2".equals(status)) {
            tv_status.setText("申请失败，可重新申请");
        } else {
            tv_status.setText("申请成为合伙人");
        }
    }

    @Override
    public void afterApply() {
        // Hides the form, then fetches the status again so the button shows the new state.
        setEditLayout(false);
        getPresenter().getDetail();
    }

    @Override
    public void setViewText(String msg) {
        // Disables the status button and greys it; setView only changes the text, so after this
        // call the button stays disabled.
        tv_status.setEnabled(false);
        tv_status.setText(msg);
        tv_status.setBackgroundColor(getResources().getColor(R.color.gray1));
    }
}
