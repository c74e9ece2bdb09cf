// A plain stand-in for Umeng push (com.umeng.message): there is no push service here, so no message arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** handles a click on a pushed notification; none are shown here */
public class UmengNotificationClickHandler {

    /** a click on a notification, as the push service hands it on: "go_custom" is the app's own action */
    public void handleMessage(Context context, UMessage msg) {
        if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
