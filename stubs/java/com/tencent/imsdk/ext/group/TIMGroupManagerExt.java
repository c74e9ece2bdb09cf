// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Group member settings, kept in this process: whether the user gets each group's messages
 * (ReceiveAndNotify until changed). Callbacks come on the main thread.
 */
public class TIMGroupManagerExt {

    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMGroupReceiveMessageOpt> receiveOpts = new HashMap<>();

    private TIMGroupManagerExt() {
    }

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, final TIMCallBack callBack) {
        synchronized (receiveOpts) {
            if (param.receiveMessageOpt != null) receiveOpts.put(param.groupId, param.receiveMessageOpt);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void getSelfInfo(String groupId, final TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        TIMGroupReceiveMessageOpt opt;
        synchronized (receiveOpts) {
            opt = receiveOpts.get(groupId);
        }
        final TIMGroupSelfInfo info = new TIMGroupSelfInfo(opt != null ? opt : TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private TIMGroupReceiveMessageOpt receiveMessageOpt;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) {
            this.receiveMessageOpt = opt;
        }

        public String getIdentifier() {
            return identifier;
        }
    }
}
