/*
 * Search results for one category selected by an int type: 0 angel posts, 1 goods, 2 angels and 3
 * stores, as the tag text shows. Type and the starting keyword come from the arguments that
 * newInstance sets. initView labels the tag, fills the search box and runs the first search
 * through onRefresh. Later searches go through onSearch, which stores the keyword, hides the
 * recommendation area and calls getData to query SquareSearchPresent. The presenter answers
 * through the list callbacks, setCount and showRecommend; showRecommend replaces the list with a
 * recommendation container.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchAstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGoodsList;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpSquareShare;
import com.raltevia.eshop.ui.SearchEditTextLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AngelSearchFragment extends StwMvpListFragment<HttpSquareShare, SquareSearchView, SquareSearchPresent> implements SquareSearchView {


    @OnClick(R.id.layout_search_back)
    public void back(View v) {
        OnLeftMenuClick();
    }

    @Bind(R.id.fragment_angel_search_layout_result)
    TextView resultText;
    @Bind(R.id.fragment_angel_search_layout_tag_layout)
    protected LinearLayout tagLayout;
    @Bind(R.id.fragment_angel_search_layout_tag)
    protected TextView tagText;
    @Bind(R.id.fragment_angel_search_layout_framelayout)
    protected FrameLayout recommendLayout;
    @Bind(R.id.layout_search)
    SearchEditTextLayout layoutSearch;
    /**
     * Current search text; every onSearch call replaces it, and getData reads it for each request.
     */
    public String keyword;
    /**
     * Category code taken from the arguments, or 0 when none were given; it selects the recycler
     * type, adapter, tag text and recommendation content.
     */
    private int type;

    /**
     * Stores type and keyword in the arguments bundle, so they outlive fragment re-creation and
     * onCreate can read them back.
     */
    public static AngelSearchFragment newInstance(int type,String keyword) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putString("keyword", keyword);
        AngelSearchFragment angelSearchFragment = new AngelSearchFragment();
        angelSearchFragment.setArguments(data);
        return angelSearchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(getContext(),"Mall_Angels_search_results_page");
        Bundle data = getArguments();
        // Without arguments the fields keep their defaults: type 0 and keyword null, so the first
        // search only shows the empty state.
        if (data != null) {
            type = data.getInt("type");
            keyword = data.getString("keyword");
        }
    }


    @Override
    protected int setRecyclerType() {
        // Types 0 and 1 share recycler type 1; every other type gets 0.
        switch (getType()){
            case 0://天使说
            case 1://商品
                return 1;
        }
        return 0;
    }

    @Override
    protected void InitDefaultAdapt() {
        // super sets up the default adapter first; types 0 and 1 replace it with their own, and
        // other types keep whatever super created.
        super.InitDefaultAdapt();
        switch (getType()) {
            case 0://天使说
                MobclickAgent.onEvent(getContext(),"Mall_search_said_result_page");
                adapter = new MoreRecyclerAdapter<HttpSquareShare, ViewHolder>(getActivity(),
                        R.layout.fragment_square_item) {
                    @Override
                    public void onBindDataViewHolder(ViewHolder viewHolder, int i) {
                        HttpSquareShare item = mListData.get(i);
                        onBindAngel(viewHolder, item);
                    }
                };
                return;
            case 1://商品
                MobclickAgent.onEvent(getContext(),"Mall_search_product_page");
                // Goods rows use the store index item layout and are filled by onBindGoods.
                adapter = new MoreRecyclerAdapter<HttpAllSearchGoodsList, ViewHolder>(getActivity(),R.layout.activity_store_index_item) {
                    @Override
                    public void onBindDataViewHolder(ViewHolder viewHolder, int i) {
                        HttpAllSearchGoodsList item = mListData.get(i);
                        onBindGoods(viewHolder, item);
                    }
                };
                return;
        }
    }

    /**
     * An empty name becomes empty text, a missing pv shows "0", the price goes through setRMBText,
     * and tapping the row opens product detail for the item's id.
     */
    private void onBindGoods(ViewHolder holder, final HttpAllSearchGoodsList good) {
        ((TextView)holder.getView(R.id.store_product_name)).setText(Pub.IsStringEmpty(good.getName())?"":formatMainString(good.getName()));
        ((TextView)holder.getView(R.id.store_procduct_sellcount)).setText(Pub.IsStringExists(good.getPv())?good.getPv():("0"));
        GlideHelp.ShowImage(this,good.getImage(), (ImageView) holder.getView(R.id.store_procduct_image), GlideHelp.Image_lV3);
        ((StwTextView)holder.getView(R.id.store_procduct_price)).setRMBText(Pub.IsStringEmpty(good.getPrice())?"":good.getPrice());
        holder.setOnClickListener(holder.getView(R.id.store_procduct_ll), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StwActivityChangeUtil.goToProductDetailActivity(getContext(),good.getId());
            }
        });

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initType writes to tagText, so it must run after super.initView has bound the views.
        initType();
        layoutSearch.setText(keyword);
        layoutSearch.setOnSearchClickListen(new SearchEditTextLayout.onSearchClickListen() {
            @Override
            public void onSearchClick(String text) {
                // The search action passes showRecommend true, which getData forwards to the
                // presenter; text changes below pass false and leave the keyboard open.
                onSearch(text,true);
                KeyBoardUtils.closeKeybord(getContext());
            }
        });
        layoutSearch.setTextChangeListener(new SearchEditTextLayout.TextChangeListener() {
            @Override
            public void onTextChangeListener() {
                String text = layoutSearch.getText();
                onSearch(text,false);
            }
        });
        // Starts the first search with the keyword from the arguments.
        onRefresh();
    }

    @Override
    public SquareSearchPresent createPresenter() {
        return new SquareSearchPresent(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh restarts from the first page (isLoadMore false) with the stored keyword and
        // showRecommend true.
        onSearch(keyword,true);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_angel_search_layout;
    }

    @Override
    protected boolean OptionUserPrarentAdapt() {
        return true;
    }

    /**
     * Fills a post row: support count as text, description through formatMainString and
     * setEmojiText, then nickname, cover image and head image; an empty description or nickname
     * becomes empty text.
     */
    private void onBindAngel(ViewHolder viewholder, final HttpSquareShare bind) {

        ((TextView) (viewholder.getView(R.id.fragment_square_item_num))).setText("" + bind.getSupport());
        ((StwTextView) (viewholder.getView(R.id.fragment_square_item_describe))).setEmojiText(Pub.IsStringEmpty(bind.getDescription()) ? "" : formatMainString(bind.getDescription()).toString());
        ((TextView) (viewholder.getView(R.id.fragment_square_item_name))).setText(Pub.IsStringEmpty(bind.getNickname()) ? "" : bind.getNickname());

        GlideHelp.ShowImage(this, bind.getImage(), (ImageView) viewholder.getView(R.id.fragment_square_item_image),GlideHelp.Image_lV3);
        GlideHelp.ShowUserHeadImage(this, bind.getHead_img(), (ImageView) viewholder.getView(R.id.fragment_square_item_userimage));

        viewholder.setOnClickListener(viewholder.getView(R.id.fragment_square_item_all),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void onSearch(String text, boolean showRecommend) {
        this.keyword = text;
        // Hides the recommendation area so a new search shows the tag and list again;
        // showRecommend can bring the area back.
        showRecommendLayout(false);
        getData(false, showRecommend);
    }


    protected void getData(boolean isLoadMore, boolean showRecommend) {
        // An empty keyword sends no request: the tag is hidden, and a first-page load shows the
        // empty state, whose NoticeEmptyValue(false) also sets the count text to "(0个结果)".
        if (Pub.IsStringEmpty(keyword)) {
            tagLayout.setVisibility(View.GONE);

            if (!isLoadMore) {
                NoticeEmptyValue(false);
            }
            return;
        }
        getPresenter().getData(getType(), keyword, "", isLoadMore, showRecommend);
    }

    @Override
    public void NoticeEmptyValue(boolean IsHiddenBysetAdapt) {
        super.NoticeEmptyValue(IsHiddenBysetAdapt);
        // Called with false, as getData does, the result text resets to a count of 0.
        if (!IsHiddenBysetAdapt) {
            setCount(0);
        }
    }

    int getType() {
        return type;
    }

    /**
     * Maps type to tag text; any value other than 1, 2 or 3, including the default 0, shows 天使说.
     */
    void initType() {
        switch (getType()) {
            case 1://商品
                tagText.setText("商品");
                return;
            case 2://天使
                tagText.setText("天使");
                return;
            case 3://商家
                tagText.setText("商家");
                return;
            default://天使说
                tagText.setText("天使说");
        }
    }


    @Override
    public void setList(List<HttpSquareShare> list) {
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpSquareShare> list) {
        // A null or empty page means nothing more to load, so the list is told so and nothing is
        // appended.
        if (list == null || list.size() == 0) {
            NoticeNoMoreData();
            return;
        }
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void setStoreSearchList(List<HttpStoreSearch> httpStoreSearchList, boolean isLoadMore, int type) {
    }

    @Override
    public void setGoodsList(List<HttpAllSearchGoodsList> list,boolean isLoadMore) {
        // closeRefreshing gets true for a first page and false for load-more; a first page
        // replaces the adapter contents and later pages append. setAstoreList and setGstoreList
        // below follow the same rule.
        closeRefreshing(!isLoadMore);
        if (isLoadMore) {
            adapter.addList(list);
        } else {
            adapter.putList(list);
        }
    }

    @Override
    public void setAstoreList(List<HttpAllSearchAstoreList> list,boolean isLoadMore) {
        closeRefreshing(!isLoadMore);
        if (isLoadMore) {
            adapter.addList(list);
        } else {
            adapter.putList(list);
        }
    }

    @Override
    public void setGstoreList(List<HttpAllSearchGstoreList> list,boolean isLoadMore) {
        closeRefreshing(!isLoadMore);
        if (isLoadMore) {
            adapter.addList(list);
        } else {
            adapter.putList(list);
        }
    }

    @Override
    public void setCount(int total) {
        // resultText is null after unbind, so a late callback is ignored. Example: total 5 writes
        // "(5个结果)".
        if (resultText != null){
            resultText.setText(String.format("(%s个结果)",total) );
        }
    }

    @Override
    public void showRecommend() {
        // Every type shows the recommendation container and hides the tag and list; only goods (1)
        // and stores (3) also add a recommendation fragment into it.
        switch (getType()) {
            case 1://商品
                showRecommendLayout(true);
                getFragmentManagerDelegate().addFragment(R.id.fragment_angel_search_layout_framelayout,new GoodEmpty(),false);
                return;
            case 2://天使
                showRecommendLayout(true);
                return;
            case 3://商家
                showRecommendLayout(true);
                getFragmentManagerDelegate().addFragment(R.id.fragment_angel_search_layout_framelayout,new StoreEmpty(),false);
                return;
            default:
                showRecommendLayout(true);
                return;
        }
    }


    /**
     * The recommendation container and the tag-plus-list pair are shown alternately: one is
     * visible while the other is gone.
     */
    protected void showRecommendLayout(boolean show) {
        if (show) {
            recommendLayout.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
