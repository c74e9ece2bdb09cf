/*
 * Shows a product detail screen: a header with a cycling image list, product info, the list of
 * joined groups and a description section, then a recycler list of description text, images and
 * videos, under a fading title bar and above a bottom button bar. onRefresh asks the presenter for
 * the product detail and the rolling group list. The results come back in
 * setShoppingProductDetails and setGroupRollList, and the first can start a further request whose
 * result reaches setAgentGrouponDetail. mDetails, stored from the detail result, is read by the
 * share actions and by stwEvent.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.FileType;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpActivityInfo;
import com.raltevia.eshop.m.http.product.HttpDescription;
import com.raltevia.eshop.m.http.product.HttpProductDesc;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductImage;
import com.raltevia.eshop.m.http.shopping.HttpAgentGrouponDetail;
import com.raltevia.eshop.m.http.utils.HttpCastUtils;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.ProductTitle;
import com.raltevia.eshop.ui.imagelist.ImageListLayout;
import com.raltevia.eshop.ui.imagelist.SquareImageListLayout;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.ui.verticalbannerview.VerticalBannerView;
import com.raltevia.eshop.ui.video.VideoLayout2;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.common.Fragment.ShowBigImageFragment;
import com.raltevia.eshop.vp.productdetail.shopping.roll.ShoppingRollFragment;
import com.raltevia.eshop.vp.productdetail.shopping.share.ShoppingProductDetailShare;
import com.raltevia.eshop.vp.productdetail.shopping.vertiacalview.VerticalSimpleAdapter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.ImageUtilss;
import com.raltevia.library.tools.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShoppingProductDetailActivity extends StwMvpListFragmentActivity<HttpProductDetails, ShoppingProductDetailView, ShoppingProductDetailPresenter> implements ShoppingProductDetailView {

	/**
	 * The view binder wires this to the invite image. Pub.isFastDoubleClick drops a quick second
	 * tap, so only one share fragment is added. It opens the same share fragment as the title
	 * bar's right button, built from the last loaded mDetails.
	 */
	@OnClick({R.id.invite_image})
	void onClick(View v) {
		if (v.getId() == R.id.invite_image) {
			if (Pub.isFastDoubleClick()) {
				return;
			}
			addFragment(ShoppingProductDetailShare.newInstance(mDetails));
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Reloads both the product detail and the group roll list. Their results arrive later
		// through setShoppingProductDetails and setGroupRollList.
		getPresenter().getShoppingProductDetail(productId, activityId);
		getPresenter().getGroupRollList();
	}

	@Bind(R.id.v_title_bg_text)
	TextView mVTitleBgText;

	@Override
	protected View FindEmptyView() {
		return null;
	}

	/**
	 * The binder does not bind the four header views below. setHeadView fills them from the
	 * inflated head layout, so they stay null until it runs.
	 */
	SquareImageListLayout mProductDescImageview;
	ShoppingProductInfoView mProductInfoView;
	TakePartInShoppingView mTakePartInShoppingView;
	LinearLayout productDetailLayout;
	@Bind(R.id.v_title_bg)
	LinearLayout mVTitleBg;
	@Bind(R.id.common_title)
	ProductTitle mCommonTitle;
	@Bind(R.id.product_bottom_button)
	ShoppingProductBottomView mBottomView;
	@Bind(R.id.tip_view)
	VerticalBannerView mVerticalBannerView;
	/**
	 * One-shot flag, set from the launch extras or from a pay-success event. The next
	 * setShoppingProductDetails consumes it: it opens the share fragment and clears the flag.
	 */
	private boolean isShowShare = false;

	@NonNull
	@Override
	public ShoppingProductDetailPresenter createPresenter() {
		return new ShoppingProductDetailPresenter();
	}

	/**
	 * Load-more, pull-to-refresh and the initial refresh are all turned off for this list.
	 */
	@Override
	protected boolean OptionNeedLoadMore() {
		return false;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Each extra is read only when present. Missing keys leave productId and activityId as
		// empty strings and isShowShare as false.
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null && mBundle.containsKey("product_id")) {
			productId = mBundle.getString("product_id");
		}
		if (mBundle != null && mBundle.containsKey("isShowShare")) {
			isShowShare = mBundle.getBoolean("isShowShare", false);
		}

		if (mBundle != null && mBundle.containsKey("activity_id")) {
			activityId = mBundle.getString("activity_id");
		}

		// Sets up the title bar icons and the scroll listener once, after super.init and the
		// extras have been read.
		setTitleInfo();
	}

	@Override
	public void OnRightMenuClick() {
		if (Pub.isFastDoubleClick()) {
			return;
		}
		addFragment(ShoppingProductDetailShare.newInstance(mDetails));
	}

	@Override
	protected View setHeadView() {
		// Inflated without a parent. The header references kept here are used later by
		// setShoppingProductDetails, setProductImage, setProductDesc and setAgentGrouponDetail.
		View view = View.inflate(getContext(), R.layout.activity_shopping_product_detail_head, null);

		mProductDescImageview = (SquareImageListLayout)view.findViewById(R.id.product_desc_imageview);
		mProductInfoView = (ShoppingProductInfoView) view.findViewById(R.id.product_info_view);
		mTakePartInShoppingView = (TakePartInShoppingView) view.findViewById(R.id.take_part_in_shopping_view);
		productDetailLayout = (LinearLayout) view.findViewById(R.id.product_detail_layout);

		return view;
	}

	@Override
	protected boolean optionNeedPullRefresh() {
		return false;
	}

	@Override
	protected boolean isInitRefresh() {
		return false;
	}

	@Override
	protected void InitDefaultAdapt() {
		// Description items use two view types. Type 2 is for entries whose file type is VIDEO and
		// is shown in a VideoLayout2 built in code. Type 1 is for everything else, null items
		// included, and uses the stw_pic_text layout.
		adapter = new MoreRecyclerAdapter<HttpDescription, ViewHolder>(getHoldingActivity(), R.layout.stw_pic_text) {

			@Override
			public int getItemViewType(int position) {
				HttpDescription mData = getItem(position);
				if (mData != null && mData.getFileType() == FileType.VIDEO) {
					return 2;
				}
				return 1;
			}

			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				if(viewType != 2) {
					View view = LayoutInflater.from(mContext).inflate(R.layout.stw_pic_text, parent, false);
					return new ViewHolder(view);
				} else {

					VideoLayout2 videoLayout2 = new VideoLayout2(mContext);
					return new ViewHolder(videoLayout2);
				}

			}

			@Override
			public void onBindDataViewHolder(ViewHolder holder, final int position) {
				int itemViewType = getItemViewType(position);

				switch (itemViewType) {
					case 1:
						// The text is hidden when empty. The image is loaded as a bitmap and
						// resized off the main thread before it is shown.
						String text = mListData.get(position).getDesc();
						final String image = mListData.get(position).getImage();
						((TextView) holder.getView(R.id.stw_pic_text_text)).setText(text);
						((TextView) holder.getView(R.id.stw_pic_text_text)).setVisibility(Pub.IsStringEmpty(text) ? View.GONE : View.VISIBLE);
						final ImageView imageView = (ImageView) holder.getView(R.id.stw_pic_text_image);
						final String url = GlideHelp.InitUrl(image, GlideHelp.Image_lV5);
						// The tag records the url this holder was last bound to, so a bitmap that
						// finishes after the holder was rebound can be recognised as stale.
						imageView.setTag(R.id.stw_pic_text_image, url);
						Glide.with(getContext())
								.load(url)
								.asBitmap()
								.into(new SimpleTarget<Bitmap>() {
									@Override
									public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

										int bWidth = resource.getWidth();
										int bHeight = resource.getHeight();

										// keep the bitmap within the GPU texture limit
										int max = AppUtils.getMaxTextureSize();
										// A side larger than the texture limit is clamped to one
										// below the limit; a side within the limit is kept.
										int maxWidth = bWidth > max ? max - 1 : bWidth;
										int maxHeight = (bHeight > max) ? max - 1 : bHeight;


										final int finalMaxWidth = maxWidth;
										final int finalMaxHeight = maxHeight;
										// compressByScale runs on the io scheduler, and its result
										// is delivered on the main thread, where the ImageView may
										// be touched.
										Observable.create(new Observable.OnSubscribe<Bitmap>() {
											@Override
											public void call(Subscriber<? super Bitmap> subscriber) {
												int resultWidth = finalMaxWidth;
												int resultHeight = finalMaxHeight;
												// Only one side is rescaled to keep the aspect
												// ratio, and height is checked first. For a
												// 1000x5000 bitmap with a limit of 4096, the height
												// becomes 4095 and the width 1000*4095/5000 = 819 by
												// integer division.
												if (finalMaxHeight < bHeight) {
													resultWidth = (bWidth * finalMaxHeight) / bHeight;
												} else if (finalMaxWidth < bWidth) {
													resultHeight = (bHeight * finalMaxWidth) / bWidth;
												}
												subscriber.onNext(ImageUtilss.compressByScale(resource, resultWidth, resultHeight, false));
											}

											;
										}).subscribeOn(Schedulers.io())
												.observeOn(AndroidSchedulers.mainThread())
												.subscribe(new Action1<Bitmap>() {
													@Override
													public void call(Bitmap bitmap) {
														// This is a reference comparison with the captured
														// url. If the holder has since been bound to another
														// item, its tag holds a different String object and
														// the bitmap is dropped.
														if (imageView.getTag(R.id.stw_pic_text_image) == url) {
															imageView.setImageBitmap(bitmap);
														}
													}
												});
									}
								});
						((ImageView) holder.getView(R.id.stw_pic_text_image)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the full-size viewer with the raw image value, not the
								// sized url used for the thumbnail.
								addFragment(ShowBigImageFragment.newInstance(image));
							}
						});
						break;

					case 2:
						VideoLayout2 videoLayout2 = (VideoLayout2) holder.getConvertView();
						// Type 2 holders were created as VideoLayout2, so the cast matches.
						// HttpCastUtils turns the item into the video model.
						videoLayout2.init(getMvpView(), HttpCastUtils.getVideoByProductDesc(getItem(position)));
						break;
				}

			}
		};
	}

	/**
	 * Last list given to setGroupRollList. onResume restarts the banner only when this list is
	 * non-empty.
	 */
	List<HttpAgentGrouponDetail> mList = null;

	@Override
	public void setShoppingProductDetails(HttpProductDetails details) {
		if (details == null)
			return;
		// Kept for the share fragment and for stwEvent, which read it later.
		mDetails = details;

		mVTitleBgText.setText(Pub.IsStringExists(details.getName()) ? details.getName() : "商品详情");
		HttpActivityInfo activityInfo = details.getActivity_info();
		// Group data for the activity is fetched separately and arrives in setAgentGrouponDetail.
		if (activityInfo != null && Pub.IsStringExists(activityInfo.getActivity_id())) {
			getPresenter().getAgentGroupDetail(activityInfo.getActivity_id());
		}

		setProductImage(details);
		mProductInfoView.setStwMvpView(getMvpView());
		mProductInfoView.setProductInfo(details);
		setProductDesc(details.getProduct_desc());
		mBottomView.setStwMvpView(getMvpView());
		mBottomView.setButtonData(details);

		if (isShowShare) {
			isShowShare = false;
			addFragment(ShoppingProductDetailShare.newInstance(details));
		}
	}

	protected void setTitleInfo() {
		// The title starts transparent. The scroll listener below swaps between two icon sets and
		// fades in the separate mVTitleBg background.
		mTitleLayout.setAppLineColor(getResources().getColor(R.color.stw_nocolor));
		mTitleLayout.getViewAppTitle().setBackgroundColor(getResources().getColor(R.color.stw_nocolor));
		mTitleLayout.setRightIcon(R.drawable.nav_ic_share_bg_w_xh);
		mTitleLayout.setLeftIcon(R.drawable.nav_ic_back_bg_w_xh);
		mTitleLayout.setRightMiddleIcon(R.drawable.ic_a_b_wd_jb_dw_xxh);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				View view = recyclerView.getChildAt(0);
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int firstItem = manager.findFirstVisibleItemPosition();
				// Alpha comes from how far the first child has scrolled past the top. For example,
				// 350 px gives 0.5, which is not above 0.7, so the second icon set is shown and
				// the background is half visible.
				int top = Math.abs(view.getTop());
				float alpha;
				// fade the title background in over the first 700 pixels of scrolling
				alpha = top / 700f;
				// Past position 1 the offset is ignored and alpha is pinned at 0.99. This keeps
				// the background almost opaque and the first icon set shown.
				if (firstItem > 1) {
					alpha = 0.99f;
				}
				if (mTitleLayout != null) {
					if (alpha > 0.7) {
						mTitleLayout.setRightIcon(R.drawable.nav_ic_share_bg_w_xh);
						mTitleLayout.setLeftIcon(R.drawable.nav_ic_back_bg_w_xh);
						mTitleLayout.setRightMiddleIcon(R.drawable.ic_a_b_wd_jb_dw_xxh);
					} else {
						mTitleLayout.setRightIcon(R.drawable.nav_ic_share_bg_xh);
						mTitleLayout.setLeftIcon(R.drawable.nav_ic_back_bg_xh);
						mTitleLayout.setRightMiddleIcon(R.drawable.ic_a_b_wd_jb_xxh);
					}
				}
				// Values of 1 or more are not applied. Beyond 700 px the background keeps the last
				// alpha below 1 that was set.
				if (alpha < 1 && mVTitleBg != null) {
					mVTitleBg.setAlpha(alpha);
				}
			}
		});

		mTitleLayout.setOnRightMinButtonClickListener(new TitleLayout.OnRightMinButtonClickListener() {
			@Override
			public void OnRightMinButtonClick(View view) {
				StwActivityChangeUtil.toHomeClear(getContext(), 3);
			}
		});
	}

	protected void setProductImage(HttpProductDetails details) {
		List<HttpProductImage> imageList = details.getProduct_image();

		// A null or empty image list leaves the image list view untouched.
		if (imageList == null || imageList.size() <= 0) {
			return;
		}
		// strings holds the converted list used by the big-image viewer, while the image list view
		// gets the raw HttpProductImage list.
		final List strings = HttpCastUtils.getImageListByProductImg(imageList);

		if (mProductDescImageview != null && strings != null) {
			mProductDescImageview.setImages(imageList);
			if (details.getProduct_video() != null) {
				mProductDescImageview.setVideo(HttpCastUtils.getVideoByHttpProductVideo(details.getProduct_video()));
			}
			mProductDescImageview.setAdapter();
			mProductDescImageview.startImageCycle();
			mProductDescImageview.setToShowBigImage(new ImageListLayout.ToShowBigImage() {
				@Override
				public void toShowBigImage(ArrayList<String> imagesList, int position) {
					// The viewer gets the whole converted list captured above and the tapped
					// position.
					addFragment(ShowBigImageFragment.newInstance((ArrayList) strings, position));

				}
			});
		}
	}

	protected void setProductDesc(HttpProductDesc desc) {
		// The section is hidden first, so it stays hidden when desc is null.
		productDetailLayout.setVisibility(View.GONE);
		if (desc == null)
			return;
		List<HttpDescription> datas = desc.getDescription();
		if (datas == null) {
		    // A null description list becomes an empty one, so the trailing item can still be
		    // added.
		    datas = new ArrayList<>();
        }
		// a trailing image is always appended to the description list
		HttpDescription httpDescription = new HttpDescription();
		httpDescription.setDesc("");
		httpDescription.setImage("http://product-images.example/share/20180918/20180918092709166752001783.jpg");
		datas.add(httpDescription);
		if (Pub.IsListExists(datas)) {
			productDetailLayout.setVisibility(View.VISIBLE);
			// Hands the items to the adapter created in InitDefaultAdapt.
			adapter.putList(datas);
		}
	}

	@Override
	public boolean eventEnable() {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mVerticalBannerView != null) {
			mVerticalBannerView.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the banner only after a non-empty roll list has been received.
		if (Pub.IsListExists(mList) && mVerticalBannerView != null) {
			mVerticalBannerView.start();
		}
	}

	@Override
	public void setAgentGrouponDetail(List<HttpAgentGrouponDetail> list) {
		mTakePartInShoppingView.setTakePartInData(list);
	}

	VerticalSimpleAdapter verticalAdapter;

	@Override
	public void setGroupRollList(List<HttpAgentGrouponDetail> list) {
		this.mList = list;
		if (Pub.IsListExists(list)) {
			mVerticalBannerView.setVisibility(View.VISIBLE);
		} else {
			mVerticalBannerView.setVisibility(View.GONE);
		}
		// A running banner is stopped before its data changes, and it is started again only for a
		// non-empty list.
		if (mVerticalBannerView != null) {
			mVerticalBannerView.stop();
		}
		if (Pub.IsListExists(list)) {
			// The adapter is created on the first non-empty list. Later lists go into that same
			// adapter through setData.
			if (!mVerticalBannerView.hasAdapter()) {
				verticalAdapter = new VerticalSimpleAdapter(getContext(), list);
				mVerticalBannerView.setAdapter(verticalAdapter);
			} else {
				verticalAdapter.setData(list);
			}
			mVerticalBannerView.start();
		}
	}

	@Override
	public void stwEvent(int id, String text) {
		super.stwEvent(id, text);

		// Every event is ignored until the product details have loaded.
		if (mDetails == null) return;
		switch (id) {
			case ActionType.SHOPPING_GROUP_ROLL:
				if (Pub.isFastDoubleClick()) {
					return;
				}
				addFragment(new ShoppingRollFragment());
				break;
			case ActionType.PRODUCT_CHART:
				// Needs a non-empty phone number. The dialog shows the number through the format
				// string, and the confirm button places the call.
				if (mDetails == null || !Pub.IsStringExists(mDetails.getWeidian_telephone())) {
					return;
				}
				ShowDialog(new DialogModel()
						.setMessage(String.format(getResString(R.string.tip_customer_service_content_s), mDetails.getWeidian_telephone()))
						.setSureText(getResString(R.string.tip_daile))
						.setCancelText(getResString(R.string.tip_cancel)).setSureClickListen(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StwActivityChangeUtil.call(getHoldingActivity(), mDetails.getWeidian_telephone());
					}
				}));
				break;
			case ActionType.SHOPPING_TIME_END:
				// A time-end event reloads the detail and the roll list through onRefresh.
				onRefresh();
				break;
			default:
				break;
		}
	}

	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);
		if (event._id == R.id.event_group_order_pay_success) {
			// Makes the next detail load open the share fragment.
			isShowShare = true;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the info view's timer and stops the banner before the base class tears down.
		if (mProductInfoView != null){
			mProductInfoView.setTimerCancel();
		}
		if(mVerticalBannerView != null){
			mVerticalBannerView.stop();
		}
		super.onDestroy();
	}

	@Override
	public int setViewInVisible() {
		// The flags are ORed so that both the left and the right title items are visible.
		return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
	}

	@Override
	protected int setViewLayoutId() {
		return R.layout.activity_shopping_product_detail;
	}

	private HttpProductDetails mDetails;
	/**
	 * These start as empty strings and are sent unchanged when the launch extras lack the ids.
	 */
	private String productId = "";
	private String activityId = "";
}
