/*
 * Shows one store's consumption records as a paged pull-to-refresh list, headed by the store's
 * total consumption and an empty-state panel. onCreate picks the store id and builds the list, the
 * adapter and the header. initData then posts the store id and the current page to the consum_list
 * endpoint. Its callback records the last page, replaces or extends the rows by page number,
 * passes them to the adapter and updates the header. Refresh, load-more, initReq and onResume all
 * lead into initData through the page counter held in pulltofreashLoadData.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.pulltofreash.PullToRefreshBase;
import com.raltevia.eshop.common.pulltofreash.PullToRefreshListView;
import com.raltevia.eshop.common.pulltofreash.PulltofreashLoadData;
import com.raltevia.eshop.vp.businescircle.HttpUIcallback;
import com.raltevia.library.base.http.StwErronJson;

import java.util.ArrayList;

public class StoreConsumptionActivity extends StwMvpFragmentActivity {
    @Bind(R.id.pulltofreash)
    PullToRefreshListView pulltofreash;
    /**
     * Rows given to the adapter. A page 1 response replaces this reference, and later pages append
     * to it.
     */
    private ArrayList<StoreConsumptionInfo> list;
    /**
     * Holds the current page and the total page count. It is created in initView, so code that can
     * run earlier must check it for null.
     */
    private PulltofreashLoadData pulltofreashLoadData;
    StoreConsumptionAdapter adapter;
    private String storeid;
    private ViewHolder hoder;

    @Override
    protected void initReq() {
        super.initReq();
        // The null check skips the reload when this runs before initView has created the paging
        // helper.
        if (pulltofreashLoadData != null) {
            pulltofreashLoadData.setPage(1);
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the current customer's store when the launching intent has no storeid or
        // an empty one.
        storeid = getIntent().getStringExtra("storeid");
        if (TextUtils.isEmpty(storeid)) {
            storeid = Config.getCurrCustomer().getCurrent_store_id();
        }
        // initView must run first, because initData reads the page from pulltofreashLoadData and
        // writes into hoder and adapter.
        initView();
        initData();
    }

    private void initView() {
        list = new ArrayList<StoreConsumptionInfo>();
        pulltofreash.setMode(PullToRefreshBase.Mode.BOTH);
        pulltofreashLoadData = new PulltofreashLoadData(this, pulltofreash) {
            @Override
            public void refresh(int page) {
                super.refresh(page);
                if (list != null) {
                    list.clear();
                }
                initData();
            }

            @Override
            public boolean loadMore(int page) {
                // A request is sent only when the base loadMore returns true. This override
                // returns false in both cases.
                if (super.loadMore(page)) {
                    initData();
                }
                return false;
            }
        };
        adapter = new StoreConsumptionAdapter(this, storeid);
        pulltofreash.setAdapter(adapter);
        setHead();
    }

    private void setHead() {
        View header = LayoutInflater.from(this).inflate(R.layout.activity_head_storeconsumption, null);
        hoder = new ViewHolder(header);
        // The empty-state panel starts hidden with its image and text already set, so onSuccess
        // only has to toggle its visibility. The reload button stays hidden.
        hoder.mEmptyLl.setVisibility(View.GONE);
        hoder.mEmptyImage.setImageResource(R.drawable.pic_default_angel_xh);
        hoder.mEmptyDesc.setText("暂无店铺消费近况");
        hoder.mEmptyLoad.setVisibility(View.GONE);
        pulltofreash.getRefreshableView().addHeaderView(header);
    }

    public void initData() {
        // The page number is sent as a string, so page 2 becomes "2".
        StwHttp.getInstance(this).getResponse(new StwHttpConfig("/c1/center/consum_list")
                .put("store_id", storeid)
                .put("page", "" + pulltofreashLoadData.getPage())
                .setBack(new StwHttpCallBack<StoreStwRetPage<StoreConsumptionInfo>>
                        (new HttpUIcallback(), new TypeToken<StoreStwRetPage<StoreConsumptionInfo>>() {
                        }) {
                    @Override
                    public void onSuccess(StoreStwRetPage<StoreConsumptionInfo> stwRetArray) {
                        if (stwRetArray.getData() != null) {

                            // Stores the response's last_page as the helper's total page count.
                            pulltofreashLoadData.setTotal(stwRetArray.getData().getLast_page());

                            if (stwRetArray.getData().getList() != null) {
                                // The empty panel shows only when the server reports a total of 0
                                // and the list is empty, for example total 0 with 0 rows. Any
                                // rows, or a nonzero total, hide it.
                                if (stwRetArray.getData().getTotal() == 0
                                        && stwRetArray.getData().getList().size() == 0) {
                                    hoder.mEmptyLl.setVisibility(View.VISIBLE);
                                } else {
                                    hoder.mEmptyLl.setVisibility(View.GONE);
                                }
                                // Page 1 replaces the list with the response's list and drops the
                                // earlier rows. Later pages, for example page 2, are appended to
                                // the current list.
                                if (pulltofreashLoadData.getPage() == 1) {
                                    list = (ArrayList<StoreConsumptionInfo>) stwRetArray.getData().getList();
                                } else {
                                    list.addAll((ArrayList<StoreConsumptionInfo>) stwRetArray.getData().getList());
                                }
                                adapter.setList(list);
                            }
                            // The header total is updated whenever data is present, even when list
                            // is null.
                            hoder.mStorePrice.setText("" + stwRetArray.getData().getTotal_consumption());
                        }
                    }

                    @Override
                    public void onNodata(String data) {
                        super.onNodata(data);
                    }

                    @Override
                    public void onDataFailed(StwErronJson stwErroInfo) {

                    }
                }));
    }

    @Override
    public String setAppTitle() {
        return "店铺消费列表";
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_storeconsumption;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground resets paging to page 1 and reloads. The null check covers
        // the time before initView has run.
        if (pulltofreashLoadData != null) {
            pulltofreashLoadData.setPage(1);
            initData();
        }
    }

    /**
     * Holds the header's views. ButterKnife.bind fills the fields by id from the given view.
     */
    static class ViewHolder {
        @Bind(R.id.store_price)
        TextView mStorePrice;
        @Bind(R.id.empty_image)
        ImageView mEmptyImage;
        @Bind(R.id.empty_desc)
        TextView mEmptyDesc;
        @Bind(R.id.empty_load)
        TextView mEmptyLoad;
        @Bind(R.id.empty_ll)
        LinearLayout mEmptyLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
