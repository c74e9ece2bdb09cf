/*
 * Callbacks for a group chat screen: appending HttpExt items singly or in bulk, refreshing,
 * titling, and reporting group setup and send failures.
 */
package com.raltevia.eshop.vp.im;

import com.raltevia.eshop.base.VpView;
import com.raltevia.eshop.m.chat.HttpExt;

import java.util.List;

public interface ChatGroupView extends VpView {
    void addList(List<HttpExt> objects);
    void addData(HttpExt data);
    void notifyDataChanged();

    void setTitle(String title);

    void initGroupError(String s);
    void initGroupErrorDone();

    void sendGroupMsgError(int code, String err);
}
