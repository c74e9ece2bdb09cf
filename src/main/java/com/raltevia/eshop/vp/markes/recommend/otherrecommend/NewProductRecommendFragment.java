/*
 * Shows a paged list of newly recommended products. When the user refreshes, onRefresh calls
 * refresh, which asks the presenter for data. Loaded items then arrive at setList, which replaces
 * the rows, or at addList, which appends them, and both feed the adapter built in
 * InitDefaultAdapt. Each row shows an image, name, price, special price and a sold-out overlay,
 * takes margins from its position, and opens the product detail screen when tapped. Subclasses
 * change what is loaded by overriding refresh and setHorToMainData.
 */
package com.raltevia.eshop.vp.markes.recommend.otherrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.RecommendProductInfo;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

import java.util.List;

/**
 * 新品推荐
 */
public class NewProductRecommendFragment extends StwMvpListFragmentActivity<RecommendProductInfo, NewProductRecommendView, NewProductRecommendPresenter> implements NewProductRecommendView {

    @Override
    protected void InitDefaultAdapt() {
        // Every row inflates item_olatformrecommendation; mListData is the adapter's own list,
        // filled by putList and addList below.
        adapter = new MoreRecyclerAdapter<RecommendProductInfo, Holder>(getContext(), R.layout.item_olatformrecommendation) {
            @Override
            public void onBindDataViewHolder(final Holder holder, int position) {
                final RecommendProductInfo info = mListData.get(position);
                // With no image URL, Glide is not called and the load drawable is set as the
                // background instead.
                if (info.getImage() != null) {
                    GlideHelp.ShowImage(NewProductRecommendFragment.this.getContext(), info.getImage(), holder.mLeftIma);
                } else {
                    holder.mLeftIma.setBackgroundResource(R.drawable.load);
                }
                // A quantity of zero or below shows the overlay image; any positive stock hides
                // it, and both branches run so a recycled row never keeps a stale state.
                if (info.getQuantity() > 0) {
                    // 这里控制是否有货空
                    holder.mOverImage.setVisibility(View.GONE);
                } else {
                    holder.mOverImage.setVisibility(View.VISIBLE);
                }
                holder.mLeftTextName.setText(info.getName());
                // The price colour follows the current customer's is_weidian flag: the title
                // colour when true, the main colour otherwise.
                holder.mPrice.setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
                holder.mPrice.setRMBText(info.getPrice());
                holder.mLeftGetPrice.setSpecialPrice( info.getGet_price());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Positions 0 and 1 form the first pair, with no vertical margin. Later items get
                // 5 on top and bottom. Even positions get a right margin of 5 and odd ones a left
                // margin of 5, so each pair has a gap of 10. For example, position 4 gives
                // (0,5,5,5) and position 7 gives (5,5,0,5).
                if (position == 0) {
                    params.setMargins(0, 0, 5, 0);
                } else if (position == 1) {
                    params.setMargins(5, 0, 0, 0);
                } else {
                    int column = position % 2;
                    if (column == 0) {
                        params.setMargins(0, 5, 5, 5);
                    } else if (column == 1) {
                        params.setMargins(5, 5, 0, 5);
                    }
                }
                // Fresh params are set on every bind because a recycled view may still carry
                // margins computed for another position.
                holder.getConvertView().setLayoutParams(params);

                // The listener is replaced on each bind so a tap uses this row's relation id, not
                // that of an earlier item shown in the same view.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StwActivityChangeUtil.goToProductDetailActivity(NewProductRecommendFragment.this.getContext(), info.getRelation_id());
                    }
                });
            }

            @Override
            public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
                View view = createView(parent);
                Holder holder = new Holder(view, mContext, parent);
                setListener(parent, holder, viewType);
                return holder;
            }
        };
    }

    @Override
    public void setList(List<RecommendProductInfo> list) {
        // The base class handles the page first, then putList replaces the adapter's rows with it.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<RecommendProductInfo> list) {
        // Appends a further page to the adapter after the base class has recorded it.
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void onRefresh() {
        // Subclasses change the request by overriding refresh, so the base refresh handling always
        // runs first.
        super.onRefresh();
        refresh();
    }

    /**
     * 刷新接口
     */
    protected void refresh() {
        getPresenter().getNewProduct();
    }

    @NonNull
    @Override
    public NewProductRecommendPresenter createPresenter() {
        return new NewProductRecommendPresenter();
    }

    @Override
    public String setAppTitle() {
        return "新品推荐";
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_common_hastitle_no_container;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    /**
     * Field views are assigned by the matching ViewBinder class, so the fields must not be
     * private.
     */
    static class Holder extends ViewHolder {
        @Bind(R.id.left_ima)
        SquareImageView mLeftIma;
        @Bind(R.id.left_text_name)
        TextView mLeftTextName;
        @Bind(R.id.price)
        StwTextView mPrice;
        @Bind(R.id.left_get_price)
        StwTextView mLeftGetPrice;
        @Bind(R.id.over_image)
        ImageView mOverImage;

        public Holder(View itemView, Context context, ViewGroup viewGroup) {
            super(itemView, context, viewGroup);
        }
    }

    /**
     * This screen has no header, so horizontal data is ignored; PlatformRecommendationFragment
     * overrides this.
     */
    @Override
    public void setHorToMainData(List<RecommendProductInfo> list) {
    }
}
