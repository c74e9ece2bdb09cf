/*
 * Share dialog for a group-buy product. newInstance puts the product details into the arguments,
 * and initView reads them back after the parent's setup. It then fills the inherited title,
 * content, url and img fields and shows the group's status in the two text views.
 */
package com.raltevia.eshop.vp.productdetail.shopping.share;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.SpannableUtils;
import com.raltevia.eshop.m.http.product.HttpActivityInfo;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.library.base.app.Pub;

public class ShoppingProductDetailShare extends YMShareDialog {


    @Bind(R.id.first_name)
    TextView firstName;
    @Bind(R.id.second_name)
    TextView secondName;

    /**
     * Stays null when the arguments lack the details, and initView then returns before touching
     * any share field or view.
     */
    HttpProductDetails mDetails = null;

    public static ShoppingProductDetailShare newInstance(HttpProductDetails object) {

        Bundle args = new Bundle();
        args.putSerializable("http_product_detail", object);

        ShoppingProductDetailShare fragment = new ShoppingProductDetailShare();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null && getArguments().containsKey("http_product_detail")){
            mDetails = (HttpProductDetails) getArguments().getSerializable("http_product_detail");
        }
        if (mDetails == null) {
            return;
        }
        // The title is set for any product, even one without activity info.
        titleStr = String.format("【限时拼团】%s", mDetails.getName());


        // Content and link are only assigned when activity info exists; otherwise they keep
        // whatever the parent dialog left in them.
        if (mDetails.getActivity_info() != null) {
            contentStr = String.format("拼团价：¥%s；优惠价：¥%s", mDetails.getActivity_info().getPrice(), mDetails.getPrice());
            // The link carries the product id, the activity id and the current customer's id as
            // agent.
            url = String.format("http://m.shop.example/tuan/%s?activity_id=%s&agent_id=%s", mDetails.getProduct_id(), mDetails.getActivity_info().getActivity_id(), Config.getCurrCustomer().getCustomer_id());
        }

        // Only the first product image is shared, and only when the image list exists.
        if (mDetails != null && Pub.IsListExists(mDetails.getProduct_image())) {
            img = mDetails.getProduct_image().get(0).getImage();
        }
        setView(mDetails);
    }

    private void setView(HttpProductDetails l) {
        // Both lines are cleared first, so a missing, inactive or not-yet-begun activity leaves
        // them blank.
        firstName.setText("");
        secondName.setText("");

        HttpActivityInfo hai = l.getActivity_info();
        if (hai != null) {

            // Status 0 together with a begun flag is treated as a running group.
            if (Pub.GetInt(hai.getStatus()) == 0 && BoolEnum.isTrue(hai.getIs_begin())) {//有效

                // A surplus of "3" gives the value "3份", which sits between the two fixed phrases;
                // a surplus of 0 or below shows the group as formed.
                if (Pub.GetInt(hai.getSurplus_number()) > 0) {
                    String value = String.format("%s份", hai.getSurplus_number());
                    firstName.setText(SpannableUtils.getW_Y_W("还差", value, "成团"));

                    secondName.setText("邀请好友，加速成团！");
                } else {
                    firstName.setText("已成团");
                    secondName.setText("分享给好友，让TA也享受优惠吧");
                }
            }
        }
    }

}
