/*
 * List variant built on StwMvpListFragmentActivity: loading goes through onRefresh, which runs the
 * parent's refresh step and then sends the subclass's StwHttpConfig through NullRefreshPresent.
 * With isOnResumeOnrefresh fixed to false, the first refresh happens in init and onResume never
 * refreshes. Results come back through setList and addList, each of which runs the parent's
 * version before handing the rows to adapter.putList or adapter.addList.
 */
package com.raltevia.eshop.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullRefreshPresent;
import com.raltevia.eshop.base.common.NullView;

import java.util.List;

public abstract class EasyListActivity extends StwMvpListFragmentActivity<NullModel, NullView, NullRefreshPresent> implements NullView{

    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_common_hastitle_has_container;
    }

    @NonNull
    @Override
    public NullRefreshPresent createPresenter() {
        return new NullRefreshPresent();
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
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnResumeOnrefresh()){
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // super.onRefresh runs before loadData, so the parent's refresh step comes before the new
        // request goes out.
        super.onRefresh();
        loadData();
    }

    /**
     * A null config from getStwConfig sends nothing.
     */
    protected void loadData() {
        StwHttpConfig stwConfig = getStwConfig();
        if (stwConfig != null){
            getPresenter().DoHttp(stwConfig);
        }
    }

    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
    }

    @Override
    public void setList(List MessageList) {
        super.setList(MessageList);
        adapter.putList(MessageList);
    }

    @Override
    public void addList(List MessageList) {
        super.addList(MessageList);
        adapter.addList(MessageList);
    }


    private boolean isOnResumeOnrefresh(){
        return false;
    }
}
