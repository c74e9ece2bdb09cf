package com.raltevia.eshop.vp.im;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.chat.HttpJiheAdmin;

/**
 * 聊天室的界面：消息列表（addList / addData）、刷新、收起输入面板、会话出错
 */
public interface ChartRoomView extends StwMvpView<HttpExt> {

    /** 收起键盘和表情、菜单面板 */
    void closeKey();

    /** 消息的发送状态变了，刷新列表 */
    void notifyDataChanged();

    /** 会话建立失败，提示后关闭聊天室 */
    void showRoomError(String notice);

    /** 官方客服的联系电话 */
    void setHttpJiheAdmin(HttpJiheAdmin httpJiheAdmin);
}
