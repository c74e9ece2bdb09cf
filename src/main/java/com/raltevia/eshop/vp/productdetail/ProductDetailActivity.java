/*
 * Shows one product's detail page. The page has a header with an image/video carousel, the product
 * info, spec options and a store card. Below it runs a list of description pictures and videos
 * whose last row is a recommended-products footer, with an action bar at the bottom. init reads
 * the extras and builds the title, footer and bottom bar, and onRefresh asks the presenter for the
 * details and cart count. setData stores the result in the shared details field and then fills
 * every section from it. Click handlers, event-bus events and stwEvent actions then route to the
 * order dialog, login, cart, share or agent requests, and most of them rely on details having been
 * set by setData first.
 */
package com.raltevia.eshop.vp.productdetail;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.FileType;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.business.HttpCert;
import com.raltevia.eshop.m.http.product.HttpDescription;
import com.raltevia.eshop.m.http.product.HttpHasSpecOption;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductImage;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.http.utils.HttpCastUtils;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.imagelist.ImageListLayout;
import com.raltevia.eshop.ui.imagelist.SquareImageListLayout;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.ui.video.VideoLayout2;
import com.raltevia.eshop.vp.cart.ShoppingCartFragment;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.common.Fragment.ShowBigImageFragment;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.eshop.vp.common.adapter.GoodsAdapter;
import com.raltevia.eshop.vp.common.present.CouplePresent;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.makeorder.MakeOrderDialogFragment;
import com.raltevia.eshop.vp.productdetail.material.ProxyProductSourceFragment;
import com.raltevia.eshop.vp.productdetail.skubatch.SkuBatchDialogFragment;
import com.raltevia.eshop.vp.productdetail.view.MicroProductDescView;
import com.raltevia.eshop.vp.productdetail.view.ProductInfoView;
import com.raltevia.eshop.vp.store.StoreParams;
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

public class ProductDetailActivity extends StwMvpListFragmentActivity<HttpProductDetails, ProductDetailView, ProductDetailPresenter> implements ProductDetailView {

    /**
     * When the "index" extra equals this value, init simulates a tap on the material tab so the
     * page opens on the raw-material fragment instead of the description list.
     */
    public static final String INDEX_MATERIAL = "material";


    /**
     * Drives the two-column recommended-products grid inside the footer view; separate from the
     * inherited adapter, which holds the description rows.
     */
    protected MoreRecyclerAdapter recycleAdapter;
    /**
     * product_id is turned into an empty string in init when the extra is missing, so later code
     * never sees null here; index only picks the initial tab.
     */
    protected String product_id, index;
    @Bind(R.id.micro_title_layout)
    RelativeLayout mMicroTitleLayout;
    @Bind(R.id.product_detail)
    TextView productDetail;
    @Bind(R.id.material)
    TextView material;
    @Bind(R.id.product_bottom_button)
    ProductBottomView mProductBottomButton;
    /**
     * A single footer view inflated in initBottom and handed to the description list as the holder
     * for its last row (view type 2).
     */
    View bottom;
    TextView other_product_layout;
    RecyclerView other_product_recycle;
    SquareImageListLayout product_desc_imageview;
    ProductInfoView product_info_view;
    LinearLayout product_spec_ll;
    TextView product_spec_all;

    LinearLayout store_layout;
    ImageView store_logo;
    TextView store_name;
    ImageView ren_zheng_statue;

    LinearLayout ll_product_desc;
    MicroProductDescView my_micro_shop;
    @Bind(R.id.v_title_bg_text)
    TextView mVTitleBgText;
    @Bind(R.id.v_title_bg)
    LinearLayout mVTitleBg;
    /**
     * 原材料fragment
     */
    @Bind(R.id.fragment_source)
    FrameLayout mFrameLayout;

    /**
     * The material fragment is added only on the first material-tab tap; later taps just re-show
     * its container, so the same fragment instance is reused.
     */
    private boolean first = true;
    /**
     * Copied from the "showSku" extra; while true, setData opens the order dialog once details
     * arrive. It is cleared only after the dialog is shown, so a call made while logged out leaves
     * it set for a later setData.
     */
    private boolean isShowSku = false;

