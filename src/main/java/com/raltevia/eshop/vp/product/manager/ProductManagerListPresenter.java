/*
 * Holds the product list of one label and sends the list, delete, sort and move requests for it.
 * The label comes from the fragment's arguments and is required by getProductListByLabel. That
 * method replaces products on the first page and appends to it on later pages, and products then
 * supplies positions, selection flags and the comma-joined ar_id list. Each edit posts a done
 * event on success; delete, set-top and batch delete also reload the list, while moves only post
 * their event. Selection lives on the items themselves, with selectedNum counting them so that
 * reaching or leaving the all-selected state can be announced.
 */
package com.raltevia.eshop.vp.product.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ToastTool;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductManagerListPresenter extends StwRereshPresenter<ProductManagerListView> {

    protected HttpLabel label;
    protected List<HttpProdectManageItem> products;

    /**
     * 编辑模式下，选择的商品数量
     */
    private AtomicInteger selectedNum;

    /**
     * 商品是否被改变过
     */
    private boolean isProductChanged;

    @Override
    public void attachView(ProductManagerListView view) {
        super.attachView(view);
        // Each attach starts the selection count at zero.
        selectedNum = new AtomicInteger(0);
    }

    @Override
    public void handleArguments(@NonNull Bundle data) {
        super.handleArguments(data);
        if (data.containsKey(ResTool.getString(R.string.key_product_manager_list_label))) {
            // Without this key label stays null, yet getProductListByLabel reads label.getId(), so
            // a label must be supplied before loading.
            label = (HttpLabel) data.getSerializable(ResTool.getString(R.string.key_product_manager_list_label));
        }
    }

    public HttpLabel getLabel() {
        return label;
    }

    public List<HttpProdectManageItem> getProducts() {
        return products;
    }

    public boolean isProductChanged() {
        return isProductChanged;
    }

    /**
     * 根据标签获取商品列表
     */
    public void getProductListByLabel() {
        final StwHttpConfig config = new StwHttpConfig("/v1/affiliate/get_affiliate_manage_product");
        config.put("label_id", label.getId());
        config.setBack(new StwHttpCallBack<StwRetT<StwPageT<HttpProdectManageItem>>>(mView) {
            @Override
            public void onSuccess(StwRetT<StwPageT<HttpProdectManageItem>> ret) {
                // The first page replaces products with the returned list and later pages append
                // to it, so products holds all loaded pages in display order.
                if (config.isFirstPage()) {
                    products = ret.getData().getList();
                } else {
                    products.addAll(ret.getData().getList());
                }
                setSuccessList(ret.getData(), ret.getData().getList(), isLoadMore());
            }

            @Override
            public void onNodata(String message) {
                super.onNodata(message);
                // Only an empty first load of label id "0" clears the Config flag; empty load-more
                // pages do not.
                if (!isLoadMore() && TextUtils.equals(label.getId(), "0")) {
                    Config.setHasAngelProduct(false);
                }
            }
        }).setList(true);
        DoHttp(config);
    }

    /**
     * 删除商品
     *
     * @param product
     */
    public void deleteProduct(HttpProdectManageItem product) {
        final StwHttpConfig config = new StwHttpConfig("/v1/affiliate/delproduct");
        config.put("product_id", product.getProduct_id())
                .put("store_id", product.getStore_id())
                .put("type", product.getType());
        config.setBack(new StwHttpCallBack<StwRet>(mView) {

            @Override
            public void onSuccess(StwRet ret) {
                EventWrapper.post(R.id.event_product_manager_delete_done);
                getProductListByLabel();
            }
        });
        DoHttp(config);

    }

    /**
     * 点击商品排序
     *
     * @param position
     */
    public void setTopProduct(int position) {
        // There is nothing to reorder until the first page has loaded.
        if (products == null) {
            return;
        }
        // Moves the chosen item to the front before renumbering, e.g. [A, B, C, D] with position 2
        // becomes [C, A, B, D].
        HttpProdectManageItem item = products.get(position);
        products.remove(item);
        products.add(0, item);
        sortProducts(products);
    }

    /**
     * 按列表顺序给前三个商品设置排序
     *
     * @param products 按顺序排序好的商品
     */
    private void sortProducts(List<HttpProdectManageItem> products) {
        // The first three items get sort levels 3, 2 and 1 by position, each as its own request,
        // and shorter lists send only what exists. In the example, C gets 3, A gets 2 and B gets
        // 1.
        if (products.size() > 0) {
            setTopProduct(products.get(0), "3");
        }
        if (products.size() > 1) {
            setTopProduct(products.get(1), "2");
        }
        if (products.size() > 2) {
            setTopProduct(products.get(2), "1");
        }
    }

    /**
     * 给商品排序
     *
     * @param product 商品
     * @param level   1：普通，2：中，3：高
     */
    public void setTopProduct(HttpProdectManageItem product, final String level) {
        final StwHttpConfig config = new StwHttpConfig("/v1/affiliate/editsort");
        config.put("product_id", product.getProduct_id())
                .put("sort", level)
                .put("store_id", product.getStore_id())
                .put("type", product.getType());
        config.setBack(new StwHttpCallBack<StwRet>(mView) {

            @Override
            public void onSuccess(StwRet ret) {
                // Each successful sort request posts the done event and reloads the list.
                EventWrapper.post(R.id.event_product_manager_set_top_done);
                getProductListByLabel();
            }
        });
        DoHttp(config);
    }

    /**
     * 把商品移动到指定分组
     *
     * @param targetProduct 商品
     * @param label         目标标签
     */
    public void moveProduct2Label(HttpProdectManageItem targetProduct, HttpLabel label) {
        final StwHttpConfig config = new StwHttpConfig("/v1/affiliate/move_product_to_label");
        // Services are identified by store id and everything else by product id; the target label
        // goes in labels[] as a single id.
        if (TextUtils.equals(targetProduct.getType(), ResTool.getString(R.string.type_angel_store_service))) {
            config.put("object_id", targetProduct.getStore_id());
        } else {
            config.put("object_id", targetProduct.getProduct_id());
        }
        config.put("type", targetProduct.getType())
                .put("labels[]", label.getId());
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(StwRet ret) {
                // Unlike delete and set-top, success here only posts the done event and does not
                // reload the list.
                EventWrapper.post(R.id.event_product_manager_move_product_2_label_done);
            }
        });
        DoHttp(config);

    }

    /**
     * 全选商品
     *
     * @param isSelectAll 是否全选所有商品
     */
    public void selectAll(boolean isSelectAll) {
        if (products == null) {
            return;
        }
        if (isSelectAll) {
            // The count is set directly to the list size or zero, then every item's flag is set to
            // match, and the view redraws.
            selectedNum.set(products.size());
        } else {
            selectedNum.set(0);
        }
        for (HttpProdectManageItem product : products) {
            product.setSelected(isSelectAll);
        }
        getView().updateList();
    }

    /**
     * 当选择某个商品时，判断是否全选当某个商品取消选择时取消全选
     *
     * @param isSelect 选择商品：true，取消商品：false
     */
    public void selectSingle(boolean isSelect) {
        if (products == null) {
            return;
        }
        if (isSelect) {
            selectedNum.incrementAndGet();
        } else {
            selectedNum.decrementAndGet();
        }
        // Posts the boundary event with true when the count equals the list size and with false
        // when it is one below. With 5 products, selecting the fifth posts true and then
        // unselecting one posts false; selecting a fourth from 3 also posts false.
        if (selectedNum.get() == products.size()) {
            Event event = Event.create(R.id.event_product_manager_select_single_when_crisis);
            event.putParam(Boolean.class, true);
            EventWrapper.post(event);
        } else if (selectedNum.get() == products.size() - 1) {
            Event event = Event.create(R.id.event_product_manager_select_single_when_crisis);
            event.putParam(Boolean.class, false);
            EventWrapper.post(event);
        }
    }

    /**
     * 批量删除商品，对所有选中的商品进行删除
     */
    public void batchDeleteProducts() {
        if (products == null) {
            return;
        }
        String ar_ids = findSelectedProductArIds();
        // An empty selection shows a toast and sends no request.
        if (TextUtils.isEmpty(ar_ids)) {
            ToastTool.showLongToast(getHoldingActivity(), ResTool.getString(R.string.tip_select_product_please));
            return;
        }
        final StwHttpConfig config = new StwHttpConfig("/v1/affiliate/batchdelproduct");
        config.put("ar_ids", ar_ids);
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(StwRet ret) {
                EventWrapper.post(R.id.event_product_manager_batch_delete_done);
                getProductListByLabel();
            }
        });
        DoHttp(config);
    }

    /**
     * 找到所有选中的商品关联id
     *
     * @return
     */
    public String findSelectedProductArIds() {
        if (products == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Appends each selected ar_id followed by a comma in list order, e.g. ids 5 and 9 give
        // "5,9,". That string is then passed to StringTool.cutOffEnd with 1.
        for (HttpProdectManageItem product : products) {
            if (product.isSelected()) {
                buffer.append(product.getAr_id());
                buffer.append(",");
            }
        }
        String ar_ids = StringTool.cutOffEnd(buffer.toString(), 1);
        return ar_ids;
    }

    /**
     * 批量移动商品到指定标签中
     *
     * @param targetLabel 目标标签
     */
    public void batchMove2LabelProduct(HttpLabel targetLabel) {
        // A null target label returns silently, before the empty-selection check.
        if (products == null || targetLabel == null) {
            return;
        }
        String ar_ids = findSelectedProductArIds();
        if (TextUtils.isEmpty(ar_ids)) {
            ToastTool.showLongToast(getHoldingActivity(), ResTool.getString(R.string.tip_select_product_please));
            return;
        }

        final StwHttpConfig config = new StwHttpConfig("/v1/label/batch_remove_object");
        // Sends the selected ar_ids with the target label id; success only posts the done event.
        config.put("ar_ids", ar_ids)
                .put("label_id", targetLabel.getId());
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(StwRet ret) {
                EventWrapper.post(R.id.event_product_manager_batch_move_done);
            }
        });
        DoHttp(config);
    }
}
