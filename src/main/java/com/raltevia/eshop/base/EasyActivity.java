/*
 * Base activity for screens that load one request: the subclass supplies a StwHttpConfig, and
 * loadData sends it through the NullPresent presenter's DoHttp. Because isOnResumeOnrefresh
 * returns false, loading happens once in init and onResume never reloads.
 */
package com.raltevia.eshop.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;

public abstract class EasyActivity extends StwMvpFragmentActivity<NullModel, NullView, NullPresent> implements NullView{
    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_common_hastitle_has_container;
    }

    @NonNull
    @Override
    public NullPresent createPresenter() {
        return new NullPresent();
    }

    /**
     * 子类实现 Config
     * @return
     */
    protected abstract StwHttpConfig getStwConfig();

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        if (!isOnResumeOnrefresh()){
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnResumeOnrefresh()){
            loadData();
        }
    }

    /**
     * getStwConfig is asked anew on each call, and a null config sends nothing.
     */
    protected void loadData() {
        StwHttpConfig stwConfig = getStwConfig();
        if (stwConfig != null){
            getPresenter().DoHttp(stwConfig);
        }
    }

    private boolean isOnResumeOnrefresh(){
        return false;
    }
}
