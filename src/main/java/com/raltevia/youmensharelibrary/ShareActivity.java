/*
 * Hosts a single ShareFragment in the layout's container and hands every activity result to the
 * Umeng share API, which needs those results to finish login or share flows that return through
 * this activity.
 */
package com.raltevia.youmensharelibrary;

import android.content.Intent;
import android.os.Bundle;

import com.raltevia.library.base.app.BaseFragmentActivity;
import com.raltevia.youmensharelibrary.share.ShareFragment;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends BaseFragmentActivity {

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment is added each time init runs, and savedInstanceState is not consulted.
        addFragment(new ShareFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so fragments see the result first; the share SDK then matches it
        // against its own pending requests.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