    @OnClick({R.id.product_detail, R.id.material, R.id.back, R.id.share, R.id.iv_go_to_mypage})
    void onCLick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_to_mypage:
                StwActivityChangeUtil.toHomeClear(getContext(), 4);
                break;
            case R.id.back:
                OnLeftMenuClick();
                break;
            case R.id.share:
                OnRightMenuClick();
                break;
            case R.id.material:
                initMicroTitleView();
                material.setSelected(true);
                if (first) {
                    getFragmentManagerDelegate().addFragment(R.id.fragment_source, new ProxyProductSourceFragment(), false);
                    first = false;
                } else {
                    mFrameLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.product_detail:
                initMicroTitleView();
                productDetail.setSelected(true);
                mFrameLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns null until the first setData call.
     */
    public HttpProductDetails getDetails() {
        return details;
    }

    public String getProduct_id() {
        return product_id;
    }

    @Override
    public void OnRightMenuClick() {
        if (details == null) {
            return;
        }

        String imgUrl = "";
        if (details != null && Pub.IsListExists(details.getProduct_image())) {
            imgUrl = details.getProduct_image().get(0).getImage();
        }
        String shareUrl = String.format("http://m.shop.example/item/%s?agent_id=%s", product_id, Config.getCurrCustomer().getCustomer_id());

        addFragment(YMShareDialog.newInstance(
                details.getName(),
                String.format("优惠价：%s元;　市场价：%s元", details.getPrice(), details.getOriginal_price()),
                imgUrl,
                shareUrl));
    }

    /**
     * Set only in setData and read by nearly every handler below; ShowBuyDialog and setProxyOk
     * change fields on this same object.
     */
    protected HttpProductDetails details;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        product_id = bundle.getString("product_id");
        isShowSku = bundle.getBoolean("showSku", false);
        if (null == product_id) {
            product_id = "";
        }
        index = bundle.getString("index");

        initMicroTitleView();
        setTitleInfo();
        initBottom();
        productDetail.setSelected(true);

        if (INDEX_MATERIAL.equals(index)) {
            material.performClick();
        }
    }

    @Override
    protected View setHeadView() {
        // The header is inflated without a parent; findHeadViewById caches its child views so
        // setData can fill them later.
        View headView = View.inflate(getHoldingActivity(), R.layout.head_product_detail, null);
        findHeadViewById(headView);
        return headView;
    }

    protected void findHeadViewById(View headView) {
        product_desc_imageview = (SquareImageListLayout) headView.findViewById(R.id.product_desc_imageview);
        product_info_view = (ProductInfoView) headView.findViewById(R.id.product_info_view);

        product_spec_ll = (LinearLayout) headView.findViewById(R.id.product_spec_ll);
        product_spec_all = (TextView) headView.findViewById(R.id.product_spec_all);

        store_layout = (LinearLayout) headView.findViewById(R.id.store_layout);
        store_logo = (ImageView) headView.findViewById(R.id.store_logo);
        store_name = (TextView) headView.findViewById(R.id.store_name);
        ren_zheng_statue = (ImageView) headView.findViewById(R.id.ren_zheng_statue);
        my_micro_shop = (MicroProductDescView) headView.findViewById(R.id.my_micro_shop);

        ll_product_desc = (LinearLayout) headView.findViewById(R.id.ll_product_desc);

        // The spec row and the store card share one listener that switches on the clicked view's
        // id.
        product_spec_ll.setOnClickListener(headViewClick());
        store_layout.setOnClickListener(headViewClick());
    }

