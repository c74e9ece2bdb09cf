/*
 * View contract for the SKU batch list, adding nothing to StwMvpView typed to HttpProductSkuBatch.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpProductSkuBatch;

public interface DialogShowSkuBatchView extends StwMvpView<HttpProductSkuBatch>
{
}
