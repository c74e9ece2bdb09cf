/*
 * Shows the home message tab: a header with the unread notification count and latest notice, then
 * a list of local conversations that the presenter hands back through setList. Each refresh,
 * whether from a pull, an event or a switch to tab 3, asks the presenter for the list and, once
 * the header exists, fetches the notification summary; without a login it only closes the refresh.
 * Business and group rows open their own sub-lists, while other rows open a chat and offer, on
 * long press, to delete its local messages, after which the posted count event makes this fragment
 * refresh again.
 */
package com.raltevia.eshop.vp.main.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.common.tools.UnitTools;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.present.ImCountPresenter;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.me.message.MyMessageActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.db.dao.DaoFactory;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.ActivityChangeUtil;

import java.util.List;

/**
 * 首页“消息”：通知入口 + 会话列表（本地聊天记录）
 * 子类：商家消息 {@link BusiMessageListFragment}、商品讨论群 {@link GroupMessageListFragment}
 */
public class MessageListFragment extends StwMvpListFragment<VMessge, MessageListView, MessageListPresent> implements MessageListView {

    /** 通知的未读标记 */
    protected TextView notifyCount;
    /** 最新一条通知 */
    protected StwTextView notifyText;
    /** 最新一条通知的时间 */
    protected TextView notifyTime;

    @NonNull
    @Override
    public MessageListPresent createPresenter() {
        return new MessageListPresent();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    @Override
    public String setAppTitle() {
        return "消息";
    }

    @Override
    public int setViewInVisible() {
        return 0;
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        // The conversation list arrives in one load, so paging is turned off.
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The empty-state text view may be absent from the layout, hence the null check.
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂无消息");
        }
    }

