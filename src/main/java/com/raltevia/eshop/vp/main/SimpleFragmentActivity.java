/*
 * Shows a single fragment, chosen by class name at run time, in a plain container activity.
 * gotoFragmentActivity puts the class name and any arguments into the intent. On first creation,
 * init builds the fragment by reflection, adds it, and takes its title when it is a
 * StwMvpFragment. When offline, TryConnect adds a NoConnectFragment carrying that title.
 */
package com.raltevia.eshop.vp.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.vp.main.network.NoConnectFragment;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.tools.app.NetUtils;

public  class SimpleFragmentActivity extends StwMvpFragmentActivity{
    static final String KEY_FRAGMENT_CLASS = "FRAGMENT_CLASS";
    static final String KEY_FRAGMENT_ARGUMENTS = "arguments";

    public static void gotoFragmentActivity(Context context, Class<? extends Fragment> fragmentClass) {
        gotoFragmentActivity(context, fragmentClass, null);
    }

    /**
     * The fragment class needs a public no-argument constructor, because init creates it with
     * Class.newInstance. The bundle, if given, becomes its arguments.
     */
    public static void gotoFragmentActivity(Context context, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        if (bundle != null) {
            intent.putExtra(KEY_FRAGMENT_ARGUMENTS, bundle);
        }
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        context.startActivity(intent);
    }
    String appName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Skipped when savedInstanceState is non-null, and appName then stays empty. A bad class
        // name or a failed construction is only logged, which leaves the activity without this
        // fragment.
        if (savedInstanceState == null) {
            /**
             * when this class init, the fragment class will be instanced
             * the class name presented by KEY_FRAGMENT_CLASS
             * the arguments of fragment get by getBundleExtra(KEY_FRAGMENT_ARGUMENTS);
             */
            try {
                Intent intent = getIntent();
                Fragment fragment = (Fragment) Class.forName(intent.getStringExtra(KEY_FRAGMENT_CLASS)).newInstance();
                args = intent.getBundleExtra(KEY_FRAGMENT_ARGUMENTS);
                if (args != null) {
                    fragment.setArguments(args);
                }
                if (fragment instanceof StwMvpFragment) {
                    appName = ((StwMvpFragment) fragment).setAppTitle();
                }
                getFragmentManagerDelegate().addFragment(getFragmentContainerId(), fragment, true, 0, 0, 0, 0);
            } catch (Exception e) {
                LogStw.e("err", e.toString());
                e.printStackTrace();
            }
        }
        // super.init runs after the fragment is added, so appName is already set by then.
        super.init(savedInstanceState);
    }
    private Bundle args;



    /**
     * Returns true when connected. Otherwise it adds a NoConnectFragment titled with appName and
     * returns false.
     */
    @Override
    protected boolean TryConnect() {
        if (NetUtils.isConnected(getContext()))
            return true;
        getFragmentManagerDelegate().addFragment(getFragmentContainerId(), NoConnectFragment.newInstance(appName), true, 0, 0, 0, 0);
        return false;
    }

    @Override
    public boolean finishWhenNoFragment() {
        return true;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_container;
    }
}
