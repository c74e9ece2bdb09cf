/*
 * Shows one shopping group, identified by the "id" argument, and offers actions on it. initView
 * reads that id and installs a horizontal button list. onRefresh asks the presenter to load the
 * group, and the presenter then calls setShoppingGroupData, which fills the views, colours the
 * status and rebuilds the buttons for that status. Taps open related screens or, after a
 * confirmation, ask the presenter to delete the group. shoppingId and mDetail, the last loaded
 * group, are shared by these paths.
 */
package com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpActivityInfo;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductImage;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.microshop.collage.detail.CollageDetailActivity;
import com.raltevia.eshop.vp.microshop.collage.set.SetCollageActivity;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.productdetail.shopping.share.ShoppingProductDetailShare;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;

import java.util.ArrayList;
import java.util.List;

public class ShoppingGroupDetailFragment extends StwMvpFragment<HttpShoppingGroupDetail, ShoppingGroupDetailView, ShoppingGroupDetailPresenter> implements ShoppingGroupDetailView {

    @Override
    public String setAppTitle() {
        return "拼团情况";
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * The presenter posts event_delete_shopping_product_success after a delete, so a successful
     * delete from this screen ends in OnLeftMenuClick; event_number_collage_manager takes the same
     * path, and other ids get only the base handling.
     */
    @Override
    public void onEventPosting(Event event) {
        super.onEventPosting(event);
        switch (event._id) {
            case R.id.event_delete_shopping_product_success:
            case R.id.event_number_collage_manager:
                OnLeftMenuClick();
                break;
        }
    }

    @NonNull
    @Override
    public ShoppingGroupDetailPresenter createPresenter() {
        return new ShoppingGroupDetailPresenter();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_shopping_group_detail;
    }

    /**
     * Empty until initView copies the "id" argument into it; every request and navigation from
     * this screen uses it.
     */
    private String shoppingId = "";

    /**
     * Reached through the ViewBinder's debounced listeners, so the method cannot be private.
     */
    @OnClick({R.id.product_layout, R.id.join_num_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_layout:
                // The product id comes from the loaded group, so taps before the first successful
                // load do nothing.
                if (mDetail == null) {
                    return;
                }
                // When Pub.GetInt turns the group id into a positive number, the shopping product
                // detail page opens with that id; otherwise the plain product page opens.
                if (Pub.GetInt(shoppingId) > 0)
                    StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), mDetail.getProduct_id(), shoppingId);
                else
                    StwActivityChangeUtil.goToProductDetailActivity(getContext(), mDetail.getProduct_id());
                break;
            case R.id.join_num_layout:
                // Needs only shoppingId, so this works even before the detail has loaded.
                CollageDetailActivity.show(getContext(), shoppingId);
                break;
        }
    }

    /**
     * Each refresh re-requests the group; the answer arrives later in setShoppingGroupData, not as
     * a return value.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getShoppingDetail(shoppingId);
    }

    /**
     * shoppingId is read here before any refresh uses it. The adapter must exist before
     * setAdapter, or the list would get a null adapter. mRecycle must already be bound at this
     * point.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey("id")) {
            shoppingId = bundle.getString("id");
        }
        StwRecyclerViewUtils.InitHorizotalRecyclerView(mRecycle, getContext());
        initButtonAdapter();
        mRecycle.setAdapter(mRecyclerAdapter);
    }

    /**
     * These fields are assigned by the ViewBinder and nulled by its unbind, which is why they are
     * package-private rather than private.
     */
    @Bind(R.id.product_image)
    ImageView mProductImage;
    @Bind(R.id.product_name)
    TextView mProductName;
    @Bind(R.id.price)
    StwTextView mPrice;
    @Bind(R.id.original_price)
    StwTextView mOriginalPrice;
    @Bind(R.id.sku_batch)
    ShoppingGroupProductView mSkuBatch;
    @Bind(R.id.min_group_number)
    TextView mMinGroupNumber;
    @Bind(R.id.shopping_group_price)
    StwTextView mShoppingGroupPrice;
    @Bind(R.id.earn_price_four)
    StwTextView mEarnPriceFour;
    @Bind(R.id.time_start)
    TextView mTimeStart;
    @Bind(R.id.time_end)
    TextView mTimeEnd;
    @Bind(R.id.is_limited)
    TextView mIsLimited;
    @Bind(R.id.limited_num)
    TextView mLimitedNum;
    @Bind(R.id.fullname)
    TextView mFullname;
    @Bind(R.id.telephone)
    TextView mTelephone;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.distribution_range)
    TextView mDistributionRange;
    @Bind(R.id.editor_time)
    TextView mEditorTime;
    @Bind(R.id.shopping_group_status)
    TextView mShoppingGroupStatus;
    @Bind(R.id.recycle)
    RecyclerView mRecycle;
    /**
     * This row and tvAddressDetail are visible only when the group's type is "1".
     */
    @Bind(R.id.ll_address_detail)
    LinearLayout llAddressDetail;
    @Bind(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @Bind(R.id.join_number)
    TextView joinNumber;
    @Bind(R.id.tv_commity)
    TextView tvCommity;

    private MoreRecyclerAdapter mRecyclerAdapter;
    /**
     * Stays null until the first successful load; the product-row tap and some button actions
     * check it before use.
     */
    private HttpShoppingGroupDetail mDetail = null;

    /**
     * Called by the presenter with the response data. data and its type must be non-null, since
     * getType().equals is called on them directly. Optional text fields fall back to an empty
     * string when Pub.IsStringExists rejects them.
     */
    @Override
    public void setShoppingGroupData(HttpShoppingGroupDetail data) {
        mDetail = data;
        // type "1": 社区团购
        tvCommity.setText(mDetail.getType().equals("1") ? "是" : "否");
        llAddressDetail.setVisibility(mDetail.getType().equals("1") ? View.VISIBLE : View.GONE);
        tvAddressDetail.setVisibility(mDetail.getType().equals("1") ? View.VISIBLE : View.GONE);
        GlideHelp.ShowImage(this, data.getImage(), mProductImage);
        mProductName.setText(Pub.IsStringExists(data.getProduct_name()) ? data.getProduct_name() : "");
        mPrice.setRMBText(data.getProduct_price());
        mOriginalPrice.setOriginalPriceText(data.getOriginal_price());
        mSkuBatch.setSkuBatchData(data.getNewSkuBatchData());
        // Both counts pass through Pub.GetInt before the 份 unit is appended, so the shown value is
        // the integer that method yields.
        mMinGroupNumber.setText(String.format("%s份", Pub.GetInt(data.getNumber())));
        joinNumber.setText(String.format("%s份", Pub.GetInt(data.getJoin_number())));
        mShoppingGroupPrice.setRMBText(data.getPrice());
        mEarnPriceFour.setRMBText(data.getGet_price());
        mTimeStart.setText(Pub.IsStringExists(data.getStart_time()) ? data.getStart_time() : "");
        mTimeEnd.setText(Pub.IsStringExists(data.getEnd_time()) ? data.getEnd_time() : "");
        mIsLimited.setText(BoolEnum.isTrue(data.getIs_limited()) ? "是" : "否");
        mLimitedNum.setText(Pub.GetInt(data.getLimited_num()) + "");
        mFullname.setText(Pub.IsStringExists(data.getFullname()) ? data.getFullname() : "");
        mTelephone.setText(Pub.IsStringExists(data.getTelephone()) ? data.getTelephone() : "");
        mAddress.setText(Pub.IsStringExists(data.getAddress()) ? data.getAddress() : "");
        mEditorTime.setText(Pub.IsStringExists(data.getUpdate_time()) ? data.getUpdate_time() : "");
        mShoppingGroupStatus.setText(data.getStatus_name());
        // The label text comes from the server, while its colour is chosen here from the numeric
        // status.
        setStatusColor(data.getStatus(), mShoppingGroupStatus);
        // The button list is rebuilt from the same status and the join count on every load, so a
        // status change seen on refresh changes the available actions.
        mRecyclerAdapter.putList(getPresenter().getButtonList(data.getStatus(), data.getJoin_number()));
    }

    /**
     * Statuses 1 and 2 share the green colour, and 3 and 4 share the main colour. Any value
     * Pub.GetInt maps outside 0 to 4 leaves the current colour in place. For example, status "3"
     * gives the main colour.
     */
    private void setStatusColor(String status, TextView view) {
        switch (Pub.GetInt(status)) {
            case 0:
                view.setTextColor(Pub.color_font_stw_normal_arg);
                break;
            case 1:
                view.setTextColor(Pub.color_font_green1_arg);
                break;
            case 2:
                view.setTextColor(Pub.color_font_green1_arg);
                break;
            case 3:
                view.setTextColor(Pub.color_font_stw_main_arg);
                break;
            case 4:
                view.setTextColor(Pub.color_font_stw_main_arg);
        }
    }

    /**
     * Each item shows its model's name and dispatches on the model's numeric type when tapped.
     * Items exist only after setShoppingGroupData has filled the list, so mDetail is set by then.
     */
    private void initButtonAdapter() {
        mRecyclerAdapter = new MoreRecyclerAdapter<ButtonModel, ViewHolder>(getContext(), R.layout.shopping_group_button_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                final ButtonModel model = mListData.get(position);
                ((TextView) holder.getView(R.id.button_item)).setText(model.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (model.getType()) {
                            case 0:
                                // Deleting asks for confirmation first. Only the sure button calls
                                // the presenter, whose success event then leads to
                                // OnLeftMenuClick.
                                ShowDialog(new DialogModel()
                                        .setMessage("确认删除拼团")
                                        .setCancelText("取消")
                                        .setSureText("确定")
                                        .setSureClickListen(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getPresenter().deleteShoppingDetail(shoppingId);
                                            }
                                        }));
                                break;
                            case 1:
                                // The edit screen receives the loaded group with its id set from
                                // shoppingId.
                                mDetail.setId(shoppingId);
                                SetCollageActivity.show(mContext, mDetail);
                                break;
                            case 2:
                                CollageDetailActivity.show(mContext, shoppingId);
                                break;
                            case 3:
                                if (mDetail != null)
                                    addFragment(ExpMainPresenter.newInstance(mDetail.getOrder_id(), "customer"));
                                break;
                            case 4:
                                if (mDetail == null)
                                    return;
                                // Builds just enough product details for the share screen. The
                                // group price becomes the activity price, the spec price becomes
                                // the product price and the join count becomes the surplus number.
                                // is_begin is fixed to "1", and the single group image becomes the
                                // image list.
                                HttpProductDetails details = new HttpProductDetails();
                                details.setName(mDetail.getProduct_name());
                                HttpActivityInfo activityInfo = new HttpActivityInfo();
                                activityInfo.setPrice(mDetail.getPrice());
                                activityInfo.setActivity_id(shoppingId);
                                details.setActivity_info(activityInfo);
                                details.setPrice(mDetail.getSpec_price());
                                details.setProduct_id(mDetail.getProduct_id());
                                details.setStatus(mDetail.getStatus());
                                activityInfo.setSurplus_number(mDetail.getJoin_number());
                                activityInfo.setIs_begin("1");
                                List<HttpProductImage> imageList = new ArrayList<>();
                                HttpProductImage image = new HttpProductImage();
                                image.setImage(mDetail.getImage());
                                imageList.add(image);
                                details.setProduct_image(imageList);
                                addFragment(ShoppingProductDetailShare.newInstance(details));
                        }
                    }
                });
            }
        };

    }
}
