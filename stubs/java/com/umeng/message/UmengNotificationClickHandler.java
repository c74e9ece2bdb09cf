// A plain stand-in for Umeng push (com.umeng.message): there is no push service here, so no message arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** handles a click on a pushed notification; none are shown here */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
