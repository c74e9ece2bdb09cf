/*
 * Callbacks the label presenter uses to hand the fetched label list to the screen and to report
 * that products were moved to another label.
 */
package com.raltevia.eshop.vp.product.label;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.product.label.LabelList;

public interface LabelManagerView extends StwMvpView<HttpLabel> {
    void setLabelList(LabelList list);
    void moveProduct2AnotherLabelSuccess();
}
