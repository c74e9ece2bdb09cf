/*
 * Shows product lists as swipeable pages, one ProductManagerListFragment per label with a matching
 * title tab, plus a bottom bar for batch delete and batch move-to-label. onViewCreated connects
 * the pager adapter to the fragments list and asks the presenter for labels; the presenter answers
 * with setLabels, which rebuilds pages and tabs, or with noProduct, which shows the empty state.
 * currentPos tracks the selected page and decides which list fragment setEditMode, batch move and
 * back handling act on. Events posted through EventWrapper trigger reloads after batch work and
 * open the move dialog for a single product.
 */
package com.raltevia.eshop.vp.product.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.ui.CustomViewPager;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.vp.productdetail.label.Move2LabelFragment;
import com.raltevia.library.common.adapter.SimpleStateFragmentPagerAdapter;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ToastTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *
 * 产品管理页
 * Product Manager Page
 * 
 */


public class ProductManagerMainFragment extends StwMvpFragment<HttpProdectManageItem, ProductManagerMainView, ProductManagerMainPresenter> implements ProductManagerMainView {


    @Override
    public String setAppTitle() {
        return getResString(R.string.title_product_manager);
    }

    @Override
    public ProductManagerMainPresenter createPresenter() {
        return new ProductManagerMainPresenter();
    }