    private View.OnClickListener headViewClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.product_spec_ll: {
                        // Opens the order dialog with the cart button shown; ShowBuyDialog handles
                        // the login check and ignores the tap while details is null.
                        ShowBuyDialog(100, true);
                        break;
                    }
                    case R.id.store_layout: {
                        // Store taps are ignored until details has been loaded, because the store
                        // id comes from it.
                        if (null == details) {
                            return;
                        }
                        StoreParams params = new StoreParams();
                        params.setStore_id(details.getStore_id());
                        StwActivityChangeUtil.toStoreIndexActivity(getContext(), params, false);
                        break;
                    }
                }
            }
        };
    }


    @Override
    protected void InitDefaultAdapt() {
        // Uses three view types. The last position is always type 2, the shared footer. Video
        // descriptions are type 3, and everything else is type 1, a picture-and-text row.
        // setProductDesc appends an empty placeholder entry, so that placeholder becomes the
        // footer row. Example: two descriptions plus the banner and the placeholder give 4 items,
        // with positions 0–2 as content and position 3 as the footer.
        adapter = new MoreRecyclerAdapter<HttpDescription, ViewHolder>(getHoldingActivity(), R.layout.stw_pic_text) {
            @Override
            public int getItemViewType(int position) {
                HttpDescription desc = getItem(position);
                // The position test comes before the file-type test, so the last row is the footer
                // regardless of its content.
                if (position == getItemCount() - 1) {
                    return 2;
                } else if (desc != null && desc.getFileType() == FileType.VIDEO) {

                    return 3;
                } else {
                    return 1;
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 2:
                        // Every type-2 holder wraps the same bottom view; onBindDataViewHolder has
                        // no case 2, so the footer's content changes only through
                        // setOtherProductData.
                        return new ViewHolder(bottom);
                    case 3:
                        return new ViewHolder(new VideoLayout2(mContext));
                    default:
                        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.stw_pic_text, parent, false));
                }
            }

            @Override
            public void onBindDataViewHolder(ViewHolder viewHolder, int position) {
                switch (getItemViewType(position)) {
                    case 3:
                        ((VideoLayout2) viewHolder.getConvertView()).
                                init((StwMvpView) getMvpView(), HttpCastUtils.getVideoByProductDesc(getItem(position)));
                        break;
                    case 1:
                        String desc = mListData.get(position).getDesc();
                        final String image = mListData.get(position).getImage();

                        ((TextView) viewHolder.getView(R.id.stw_pic_text_text)).setText(desc);
                        ((TextView) viewHolder.getView(R.id.stw_pic_text_text)).setVisibility(Pub.IsStringEmpty(desc) ? View.GONE : View.VISIBLE);
                        final ImageView imageView = (ImageView) viewHolder.getView(R.id.stw_pic_text_image);
                        final String imageUrl = GlideHelp.InitUrl(image, GlideHelp.Image_lV5);
                        // Holders are recycled, so the tag records which URL this ImageView
                        // currently expects. The tag holds the very String instance captured by
                        // the callback, so the reference comparison below matches only for the
                        // binding that set it, and a late bitmap for an earlier row is dropped.
                        imageView.setTag(R.id.stw_pic_text_image, imageUrl);
                        //缩放到不超过最大纹理尺寸

                        Glide.with(getContext())
                                .load(imageUrl)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int bitmapWidth = resource.getWidth();
                                        int bitmapHeight = resource.getHeight();


                                        // Each side is clamped to one less than the GPU's maximum
                                        // texture size only when it exceeds it. Example: with a
                                        // limit of 4096, a 1080x9000 bitmap gives maxWidth 1080
                                        // and maxHeight 4095.
                                        int maxTextureSize = AppUtils.getMaxTextureSize();
                                        final int maxWidth = bitmapWidth > maxTextureSize ? (maxTextureSize - 1) : bitmapWidth;
                                        final int maxHeight = bitmapHeight > maxTextureSize ? (maxTextureSize - 1) : bitmapHeight;
                                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                                            @Override
                                            public void call(Subscriber<? super Bitmap> subscriber) {
                                                int nMaxWidth = maxWidth;
                                                int nMaxHeight = maxHeight;
                                                // Keeps the aspect ratio by deriving the unclamped
                                                // side from the clamped one, using integer division.
                                                // Continuing the example, nMaxWidth = 4095*1080/9000
                                                // = 491, so the target becomes 491x4095. When both
                                                // sides exceed the limit, only the height branch
                                                // runs.
                                                if (maxHeight < bitmapHeight) {
                                                    nMaxWidth = maxHeight * bitmapWidth / bitmapHeight;
                                                } else if (maxWidth < bitmapWidth) {
                                                    nMaxHeight = maxWidth * bitmapHeight / bitmapWidth;
                                                }

                                                // The scaling runs on the io scheduler, and the
                                                // result is delivered on the main thread before it
                                                // touches the ImageView.
                                                Bitmap scaleBitmap = ImageUtilss.compressByScale(resource, nMaxWidth, nMaxHeight, false);
                                                subscriber.onNext(scaleBitmap);
                                            }
                                        })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Bitmap>() {
                                                    @Override
                                                    public void call(Bitmap bitmap) {
                                                        if (imageView.getTag(R.id.stw_pic_text_image) == imageUrl) {
                                                            imageView.setImageBitmap(bitmap);
                                                        }
                                                    }
                                                });
                                    }
                                });

                        ((ImageView) viewHolder.getView(R.id.stw_pic_text_image)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The full-screen viewer gets the raw image value, not the URL
                                // that was passed through GlideHelp.InitUrl for the list.
                                addFragment(ShowBigImageFragment.newInstance(image));
                            }
                        });
                        break;
                }
            }
        };
    }

    @Override
    public void setData(HttpProductDetails httpProductDetails) {
        super.setData(httpProductDetails);

        closeRefreshing();

        details = httpProductDetails;

        mVTitleBg.setVisibility(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? View.GONE : View.VISIBLE);
        mMicroTitleLayout.setVisibility(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? View.VISIBLE : View.GONE);
        mTitleLayout.setVisibility(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? View.GONE : View.VISIBLE);

        mProductBottomButton.setStwMvpView((StwMvpView) getMvpView());
        mProductBottomButton.setDetails(details);
        product_info_view.setStwMvpView((StwMvpView) getMvpView());
        product_info_view.setDetails(details);
        my_micro_shop.setStwMvpView((StwMvpView) getMvpView());
        my_micro_shop.setDataList(details.getProduct_sku());

        setProductDesc();
        getRecommandOtherProduc();
        setProductImage();
        setProductInfo();
        setSpecOptionList();

        setStoreMessage();

        product_info_view.setFocusable(true);
        product_info_view.setFocusableInTouchMode(true);
        product_info_view.requestFocus();

        //满足条件，点击立即购买
        if (isShowSku) {
            // Logged-out users are sent to login and isShowSku stays set, so a later setData call
            // tries again; only a successful open clears it.
            if (!Config.isLogin()) {
                StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
            } else {
                isShowSku = false;
                addFragment(MakeOrderDialogFragment.newInstance(details));
            }
        }
    }

    @Override
    public void setNoProduct() {
        // Only the cancel button closes the activity; the sure listener has an empty body.
        ShowDialog(new DialogModel()
                .setMessage("商品不存在")
                .setSureText("确定")
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelText("取消")
                .setCancelClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }));
    }

    @Override
    public void setOtherProductData(ProductDetailPresenter.OtherPro result) {
        // Recommendations appear only when the result reports at least 2 products. A null result
        // or a total of 1 hides the header and empties the grid.
        if (null == result || result.getTotal() < 2) {
            other_product_layout.setVisibility(View.GONE);
            recycleAdapter.putList(new ArrayList<>());
            return;
        }
        other_product_layout.setVisibility(View.VISIBLE);
        recycleAdapter.putList(result.getList());
    }

    @Override
    public void setProxyOk() {
        // Marks the product as agented on the local details object and rebinds the bottom bar, so
        // the bar reflects the change without reloading. It needs details to be non-null.
        details.setIs_agent(BoolEnum.getString(true));
        mProductBottomButton.setDetails(details);
    }

    @Override
    public void setCardNum(int cardNum) {
        mProductBottomButton.setCarNum(cardNum);
    }

    @NonNull
    @Override
    public ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Re-requests both the product details for product_id and the shopping-cart count.
        getPresenter().getDetailProduct(product_id);
        getPresenter().getCatNum();
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    @Override
    protected boolean isInitRefresh() {
        return false;
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    protected int GridLayout_SpanCount() {
        return 1;
    }

    @Override
    public int setViewInVisible() {
        // Shows both the left and the right title buttons.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    protected void setTitleInfo() {
        mTitleLayout.setAppLineColor(getResources().getColor(R.color.stw_nocolor));
        mTitleLayout.getViewAppTitle().setBackgroundColor(getResources().getColor(R.color.stw_nocolor));
        mTitleLayout.setRightIcon(R.drawable.nav_ic_share_bg_w_xh);
        mTitleLayout.setLeftIcon(R.drawable.nav_ic_back_bg_w_xh);
        // Fades the title background in by scroll distance: alpha is the first child's offset
        // divided by 700. Example: a top of -350 gives 0.5, so the second icon pair is used;
        // beyond 490 px (alpha > 0.7) the first pair returns. Once the first visible position
        // exceeds 1, alpha is pinned at 0.99.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                float alpha = Math.abs(recyclerView.getChildAt(0).getTop()) / 700.0f;
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 1) {
                    alpha = 0.99f;
                }

                if (null != mTitleLayout) {
                    if (alpha > 0.7) {
                        mTitleLayout.setRightIcon(R.drawable.nav_ic_share_bg_w_xh);
                        mTitleLayout.setLeftIcon(R.drawable.nav_ic_back_bg_w_xh);
                    } else {
                        mTitleLayout.setRightIcon(R.drawable.nav_ic_share_bg_xh);
                        mTitleLayout.setLeftIcon(R.drawable.nav_ic_back_bg_xh);
                    }
                }
                // At 700 px or more alpha reaches 1 and the background is left at its last value
                // below 1.
                if (alpha < 1) {
                    if (null != mVTitleBg) {
                        mVTitleBg.setAlpha(alpha);
                    }
                }
            }
        });
    }

    protected void initMicroTitleView() {
        // Callers select one tab right after this call; it only clears both.
        productDetail.setSelected(false);
        material.setSelected(false);
    }

    private void initBottom() {
        // The footer is inflated with no parent. Its recommendations header stays hidden until
        // setOtherProductData receives at least two products.
        bottom = LayoutInflater.from(getContext()).inflate(R.layout.fragment_product_top_info_other_product, null, false);
        other_product_layout = (TextView) bottom.findViewById(R.id.other_product_layout);
        other_product_recycle = (RecyclerView) bottom.findViewById(R.id.other_product_recycle);
        other_product_layout.setVisibility(View.GONE);
        recycleAdapter = GoodsAdapter.getAdapter(this, true);
        initOtherRecycleView();

        // The bottom bar is wired to the presenter and to this view before any details exist;
        // setData later supplies the details.
        if (null != mProductBottomButton) {
            mProductBottomButton.setPresent(getPresenter());
            mProductBottomButton.setStwMvpView(this);
        }
    }

    private void initOtherRecycleView() {
        if (other_product_recycle == null) {
            return;
        }
        // Lays out recommendations in two columns with a matching decoration.
        StwRecyclerViewUtils.InitGridRecyclerView(other_product_recycle, getContext(), 2);
        StwRecyclerViewUtils.addItemDecoration(other_product_recycle, 2);
        other_product_recycle.setAdapter(recycleAdapter);
    }

    /**
     * Appends a fixed banner picture after the product's descriptions and then an empty
     * placeholder that becomes the footer row. Example: a null description list gives a new list
     * with the banner plus the placeholder, that is, two rows. If reading the descriptions throws,
     * data stays null, the description section is hidden and the list is not updated, so no footer
     * row appears either.
     */
    protected void setProductDesc() {
        List<HttpDescription> data = null;
        try {
            data = details.getProduct_desc().getDescription();
            if (null == data) {
                data = new ArrayList<>();
            }
            HttpDescription description = new HttpDescription();
            description.setDesc("");
            description.setImage("http://cdn.shop.example/share/20180918/20180918092709166752001783.jpg");
            data.add(description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == data || data.size() == 0) {
            ll_product_desc.setVisibility(View.GONE);
        } else {
            data.add(new HttpDescription());
            adapter.putList(data);
        }
    }

    protected void setProductImage() {

        // Returns early when there are no product images, so in that case the carousel is never
        // set up, even if a video exists. Otherwise the images and an optional video are loaded
        // and auto-cycling starts.
        List<HttpProductImage> mData = details.getProduct_image();
        if (mData == null || mData.size() <= 0) {
            return;
        }

        final List<HttpProductImage> data = mData;

        final List<String> imgs = HttpCastUtils.getImageListByProductImg(mData);


        SquareImageListLayout imageListLayout = product_desc_imageview;
        if (imageListLayout == null || imgs == null) {
            return;
        }
        imageListLayout.setImages(data);
        if (this.details.getProduct_video() != null) {
            imageListLayout.setVideo(HttpCastUtils.getVideoByHttpProductVideo(this.details.getProduct_video()));
        }
        imageListLayout.setAdapter();
        imageListLayout.startImageCycle();
        imageListLayout.setToShowBigImage(new ImageListLayout.ToShowBigImage() {
            @Override
            public void toShowBigImage(ArrayList<String> list, int position) {
                // Opens the viewer on the full image URL list at the tapped position; the list
                // passed to the callback is not used.
                addFragment(ShowBigImageFragment.newInstance((ArrayList) imgs, position));
            }
        });
    }


    protected void setProductInfo() {

        String productName = details.getName();
        if (null != mVTitleBgText) {
            // Falls back to a string resource when the product name is empty.
            mVTitleBgText.setText(Pub.IsStringEmpty(productName) ? getResString(R.string.title_productdetailsactivity2) : productName);
        }
    }

    protected void setSpecOptionList() {
        // Joins the spec names with a trailing space each, so "Color" and "Size" display as "Color
        // Size ". Both the row and this text open the order dialog.
        List<HttpHasSpecOption> data = details.getHas_spec_option();
        if (data == null || data.size() <= 0) {
            product_spec_ll.setVisibility(View.GONE);
            return;
        }
        product_spec_ll.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        for (HttpHasSpecOption stwModel : data) {
            sb.append(stwModel.getSpec_name()).append(" ");
        }
        String str = sb.toString();
        product_spec_all.setText(str);
        product_spec_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBuyDialog(100, true);
            }
        });
    }

    protected void setStoreMessage() {
        // The store card is shown only when store_intro exists. The certification badge is reset
        // to disabled on every load and re-enabled only when the first certificate's id counts as
        // true for BoolEnum.
        store_layout.setVisibility(details.getStore_intro() != null ? View.VISIBLE : View.GONE);
        ren_zheng_statue.setEnabled(false);
        if (details.getStore_intro() != null) {
            GlideHelp.ShowImageWithFailImage(getContext(), details.getStore_intro().getLogo(), store_logo, R.drawable.stw_store);
            store_name.setText(details.getStore_intro().getStore_name());
        }

        if (Pub.IsListExists(details.getCert())) {
            HttpCert cert = details.getCert().get(0);
            ren_zheng_statue.setEnabled(BoolEnum.isTrue(cert.getCertId()));
        }
    }

    protected void ShowBuyDialog(int buyType, boolean showCarButton) {
        // Logged-out users go to login. Otherwise buyType and the cart-button flag are written
        // onto the shared details object, where they remain for later dialogs, before the order
        // dialog is opened.
        if (!Config.isLogin()) {
            StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
        } else {
            if (null != details) {
                details.setBuyType(buyType);
                details.setShowCartButton(showCarButton);
                addFragment(MakeOrderDialogFragment.newInstance(details));
            }
        }
    }

    protected void getRecommandOtherProduc() {
        // The local product_id shadows the field with the same value. The request is skipped when
        // either id is missing.
        String store_id = details.getStore_id();
        String product_id = this.product_id;
        if (!Pub.IsStringExists(store_id) || !Pub.IsStringExists(product_id)) {
            return;
        }
        getPresenter().getRecommandOtherProduct(store_id, product_id);
    }

    @Override
    public void onEventMainThread(Event event) {
        // A coupon-success event asks CouplePresent for the best coupon for this product. The
        // label event is handled only when this activity is the app's current activity, so among
        // stacked detail pages only the one in front moves its product. A cart-count event
        // re-fetches the count.
        switch (event._id) {
            case R.id.event_product_getcouple_sucess:
                ((CouplePresent) getPreseneter(CouplePresent.class)).getMaxCoupon(details.getStore_id(), details.getProduct_id());
                break;
            case R.id.event_product_move_2_label_selected: {
                if (getHoldingActivity() != StwApp.getInstance().currentActivity()) {
                    return;
                }
                HttpLabel label = event.getParam(HttpLabel.class);
                getPresenter().moveProduct2Label(label, product_id);
            }
            break;
            case R.id.event_cart_count:
                getPresenter().getCatNum();
                break;
        }
    }

    @Override
    public void stwEvent(int event, String s) {
        // The base handler always runs first; after it, every action is ignored until details is
        // loaded. The event code itself is passed on as the buy type.
        super.stwEvent(event, s);
        if (null == details) {
            return;
        }
        switch (event) {
            case ActionType.NormalBuy:
                ShowBuyDialog(event, false);
                break;
            case ActionType.ShopingCar:
                // The cart button appears in the order dialog only for is_weidian customers; for
                // NormalBuy it never appears.
                if (BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
                    ShowBuyDialog(event, true);
                } else {
                    ShowBuyDialog(event, false);
                }
                break;
            case ActionType.PRODUCT_CHART: {
                if (!Config.isLogin()) {
                    StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
                } else {
                    // The contact dialog is offered only when the product carries a telephone
                    // number; otherwise the tap does nothing. Confirming starts a call to that
                    // number.
                    if (null != details && Pub.IsStringExists(details.getWeidian_telephone())) {
                        ShowDialog(new DialogModel()
                                .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), details.getWeidian_telephone()))
                                .setSureText(getResString(R.string.tip_daile))
                                .setCancelText(getResString(R.string.tip_cancel))
                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        StwActivityChangeUtil.call(getHoldingActivity(), details.getWeidian_telephone());
                                    }
                                }));
                    }
                }
                break;
            }
            case ActionType.GO_TO_MYCRO_SHOP: {
                if (!Config.isLogin()) {
                    StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
                } else {
                    StwActivityChangeUtil.toHomeClear(getContext(), 1);
                }
                break;
            }
            case ActionType.SKU_DETAIL:
                // For this action, s carries an HttpProductSku as JSON and is parsed with Gson.
                SkuBatchDialogFragment dialogFragment = SkuBatchDialogFragment.newInstance(new Gson().fromJson(s, HttpProductSku.class));
                dialogFragment.showDialog(getFragmentManagerDelegate().fragmentManager);
                break;
            case ActionType.SHARE_PRODUCT:
                OnRightMenuClick();
                break;
            case ActionType.AS_PRODUCT_AGENT:
                // Requests agent status with a share commission of "0".
                beProxy("0");
                break;
            //进入购物车
            case ActionType.ENTER_CAR_LIST:
                if (!Config.isLogin()) {
                    StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
                } else {
                    ShoppingCartFragment.showCart(getContext());
                }
                break;
        }
    }

    public void beProxy(String shareCommission) {
        // The commission flag is stored on the presenter before the agent request is sent. This
        // method reads details without a null check, so details must already be loaded.
        getPresenter().setIsShowCreareShare(shareCommission);
        getPresenter().BeProxy(details.getProduct_id(), details.getStore_id());
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public int SetLeftIcon() {
        return R.drawable.ic_nav_back_w_xh;
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.nav_ic_share_bg_w_xh;
    }
}
