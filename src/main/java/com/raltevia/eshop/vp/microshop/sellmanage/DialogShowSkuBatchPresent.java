/*
 * Presenter for the SKU batch list, plus the factory that builds its fragment. newInstance stores
 * the details as a Serializable under "details", the key that DialogShowSkuBatchFragment.initView
 * reads back. setList hands a list to setSuccessList with false as the second argument.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.os.Bundle;

import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.microshop.HttpProductSkuBatch;
import com.raltevia.eshop.m.http.product.HttpProductDetails;

import java.util.List;

public class DialogShowSkuBatchPresent extends StwRereshPresenter<DialogShowSkuBatchView> {


    public static DialogShowSkuBatchFragment newInstance(HttpProductDetails details)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("details",details);
        DialogShowSkuBatchFragment fragment = new DialogShowSkuBatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setList(List<HttpProductSkuBatch> list)
    {
        setSuccessList(list,false);
    }
}
