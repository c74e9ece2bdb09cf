/*
 * Drives a group chat settings screen: a fragment is built carrying the chat id, and the presenter
 * reads it back along with an optional cached group record. It then fetches group info over HTTP
 * and pushes members, the member count and the shield toggle's visibility to the view. After each
 * fetch it asks the chat client whether the group is shielded, and shield() changes that state,
 * with each result reported through onGroupShielded. One field holds the group record that all
 * getters read, so they return empty strings or null until arguments or a fetch fill it.
 */
package com.raltevia.eshop.vp.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.chat.HttpGroupMember;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.callback.SimpleSubscriber;
import com.raltevia.library.tools.app.ToastTool;

import java.io.Serializable;
import java.util.List;

public class ChatGroupSettingPresenter extends StwRereshPresenter<ChatGroupSettingView> {
    private String chatId = "";
    /**
     * Builds the settings fragment with the chat id under "chat_id", the key handleArguments
     * reads; no "group_info" entry is added, so a fragment made here starts without a cached
     * record.
     */
    public static Fragment toChatGroupSetting(String c){
        ChatGroupSettingFragment f = new ChatGroupSettingFragment();
        Bundle b = new Bundle();
        b.putString("chat_id", c);
        f.setArguments(b);
        return f;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // getString returns null when the key is missing, replacing the empty default.
        chatId = bundle.getString("chat_id");
        if(bundle.containsKey("group_info")){
            // An optional serialized record lets the view list members before any request returns.
            httpGroupInfo = (HttpGroupInfo) bundle.getSerializable("group_info");
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Unlike the fetch path, the cached list is shown whole with no 16-member cap; without a
        // cached record nothing is listed until getGroupMembers succeeds.
        if(null != httpGroupInfo){
            getView().setList(httpGroupInfo.getCustomer());
        }
    }

    public void getGroupMembers(){

        // Posts chat_id to the group info endpoint on the IM address, with the callback bound to
        // the current view.
        DoHttp(new StwHttpConfig(Pub.IMADDRESS + "/v2/pro/groupInfo").put("chat_id", chatId).setBack(new StwHttpCallBack<StwRetT<HttpGroupInfo>>(getView()){

            @Override
            public void onSuccess(StwRetT<HttpGroupInfo> tStwRetT) {
                super.onSuccess(tStwRetT);
                // Stored first so the getters, and isShield through getHx_group_id, see the new
                // group.
                httpGroupInfo = tStwRetT.getData();
                List<HttpGroupMember> list = tStwRetT.getData().getCustomer();

                // only the first 16 members are listed, the rest sit behind "more"
                if(list.size() > 16){
                    // With 20 members, indices 0 to 15 are shown and the more control appears;
                    // with exactly 16 all are shown and it stays hidden.
                    getView().setList(list.subList(0,16));
                    getView().showMoreMembers(true);
                } else {
                    getView().setList(list);
                    getView().showMoreMembers(false);
                }


                // The full size is reported, for example 20 even when only 16 are listed.
                getView().setMemberCount(list.size());

                // The shield toggle is hidden when the current customer's IM user is the group
                // manager and shown to everyone else; TextUtils.equals treats two nulls as equal.
                if(TextUtils.equals(tStwRetT.getData().getHx_manager(), Config.getCurrCustomer().getIm_user())){
                    getView().showGroupShieldView(false);
                } else {
                    getView().showGroupShieldView(true);
                }

                // Runs last, once hx_group_id is known from this response.
                isShield();
            }
        }));
    }

    private HttpGroupInfo httpGroupInfo;

    public HttpGroupInfo getHttpGroupInfo() {
        return httpGroupInfo;
    }

    /**
     * Empty string while no group record has been loaded; getHx_group_id below behaves the same
     * way.
     */
    public String getStore_properties(){
        if(httpGroupInfo != null){
            return httpGroupInfo.getStore_properties();
        }
        return "";
    }

    public String getHx_group_id(){
        if(httpGroupInfo != null){
            return httpGroupInfo.getHx_group_id();
        }
        return "";
    }

    /**
     * Returns null, not an empty list, before a record is loaded.
     */
    public List<HttpGroupMember> getMembers(){
        if(null != httpGroupInfo){
            return httpGroupInfo.getCustomer();
        }
        return null;
    }

    /**
     * Serializable so it can travel in the fragment Bundle under "group_info"; count is carried,
     * but the presenter takes the size from the list itself.
     */
    public static class HttpGroupInfo implements Serializable{
        private String hx_group_id, hx_manager, store_properties, product_id;
        private List<HttpGroupMember> customer;
        private int count;

        public String getStore_properties() {
            return store_properties;
        }

        public void setStore_properties(String store_properties) {
            this.store_properties = store_properties;
        }

        public String getHx_manager() {
            return hx_manager;
        }

        public void setHx_manager(String hx_manager) {
            this.hx_manager = hx_manager;
        }

        public String getHx_group_id() {
            return hx_group_id;
        }

        public void setHx_group_id(String hx_group_id) {
            this.hx_group_id = hx_group_id;
        }

        public List<HttpGroupMember> getCustomer() {
            return customer;
        }

        public void setCustomer(List<HttpGroupMember> customer) {
            this.customer = customer;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }

    /**
     * Shields or unshields the current hx_group_id; either error path tells the view the group is
     * unshielded and shows a long toast.
     */
    public void shield(boolean shield) {
        if(shield){
            ChatClient.getInstance().shieldGroup(getHx_group_id(), new SimpleSubscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    getView().onGroupShielded(false);
                    ToastTool.showLongToast(getHoldingActivity(), "群组权限不够");
                }

                @Override
                public void onNext(Boolean shield) {
                    getView().onGroupShielded(shield);
                }
            });
        } else {
            ChatClient.getInstance().unShieldGroup(getHx_group_id(), new SimpleSubscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    getView().onGroupShielded(false);
                    ToastTool.showLongToast(getHoldingActivity(), "群组权限不够");
                }

                @Override
                public void onNext(Boolean shield) {
                    // Inverted: a true result from unShieldGroup is reported to the view as not
                    // shielded.
                    getView().onGroupShielded(!shield);
                }
            });
        }
    }

    /**
     * Only onNext updates the view; no onError is overridden here.
     */
    public void isShield() {
        ChatClient.getInstance().isGroupShield(getHx_group_id(), new SimpleSubscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Boolean shield) {
                getView().onGroupShielded(shield);
            }
        });
    }
}