    @Override
    protected View setHeadView() {
        // The header views are kept in fields because getNoticeCount fills them later from an
        // asynchronous callback.
        View head = View.inflate(getHoldingActivity(), R.layout.head_message_list, null);
        notifyCount = (TextView) head.findViewById(R.id.message_notify_count);
        notifyText = (StwTextView) head.findViewById(R.id.message_notify_text);
        notifyTime = (TextView) head.findViewById(R.id.message_notify_time);
        head.findViewById(R.id.message_notify_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the fast-double-click window is dropped so the notification
                // list is not opened twice.
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                toNotify();
            }
        });
        return head;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Nothing can be loaded without a login, so only the refresh indicator is closed.
        if (!Config.isLogin()) {
            closeRefreshing();
            return;
        }
        initData();
        // The notification summary is fetched only when a header exists to show it.
        if (headView != null) {
            getNoticeCount();
        }
    }

    /** 读取会话列表 */
    protected void initData() {
        getPresenter().getCustomerList();
    }

    /** 通知的未读数和最新一条 */
    protected void getNoticeCount() {
        // The badge shows the raw count up to 99 and "99+" above, so 7 shows "7", 150 shows "99+"
        // and 0 hides it; the content is HTML turned into plain text before emoji rendering.
        ImCountPresenter.newInstance().getNotiCount((StwMvpView) getMvpView(), null, new ImCountPresenter.MsgBack() {
            @Override
            public void setMsgCount(int count, String content, String time) {
                // The callback can arrive before the header views are set, so it does nothing
                // then.
                if (notifyCount == null)
                    return;
                if (count > 0) {
                    notifyCount.setVisibility(View.VISIBLE);
                    notifyCount.setText(count > 99 ? "99+" : count + "");
                } else
                    notifyCount.setVisibility(View.GONE);
                notifyText.setEmojiText(Html.fromHtml(content).toString());
                notifyTime.setText(Pub.IsStringEmpty(time) ? "" : time);
            }
        });
    }

    /** 打开通知列表 */
    protected void toNotify() {
        ActivityChangeUtil.toNextActivity(getHoldingActivity(), MyMessageActivity.class);
    }

    @Override
    protected void InitDefaultAdapt() {
        // Binds each conversation: its type chooses the avatar, title and click target, while
        // time, preview and badge are set the same way for all rows.
        adapter = new MoreRecyclerAdapter<VMessge, ViewHolder>(getContext(), R.layout.item_message_list) {
            @Override
            public void onBindDataViewHolder(ViewHolder baseHolder, int position) {
                final VMessge info = mListData.get(position);
                ImageView imgHead = (ImageView) baseHolder.getView(R.id.item_message_list_img);
                StwTextView stvDesc = (StwTextView) baseHolder.getView(R.id.item_message_list_desc);
                TextView tvCount = (TextView) baseHolder.getView(R.id.item_message_list_messagecount);
                TextView tvTime = (TextView) baseHolder.getView(R.id.item_message_list_time);
                TextView tvName = (TextView) baseHolder.getView(R.id.item_message_list_name);
                // Rows are recycled, so a holder that earlier showed a chat would otherwise keep
                // its delete prompt on a business or group row.
                baseHolder.getConvertView().setOnLongClickListener(null);
                switch (info.getType()) {
                    case VMessge.TYPE_BUSINESS:
                        GlideHelp.ShowImage(getFragment(), R.drawable.pic_default_shop_xh, imgHead);
                        tvName.setText("商家消息");
                        baseHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SimpleFragmentActivity.gotoFragmentActivity(getContext(), BusiMessageListFragment.class);
                            }
                        });
                        break;
                    case VMessge.TYPE_GROUP:
                        GlideHelp.ShowImage(getFragment(), R.drawable.pix_groupchat_xh, imgHead);
                        tvName.setText("我的商品讨论群");
                        baseHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The group list is opened in the customer role.
                                bundle.putInt("role", MessageListPresent.ROLE_CUSTOMER);
                                SimpleFragmentActivity.gotoFragmentActivity(getContext(), GroupMessageListFragment.class, bundle);
                            }
                        });
                        break;
                    default:
                        // One-to-one chats take their name and avatar from the message extension.
                        tvName.setText(info.getExt().getOtherName());
                        GlideHelp.ShowImage(getFragment(), info.getExt().getOtherImage(), imgHead);
                        baseHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StwActivityChangeUtil.toChartRoomActivity(getContext(), info.getExt(), false);
                            }
                        });
                        baseHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ShowDialog(new DialogModel().setCancelText(getResString(R.string.tip_cancel)).setMessage("确定删除和TA的全部聊天信息吗?").setSureClickListen(new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes by the conversation's group id, which removes
                                        // every local message of that chat.
                                        deleteChat(info.getExt().getGroup_id());
                                    }
                                }));
                                // Returning true consumes the long press so no click follows it.
                                return true;
                            }
                        });
                        break;
                }
                // Time and preview are read from the extension for every type, so business and
                // group rows also need one.
                tvTime.setText(UnitTools.getNewChatTime(info.getExt().getCreated_at()));
                stvDesc.setEmojiText(info.getExt().getStringByExt());
                // Same badge rule as the header: 0 hides it, and 120 shows "99+".
                if (info.getCount() == 0) {
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(info.getCount() > 99 ? "99+" : info.getCount() + "");
                }
            }
        };
    }

    /** 删除一个会话的全部本地聊天记录 */
    private void deleteChat(String groupId) {
        try {
            // Builds a delete of every StwMessage row whose group_id equals groupId; on any
            // exception the trace is printed and nothing is refreshed.
            DeleteBuilder<StwMessage, ?> builder = DaoFactory.getFactory().getDao(StwMessage.class).deleteBuilder();
            builder.where().eq("group_id", groupId).prepare();
            builder.delete();
            // Reloads the list first, then posts the count event so other screens update their
            // unread counts.
            onRefresh();
            EventWrapper.post(Event.create(R.id.event_refresh_msg_count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setList(List<VMessge> list) {
        super.setList(list);
        // The adapter gets the list after the base class has handled it.
        adapter.putList(list);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void onEventPosting(Event event) {
        super.onEventPosting(event);
        // Events can arrive while the fragment is detached, when a refresh would have no host
        // activity.
        if (!isAdded()) {
            return;
        }
        if (event._id == R.id.event_refresh_msg_count) {
            // 收到/发出新消息后刷新会话列表
            onRefresh();
        } else if (event._id == R.id.event_refresh_main_data) {
            // 首页切换到“消息”页签
            Integer tab = event.getParam(Integer.class);
            // The null check comes first because comparing the Integer with 3 unboxes it.
            if (tab != null && tab == 3) {
                onRefresh();
            }
        }
    }
}
