package com.raltevia.eshop.vp.main.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.raltevia.eshop.R;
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
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.present.ImCountPresenter;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.db.dao.DaoFactory;
import com.umeng.analytics.MobclickAgent;

public class BusiMessageListFragment extends MessageListFragment{
	@Override
	protected void initData() {
		getPresenter().getBussinessList();
	}
	@Override
	protected void InitDefaultAdapt() {
		adapter = new MoreRecyclerAdapter<VMessge, ViewHolder>(getContext(), R.layout.item_message_list) {
			@Override
			public void onBindDataViewHolder(ViewHolder baseHolder, int posion) {
				
				final VMessge info = mListData.get(posion);
				ImageView imgHead = (ImageView) baseHolder.getView(R.id.item_message_list_img);
				StwTextView stvDesc = (StwTextView) baseHolder.getView(R.id.item_message_list_desc);
				TextView tvCount = (TextView) baseHolder.getView(R.id.item_message_list_messagecount);
				TextView tvTime = (TextView) baseHolder.getView(R.id.item_message_list_time);
				TextView tvName = (TextView) baseHolder.getView(R.id.item_message_list_name);
				baseHolder.getConvertView().setOnLongClickListener(null);
				switch (info.getType()) {
				case 0:
					GlideHelp.ShowImage(getFragment(), info.getExt().getOtherImage(), imgHead);
					if(info.getExt().getOtherRole()==1) {
						if (info.getExt() != null && info.getExt().getStore() != null)
							tvName.setText("");
					}else
						tvName.setText(info.getExt().getOtherName());
					
					GlideHelp.ShowImage(getFragment(), info.getExt().getOtherUser().getUser_photo(), imgHead);
					baseHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							StwActivityChangeUtil.toChartRoomActivity(BusiMessageListFragment.this.getContext(), info.getExt(),false);
						}
					});
					baseHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							final Dao<StwMessage, String> dao = DaoFactory.getFactory().getDao(StwMessage.class);
							ShowDialog(new DialogModel().setCancelText(getResString(R.string.tip_cancel)).setMessage("确定删除和TA的全部聊天信息吗?").setSureClickListen(new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									try {
										DeleteBuilder<StwMessage, String> deleteBuilder = dao.deleteBuilder();
										deleteBuilder.where().eq("group_id", info.getExt().getGroup_id()).prepare();
										deleteBuilder.delete();
										initData();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}));
							return true;
						}
					});
					break;
				case 3:
					GlideHelp.ShowImage(getFragment(), R.drawable.pix_groupchat_xh, imgHead);
					tvName.setText("我的商品讨论群");
					baseHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putInt("role", 1);
							SimpleFragmentActivity.gotoFragmentActivity(BusiMessageListFragment.this.getContext(), GroupMessageListFragment.class, bundle);
						}
					});
					break;
				default:
					break;
				}
				tvTime.setText(UnitTools.getNewChatTime(info.getExt().getCreated_at()));
				stvDesc.setText(info.getExt().getStringByExt());
				if (info.getCount() == 0) {
					tvCount.setVisibility(View.GONE);
				} else {
					tvCount.setVisibility(View.VISIBLE);
					if(info.getCount()>99)
						tvCount.setText("99+");
					else
						tvCount.setText(info.getCount() + "");
				}
			}
		};
	}
	@Override
	protected void getNoticeCount() {
		ImCountPresenter.newInstance().getNotiCount((StwMvpView) getMvpView(), Config.getCurrCustomer().getCurrent_store_id(), new ImCountPresenter.MsgBack() {
			@Override
			public void setMsgCount(int count, String content, String time) {
				if (notifyCount == null)
					return;
				if (count > 0) {
					notifyCount.setVisibility(View.VISIBLE);
					notifyCount.setText("");
				} else
					notifyCount.setVisibility(View.GONE);
				notifyText.setEmojiText(Html.fromHtml(content).toString());
				notifyTime.setText(Pub.IsStringEmpty(time) ? "" : time);
			}
		});
	}
	@Override
	public String setAppTitle() {
		MobclickAgent.onEvent(getContext(), "My_messages_user_news");// 商家消息
		return "商家消息";
	}

	@Override
	protected void toNotify() {
		
	}

	@Override
	public int setViewInVisible() {
		return TitleLayout.VISIBLE_LEFT;
	}
}
