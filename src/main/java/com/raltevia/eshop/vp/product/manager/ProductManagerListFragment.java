/*
 * Shows one label's managed products in a refreshable list and turns row actions into presenter
 * calls or screen changes. newInstance puts the label into the arguments under the key the
 * presenter reads. onRefresh asks the presenter to load that label's products, and setList and
 * addList feed the pages into the adapter. An edit-mode flag, kept here and read by each bound
 * row, switches rows between a selection checkbox and per-item actions; in edit mode, row taps
 * toggle selection and the select-all, batch-delete and label-selected events act on the selected
 * products. Moving one product to a label is a two-step exchange: a request event goes out, and
 * the chosen label comes back as another event.
 */
package com.raltevia.eshop.vp.product.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;

import java.util.List;

public class ProductManagerListFragment extends StwMvpListFragment<HttpProdectManageItem, ProductManagerListView, ProductManagerListPresenter> implements ProductManagerListView {

    /**
     * 待移动到分组的商品
     */
    private HttpProdectManageItem moving2LabelProduct;
    /**
     * 是否是编辑模式
     */
    private boolean isEditMode;

    /**
     * The label is stored under the same string-resource key that
     * ProductManagerListPresenter.handleArguments looks up.
     */
    public static ProductManagerListFragment newInstance(HttpLabel label) {
        ProductManagerListFragment fragment = new ProductManagerListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ResTool.getString(R.string.key_product_manager_list_label), label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ProductManagerListPresenter createPresenter() {
        return new ProductManagerListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyDesc.setText(getResString(R.string.tip_product_manager_empty));
    }

    /**
     * 设置编辑模式
     *
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // Before InitDefaultAdapt has built the adapter the call is ignored and the flag keeps its
        // old value.
        if (adapter == null) {
            return;
        }
        isEditMode = editMode;
        // Rebinding every row makes each holder re-read isEditMode and swap between the checkbox
        // and the action views.
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否是编辑模式
     *
     * @return
     */
    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * 判断是否有选择产品
     *
     * @return true：选择了，false：没有选择
     */
    public boolean hasProductSelected() {
        // True when the presenter's comma-joined ar_id string for the selected products is
        // non-empty.
        return !TextUtils.isEmpty(getPresenter().findSelectedProductArIds());
    }

    @Override
    public void itemClick(HttpProdectManageItem item, int position) {
        // In edit mode a tap only toggles the row's selection: the presenter's count is updated
        // with the new state, which may post the select-all-state event, and the rows are redrawn.
        if (isEditMode) {
            item.setSelected(!item.isSelected());
            getPresenter().selectSingle(item.isSelected());
            updateList();
            return;
        }
        // A missing type is handled like a good and opens the product detail screen; a service
        // type opens nothing.
        if (item.getType() == null || item.getType().equals(ResTool.getString(R.string.type_angel_store_good))) {
            StwActivityChangeUtil.goToProductDetailActivity(getHoldingActivity(), item.getProduct_id());
        } else {
            if (item.getType() != null && item.getType().equals(ResTool.getString(R.string.type_angel_store_service))) {
                // 暂时不管服务
            }
        }
    }

    @Override
    public void itemShare(HttpProdectManageItem item, int position) {
        // The share screen built for this item is added as a fragment over this one.
        addFragment(StwActivityChangeUtil.shareProduct2Weixin(item));
    }

    @Override
    public void itemDelete(final HttpProdectManageItem product, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHoldingActivity());
        builder.setNegativeButton(ResTool.getString(R.string.tip_cancel), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(ResTool.getString(R.string.tip_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is sent only on confirm, and the presenter reloads the list
                // once the server accepts it.
                getPresenter().deleteProduct(product);
                dialog.dismiss();
            }
        }).setMessage(R.string.tip_product_manager_delete_prompt);
        builder.create().show();
    }

    @Override
    public void itemMove2Label(HttpProdectManageItem product, int position) {
        this.moving2LabelProduct = product;
        HttpLabel parameLabel = new HttpLabel();
        // The posted label carries the product's current label id, and the chosen target comes
        // back as event_product_move_2_label_selected in onEventMainThread.
        parameLabel.setId(product.getLabel_id());
        EventWrapper.post(Event.create(R.id.event_product_move_2_label).putParam(HttpLabel.class, parameLabel));
    }

    @Override
    public void itemSetTopProduct(HttpProdectManageItem item, int position) {
        // Only the position is passed, and the presenter uses it as an index into its own products
        // list, so that list and the adapter must be in the same order.
        getPresenter().setTopProduct(position);
    }

    @Override
    public void itemMaterial(HttpProdectManageItem item, int position) {
        // Opens the same detail screen as a normal tap, with the extra "material" argument.
        StwActivityChangeUtil.goToProductDetailActivity(getHoldingActivity(), item.getProduct_id(), "material");
    }


    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpProdectManageItem, ProductManagerListViewHolder>(getHoldingActivity(), R.layout.item_product_manager_list) {

            @Override
            public void onBindDataViewHolder(ProductManagerListViewHolder holder, int position) {
                // Every bind gives the holder this fragment for its click callbacks, the position
                // its listeners report, and the edit flag that picks which controls show.
                final HttpProdectManageItem product = getItem(position);
                holder.setMvpView(ProductManagerListFragment.this);
                holder.updatePosition(position);
                holder.setProductData(product, ProductManagerListFragment.this.isEditMode());

            }

            @Override
            public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewtype) {
                View v = createView(parent);
                return new ProductManagerListViewHolder(v);
            }
        };
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After the base refresh, the presenter reloads products for the label it read from the
        // arguments.
        getPresenter().getProductListByLabel();
    }

    @Override
    public void setList(List<HttpProdectManageItem> list) {
        super.setList(list);
        // A fresh list means any pending single move refers to an old item, so it is dropped.
        moving2LabelProduct = null;
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpProdectManageItem> list) {
        super.addList(list);
        // Load-more pages are appended rather than replacing the adapter's contents.
        adapter.addList(list);
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event._id) {
            case R.id.event_product_move_2_label_selected:
                // In edit mode the chosen label applies to every selected product. Otherwise it
                // applies to the one remembered by itemMove2Label, and nothing happens if none is
                // remembered.
                if (isEditMode) {
                    getPresenter().batchMove2LabelProduct(event.getParam(HttpLabel.class));
                } else {
                    if (moving2LabelProduct != null) {
                        getPresenter().moveProduct2Label(moving2LabelProduct, event.getParam(HttpLabel.class));
                    }
                }
                break;
            case R.id.event_product_manager_select_all:
                // Select-all and batch-delete events are ignored outside edit mode.
                if (isEditMode) {
                    getPresenter().selectAll(event.getParam(Boolean.class));
                }
                break;
            case R.id.event_click_product_batch_delete:
                if (isEditMode) {
                    getPresenter().batchDeleteProducts();
                }
                break;
        }
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    @Override
    public void updateList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
