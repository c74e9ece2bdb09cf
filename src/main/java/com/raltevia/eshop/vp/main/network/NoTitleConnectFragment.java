/*
 * The same no-network notice as NoConnectFragment, but with the title bar hidden and no title
 * argument. When connected, reload removes the fragment after a one-second loading view; when not
 * connected, it offers the wireless settings. The left menu and back both remove two fragments
 * inside HomeActivity and finish the host activity elsewhere.
 */
package com.raltevia.eshop.vp.main.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.library.tools.app.NetUtils;

public class NoTitleConnectFragment extends StwMvpFragment {

    @Override
    protected void initView(View mRootView) {
        // The title layout may be absent, so it is hidden only when present, and this happens
        // before the base setup runs.
        if (mTitleLayout != null)
            mTitleLayout.setVisibility(View.GONE);
        super.initView(mRootView);
    }

    @Override
    public void OnLeftMenuClick() {
        if (getHoldingActivity() instanceof HomeActivity)
            getFragmentManagerDelegate().removeFragmentsTop(2);
        else
            getHoldingActivity().finish();
    }

    @Override
    public boolean onBackHandled() {
        // Back goes through the same exit path and returns true, so the press counts as handled.
        OnLeftMenuClick();
        return true;
    }

    @OnClick(R.id.reload)
    void reload(View view) {
        if (NetUtils.isConnected(getContext())) {
            // The Handler is created on the click thread, so the delayed close runs on that thread
            // after 1000 ms.
            showLoadingView();
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeLoadingView();
                    getFragmentManagerDelegate().removeFragment();
                }
            }, 1000);
        } else {
            ShowDialog(new DialogModel().setMessage("网络连接不可用,是否进行设置?")
                    .setSureText("去设置")
                    .setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            getContext().startActivity(intent);
                        }
                    })
                    .setCancelText(getResString(R.string.tip_cancel)));
        }
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.noconnect_layout;
    }
}
