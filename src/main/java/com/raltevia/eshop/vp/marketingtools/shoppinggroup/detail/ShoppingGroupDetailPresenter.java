/*
 * Serves the shopping-group detail screen. newInstance builds the fragment with its "id" argument,
 * and getShoppingDetail loads the group and hands it to the view. deleteShoppingDetail removes the
 * group and announces success as an event, and getButtonList picks the actions allowed for a
 * status. Results arrive asynchronously through StwHttpCallBack, so neither request method returns
 * data.
 */
package com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGroupDetailPresenter extends StwPresenter<ShoppingGroupDetailView> {


    /**
     * Stores the id under "id", the key the fragment's initView reads back.
     */
    public static ShoppingGroupDetailFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ShoppingGroupDetailFragment fragment = new ShoppingGroupDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the loading view while the request runs, then passes response.getData() unchanged to
     * setShoppingGroupData after the base success handling.
     */
    public void getShoppingDetail(String shoppingId) {
        StwHttpConfig httpConfig = new StwHttpConfig("/w2/groupon_manage/groupon_detail")
                .put("id", shoppingId)
                .showLoadingVIew(true)
                .setBack(new StwHttpCallBack<StwRetT<HttpShoppingGroupDetail>>(this.mView,new TypeToken<StwRetT<HttpShoppingGroupDetail>>() {}) {
                    @Override
                    public void onSuccess(StwRetT<HttpShoppingGroupDetail> response) {
                        super.onSuccess(response);
                        getView().setShoppingGroupData(response.getData());
                    }
                });
        DoHttp(httpConfig);
    }

    /**
     * Success is reported only by posting event_delete_shopping_product_success, which the
     * fragment handles; the view is not called directly, and no loading view is requested.
     */
    public void deleteShoppingDetail(String shoppingId) {
        StwHttpConfig httpConfig = new StwHttpConfig("/w2/groupon_manage/delete_groupon")
                .put("id", shoppingId)
                .setBack(new StwHttpCallBack<StwRetT>(this.mView,new TypeToken<StwRetT>() {}) {
                    @Override
                    public void onSuccess(StwRetT response) {
                        super.onSuccess(response);
                        EventWrapper.post(Event.create(R.id.event_delete_shopping_product_success));
                    }
                });
        DoHttp(httpConfig);
    }

    /**
     * Returns a new list on each call. Status 0 gives deleteButton and editorButton. Status 1
     * gives shareButton and shopGroupDetail, plus editorButton when joinNum is 0. Status 2 gives
     * shareProduct and shopGroupDetail, and statuses 3 and 4 give shopGroupDetail only. Any other
     * status, or one rejected by Pub.IsStringExists, gives an empty list. For example, status "1"
     * with joinNum "2" yields shareButton then shopGroupDetail.
     */
    public List<ButtonModel> getButtonList(String status,String joinNum) {
        List<ButtonModel> list = new ArrayList<>();
        ButtonModel deleteButton = new ButtonModel();
        deleteButton.setName("删除");
        deleteButton.setType(ButtonModel.DELETE_TYPE);

        ButtonModel editorButton = new ButtonModel();
        editorButton.setName("编辑");
        editorButton.setType(ButtonModel.EDIT_TYPE);

        ButtonModel shareButton = new ButtonModel();
        shareButton.setName("分享");
        shareButton.setType(ButtonModel.SHARE_TYPE);

        ButtonModel shopGroupDetail = new ButtonModel();
        shopGroupDetail.setName("拼团明细");
        shopGroupDetail.setType(ButtonModel.DETAIL_TYPE);

        ButtonModel shareProduct = new ButtonModel();
        shareProduct.setName("查看物流");
        shareProduct.setType(ButtonModel.EXP_TYPE);

        if (Pub.IsStringExists(status)) {
            switch (Pub.GetInt(status)) {
                case 0:
                    list.add(deleteButton);
                    list.add(editorButton);
                    break;
                case 1:
                    list.add(shareButton);
                    list.add(shopGroupDetail);
                    // The edit button is added only while Pub.GetInt reads the join count as zero.
                    if(Pub.GetInt(joinNum) == 0)
                    list.add(editorButton);
                    break;
                case 2:
                    list.add(shareProduct);
                    list.add(shopGroupDetail);
                    break;
                case 3:
                    list.add(shopGroupDetail);
                    break;
                case 4:
                    list.add(shopGroupDetail);
                    break;
            }
        }
        return list;
    }


}
