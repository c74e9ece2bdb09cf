/*
 * Reuses the balance-detail list to show a card's use-count records. It swaps the endpoint through
 * getReqUrl, replaces the balance header with the remaining use count, and signs each row's use
 * count instead of its money.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.library.base.app.Pub;

public class CardTimeDetailFragment extends CardBalanceDetailFragment
{
	public CardTimeDetailFragment() {}

	public static CardTimeDetailFragment newInstance(String card_id)
	{
		Bundle args = new Bundle();
		args.putString("card_id", card_id);

		CardTimeDetailFragment fragment = new CardTimeDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	protected void setTimes(String count)
	{
		// A count that Pub.GetInt reads as -1 shows the unlimited label. Otherwise the header
		// reads, for example, "5次" with the remaining-uses tip.
		if (Pub.GetInt(count) == -1)
			textMoney.setText("永久");
		else
		{
			textMoney.setText(count + "次");
			textTip.setText("剩余可用次数");
		}
	}

	/**
	 * Left empty so the balance text never overwrites the count header.
	 */
	protected void setAcount(String acount)
	{}

	protected void setMoneyValue(TextView money, HttpBalanceCardDetail dataBean)
	{
		if (BoolEnum.isTrue(dataBean.getType()))
			money.setText("-" + dataBean.getUseCount());
		else
			money.setText("+" + dataBean.getUseCount());
	}

	protected void initView(View contentView)
	{
		card_id = getArguments().getString("card_id");
		super.initView(contentView);
	}

	@Override
	protected String getReqUrl()
	{
		return "/c1/manage/usecount_list";
	}

	@Override
	public String setAppTitle()
	{
		return "卡次数明细";
	}
}
