/*
 * Micro-shop version of the product manager screen. On initialisation it replaces the base batch
 * bar with the micro-shop bar. It uses BigAngelProductManagerPresenter to load labels and builds
 * one BigAngelProductListFragment per label. In edit mode the title's right button toggles
 * selecting all rows; outside edit mode it opens BigAngelProductMoveFragment with the first tab's
 * products for reordering. Taps on the bottom bar enter edit mode, move the selection to a label,
 * confirm a batch cancel by posting an event, or leave the screen for the home page.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.product.manager.ProductManagerListFragment;
import com.raltevia.eshop.vp.product.manager.ProductManagerMainFragment;
import com.raltevia.eshop.vp.product.manager.ProductManagerMainPresenter;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 微店商品管理
 */
public class BigAngelProductManagerMainFragment extends ProductManagerMainFragment {
    /**
     * Base batch bar, hidden for this screen in initView.
     */
    @Bind(R.id.fl_batch_manager_normal)
    FrameLayout fl_batch_manager_normal;
    @Bind(R.id.fl_batch_manager_microshop)
    FrameLayout fl_batch_manager_microshop;


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Runs after super.initView has bound the views, so both bars exist before their
        // visibility is swapped.
        fl_batch_manager_normal.setVisibility(View.GONE);
        fl_batch_manager_microshop.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnRightMenuClick() {
        if (isEdidMode) {
            // The select-all state is held only in the button text. "全选" means the next tap
            // selects everything. For example, entering edit mode sets "全选"; a tap selects all and
            // shows "取消全选"; a second tap deselects all and restores "全选".
            if (TextUtils.equals(mTitleLayout.getRightText(), "全选")) {
                mTitleLayout.setRightText("取消全选");
                selectAll(true);
            } else {
                mTitleLayout.setRightText("全选");
                selectAll(false);
            }
        } else {
            // Only the first tab's products are passed, and only when at least one tab exists.
            if (!ArrayUtil.isListEmpty(fragments)) {
                List<HttpProdectManageItem> allProducts = fragments.get(0).getPresenter().getProducts();
                Bundle bundle = new Bundle();
                // The list is stored as Serializable and read back as an ArrayList by
                // BigAngelProductMoveFragment, so the presenter's products must be an ArrayList.
                bundle.putSerializable(ResTool.getString(R.string.key_product_list), (Serializable) allProducts);
                BigAngelProductMoveFragment productMoveFragment = new BigAngelProductMoveFragment();
                productMoveFragment.setArguments(bundle);
                addFragment(productMoveFragment);
            }
        }
    }

    @Override
    public String setRightTitleText() {
        return "排序";
    }

    @Override
    public void setEditMode(boolean editMode) {
        // super runs first, and the title and bar changes below then override what it set.
        super.setEditMode(editMode);
        if (editMode) {
            // Entering edit mode clears any earlier selection so that the "全选" label matches the
            // actual state.
            selectAll(false);
            mTitleLayout.setRightText("全选");
            // Visibility flags are OR-combined: in edit mode both title sides show, outside it
            // only the left side.
            mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
            ll_batch_manager_menu_microshop.setVisibility(View.GONE);
            ll_batch_manager_responser_microshop.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setRightText("");
            mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_LEFT);
            ll_batch_manager_menu_microshop.setVisibility(View.VISIBLE);
            ll_batch_manager_responser_microshop.setVisibility(View.GONE);
        }
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Bind(R.id.ll_batch_manager_responser_microshop)
    LinearLayout ll_batch_manager_responser_microshop;
    @Bind(R.id.ll_batch_manager_menu_microshop)
    LinearLayout ll_batch_manager_menu_microshop;

    @Override
    public ProductManagerMainPresenter createPresenter() {
        return new BigAngelProductManagerPresenter();
    }

    @Override
    protected List<ProductManagerListFragment> initFragmentsByLabels(List<HttpLabel> labels) {
        // Builds one tab per label in label order; an empty label list gives no tabs.
        List<ProductManagerListFragment> fragments = new ArrayList<>();
        for (HttpLabel label : labels) {
            fragments.add(BigAngelProductListFragment.newInstance(label));
        }
        return fragments;
    }

    @Override
    @OnClick({R.id.ll_add_new_product_microshop, R.id.ll_batch_menu_microshop, R.id.tv_batch_delete_microshop, R.id.tv_batch_move_2_label_microshop , R.id.ll_batch_manager_menu_microshop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_batch_menu_microshop:
                setEditMode(true);
                break;
            case R.id.tv_batch_move_2_label_microshop:
                batchMove2Label();
                break;
            case R.id.tv_batch_delete_microshop:
                // The batch cancel is only confirmed here. Pressing sure posts
                // event_click_product_batch_delete, and the deletion itself runs wherever that
                // event id is handled.
                DialogModel dialog = new DialogModel()
                        .setMessage("确认批量取消代理商品？")
                        .setSureText(getResString(R.string.tip_ok))
                        .setCancelText(getResString(R.string.tip_cancel))
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventWrapper.post(R.id.event_click_product_batch_delete);
                            }
                        });
                ShowDialog(dialog);
                break;
            case R.id.ll_add_new_product_microshop:
                // Removes the top two fragments, then posts event_changepage_on_homepage with
                // Integer 0 as its parameter.
                getFragmentManagerDelegate().removeFragmentsTop(2);
                Event event = Event.create(R.id.event_changepage_on_homepage);
                event.putParam(Integer.class, 0);
                EventWrapper.post(event);
                break;
            // ll_batch_manager_menu_microshop is bound to this method but has no case, so its taps
            // end here.
            default:
                break;
        }
    }
}
