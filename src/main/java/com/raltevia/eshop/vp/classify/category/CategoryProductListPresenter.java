/*
 * Keeps the state behind the category product list and loads it from the "/w2/mall/sec_classify"
 * endpoint. The category comes from the screen's arguments in handleArguments, and the sort index
 * comes from the fragment's tab selection. Each getProductList call builds a list request with the
 * loading view shown and passes it to DoHttp. On success, the page's items and the current
 * load-more state go to setSuccessList.
 */
package com.raltevia.eshop.vp.classify.category;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.library.tools.ResTool;

public class CategoryProductListPresenter extends StwRereshPresenter<CategoryProductListView> {
    /**
     * Stays null until handleArguments finds the category key. The fragment and getProductList
     * both check for null.
     */
    HttpCategory.Children selectedChildren;

    /**
     * Defaults to 0, the first tab. It is sent unchanged as the sort value.
     */
    private int selectIndex;

    @Override
    public void handleArguments(@NonNull Bundle data) {
        // The key is read from a string resource. If the key is absent, any earlier category is
        // kept.
        if (data.containsKey(ResTool.getString(R.string.key_selected_category_childrens))) {
            selectedChildren = (HttpCategory.Children) data.getSerializable(ResTool.getString(R.string.key_selected_category_childrens));
        }
    }

    public HttpCategory.Children getSelectedChildren() {
        return selectedChildren;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void getProductList() {
        StwHttpConfig config = new StwHttpConfig("/w2/mall/sec_classify");
        // The int is sent as text; index 3 becomes "3".
        config.put("sort", selectIndex + "")
                .showLoadingVIew(true)
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetPage<HttpStoreProduct>>(getView()) {
                    @Override
                    public void onSuccess(StwRetPage<HttpStoreProduct> httpReturn) {
                        super.onSuccess(httpReturn);
                        setSuccessList(httpReturn.getData().getList(), isLoadMore());
                    }
                });

        // "cid" is added only when a category is known, so without one the request carries only
        // the sort value.
        if (selectedChildren != null) {
            config.put("cid", selectedChildren.getId());
        }

        DoHttp(config);

    }
}
