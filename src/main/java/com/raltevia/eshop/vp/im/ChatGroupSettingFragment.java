/*
 * Shows a group's settings screen: a four-column grid of members with a count, a "more" link and a
 * do-not-disturb switch. ChatGroupSettingPresenter fills it through the ChatGroupSettingView
 * callbacks; onRefresh asks it for members and the switch forwards changes to shield. The link and
 * the switch row start hidden until the presenter calls showMoreMembers or showGroupShieldView.
 * The link swaps in the presenter's full member list.
 */
package com.raltevia.eshop.vp.im;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.chat.HttpGroupMember;

import java.util.List;

/**
 * 群设置：群成员（先列出前 16 个）、成员数、消息免打扰
 */
public class ChatGroupSettingFragment extends StwMvpFragment<HttpGroupMember, ChatGroupSettingView, ChatGroupSettingPresenter>
        implements ChatGroupSettingView {

    private TextView tvMemberCount;
    private TextView tvMoreMembers;
    private View llGroupShield;
    private SwitchButton sbGroupShield;
    /**
     * Backs the member grid; setList replaces its data and getList returns what it currently
     * shows.
     */
    private BaseQuickAdapter<HttpGroupMember, BaseViewHolder> memberAdapter;

    @NonNull
    @Override
    public ChatGroupSettingPresenter createPresenter() {
        return new ChatGroupSettingPresenter();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_chat_group_setting;
    }

    @Override
    public String setAppTitle() {
        return "群设置";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvMemberCount = (TextView) view.findViewById(R.id.tv_member_count);
        tvMoreMembers = (TextView) view.findViewById(R.id.tv_more_members);
        llGroupShield = view.findViewById(R.id.ll_group_shield);
        sbGroupShield = (SwitchButton) view.findViewById(R.id.sb_group_shield);
        RecyclerView rvMembers = (RecyclerView) view.findViewById(R.id.rv_group_members);
        // Members are laid out four to a row.
        rvMembers.setLayoutManager(new GridLayoutManager(getContext(), 4));
        memberAdapter = new BaseQuickAdapter<HttpGroupMember, BaseViewHolder>(R.layout.item_chat_group_member) {
            @Override
            protected void convert(BaseViewHolder holder, HttpGroupMember item) {
                // Each cell shows the member's head image and nickname, with a null nickname shown
                // as empty text.
                GlideHelp.ShowUserHeadImage(getContext(), item.getHead_img(), (ImageView) holder.getView(R.id.iv_member_head));
                ((TextView) holder.getView(R.id.tv_member_name)).setText(item.getNickname() == null ? "" : item.getNickname());
            }
        };
        rvMembers.setAdapter(memberAdapter);

        // Hidden until the presenter calls showMoreMembers(true).
        tvMoreMembers.setVisibility(View.GONE);
        tvMoreMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开全部群成员
                setList(getPresenter().getMembers());
                // The link hides itself once the full list is in, so the swap happens once per
                // load.
                showMoreMembers(false);
            }
        });
        // The do-not-disturb row stays hidden until the presenter calls showGroupShieldView(true).
        llGroupShield.setVisibility(View.GONE);
        sbGroupShield.setOnCheckedChangeListener(shieldListener);
    }

    /**
     * Kept in a field so onGroupShielded can detach and reattach this exact instance.
     */
    private final CompoundButton.OnCheckedChangeListener shieldListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            getPresenter().shield(isChecked);
        }
    };

    /**
     * A refresh only reloads members; the shield state is set later through onGroupShielded.
     */
    @Override
    public void onRefresh() {
        getPresenter().getGroupMembers();
    }

    @Override
    public void setList(List<HttpGroupMember> list) {
        memberAdapter.setNewData(list);
    }

    @Override
    public List<HttpGroupMember> getList() {
        return memberAdapter.getData();
    }

    @Override
    public void showMoreMembers(boolean b) {
        tvMoreMembers.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMemberCount(int size) {
        // Example: 23 members shows "群成员(23)".
        tvMemberCount.setText(String.format("群成员(%d)", size));
    }

    @Override
    public void onGroupShielded(boolean shield) {
        // 只显示结果，不再触发设置
        sbGroupShield.setOnCheckedChangeListener(null);
        sbGroupShield.setChecked(shield);
        // The same listener goes back on, so later taps by the user again reach shield.
        sbGroupShield.setOnCheckedChangeListener(shieldListener);
    }

    @Override
    public void showGroupShieldView(boolean b) {
        llGroupShield.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
