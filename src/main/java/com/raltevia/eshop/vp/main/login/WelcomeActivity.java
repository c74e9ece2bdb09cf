/*
 * Splash screen that prepares the launch and then hands off to HomeActivity. During init it turns
 * a VIEW intent's data URI into extras and stores the screen size in Config. It shows the
 * isRelease label only when Pub.release is false, asks WelcomePresenter for user info when logged
 * in and for a version check, and after 2000 ms opens HomeActivity and finishes. showProgress
 * moves progressImage across progressLayout to match a percentage, and it keeps the last position
 * in fields so that each animation starts where the previous one stopped.
 */
package com.raltevia.eshop.vp.main.login;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.emotionkeyboard.DisplayUtils;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.AppUtils;

public class WelcomeActivity extends StwMvpFragmentActivity<NullModel, NullView, WelcomePresenter>
		implements LoginActivitytView,NullView {

	@Override
	protected boolean isOpenNoNetworkIcon(){
		return true;
	}
	@Override
	protected int setViewLayoutId() {
		return R.layout.activity_welcome;
	}

	/**
	 * These values are in pixels. lastDistanceX holds the end point of the previous animation,
	 * which becomes the start point of the next one.
	 */
	private float moveDistanceX = 0.0f;
	private float lastDistanceX = 0.0f;
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		// This must run before toHomeActivity, because the extras it writes into the launching
		// intent are what toHomeActivity later copies.
		parseScheme();

		int width = DisplayUtils.getScreenWidthPixels(getHoldingActivity());
		Config.setWinHeight(DisplayUtils.getScreenHeightPixels(getHoldingActivity()));
		Config.setWinWidth(width);
		isRelease.setVisibility(Pub.release?View.GONE:View.VISIBLE);

		//获取数据
		if (Config.isLogin()) {
			getPresenter().getUserMessage();
		}
		//检测版本
		getPresenter().detectionGetVersion();

		// The move to HomeActivity happens after 2000 ms whether or not the presenter's two
		// requests have returned.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toHomeActivity();
			}
		}, 2000);
	}

	@Override
	public WelcomePresenter createPresenter() {
		return new WelcomePresenter();
	}

	@Bind(R.id.activity_mydesign_version_text)
	@NonNull
	TextView versionText;

	@Override
	protected void onResume() {
		super.onResume();
		// versionText is null once the view binder has unbound, so setting the text is skipped in
		// that case.
		if (versionText!=null) {
			versionText.setText("版本v" + AppUtils.getVersionName(getContext()));
		}
	}

	protected void toHomeActivity() {
		Intent intent = new Intent();
		intent.setClass(getContext(), HomeActivity.class);
		// Extras are forwarded and the new-task and clear-task flags set only when the launching
		// intent has extras. A deep link handled by parseScheme therefore starts HomeActivity in a
		// fresh task, while a plain launch without extras gets no flags.
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				intent.putExtras(getIntent().getExtras());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
		}
		getContext().startActivity(intent);
		finish();
	}

	/**
	 * For an ACTION_VIEW intent carrying data, stores the full data string under "content_key"
	 * with type 2 as extras on the same intent. Other intents are left unchanged.
	 */
	private void parseScheme() {
		Intent intent = getIntent();
		if (intent.ACTION_VIEW.equals(intent.getAction())) {//行为相匹配
			if (intent.getData() != null) {
				String s = intent.getDataString();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				bundle.putString("content_key", s);
				intent.putExtras(bundle);
			}
		}
	}

	@Bind(R.id.progress_layout)
	LinearLayout progressLayout;

	@Bind(R.id.progress_view)
	View	progressView;
	@Bind(R.id.activity_welcome_imgview)
	ImageView backView;
	@Bind(R.id.progress_image)
	ImageView progressImage;
	@Bind(R.id.progress_tip)
	TextView tipTv ;
	@Bind(R.id.welcome_istest)
	TextView isRelease ;

	ObjectAnimator objectAnimator;
	@Override
	public void showProgress(int percent, String tip) {
		tipTv.setText(tip+percent+"%");
		progressLayout.setVisibility(View.VISIBLE);
		// The arithmetic is integer math on the layout-params width before it is stored as a
		// float. For example, width 300 and 40 percent give 300*40/100 = 120, and width 333 at 50
		// percent gives 16650/100 = 166, with the remainder dropped.
		moveDistanceX=  progressLayout.getLayoutParams().width * percent/100;
		 // The image slides from the previous offset to the new one in 100 ms, so a call with 60
		 // percent after one with 40 percent moves it forward from 120 rather than from 0.
		 objectAnimator = ObjectAnimator.ofFloat(progressImage, "translationX", lastDistanceX,
				 moveDistanceX).setDuration(100);
		objectAnimator .start();
		lastDistanceX = moveDistanceX;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the most recent animator is kept, so that one is the only animator cancelled here.
		if (objectAnimator!=null){
			objectAnimator.cancel();
		}
	}
}
