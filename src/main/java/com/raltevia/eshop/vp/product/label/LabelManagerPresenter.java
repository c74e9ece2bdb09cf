/*
 * Sends requests to the label endpoints and keeps the state that the label screen shares across
 * its dialogs: the last fetched label list, an "all" label built from the total product count, and
 * the label the user is acting on. Each write call (delete, move, pin, edit) sends the editing
 * label's id when one is set, and on success calls getLabelList again so the view redraws from the
 * server. Deleting a label that still has products first goes through Move2LabelFragment. Its
 * choice returns as moveProducts2AnotherLabel, and then the view asks for confirmation before
 * deleteLabel runs.
 */
package com.raltevia.eshop.vp.product.label;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.tools.HttpDataTool;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.product.label.LabelList;
import com.raltevia.eshop.vp.productdetail.label.Move2LabelFragment;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;

public class LabelManagerPresenter extends StwRereshPresenter<LabelManagerView> {

    private ArrayList<HttpLabel> labels;
    private HttpLabel allLabel;
    private HttpLabel edittingLabel;

    public void setEdittingLabel(HttpLabel edittingLabel) {
        this.edittingLabel = edittingLabel;
    }

    public HttpLabel getEdittingLabel() {
        return edittingLabel;
    }

    public void getLabelList() {
        StwHttpConfig config = new StwHttpConfig("/v1/label/index");
        config.setBack(new StwHttpCallBack<StwRetT<LabelList>>(mView) {
            @Override
            public void onSuccess(StwRetT<LabelList> value) {
                // The "all" label is rebuilt on each fetch from product_count, so it follows the
                // current total.
                allLabel = HttpLabel.createAllLabel(value.getData().getProduct_count());
                // Kept so that preDeleteLabel can offer these labels as move targets.
                labels = (ArrayList<HttpLabel>)value.getData().getLabels();
                setSuccessList(null, value.getData().getLabels(), isLoadMore());
            }
        });
        DoHttp(config);
    }

    public void preDeleteLabel() {
        // A label with a non-zero count must have its products moved before deletion. A zero
        // count, or no editing label, goes straight to deleteLabel.
        if ((edittingLabel != null && !HttpDataTool.isCountZero(edittingLabel.getCount()))) {
            // If no fetch has succeeded yet, an "all" label with count 0 is used instead.
            if (allLabel == null) {
                allLabel = HttpLabel.createAllLabel("0");
            }

            // Inserting at index 0 puts "all" first. The contains check, which relies on HttpLabel
            // equality, stops it from being added again on a second delete.
            if (!labels.contains(allLabel)) {
                labels.add(0, allLabel);
            }
            Move2LabelFragment fragment = Move2LabelFragment.newInstance(labels, edittingLabel);
            fragment.showDialog(getFragmentManagerDelegate().fragmentManager);
        } else {
            deleteLabel();
        }
    }

    public void deleteLabel() {
        StwHttpConfig config = new StwHttpConfig("/v1/label/del");
        if (edittingLabel != null) {
            // With no editing label, the request is sent without label_id.
            config.put("label_id", edittingLabel.getId());
        }
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                getLabelList();
            }
        });
        DoHttp(config);
    }

    public void moveProducts2AnotherLabel(HttpLabel label) {
        StwHttpConfig config = new StwHttpConfig("/v1/label/move");
        if (edittingLabel != null && label != null) {
            // move_label_id is the source label and label_id is the target label.
            config.put("move_label_id", edittingLabel.getId());
            config.put("label_id", label.getId());
        }
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // The view then asks to delete the now-empty source label. The posted event tells
                // listeners elsewhere that the products were moved.
                getView().moveProduct2AnotherLabelSuccess();
                getLabelList();
                EventWrapper.post(R.id.event_label_manager_move_product_2_another_label_done);
            }
        });
        DoHttp(config);
    }

    public void setTopLabel() {
        StwHttpConfig config = new StwHttpConfig("/v1/label/top");
        if (edittingLabel != null) {
            config.put("label_id", edittingLabel.getId());
        }
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                getLabelList();
            }
        });
        DoHttp(config);
    }

    public void editLabel() {
        StwHttpConfig config = new StwHttpConfig("/v1/label/edit");
        if (edittingLabel != null) {
            config.put("label_id", edittingLabel.getId());
            // Sends the name that edittingLabel already holds, so a new name must be written into
            // it before this is called.
            config.put("label_name", edittingLabel.getLabel());
        }
        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                getLabelList();
            }
        });
        DoHttp(config);
    }

}
