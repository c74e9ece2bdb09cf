/*
 * Shows one status-filtered page of group-buy entries as a list and lets the user share, delete,
 * track shipping for or open each entry. newInstance stores a status key under the "position"
 * argument, and CollageSubPresenter reads that same key to load pages. After each load the
 * presenter calls setCount with the tab totals and setList with the rows, which the list base
 * class binds through doConvert. A delete goes from a confirm dialog to the presenter request and
 * then to deleteProductSuccess, which reloads the list, refreshes the host activity's counters and
 * posts an event.
 */
package com.raltevia.eshop.vp.microshop.collage;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.m.http.product.HttpActivityInfo;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductImage;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail.ShoppingGroupDetailPresenter;
import com.raltevia.eshop.vp.microshop.collage.manager.CollageManagerAdapter;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.productdetail.shopping.share.ShoppingProductDetailShare;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * setCount and deleteProductSuccess cast the host to CollageManagerActivity, so this fragment is
 * meant to live inside that activity.
 */
public class CollageManagerFragment extends WxListQuickFragment<HttpShoppingGroupDetail, CollageSubView, CollageSubPresenter> implements CollageSubView {
	/**
	 * Status key copied from the arguments in initView; the list request uses the presenter's own
	 * copy, and doConvert's parameter of the same name hides this field.
	 */
	private String position;

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Requires creation through newInstance, which is what sets the arguments bundle.
		position = getArguments().getString("position");
	}

	/**
	 * The key is passed on unchanged as the server's status filter.
	 */
	public static CollageManagerFragment newInstance(String position) {
		CollageManagerFragment fragment = new CollageManagerFragment();
		Bundle args = new Bundle();
		args.putString("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Sets the page and row layouts and which title-bar sides show, turns off the combined
	 * header/empty setting and sets the right-side icon.
	 */
	@Override
	protected BaseQuickControl.Builder initWxQuickParams() {
		return new BaseQuickControl.Builder()
				.setLayoutResId(R.layout.fragment_collage_manager)
				.setItemResourceId(R.layout.item_fragment_collage_manager)
				.setSetViewInVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT)
				.setHeadAndEmpty(false)
				.setSetRightIcon(R.drawable.nav_ic_sousuo_bg_ac_xh);
	}

	@NonNull
	@Override
	public CollageSubPresenter createPresenter() {
		CollageSubPresenter presenter = new CollageSubPresenter();
		presenter.attachView(this);
		return presenter;
	}

	@Override
	protected void doConvert(BaseViewHolder helper, HttpShoppingGroupDetail model, int position) {
		helper.getView(R.id.view_divide).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
		LinearLayout layout = helper.getView(R.id.store_layout);
        LinearLayout productLayout = helper.getView(R.id.product_view);
		TextView collage_time = helper.getView(R.id.tv_collage_time);
		SquareImageView iv_good = helper.getView(R.id.iv_good);
		StwTextView tv_good_name = helper.getView(R.id.tv_good_name);
		StwTextView tv_collage_price = helper.getView(R.id.tv_collage_price);
		TextView tv_sku = helper.getView(R.id.tv_sku);
		TextView tv_need_count = helper.getView(R.id.tv_need_count);
		TextView tv_now_count = helper.getView(R.id.tv_now_count);
		TextView order_status = helper.getView(R.id.order_status);
		TextView tv_sub_order_status = helper.getView(R.id.tv_sub_order_status);
		RecyclerView recycle_view = helper.getView(R.id.recycle_view);

		// The label prefix is added only when a time is present; otherwise the text is cleared
		// rather than left over from a recycled row.
		collage_time.setText(TextUtils.isEmpty(model.getGroupon_time()) ? "" : "拼团时间:" + model.getGroupon_time());

		// A missing image becomes an empty URL instead of null.
		GlideHelp.showImage(new GlideModel().setContext(getContext()).setImageView(iv_good)
				.setUrl(!TextUtils.isEmpty(model.getImage()) ? model.getImage() : ""));

		tv_collage_price.setRMBText(model.getPrice());
		// With a type name, both parts go to setBrandText; otherwise only the product name is
		// shown.
		if (!TextUtils.isEmpty(model.getType_name())) {
			tv_good_name.setBrandText(model.getType_name(), model.getProduct_name());
		} else {
			tv_good_name.setText(model.getProduct_name());
		}

		tv_sku.setText(model.getSpec());
		// Missing counts display as 0; for example, number null and join_number "3" give a need
		// count of 0 and a joined count of 3.
		tv_need_count.setText("成团份数" + (!TextUtils.isEmpty(model.getNumber()) ? model.getNumber() : "0") + "份");
		tv_now_count.setText("已参团份数" + (!TextUtils.isEmpty(model.getJoin_number()) ? model.getJoin_number() : "0") + "份");

		// Each status label is hidden when its text is empty, and the secondary one is wrapped in
		// parentheses.
		if (!TextUtils.isEmpty(model.getStatus_name())) {
			order_status.setVisibility(View.VISIBLE);
			order_status.setText(model.getStatus_name());
		} else {
			order_status.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(model.getStatus_name2())) {
			tv_sub_order_status.setVisibility(View.VISIBLE);
			tv_sub_order_status.setText("(" + model.getStatus_name2() + ")");
		} else {
			tv_sub_order_status.setVisibility(View.GONE);
		}

		// Runs after the texts are set and only changes colours, so for an empty or unlisted
		// status the labels keep whatever colour they had, even one left from a recycled row.
		setOrderStatusTextColor(getContext(), order_status, tv_sub_order_status, model.getStatus());

		// A new inner adapter is built from this row's model on every bind; its listener below
		// sends share, delete and shipment actions back to this fragment.
		CollageManagerAdapter subAdapter = initSubRecyclerView(recycle_view, model);
		subAdapter.setOnCollageShareLinstener(new CollageManagerAdapter.OnCollageShareListener() {
			@Override
			public void onShare() {
				// Builds a minimal product object from the row for the share screen: the group
				// price goes into the activity info, the spec price into the product, the joined
				// count into surplus_number, is_begin is fixed to "1", and the one row image
				// becomes the image list.
				HttpProductDetails product_details = new HttpProductDetails();
				product_details.setName(model.getProduct_name());
				HttpActivityInfo activityInfo = new HttpActivityInfo();
				activityInfo.setPrice(model.getPrice());
				activityInfo.setActivity_id(model.getId());
				product_details.setActivity_info(activityInfo);
				product_details.setPrice(model.getSpec_price());
				product_details.setProduct_id(model.getProduct_id());
				product_details.setStatus(model.getStatus());
				activityInfo.setSurplus_number(model.getJoin_number());
				activityInfo.setIs_begin("1");
				List<HttpProductImage> productImages = new ArrayList<>();
				HttpProductImage image = new HttpProductImage();
				image.setImage(model.getImage());
				productImages.add(image);
				product_details.setProduct_image(productImages);
				addFragment(ShoppingProductDetailShare.newInstance(product_details));
			}

			@Override
			public void onDelete(String collage_id, int position) {
				// Deletion proceeds only after confirmation; the position travels through the
				// request so deleteProductSuccess receives it back.
				ShowDialog(new DialogModel().setMessage("确认删除该拼团").setSureText(getResString(R.string.tip_ok))
						.setCancelText(getResString(R.string.tip_cancel)).setSureClickListen(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getPresenter().deleteProduct(collage_id, position);
							}
						}));
			}

			@Override
			public void onExp(String expNumber) {
				// Opens shipment tracking for this number with the fixed "customer" type.
				addFragment(ExpMainPresenter.newInstance(expNumber, "customer"));
			}
		});
        // The product area and the store area both open the same group detail screen by entry id.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(ShoppingGroupDetailPresenter.newInstance(model.getId()));
            }
        });
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addFragment(ShoppingGroupDetailPresenter.newInstance(model.getId()));
			}
		});
	}

	/**
	 * Colours by status code: "0" greys only the main label, "1" and "2" turn both labels green,
	 * "3" and "4" turn both red; an empty or other code changes nothing.
	 */
	private void setOrderStatusTextColor(Context context, TextView order_status, TextView tv_sub_order_status, String status) {
		if (TextUtils.isEmpty(status)) {
			return;
		}

		switch (status) {
			case "0":
				//灰色
				order_status.setTextColor(ContextCompat.getColor(context, R.color.gray1));
				break;
			case "1":
			case "2":
				//绿色
				order_status.setTextColor(ContextCompat.getColor(context, R.color.green1));
				tv_sub_order_status.setTextColor(ContextCompat.getColor(context, R.color.green1));
				break;
			case "3":
			case "4":
				//红色
				order_status.setTextColor(ContextCompat.getColor(context, R.color.red));
				tv_sub_order_status.setTextColor(ContextCompat.getColor(context, R.color.red));
				break;
		}
	}

	/**
	 * Horizontal and reversed, so the first inner item sits at the right end; every bind replaces
	 * both the layout manager and the adapter.
	 */
	private CollageManagerAdapter initSubRecyclerView(RecyclerView recyclerView, HttpShoppingGroupDetail model) {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
		CollageManagerAdapter adapter = new CollageManagerAdapter(0, model);
		recyclerView.setAdapter(adapter);
		return adapter;
	}

	/**
	 * Called by the presenter after each successful page load; forwards to the host only while
	 * attached, passing the counts in the order wait_start, started, success.
	 */
	@Override
	public void setCount(int collage_started, int collage_success, int collage_wait_start) {
		CollageManagerActivity activity = (CollageManagerActivity) getActivity();
		if (activity != null) {
			activity.setCount(collage_wait_start, collage_started, collage_success);
		}
	}

	@Override
	public void deleteProductSuccess(int position) {
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
			CollageManagerActivity activity = (CollageManagerActivity) getActivity();
			if (activity != null) {
				activity.setRefreshCount();
			}
			onRefresh();
			EventWrapper.post(Event.create(R.id.event_number_collage_manager));
		}
	}

	@Override
	public void findParentView(View parentView) {

	}


	/**
	 * Opts this fragment into the event bus so onEventPosting is called.
	 */
	@Override
	public boolean eventEnable() {
		return true;
	}

	@Override
	public void onEventPosting(Event event) {
		super.onEventPosting(event);
		// Reloads the list when a product deletion elsewhere reports success.
		if (event._id == R.id.event_delete_shopping_product_success) {
			onRefresh();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		isSetEmptyViewAfterData = false;
	}
}