    @Bind(R.id.empty_ll)
    LinearLayout emptyLL;
    @Bind(R.id.empty_desc)
    TextView emptyDesc;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vp_product_list)
    CustomViewPager vpProductList;
    @Bind(R.id.ll_batch_manager_menu)
    LinearLayout llBatchManagerMenu;
    @Bind(R.id.ll_batch_manager_responser)
    LinearLayout llBatchManagerResponser;
    @Bind(R.id.cb_select_all)
    RedBotCheckBox cbSelectAll;
    @Bind(R.id.tv_batch_delete)
    TextView tvBatchDelete;
    @Bind(R.id.tv_batch_move_2_label)
    TextView tvBatchMove2Label;
    @Bind(R.id.fl_batch_manager)
    FrameLayout flBatchManager;

    /**
     * Holds the last mode passed to setEditMode; onBackHandled asks the current list fragment
     * instead of reading this flag.
     */
    protected boolean isEdidMode;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is handed the fragments field; setLabels later clears and refills that same
        // list object before calling notifyDataSetChanged, rather than giving the adapter a new
        // list.
        fragmentPagerAdapter = new SimpleStateFragmentPagerAdapter(getChildFragmentManager());
        fragmentPagerAdapter.setFragments(fragments);
        vpProductList.setAdapter(fragmentPagerAdapter);
        // Starts the label request; its result comes back as setLabels or noProduct.
        getPresenter().getLabelList();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        cbSelectAll.setDesc("全选");
        // Toggling the check box only broadcasts the new state through selectAll and does not
        // touch the list fragments directly.
        cbSelectAll.setOnCheckListener(new CheckLinearLayout.onCheckListener() {
            @Override
            public void OnClick(boolean isCheck) {
                selectAll(isCheck);
            }
        });
    }
    /**
     * Posts the select-all event with the checked state as its Boolean parameter.
     */
    protected void selectAll(boolean isCheck) {
        Event selectAll = Event.create(R.id.event_product_manager_select_all);
        selectAll.putParam(Boolean.class, isCheck);
        EventWrapper.post(selectAll);
    }

    @Override
    public void noProduct() {
        // Hides tabs, batch bar and pager so only the empty message shows; setLabels hides emptyLL
        // again once labels arrive.
        emptyDesc.setText(getResString(R.string.tip_product_manager_empty));
        indicator.setVisibility(View.GONE);
        flBatchManager.setVisibility(View.GONE);
        vpProductList.setVisibility(View.GONE);
        emptyLL.setVisibility(View.VISIBLE);
    }

    /**
     * Index of the selected page; it survives reloads, so setLabels can reopen the same tab while
     * it still exists and has products.
     */
    private int currentPos;

    protected List<ProductManagerListFragment> fragments = new ArrayList<>();
    /**
     * Builds one new list fragment per label in label order, so page i shows labels.get(i).
     */
    protected List<ProductManagerListFragment> initFragmentsByLabels(List<HttpLabel> labels) {
        List<ProductManagerListFragment> fragments = new ArrayList<>();
        for (HttpLabel label : labels) {
            fragments.add(ProductManagerListFragment.newInstance(label));
        }
        return fragments;
    }
    SimpleStateFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    public void setLabels(final List<HttpLabel> labels) {
        // An empty list returns before any view changes, leaving the previous pages on screen.
        if(labels.size() == 0) return;

        emptyLL.setVisibility(View.GONE);

        // Keeps the old page only if it still exists and has products: currentPos 3 with only 2
        // labels now, or currentPos 1 whose label count dropped to 0, both fall back to 0.
        if(currentPos >= labels.size())
            currentPos = 0;
        if(Integer.valueOf(labels.get(currentPos).getCount()) <= 0) {
            currentPos = 0;
        }

        // Index 0 is the all label the presenter prepends; visibility is set again per page in
        // onPageSelected.
        if(Integer.valueOf(labels.get(0).getCount()) <= 0) {
            flBatchManager.setVisibility(View.GONE);
        }else {
            flBatchManager.setVisibility(View.VISIBLE);
        }

        // A limit equal to the page count keeps every list fragment alive, so switching tabs does
        // not destroy and recreate them.
        vpProductList.setOffscreenPageLimit(labels.size());
        fragments.clear();
        fragments.addAll(initFragmentsByLabels(labels));
        fragmentPagerAdapter.notifyDataSetChanged();

            // A new navigator is built on each call because titles and counts change with every
            // reload.
            CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return labels.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) View.inflate(getHoldingActivity(), R.layout.item_prodcut_manager_pager_title, null);
                    // Titles show label then count, so a label Shoes with count 12 reads
                    // Shoes(12); tapping a title selects that page index.
                    simplePagerTitleView.setText(labels.get(index).getLabel() + "(" + labels.get(index).getCount() + ")");
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                    int padding = (int) getResources().getDimension(R.dimen.normalPadding);
                    simplePagerTitleView.setPadding(padding, padding, padding, padding);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vpProductList.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Null means no indicator is drawn beneath the titles; only title colors mark
                    // the selection.
                    return null;
                }
            });
            indicator.setNavigator(commonNavigator);
            // Clearing first stops listeners from earlier reloads, which captured older label
            // lists, from firing as well.
            vpProductList.clearOnPageChangeListeners();
            vpProductList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    indicator.onPageSelected(position);

                    // Updating currentPos here is what makes setEditMode, batchMove2Label and
                    // onBackHandled act on the visible page.
                    currentPos = position;
                    for (int i = 0; i < labels.size(); i++) {
                        if (i == position) {
                            labels.get(i).setClick(true);
                        } else {
                            labels.get(i).setClick(false);
                        }
                    }

                    // The batch bar appears only on pages whose label has products.
                    if(Integer.valueOf(labels.get(position).getCount()) > 0) {
                        flBatchManager.setVisibility(View.VISIBLE);
                    }else {
                        flBatchManager.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    indicator.onPageScrollStateChanged(state);
                }
            });
            // ViewPager fires no onPageSelected when it is already on currentPos, so the new
            // navigator is told the selected page directly.
            vpProductList.setCurrentItem(currentPos);
            commonNavigator.onPageSelected(currentPos);

    }

    @Override
    public void setEditMode(boolean isEdit) {
        // With no pages there is no current fragment to switch, so the call is ignored.
        if(fragments == null || fragments.size() == 0)
            return;
        this.isEdidMode = isEdit;
        // Only the visible page's fragment enters or leaves edit mode; the other pages keep their
        // own mode.
        fragments.get(currentPos).setEditMode(isEdit);
        if(isEdit) {
            llBatchManagerMenu.setVisibility(View.GONE);
            llBatchManagerResponser.setVisibility(View.VISIBLE);
            // While editing, paging is locked through setScrollable(false) and the tabs are
            // hidden, so currentPos cannot move away from the fragment being edited.
            vpProductList.setScrollable(false);
            indicator.setVisibility(View.GONE);
        }else {
            llBatchManagerResponser.setVisibility(View.GONE);
            llBatchManagerMenu.setVisibility(View.VISIBLE);
            vpProductList.setScrollable(true);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_batch_menu_move_2_label, R.id.ll_batch_menu_delete, R.id.tv_batch_delete, R.id.tv_batch_move_2_label})
    public void onClick(View view) {
        // Both menu rows enter edit mode and differ only in which action button they reveal; the
        // revealed button then runs the chosen batch operation.
        switch (view.getId()){
            case R.id.ll_batch_menu_move_2_label:
                setEditMode(true);
                tvBatchMove2Label.setVisibility(View.VISIBLE);
                tvBatchDelete.setVisibility(View.GONE);
                break;
            case R.id.ll_batch_menu_delete:
                setEditMode(true);
                tvBatchMove2Label.setVisibility(View.GONE);
                tvBatchDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_batch_delete:
                // Delete only posts an event; this fragment reacts later to the batch delete done
                // event in onEventMainThread.
                EventWrapper.post(R.id.event_click_product_batch_delete);
                break;
            case R.id.tv_batch_move_2_label:
                batchMove2Label();
                break;
        }
    }

    protected void batchMove2Label() {
        // Needs at least one product selected on the current page; otherwise a toast is shown and
        // no dialog opens.
        if(ArrayUtil.isListEmpty(fragments) || !fragments.get(currentPos).hasProductSelected()) {
            ToastTool.showLongToast(getHoldingActivity(), ResTool.getString(R.string.tip_select_product_please));
            return;
        }
        // Passes every label kept by the presenter, including empty ones and the prepended all
        // label, with null where the single-product path passes a label.
        Move2LabelFragment.newInstance((ArrayList) getPresenter().getAllLabels(), null).showDialog(getFragmentManagerDelegate().fragmentManager);
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event._id) {
            case R.id.event_product_manager_select_single_when_crisis:
                // Syncs the select-all box with the Boolean carried by the event, passing false as
                // the second argument as is also done when clearing it after batch work.
                cbSelectAll.setCheck(event.getParam(Boolean.class), false);
                break;
            case R.id.event_product_manager_batch_delete_done:
            case R.id.event_product_manager_batch_move_done:
                // After a batch finishes, edit mode ends, select-all is cleared and labels reload
                // so the tab counts are refreshed.
                setEditMode(false);
                cbSelectAll.setCheck(false, false);
                getPresenter().getLabelList();
                break;
            case R.id.event_product_move_2_label:
                // Opens the move dialog for a single product, passing the label carried by the
                // event.
                Move2LabelFragment.newInstance((ArrayList) getPresenter().getAllLabels(), event.getParam(HttpLabel.class)).showDialog(getFragmentManagerDelegate().fragmentManager);
                break;
            case R.id.event_product_manager_move_product_2_label_done:
            case R.id.event_product_manager_delete_done:
                getPresenter().getLabelList();
                break;
        }
    }

    @Override
    public boolean onBackHandled() {
        // Back first leaves edit mode and is consumed; the base handling runs only outside edit
        // mode.
        if(fragments.size() > 0 && fragments.get(currentPos).isEditMode()) {
            setEditMode(false);
            return true;
        }
        return super.onBackHandled();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_product_manager_main;
    }
}
