/*
 * Contract the order-comment screen implements so the presenter can report a successful
 * submission.
 */
package com.raltevia.eshop.vp.neworder.comment;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.store.HttpOrderComments;

/**
 * Describe: 评价
 */
public interface NewOrderCommentsView extends StwMvpView<HttpOrderComments> {
    void commentSuccess();
}
