/*
 * About page for the app, shown under a fixed title. It displays the version and three entries.
 * Each entry opens the detail activity with its own page type: WEBPAGE_ABOUT_GATHER1, 2 or 3.
 * NullPresent stands in as the presenter because the page makes no requests. Its fields and click
 * methods are connected through AboutGatherFragment$$ViewBinder.
 */
package com.raltevia.eshop.vp.me.design;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.h5.WebParams;
import com.raltevia.library.tools.app.AppUtils;

public class AboutGatherFragment extends StwMvpFragment<NullModel, NullView, NullPresent> implements NullView {


    /**
     * Left package-private so the binder in the same package can assign it.
     */
    @Bind(R.id.version)
    TextView version;

    @NonNull
    @Override
    public NullPresent createPresenter() {
        return new NullPresent();
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_aboutGatherFragment);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_aboutgather;
    }

    /**
     * The three handlers differ only in the PageType passed to toGatherDetailActivity.
     */
    @OnClick(R.id.introduce_gather)
    public void introduceGather(View v) {
        WebParams webParams = new WebParams();
        webParams.setPage_type(PageType.WEBPAGE_ABOUT_GATHER1);

        StwActivityChangeUtil.toGatherDetailActivity(getHoldingActivity(), webParams, false);
    }

    @OnClick(R.id.gather_register_deal)
    public void registerDeal(View v) {
        WebParams webParams = new WebParams();
        webParams.setPage_type(PageType.WEBPAGE_ABOUT_GATHER2);

        StwActivityChangeUtil.toGatherDetailActivity(getHoldingActivity(), webParams, false);
    }

    @OnClick(R.id.gather_service)
    public void gatherService(View v) {
        WebParams webParams = new WebParams();
        webParams.setPage_type(PageType.WEBPAGE_ABOUT_GATHER3);

        StwActivityChangeUtil.toGatherDetailActivity(getHoldingActivity(), webParams, false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Combines the installed version name with the fixed literal "10089", which is not read
        // from the app. Example: version name 2.1 shows 版本v2.1(10089).
        version.setText(String.format("版本v%s(%s)", AppUtils.getVersionName(getContext()),"10089"));
    }
}
