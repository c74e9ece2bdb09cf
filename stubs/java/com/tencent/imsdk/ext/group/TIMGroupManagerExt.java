// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Group member settings, kept in this process: whether each user gets each group's messages
 * (ReceiveAndNotify until changed; with NotReceive the group's messages are not pushed to that user).
 * Callbacks come on the main thread.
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
            if (param.receiveMessageOpt != null) receiveOpts.put(param.identifier + "/" + param.groupId, param.receiveMessageOpt);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void getSelfInfo(String groupId, final TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        final TIMGroupSelfInfo info = new TIMGroupSelfInfo(receiveOpt(groupId, TIMManager.getInstance().getLoginUser()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    /** how the user gets the group's messages */
    public TIMGroupReceiveMessageOpt receiveOpt(String groupId, String identifier) {
        synchronized (receiveOpts) {
            TIMGroupReceiveMessageOpt opt = receiveOpts.get(identifier + "/" + groupId);
            return opt != null ? opt : TIMGroupReceiveMessageOpt.ReceiveAndNotify;
        }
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
