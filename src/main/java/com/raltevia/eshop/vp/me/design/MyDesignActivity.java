/*
 * Host activity for the settings screen. On creation it records the "I_set_pages" analytics event
 * and adds MyDesignFragment only on a fresh start. It asks its base class to finish once no
 * fragment is left, and it turns off the no-network icon.
 */
package com.raltevia.eshop.vp.me.design;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class MyDesignActivity extends StwMvpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only the single-argument super is called, so persistentState is not passed on.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MobclickAgent.onEvent(getContext(),"I_set_pages");
        // When the activity is recreated, savedInstanceState is non-null and no second
        // MyDesignFragment is added on top of the restored one.
        if (savedInstanceState == null){
            addFragment(new MyDesignFragment());
        }
    }

    @Override
    public boolean finishWhenNoFragment() {
        return true;
    }

    @Override
    protected boolean isOpenNoNetworkIcon() {
        return false;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_local;
    }
}
