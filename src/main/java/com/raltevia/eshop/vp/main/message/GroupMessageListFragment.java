/*
 * Lists discussion-group conversations on top of MessageListFragment. onCreate takes an optional
 * role from the arguments, and initData asks the presenter for the group list with that role. Each
 * row binds a VMessge's ext to an image, emoji text, product name, chat time and unread badge. A
 * confirmed long press deletes every stored StwMessage for that row's product and reloads the
 * list. The notice area is filled from ImCountPresenter for the current customer's store.
 */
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
import com.raltevia.eshop.common.tools.UnitTools;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.present.ImCountPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.db.dao.DaoFactory;

public class GroupMessageListFragment extends MessageListFragment {

	/**
	 * Stays 0 unless the arguments carry a "role" int, and is passed unchanged to getGroupList.
	 */
	private int role = 0;

	@Override
	protected void initData() {
		getPresenter().getGroupList(role);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("role")) {
			role = bundle.getInt("role");
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void InitDefaultAdapt() {
		// Rows use item_message_list; mListData holds the VMessge entries bound by position.
		adapter = new MoreRecyclerAdapter<VMessge, ViewHolder>(getContext(), R.layout.item_message_list) {
			@Override
			public void onBindDataViewHolder(ViewHolder baseHolder, int posion) {
				final VMessge info = mListData.get(posion);
				ImageView imgHead = (ImageView) baseHolder.getView(R.id.item_message_list_img);
				StwTextView stvDesc = (StwTextView) baseHolder.getView(R.id.item_message_list_desc);
				TextView tvCount = (TextView) baseHolder.getView(R.id.item_message_list_messagecount);
				TextView tvTime = (TextView) baseHolder.getView(R.id.item_message_list_time);
				TextView tvName = (TextView) baseHolder.getView(R.id.item_message_list_name);
				GlideHelp.ShowImage(getFragment(), info.getExt().getOtherImage(), imgHead);
				stvDesc.setEmojiText(info.getExt().getStringByExt());
				tvName.setText(info.getExt().getProduct().getName());
				GlideHelp.ShowImage(getFragment(), info.getExt().getProduct().getImage(), imgHead);
				tvTime.setText(UnitTools.getNewChatTime(info.getExt().getCreated_at()));
				baseHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Only the confirm listener deletes anything. Returning true consumes the
						// long press, so no normal click follows it.
						ShowDialog(new DialogModel().setCancelText(getResString(R.string.tip_cancel)).setMessage("确定删除和TA的全部聊天信息吗?").setSureClickListen(new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								deleteProduct(info.getExt().getProduct().getProduct_id());
							}
						}));
						return true;
					}
				});
				// The badge is hidden at zero and capped above 99: a count of 150 shows "99+", and
				// 42 shows "42".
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

			// Removes every StwMessage row whose product_id column equals the argument, through an
			// ORMLite DeleteBuilder, then calls initData to refetch the list. If anything throws,
			// the stack trace is printed and no reload happens.
			private void deleteProduct(String product_id) {
				try {
					final Dao<StwMessage, String> dao = DaoFactory.getFactory().getDao(StwMessage.class);
					DeleteBuilder<StwMessage, String> deleteBuilder = dao.deleteBuilder();
					// The where clause is kept on the builder, and delete() applies it.
					deleteBuilder.where().eq("product_id", product_id).prepare();
					deleteBuilder.delete();
					initData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
	}
	@Override
	protected View setHeadView() {
		// This list has no header view.
		return null;
	}
	@Override
	protected void getNoticeCount() {
		ImCountPresenter.newInstance().getNotiCount((StwMvpView) getMvpView(), Config.getCurrCustomer().getCurrent_store_id(),new ImCountPresenter.MsgBack() {
			@Override
			public void setMsgCount(int count, String content, String time) {
				// The callback returns early when the notice views are not there.
				if (notifyCount == null)
					return;
				// A positive count shows the badge with empty text, so no number appears.
				if (count > 0) {
					notifyCount.setVisibility(View.VISIBLE);
					notifyCount.setText("");
				} else
					notifyCount.setVisibility(View.GONE);
				// The content is parsed as HTML and reduced to plain text before emoji rendering;
				// an empty time becomes "".
				notifyText.setEmojiText(Html.fromHtml(content).toString());
				notifyTime.setText(Pub.IsStringEmpty(time) ? "" : time);
			}
		});
	}

	@Override
	public String setAppTitle() {
		// This string is the screen title.
		return "讨论群";
	}

	@Override
	protected void toNotify() {
		
	}
	
	@Override
	public int setViewInVisible() {
		return TitleLayout.VISIBLE_LEFT;
	}
}
