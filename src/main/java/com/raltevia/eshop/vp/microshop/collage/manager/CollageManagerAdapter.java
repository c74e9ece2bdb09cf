/*
 * Lists the action entries for one group-buy record, which is an HttpShoppingGroupDetail. The
 * third constructor builds the entry list from the record's status and join count. convert binds
 * each entry's icon and label, then sends clicks to an activity or to OnCollageShareListener based
 * on the entry's type and its adapter position. The positions tested in convert must match the
 * order in which initSubAdpater adds the entries. The click handlers read the model field, which
 * only the third constructor sets.
 */
package com.raltevia.eshop.vp.microshop.collage.manager;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.vp.microshop.collage.detail.CollageDetailActivity;
import com.raltevia.eshop.vp.microshop.collage.model.CollageMangerModel;
import com.raltevia.eshop.vp.microshop.collage.set.SetCollageActivity;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class CollageManagerAdapter extends BaseQuickAdapter<CollageMangerModel, BaseViewHolder>{
    /**
     * The record whose status, ids and join count drive both the entry list and the click routing.
     */
    HttpShoppingGroupDetail model;

    public CollageManagerAdapter(int layoutResId, @Nullable List<CollageMangerModel> data) {
        super(layoutResId, data);

    }

    public CollageManagerAdapter(@Nullable List<CollageMangerModel> data) {
        super(data);
    }
    /**
     * Always uses the item_collage_manager_sub layout and fills the list from the given record's
     * status.
     */
    public CollageManagerAdapter(int layoutResId,HttpShoppingGroupDetail model) {
        super(R.layout.item_collage_manager_sub);
        initSubAdpater(this, model);
        this.model = model;
    }

    /**
     * Each entry is tagged with the status string as its type, which convert later switches on. An
     * empty status, or one outside "0" to "4", leaves the data unchanged.
     */
    private void initSubAdpater(CollageManagerAdapter adpater, HttpShoppingGroupDetail model) {
        String status = model.getStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }
        switch (status) {
            case "0":
                List<CollageMangerModel> newData0 = new ArrayList<>();
                newData0.add(new CollageMangerModel("编辑", R.drawable.ic_edit_edit_xh, "0"));
                newData0.add(new CollageMangerModel("删除", R.drawable.ic_edit_delete_xh, "0"));
                adpater.setNewData(newData0);
                break;
            // For status "1", a join count above zero drops the edit entry, leaving details at 0
            // and share at 1. Otherwise the order is edit at 0, details at 1 and share at 2.
            case "1":
                List<CollageMangerModel> newData1 = new ArrayList<>();
                if (Pub.GetInt(model.getJoin_number()) > 0) {
                    newData1.add(new CollageMangerModel("拼团明细", R.drawable.ic_edit_conditon_xh, "1"));
                    newData1.add(new CollageMangerModel("分享", R.drawable.ic_edit_share_xh, "1"));
                } else {
                    newData1.add(new CollageMangerModel("编辑", R.drawable.ic_edit_edit_xh, "1"));
                    newData1.add(new CollageMangerModel("拼团明细", R.drawable.ic_edit_conditon_xh, "1"));
                    newData1.add(new CollageMangerModel("分享", R.drawable.ic_edit_share_xh, "1"));
                }
                adpater.setNewData(newData1);
                break;
            case "2":
                List<CollageMangerModel> newData2 = new ArrayList<>();
                newData2.add(new CollageMangerModel("拼团明细", R.drawable.ic_edit_conditon_xh, "2"));
                newData2.add(new CollageMangerModel("查看物流", R.drawable.ic_d_b_pt_wuliu_xh, "2"));
                adpater.setNewData(newData2);
                break;
            case "3":
                List<CollageMangerModel> newData3 = new ArrayList<>();
                newData3.add(new CollageMangerModel("拼团明细", R.drawable.ic_edit_conditon_xh, "3"));
                adpater.setNewData(newData3);
                break;
            case "4":
                List<CollageMangerModel> newData4 = new ArrayList<>();
                newData4.add(new CollageMangerModel("拼团明细", R.drawable.ic_edit_conditon_xh, "4"));
                adpater.setNewData(newData4);
                break;
        }
    }

    /**
     * Receives the share, logistics and delete actions, which need the host's handling; the other
     * entries open activities directly.
     */
    OnCollageShareListener onCollageShareListener;

    public void setOnCollageShareLinstener(OnCollageShareListener onCollageShareLinstener) {
        this.onCollageShareListener = onCollageShareLinstener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollageMangerModel item) {
        LinearLayout ll = helper.getView(R.id.ll);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        iv.setImageResource(item.getResId());
        tv.setText(item.getName());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getType()) {
                    // Status "0": position 0 opens SetCollageActivity with the record to edit it.
                    // Position 1 asks the listener to delete it, but only when the record has a
                    // non-empty id.
                    case "0":
                        if (helper.getAdapterPosition() == 1) {
                            if (onCollageShareListener != null && !TextUtils.isEmpty(model.getId())) {
                                onCollageShareListener.onDelete(model.getId(), helper.getAdapterPosition());
                            }
                        } else if (helper.getAdapterPosition() == 0) {
                            SetCollageActivity.show(mContext, model);
                        }
                        break;
                    case "1":
                        // Rereads the join count so the branch matches the list built in
                        // initSubAdpater. For example, a count of 3 means share sits at position
                        // 1, while a count of 0 puts it at position 2.
                        if (Pub.GetInt(model.getJoin_number()) > 0) {
                            if (helper.getAdapterPosition() == 1) {
                                if (onCollageShareListener != null) {
                                    onCollageShareListener.onShare();
                                }
                            } else if (helper.getAdapterPosition() == 0) {
                                CollageDetailActivity.show(mContext, model.getId());
                            }
                        } else {
                            if (helper.getAdapterPosition() == 2) {
                                if (onCollageShareListener != null) {
                                    onCollageShareListener.onShare();
                                }
                            } else if (helper.getAdapterPosition() == 1) {
                                CollageDetailActivity.show(mContext, model.getId());
                            } else if (helper.getAdapterPosition() == 0) {
                                SetCollageActivity.show(mContext, model);
                            }
                        }
                        break;
                    case "2":
                        // Status "2": position 0 opens the details screen, and position 1 reports
                        // the order id for logistics only when that id is non-empty.
                        if (helper.getAdapterPosition() == 1) {
                            if (onCollageShareListener != null && !TextUtils.isEmpty(model.getOrder_id())) {
                                onCollageShareListener.onExp(model.getOrder_id());
                            }
                        } else if (helper.getAdapterPosition() == 0) {
                            CollageDetailActivity.show(mContext, model.getId());
                        }
                        break;
                    // Statuses "3" and "4" have one entry, the details screen, at position 0.
                    case "3":
                        if (helper.getAdapterPosition() == 0) {
                            CollageDetailActivity.show(mContext, model.getId());
                        }
                        break;
                    case "4":
                        if (helper.getAdapterPosition() == 0) {
                            CollageDetailActivity.show(mContext, model.getId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * onExp gets the record's order id, and onDelete gets the record id plus the clicked entry's
     * adapter position.
     */
    public interface OnCollageShareListener {
        void onShare();

        void onExp(String order_id);

        void onDelete(String id, int pos);
    }



}
