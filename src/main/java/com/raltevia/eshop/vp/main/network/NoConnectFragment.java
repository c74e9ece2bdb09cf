/*
 * Full-screen notice shown when the network is unavailable, with an optional title passed in
 * through the fragment arguments. newInstance stores the title under the "title" key, initView
 * copies it into the field, and setAppTitle reports it. Pressing reload closes the notice after a
 * one-second loading view when a connection exists, and otherwise offers the system wireless
 * settings. Leaving the screen by the left menu or by back removes two fragments when the host is
 * HomeActivity and finishes the host otherwise.
 */
package com.raltevia.eshop.vp.main.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.NetUtils;

/**
 * 功能：无网络连接提示
 */
public class NoConnectFragment extends StwMvpFragment {

    private String title;

    public static NoConnectFragment newInstance(String titile) {
        Bundle bundle = new Bundle();
        NoConnectFragment optionsFragment = new NoConnectFragment();
        optionsFragment.setArguments(bundle);
        bundle.putString("title", titile);
        return optionsFragment;
    }

    @Override
    public String setAppTitle() {
        // An empty or missing title yields an empty string rather than null.
        if (Pub.IsStringEmpty(title)) {
            return "";
        } else {
            return title;
        }
    }

    @Override
    protected void initView(View mRootView) {
        // This needs arguments from newInstance. The title is read before super.initView, so a
        // setAppTitle call made during base setup already sees it.
        title = getArguments().getString("title");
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
        OnLeftMenuClick();
        return true;
    }

    @OnClick(R.id.reload)
    void reload(View view) {
        // Connectivity is checked at click time. The one-second delay keeps the loading view up
        // before the fragment removes itself.
        if (NetUtils.isConnected(getContext())) {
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
                            // The confirm button opens the system wireless settings, and the
                            // cancel button uses the shared cancel string.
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
