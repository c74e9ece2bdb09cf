/*
 * Shows a paged list of a membership card's balance changes under a header holding the current
 * balance. getStwConfig posts card_id to the URL from getReqUrl. On success the page goes to the
 * presenter and the header is filled through the setAcount and setTimes hooks, so a subclass can
 * change the endpoint, header and amount format by overriding them. The adapter formats each row,
 * greys refunded rows, and shows a month header only on the first row of each month group.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.EasyListFragment;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.common.NullRefreshPresent;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.StwUtils;

import java.util.List;

public class CardBalanceDetailFragment extends EasyListFragment
{
	public CardBalanceDetailFragment() {}

	/**
	 * Card whose records are requested. It is read from the fragment arguments in initView and is
	 * protected so the subclass can set it too.
	 */
	protected String card_id;

	/**
	 * Stores card_id in the arguments Bundle rather than a field, because Android keeps that
	 * Bundle when it recreates the fragment.
	 */
	public static CardBalanceDetailFragment newInstance(String card_id)
	{
		Bundle args = new Bundle();
		args.putString("card_id", card_id);

		CardBalanceDetailFragment fragment = new CardBalanceDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	protected void initView(View contentView)
	{
		// Read before super.initView, so card_id is already set if the base setup builds the
		// request.
		card_id = getArguments().getString("card_id");
		super.initView(contentView);
		setBeginInfo();
	}

	/**
	 * Header views bound in setHeadView. The success hooks write into them, so the header must
	 * exist before a response arrives.
	 */
	protected TextView textMoney, textTip;

	@Override
	protected View setHeadView()
	{
		View view = StwUtils.getViewFromLayoutInflater(getContext(), R.layout.card_balance_item_headview);
		textMoney = view.findViewById(R.id.card_balance_item_headview_money);
		textTip = view.findViewById(R.id.card_balance_item_headview_tip);

		return view;
	}

	private void setBeginInfo()
	{}

	@Override
	protected StwHttpConfig getStwConfig()
	{
		return new StwHttpConfig(getReqUrl())
				.put("card_id", card_id)
				.setStwMvpView(this)
				.setList(true)
				.setBack(new StwHttpCallBack<StwRetT<BanlanseBean>>(getMvpView(), new TypeToken<StwRetT<BanlanseBean>>() {})
				{
					// Hands the page object, its row list and the load-more flag to the presenter,
					// which must be a NullRefreshPresent or the cast fails. It then fills the
					// header from the same response through the overridable hooks.
					@Override
					public void onSuccess(StwRetT<BanlanseBean> stwRetT)
					{
						((NullRefreshPresent) getPresenter()).setSuccessList(stwRetT.getData(), stwRetT.getData().getList(), isLoadMore());
						setAcount(stwRetT.getData().getAcount());
						setTimes(stwRetT.getData().getCount());
					}
				});
	}

	/**
	 * Does nothing here, since this class shows the balance in setAcount. The use-count subclass
	 * overrides it to fill the header instead.
	 */
	protected void setTimes(String count)
	{}

	protected void setAcount(String acount)
	{
		textMoney.setText(acount);
		textTip.setText("可用余额(元)");
	}

	/**
	 * Overridable endpoint that getStwConfig reads on each request, so a subclass only changes
	 * this to list a different record type.
	 */
	protected String getReqUrl()
	{
		return "/c1/manage/balance_list";
	}

	@Override
	protected void InitDefaultAdapt()
	{
		adapter = new MoreRecyclerAdapter<HttpBalanceCardDetail, ViewHolder>(getContext(), R.layout.card_balance_item)
		{

			@Override
			public void onBindDataViewHolder(final ViewHolder holder, final int position)
			{
				final HttpBalanceCardDetail dataBean = mListData.get(position);
				TextView mouth, name, mess, money, createdAT;
				ImageView image;
				createdAT = holder.getView(R.id.card_balance_item_created_at);
				image = holder.getView(R.id.card_balance_item_image);
				mess = holder.getView(R.id.card_balance_item_message);
				mouth = holder.getView(R.id.card_balance_item_mouth);
				name = holder.getView(R.id.card_balance_item_name);
				money = holder.getView(R.id.card_balance_item_money);
				showImage(dataBean.getPic(), image);
				createdAT.setText(dataBean.getCreatedAt());
				mess.setText(dataBean.getDescription());
				mouth.setText(dataBean.getM());

				// Both branches set all three colours because row views are recycled. Without
				// that, a grey refunded row reused for a normal record would stay grey.
				if (BoolEnum.isTrue(dataBean.getStatus()))
				{
					name.setText(String.format("%s\n已退款", dataBean.getRightTop()));
					mess.setTextColor(0xFFAAAAAA);
					name.setTextColor(0xFFAAAAAA);
					money.setTextColor(0xFFAAAAAA);
				}
				else
				{
					name.setText(dataBean.getRightTop());
					mess.setTextColor(0xFF1A1A1A);
					name.setTextColor(0xFF1A1A1A);
					money.setTextColor(0xFF1A1A1A);
				}
				setMoneyValue(money, dataBean);

				// the month header is shown only where the month changes
				if (position == 0)
					mouth.setVisibility(View.VISIBLE);
				else
				{
					// Compares ym with the previous row. If rows 0 and 1 share a ym and row 2
					// differs, the header shows at rows 0 and 2 and is hidden at row 1.
					if (dataBean.getYm().equals(mListData.get(position - 1).getYm()))
						mouth.setVisibility(View.GONE);
					else
						mouth.setVisibility(View.VISIBLE);
				}
			}
		};
	}

	/**
	 * Prefixes the amount with "-" when BoolEnum.isTrue accepts the type and with "+" otherwise,
	 * so money "50" becomes "-50" or "+50". It is protected so the use-count subclass can show use
	 * counts instead.
	 */
	protected void setMoneyValue(TextView money, HttpBalanceCardDetail dataBean)
	{
		if (BoolEnum.isTrue(dataBean.getType()))
			money.setText("-" + dataBean.getMoney());
		else
			money.setText("+" + dataBean.getMoney());
	}

	/**
	 * Response data: the StwPage paging fields plus the header totals and the rows, which Gson
	 * fills by field name.
	 */
	class BanlanseBean extends StwPage
	{

		String count;
		String acount;

		public String getCount()
		{
			return count;
		}

		public void setCount(String count)
		{
			this.count = count;
		}

		public String getAcount()
		{
			return acount;
		}

		public void setAcount(String acount)
		{
			this.acount = acount;
		}

		List<HttpBalanceCardDetail> list;

		public List<HttpBalanceCardDetail> getList()
		{
			return list;
		}

		public void setList(List<HttpBalanceCardDetail> list)
		{
			this.list = list;
		}
	}

	@Override
	public String setAppTitle()
	{
		return "卡余额明细";
	}
}
