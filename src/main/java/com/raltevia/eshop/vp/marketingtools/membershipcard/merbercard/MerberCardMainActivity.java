/*
 * Shows the membership card screen as two radio-group tabs, each holding a fragment that receives
 * the store id. An int intent extra read in onCreate picks the starting tab. onStart attaches the
 * tab listener and checks the matching button, which creates or reuses that tab's fragment and
 * swaps it in through addContentLayout. addContentLayout hides the fragment held in mOldFragment
 * and shows or adds the new one, tagged by its class name, which is the tag onCreate uses to find
 * fragments again after the activity is recreated.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.library.base.app.Pub;
import com.umeng.analytics.MobclickAgent;

public class MerberCardMainActivity extends StwMvpFragmentActivity {
	/**
	 * Intent extra key for the starting tab: a value of 1 opens the my-card tab, and any other
	 * value opens the card center tab.
	 */
	public static final String MYGROUP = "isgroup";
	private int fromCode;
	public String storeid;
	private String store_properties;
	MerberCardCenterFragment mMerberCardCenterFragment;
	MyMerberCardCenterFragment mMyMerberCardCenterFragment;
	@Bind(R.id.vip_)
	RadioButton mCheck_store_1;
	@Bind(R.id.store_busisness)
	Button mStoreBusisness;
	@Bind(R.id.my_vip_card)
	RadioButton my_store_2;
	@Bind(R.id.fragment_container)
	FrameLayout mFragmentContainer;
	@Bind(R.id.radio_gp)
	RadioGroup mGroup;
	@Bind(R.id.lin_content)
	LinearLayout mLinContent;
	private Fragment mOldFragment;

    // 切换
	private RadioGroup.OnCheckedChangeListener mMainTabChangeListener = new RadioGroup.OnCheckedChangeListener() {

		// Starts at 0, so the first check always goes through; a repeated check of the same id is
		// ignored, so a later onStart does not switch fragments again.
		private int currentId;

        @Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (currentId != checkedId) {
				currentId = checkedId;
				switch (currentId) {
					case R.id.vip_ :
						// 拼团商城
						fromCode=0;
						startGroupMall();
						break;
					case R.id.my_vip_card :
						// 我的拼团
						fromCode = 1;
						startMyGroup();
						break;
				}
			}
		}
	};


	public static void gotoMerberCard(Context context, String shop_id,String properties,String isgroup)
	{
		Intent intent = new Intent(context,MerberCardMainActivity.class);
		intent.putExtra(MYGROUP, Pub.GetInt(isgroup));
		intent.putExtra("store", shop_id);
		intent.putExtra("store_properties", properties);
		context.startActivity(intent);
	}


	@Override
	public String setAppTitle() {
		return "会员中心";
	}
	@Override
	protected int setViewLayoutId() {
		return R.layout.activity_merbercardmain;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobclickAgent.onEvent(getContext(),"Membership_member_page");
		// Defaults to 1, so a launch without the extra opens the my-card tab.
		fromCode = getIntent().getIntExtra(MYGROUP, 1);
		// Without a store extra, the current customer's store is used and store_properties stays
		// null.
		if(getIntent().getStringExtra("store") == null) {
			storeid = Config.getCurrCustomer().getCurrent_store_id();
		} else {
			storeid = getIntent().getStringExtra("store");
			store_properties=getIntent().getStringExtra("store_properties");
		}

		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mMerberCardCenterFragment = (MerberCardCenterFragment) getSupportFragmentManager().findFragmentByTag(MerberCardCenterFragment.class.getName());
			mMyMerberCardCenterFragment = (MyMerberCardCenterFragment) getSupportFragmentManager().findFragmentByTag(MyMerberCardCenterFragment.class.getName());
			// The my-card fragment counts as current only if it was found and is visible;
			// otherwise the center fragment does.
			mOldFragment = mMyMerberCardCenterFragment != null && !mMyMerberCardCenterFragment.isHidden() ? mMyMerberCardCenterFragment : mMerberCardCenterFragment;
		}
		mStoreBusisness.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The listener is attached before check, so the check call fires it and loads the fragment
		// for the starting tab.
		mGroup.setOnCheckedChangeListener(mMainTabChangeListener);
		if (fromCode == 1) {
			mGroup.check(R.id.my_vip_card);
		} else {
			mGroup.check(R.id.vip_);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if(fromCode!=1){
			getSupportFragmentManager().beginTransaction().show(mMerberCardCenterFragment).commit();
		}else {
			if(fromCode == 1){
				getSupportFragmentManager().beginTransaction().show(mMyMerberCardCenterFragment).commit();

			}
		}
	}

	public void startGroupMall() {
		// The fragment is built once, with the store id as its "storeid" argument, and is reused
		// on later tab switches.
		if(mMerberCardCenterFragment == null) {
			mMerberCardCenterFragment = new MerberCardCenterFragment();
			Bundle bundle = new Bundle();
			bundle.putString("storeid",storeid);
			mMerberCardCenterFragment.setArguments(bundle);
		}

		addContentLayout(mMerberCardCenterFragment);
	}

	private void startMyGroup() {
		if(mMyMerberCardCenterFragment == null) {
			mMyMerberCardCenterFragment = new MyMerberCardCenterFragment();
			Bundle bundle = new Bundle();
			bundle.putString("storeid",storeid);
			mMyMerberCardCenterFragment.setArguments(bundle);
		}
		addContentLayout(mMyMerberCardCenterFragment);
	}



	private void addContentLayout(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Only an attached fragment is hidden; the new fragment then becomes mOldFragment for the
		// next switch.
		if (mOldFragment != null && mOldFragment.isAdded()) {
			transaction.hide(mOldFragment);
		}
		mOldFragment = fragment;
		if (fragment.isAdded()) {
			if (fragment.isHidden()) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
		} else {
			// Example: the first switch from the center tab to the my-card tab hides the center
			// fragment and adds the my-card fragment with a fade; switching back hides my-card and
			// shows the center fragment, which is already added.
			transaction.add(R.id.content, fragment, fragment.getClass().getName());
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		transaction.commit();
	}


}
