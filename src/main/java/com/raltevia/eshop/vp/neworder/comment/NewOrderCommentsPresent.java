/*
 * Sends a filled HttpOrderComments to the /v3/order/pro_evaluate endpoint and reports success back
 * to the view. addEvaluate copies eight order fields into the request config, including the
 * |-joined image URLs, then hands the config to DoHttp. On success, the callback posts a
 * sell-manager page event carrying one fixed entry, then calls commentSuccess on the view.
 */
package com.raltevia.eshop.vp.neworder.comment;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.microshop.EventSellManage;
import com.raltevia.eshop.m.http.store.HttpOrderComments;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

public class NewOrderCommentsPresent extends StwRereshPresenter<NewOrderCommentsView> {

    public NewOrderCommentsPresent(NewOrderCommentsView mView) {
        super(mView);
    }

    // 添加评价
    public void addEvaluate(HttpOrderComments mOrderComments) {
        StwHttpConfig config = new StwHttpConfig("/v3/order/pro_evaluate");
        config.put("order_id",mOrderComments.getOrder_id());
        config.put("product_id",mOrderComments.getProduct_id());
        config.put("order_product_id", mOrderComments.getOrder_product_id());
        config.put("store_id",mOrderComments.getStore_id());
        config.put("evaluation_desc",mOrderComments.getEvaluation_desc());
        config.put("grade",mOrderComments.getGrade());
        // The service type is sent under the key type.
        config.put("type",mOrderComments.getService_type());
        config.put("evaluation_img",mOrderComments.getComment_img());
        config.setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String result) {
                EventSellManage eventSellManage = new EventSellManage();
                List<EventSellManage> eventSellManages = new ArrayList<>();
                // The list sent to the sell-manager page holds a single entry built from the fixed
                // values 3 and 4.
                eventSellManages.add(new EventSellManage("3","4"));
                eventSellManage.setEventList(eventSellManages);
                Event milestore_event = Event.create(R.id.event_sell_manager_page);
                milestore_event.putParam(EventSellManage.class,eventSellManage);
                EventWrapper.post(milestore_event);
                // Called after the event is posted, because the activity's commentSuccess finishes
                // the screen.
                mView.commentSuccess();
            }
        });
        DoHttp(config);
    }
}
