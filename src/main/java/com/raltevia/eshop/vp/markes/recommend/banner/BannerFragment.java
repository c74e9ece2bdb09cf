/*
 * Shows a special topic page with a banner header above a list of its products, and a share button
 * in the title bar. A refresh makes the presenter send two requests. One returns the banner
 * details to setBannerInfo, which fills the header and title and stores the banner for sharing.
 * The other returns the product pages to setList and addList, which pass them to both the base
 * list and the adapter. The header view comes from setHeadView, so setBannerInfo expects it to be
 * inflated already.
 */
package com.raltevia.eshop.vp.markes.recommend.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.mall.HttpBanner;
import com.raltevia.eshop.m.http.mall.HttpBannerProduct;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class BannerFragment extends StwMvpListFragment<HttpBannerProduct,BannerView,BannerPresent> implements BannerView {


    /**
     * Stays null until the banner info request succeeds, so the share button does nothing before
     * then.
     */
    private HttpBanner httpBanner;
    private View headView;

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void OnRightMenuClick() {
        if (httpBanner != null) {
            // The link has the special id and the current customer's id filled in.
            String url = String.format("http://m.shop.example/special/%s?angel_id=%s", httpBanner.getSpecial_id(), Config.getCurrCustomer().getCustomer_id());
            addFragment(YMShareDialog.newInstance(
                    httpBanner.getShare_title(),
                    httpBanner.getShare_content(),
                    httpBanner.getShare_img(),
                    url));
        }
    }

    @Override
    public BannerPresent createPresenter() {
        return new BannerPresent();    }

    @Override
    protected void InitDefaultAdapt() {
        // The item layout shows a product image, name, price, view count and a status badge.
        adapter = new MoreRecyclerAdapter<HttpBannerProduct,ViewHolder>(getHoldingActivity(),R.layout.fragment_local_default_selection_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holderP, int position) {
                ViewHolder holder = holderP;
                final HttpBannerProduct product=getItem(position);
                ((StwTextView)holder.getView(R.id.get_price)).setVisibility(View.GONE);
                ((StwTextView) holder
                        .getView(R.id.fragment_local_default_selection_item_price)).setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
                ((TextView) holder
                        .getView(R.id.fragment_local_default_selection__item_describe)).setText(product.getName());
                ((StwTextView) holder
                        .getView(R.id.fragment_local_default_selection_item_price)).setRMBText(product.getPrice());

                GlideHelp.ShowImage(BannerFragment.this, product.getImage(), (ImageView) holder.getView
                        (R.id.fragment_square_item_image), 3);
                ((TextView) holder
                        .getView(R.id.attention_num)).setText(product.getPv());
                ImageView ivStatus = holder.getView(R.id.iv_product_status);
                // SOLD_OUT always shows the sold-out badge, and NORMAL shows the sold-over badge
                // only when isSoldOver is true, otherwise it hides the badge. Any other status
                // leaves the badge as it was.
                switch (HttpBannerProduct.ProductStatus.convert(product.getStatus())) {
                    case SOLD_OUT:
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.product_status_sold_out);
                        break;
                    case NORMAL:
                        if (product.isSoldOver()) {
                            ivStatus.setVisibility(View.VISIBLE);
                            ivStatus.setImageResource(R.drawable.product_status_sold_over);
                        } else {
                            ivStatus.setVisibility(View.GONE);
                        }
                        break;
                }
                // Weidian customers also see the product's get price, set with setSpecialPrice.
                if (BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
                    ((StwTextView)holder.getView(R.id.get_price)).setVisibility(View.VISIBLE);
                    ((StwTextView) holder
                            .getView(R.id.get_price)).setSpecialPrice(product.getGet_price());
                }


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StwActivityChangeUtil.goToProductDetailActivity(getHoldingActivity(),product.getProduct_id());
                    }
                });
            }
        };
    }

    @Override
    protected View setHeadView() {
        // Kept in a field because setBannerInfo later fills its image and text.
        headView = View.inflate(getHoldingActivity(), R.layout.layout_banner_head, null);
        return headView;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Both requests go out at once, with no order between them, so the header and the list can
        // fill in either order.
        getPresenter().getBannerInfo();
        getPresenter().getBannerProducts();
    }

    @Override
    public void setList(List<HttpBannerProduct> list) {
        // The base class gets the list first, then the adapter replaces its data; addList below
        // appends in the same way.
        super.setList(list);
        adapter.putList(list);

    }

    @Override
    public void addList(List<HttpBannerProduct> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void setBannerInfo(HttpBanner httpBanner) {
        this.httpBanner = httpBanner;
        // The title bar shows the banner's name.
        mTitleLayout.setAppTitle(httpBanner.getName());
        ImageView iv_banner = headView.findViewById(R.id.iv_banner);
        TextView tv_banner = headView.findViewById(R.id.tv_banner);

        GlideHelp.ShowImage(this, httpBanner.getBanner(), iv_banner);
        // The description is shown with two leading spaces.
        tv_banner.setText("  " + httpBanner.getDesc());
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.nav_ic_share_w_xh;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }


    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_no_container;
    }
    @Override
    public int setViewInVisible() {
        // Combines the flags with a bitwise OR, so both the left and the right title items are
        // shown, and the right one uses the share icon from SetRightIcon.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }
}
